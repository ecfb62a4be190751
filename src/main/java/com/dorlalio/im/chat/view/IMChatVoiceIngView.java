/*
 * A full-screen overlay shown while a voice note is being recorded. start() makes it visible, runs
 * the frame animation, starts the recorder singleton and schedules an automatic cutoff on a
 * main-thread handler. While the overlay is visible it consumes every touch, and lifting the
 * finger hides it and either stops or cancels the recording depending on where the finger was
 * lifted. The recorder reports back through onChange, which turns a finished clip of at least 3
 * seconds into a send object and hands results to the caller's listener after checking that the
 * audio file exists.
 */
package com.dorlalio.im.chat.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorlalio.im.bean.IMChatSendObj;
import com.dorlalio.im.bean.IMRecorderConfig;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.helper.IMChatThemeHelper;
import com.dorlalio.im.recorder.IMRecordManager;
import com.dorlalio.im.recorder.IMRecordStateChangeListener;
import com.dorlalio.im.utils.IMChatUtils;

import java.io.File;

/**
 * 录音ing页面
 */
public class IMChatVoiceIngView extends ConstraintLayout implements IMRecordStateChangeListener {

    /**
     * Maximum recording length in seconds; start multiplies it by 1000, so 60 gives a 60000 ms
     * cutoff.
     */
    private final int mMaxVoiceLength = 60;
    private View mContentView;
    private ImageView mIvAnim;
    private ViewGroup mVoiceBottomLayout;
    private IMChatVoiceCallBackListener mIMChatVoiceCallBackListener;
    private AnimationDrawable mAnimationDrawable;

    /**
     * Any message arriving here means the maximum length has elapsed, so the overlay hides and the
     * recording is stopped (kept), not cancelled.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hide();
            IMRecordManager.getInstance().stop();
        }
    };

    public IMChatVoiceIngView(Context context) {
        super(context);
        init();
    }

    public IMChatVoiceIngView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IMChatVoiceIngView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(getContext().getResources().getColor(R.color.im_black_40_typeface));
        mContentView = View.inflate(getContext(), R.layout.im_voice_ing, this);
        ViewGroup viewGroup = mContentView.findViewById(R.id.imVoiceEffectLayout);
        viewGroup.setBackgroundResource(IMChatThemeHelper.getVoiceEffectBg(getContext()));
        mIvAnim = mContentView.findViewById(R.id.imVoiceEffect);
        // The cast requires the image's background to be an AnimationDrawable; start and hide
        // start and stop this same instance.
        mAnimationDrawable = (AnimationDrawable) mIvAnim.getBackground();
        mVoiceBottomLayout = mContentView.findViewById(R.id.imVoiceBottomLayout);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true for every event consumes the whole gesture, so nothing underneath reacts
        // while recording; only a lift while visible ends it.
        if (ev.getAction() == MotionEvent.ACTION_UP && getVisibility() == VISIBLE) {
            actionUp(ev);
        }
        return true;
    }

    /**
     * The listener is stored before recording begins so results reported to onChange can reach it.
     */
    public void start(ViewGroup viewGroup, IMChatVoiceCallBackListener imChatVoiceCallBackListener) {
        this.mIMChatVoiceCallBackListener = imChatVoiceCallBackListener;
        setVisibility(VISIBLE);
        mAnimationDrawable.start();
        IMRecordManager.getInstance().start(null, this::onChange);
        // Message 1 fires after mMaxVoiceLength * 1000 = 60000 ms unless actionUp or onStop
        // removes it first.
        mHandler.sendEmptyMessageDelayed(1, mMaxVoiceLength * 1000);
    }

    /**
     * A lift at y >= the bottom layout's y keeps the clip with stop(), a lift above it discards it
     * with cancel(); the pending cutoff is removed so the timer cannot fire a second stop.
     */
    private void actionUp(MotionEvent ev) {
        float y = ev.getY();
        float layoutY = mVoiceBottomLayout.getY();
        hide();
        mHandler.removeCallbacksAndMessages(null);
        if (y >= layoutY) {
            IMRecordManager.getInstance().stop();
        } else {
            IMRecordManager.getInstance().cancel();
        }
    }

    /**
     * Outside abort: hides, drops the cutoff timer and always cancels, so nothing is kept.
     */
    public void onStop() {
        hide();
        mHandler.removeCallbacksAndMessages(null);
        IMRecordManager.getInstance().cancel();
    }

    private void hide() {
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
        setVisibility(GONE);
    }

    /**
     * Only type codes 4 (finished), 99 (failed) and 3 (cancelled) are handled; any other code is
     * ignored.
     */
    @Override
    public void onChange(int type, IMRecorderConfig recorderConfig) {
        switch (type) {
            case 4: // 停止录音，并返回录音结果，进行下一步操作
                long audioDuration = IMRecordManager.getInstance().getAudioDuration();
                // A clip under 3000 ms only shows a toast and returns, so the listener gets no
                // callback at all for it.
                if (audioDuration < 3000) {
                    IMChatUtils.showMessageToast(getContext(), R.string.im_chat_voice_short);
                    return;
                }
                IMChatSendObj imChatSendObj = new IMChatSendObj();
                imChatSendObj.content = recorderConfig.mAudioFilePath;
                imChatSendObj.duration = audioDuration;
                callBack(true, imChatSendObj);
                break;
            case 99: // 录音失败；提示错误，停止录音
                IMChatUtils.showMessageToast(getContext(), R.string.im_chat_error);
                hide();
                callBack(false, null);
                break;
            case 3: // 取消录音，取消录音释放资源
                IMChatUtils.showMessageToast(getContext(), R.string.im_chat_voice_cancel);
                hide();
                callBack(false, null);
                break;
        }
    }

    /**
     * A missing listener drops the result silently; a non-empty path with no file on disk turns a
     * success into false.
     */
    private void callBack(boolean b, IMChatSendObj imChatSendObj) {
        if (mIMChatVoiceCallBackListener == null) {
            return;
        }
        if (imChatSendObj != null && !TextUtils.isEmpty(imChatSendObj.content)) {
            if (!new File(imChatSendObj.content).exists()) {
                b = false;
            }
        }
        mIMChatVoiceCallBackListener.callBack(b, imChatSendObj);
    }

    public interface IMChatVoiceCallBackListener {
        void callBack(boolean isOk, IMChatSendObj imChatSendObj);
    }
}
