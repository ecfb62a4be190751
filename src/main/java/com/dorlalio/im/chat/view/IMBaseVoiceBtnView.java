/*
 * Base for press-to-record voice buttons: a subclass supplies only a content layout. On every
 * touch-down the view finds the hosting activity, checks audio and storage permissions, and starts
 * recording through the activity's IMChatVoiceIngView, passing along the listener set with
 * setIMChatVoiceCallBackListener. The touch is then dispatched normally, so the children still
 * receive the whole gesture.
 */
package com.dorlalio.im.chat.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorlalio.im.base.IMChatBaseActivity;
import com.dorlalio.im.base.IMPermissionListener;
import com.dorlalio.im.chat.IMChatActivity;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.utils.IMChatUtils;

// 基础语音按钮
abstract class IMBaseVoiceBtnView extends FrameLayout {

    private View mContentLayout;
    /**
     * May be null; whatever is set when a press starts is handed to the recording view as is.
     */
    protected IMChatVoiceIngView.IMChatVoiceCallBackListener mIMChatVoiceCallBackListener;

    public IMBaseVoiceBtnView(@NonNull Context context) {
        super(context);
        init();
    }

    public IMBaseVoiceBtnView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IMBaseVoiceBtnView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // This runs inside the constructor, so a subclass override must not read its own fields,
        // which Java has not initialised yet at this point.
        int l = getContentLayoutResId();
        // A zero or negative id means no content is added and the button stays empty.
        if (l <= 0) {
            return;
        }
        mContentLayout = View.inflate(getContext(), l, null);
        addView(mContentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setIMChatVoiceCallBackListener(IMChatVoiceIngView.IMChatVoiceCallBackListener imChatVoiceCallBackListener) {
        mIMChatVoiceCallBackListener = imChatVoiceCallBackListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN triggers the recording check; moves and ups pass straight through. The
        // super result is returned so normal touch handling is kept.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            preStartVoice();
        }
        return super.dispatchTouchEvent(event);
    }

    private void preStartVoice() {
        // Each guard returns silently: no activity, a destroyed activity, or a host that is not an
        // IMChatBaseActivity.
        Activity activity = IMChatUtils.getActivity(getContext());
        if (activity == null) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        if (!(activity instanceof IMChatBaseActivity)) {
            return;
        }
        IMChatBaseActivity imChatBaseActivity = (IMChatBaseActivity) activity;
        // All three permissions must already be granted for recording to start on this press.
        String[] pers = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (imChatBaseActivity.hasPermission(pers)) {
            startVoice(imChatBaseActivity);
        } else {
            imChatBaseActivity.requestPermission(pers, new IMPermissionListener() {
                @Override
                public void onGranted() {
                }

                @Override
                public void onDenied(String[] per) {
                    IMChatUtils.showMessageToast(getContext(), R.string.im_no_permission_voice);
                }
            });
        }
    }

    private void startVoice(IMChatBaseActivity imChatBaseActivity) {
        // The recording view is looked up by id in the host activity; if the layout lacks it,
        // nothing starts.
        IMChatVoiceIngView imChatVoiceIngView = imChatBaseActivity.findViewById(R.id.imChatVoiceIngView);
        if (imChatVoiceIngView == null) {
            return;
        }
        Activity activity = IMChatUtils.getActivity(getContext());
        if (activity != null) {
            if (!activity.isDestroyed()) {
                // Only an IMChatActivity host can stop playback here; other IMChatBaseActivity
                // hosts go on to recording without that step.
                if (activity instanceof IMChatActivity) {
                    // 停止播放语音
                    ((IMChatActivity) activity).stopVoicePlay(null);
                }
            }
        }
        imChatVoiceIngView.start(null, mIMChatVoiceCallBackListener);
    }

    /**
     * Return the layout to inflate, or zero or less for none; it is called during construction.
     */
    public abstract int getContentLayoutResId();
}
