package com.dorlalio.im.chat.view.chat_content;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.bean.IMChatMenu;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.chat.adapter.PlayVoiceForAdapterController;
import com.dorlalio.im.chat.adapter.VoiceConvertTextForAdapterController;
import com.dorlalio.im.chat.popup.IMContentLongPressPopupWin;
import com.dorlalio.im.chat.view.IMChatConvertTextView;
import com.dorlalio.im.interfaces.IIMMenuOnClickCallBack;
import com.dorlalio.im.utils.IMChatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音Item 基类
 */
public abstract class IMChatContentVoiceBaseItem extends IMChatContentBaseItem {
    protected ImageView mAnimImage; //动画图标
    protected TextView mTvVoiceLength;  //语音时长
    protected View mRedHot; //未读红点
    protected ViewGroup mLlItemVoice; //root布局
    private AnimationDrawable mAnimationDrawable;

    protected IMChatConvertTextView mChatConvertTextView;
    protected IMContentLongPressPopupWin mIMConvertTextLongPressPopupWin;

    public IMChatContentVoiceBaseItem(Context context) {
        super(context);
    }

    public IMChatContentVoiceBaseItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatContentVoiceBaseItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMChatContentVoiceBaseItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ViewGroup getVoiceLayout() {
        return mLlItemVoice;
    }

    @Override
    protected View getLongClickClickView() {
        return getVoiceLayout();
    }

    @Override
    protected List<IMChatMenu> getLongClickClickMenu() {

        List<IMChatMenu> imMenuLongPressObjects = super.getLongClickClickMenu();
        // The convert menu goes to index 0 only while no converted text is shown. This changes the
        // list returned by super, so that list must be mutable.
        if (!mChatConvertTextView.convertTextIsShow()) {
            imMenuLongPressObjects.add(0, IMChatMenu.createConvertTextMenu(getContext()));
        }
        return imMenuLongPressObjects;
    }

    @Override
    protected boolean isCanWithdraw() {
        return super.isCanWithdraw();
    }

    @Override
    protected void beforeInitView() {
        super.beforeInitView();
        mTvVoiceLength = findViewById(R.id.imChatContentItemVoiceLengthValue);
        mLlItemVoice = findViewById(R.id.imChatContentItemVoiceLayout);
        mAnimImage = findViewById(R.id.imChatContentItemVoiceImg);
        mAnimImage.setImageResource(getDefaultImage());
        mRedHot = findViewById(R.id.imChatContentItemVoiceRedDot);
        mRedHot.setVisibility(GONE);
        mChatConvertTextView = findViewById(R.id.imChatContentItemConvertView);
        mChatConvertTextView.setVisibility(GONE);
        // A long press on the converted text opens its own copy/hide popup, separate from the
        // bubble's long-press menu.
        mChatConvertTextView.getConvertTextValueView().setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showConvertTextLongPressPopupWin();
                return true;
            }
        });
    }

    /**
     * Field initializers run only after the superclass constructor returns, so anything that
     * constructor runs sees both values as 0.
     */
    private int mMaxWidth = IMChatUtils.dp2px(getContext(), 100);//按时长增加的宽度
    private int mDx = IMChatUtils.dp2px(getContext(), 80);//最小宽度

    @Override
    public void fillData(BaseViewHolder helper, ChatMessage chatMessage, int totalCount, int position) {
        int len = chatMessage.getVideoOrVideoDuration();// 语音时长
        // Width grows linearly with duration: 0 s gives 80dp, 30 s gives 0.5 × 100dp + 80dp =
        // 130dp, 60 s gives 180dp.
        float mItemVoiceRL = len / 60f * mMaxWidth + mDx;
        mTvVoiceLength.setText(len + "\"");
        mLlItemVoice.getLayoutParams().width = (int) mItemVoiceRL;

        // Items are recycled, so the convert-text box is reset before the current message's text
        // is applied.
        mChatConvertTextView.reset();
        // updateRedHot and updateConvertText read mChatMessage, not the chatMessage argument.
        updateRedHot();
        updateConvertText();

        // Both controllers are bound again in onAttachedToWindow with the stored message and
        // position.
        getPlayVoiceForAdapterController().init(this, chatMessage, position);
        getVoiceConvertTextForAdapterController().init(this, chatMessage, position);
    }

    /**
     * 获取默认大图标
     *
     * @return
     */
    public abstract int getDefaultImage();

    /**
     * 获取播放动画图标
     *
     * @return
     */
    public abstract int getAnimImage();

    /**
     * 开始播放语音动画
     */
    public void startPlayVoiceAnim() {
        // The foreground image is cleared so the animation, set as background, is visible.
        mAnimImage.setImageResource(0);
        mAnimImage.setBackgroundResource(getAnimImage());
        // getAnimImage() must name an animation-list drawable, or this cast throws.
        mAnimationDrawable = (AnimationDrawable) mAnimImage.getBackground();
        mAnimationDrawable.start();
    }

    /**
     * 取消语音播放动画
     */
    public void stopPlayVoiceAnim() {
        // Stop may be called before any start, when no drawable has been stored yet.
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
        // Reverses startPlayVoiceAnim: the static icon comes back and the animated background is
        // removed.
        mAnimImage.setImageResource(getDefaultImage());
        mAnimImage.setBackgroundResource(0);
    }

    /**
     * 开始播放语音转文本动画
     */
    public void startConvertTextAnim() {
        mChatConvertTextView.startConvertTextAnim();
        mChatConvertTextView.setVisibility(View.VISIBLE);
    }

    /**
     * 取消语音转文本动画
     */
    public void stopConvertTextAnim() {
        mChatConvertTextView.stopConvertTextAnim();
        mChatConvertTextView.setVisibility(View.GONE);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getPlayVoiceForAdapterController().init(this, mChatMessage, getPosition());
        getVoiceConvertTextForAdapterController().init(this, mChatMessage, getPosition());
    }

    /**
     * 更新红点
     */
    public void updateRedHot() {
        mRedHot.setVisibility(GONE);
        // The dot shows only for messages not sent by this user and only when voiceIsNoPlay() is
        // false. It is hidden first so a recycled view never keeps an old dot.
        if (!mChatMessage.isSendSelf() && !mChatMessage.voiceIsNoPlay()) {
            mRedHot.setVisibility(VISIBLE);
        }
    }

    protected PlayVoiceForAdapterController getPlayVoiceForAdapterController() {
        return getIMChatContentAdapter().mPlayVoiceForAdapterController;
    }

    public VoiceConvertTextForAdapterController getVoiceConvertTextForAdapterController() {
        return getIMChatContentAdapter().mVoiceConvertTextForAdapterController;
    }

    @Override
    protected boolean beforeMenuOnClickCallBack(IMChatMenu object, Object data) {
        if (object != null && object.isConvertText()) {
            // Starts the conversion, but the return value still comes from super.
            getVoiceConvertTextForAdapterController().startConvertTextForVoice(mChatMessage, getPosition());
        }
        return super.beforeMenuOnClickCallBack(object, data);
    }

    @Override
    protected boolean isCanCheck() {
        return true;
    }

    protected void updateConvertText() {
        mChatConvertTextView.updateConvertTextValue(mChatMessage);
    }

    @Override
    protected void closePop() {
        super.closePop();
        if (mIMConvertTextLongPressPopupWin != null) {
            mIMConvertTextLongPressPopupWin.dismiss();
            // Dismissing also fires the popup's dismiss listener, which clears the selection and
            // unregisters the screen receiver.
            mChatConvertTextView.setSelected(false);
        }
    }

    protected List<IMChatMenu> getConvertLongPressMenu() {
        List<IMChatMenu> menus = new ArrayList<>();
        menus.add(IMChatMenu.createCopyMenu(getContext()));
        menus.add(IMChatMenu.createHideMenu(getContext()));
        return menus;
    }

    protected void showConvertTextLongPressPopupWin() {
        List<IMChatMenu> menus = getConvertLongPressMenu();
        // Any open popup is dismissed before the field is replaced, so the old one is not left
        // showing.
        closePop();
        mIMConvertTextLongPressPopupWin = new IMContentLongPressPopupWin(getContext(), menus);
        mIMConvertTextLongPressPopupWin.setIIMMenuOnClickCallBack(new IIMMenuOnClickCallBack() {
            @Override
            public boolean onClick(IMChatMenu object, Object data) {
                if (beforeMenuOnClickCallBack(object, data)) {
                    closePop();
                    if (object.isCopy()) {
                        IMChatUtils.copy(getContext(), mChatConvertTextView.getConvertTextValue(), true);
                    }
                    if (object.isHide()) {
                        // 12: 隐藏转换后的文本
                        onClickCallBack(12, mChatMessage, getPosition());
                    }
                }
                return true;
            }
        });
        mIMConvertTextLongPressPopupWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mChatConvertTextView.setSelected(false);
                unRegisterIMScreenBroadcastReceiver();
            }
        });
        int itemTranslateWidth = mChatConvertTextView.getWidth();
        int itemTranslateHeight = mChatConvertTextView.getHeight();
        int[] size = mIMConvertTextLongPressPopupWin.getTotalSize();
        int x = size[0];
        // Moves the popup above the text box: past the box height, the popup height and a 5dp gap.
        int y = -(itemTranslateHeight + size[1] + IMChatUtils.dp2px(getContext(), 5));
        if (itemTranslateWidth > x) {
            // Example: a 300px box and a 200px popup give x = 50. A 100px box and a 200px popup
            // give x = -50.
            x = (itemTranslateWidth - x) / 2;//将弹窗与转文本内容框居中
        } else {
            x = -(x - itemTranslateWidth) / 2;//将弹窗与转文本内容框居中
        }
        mIMConvertTextLongPressPopupWin.showAsDropDown(mChatConvertTextView, x, y, Gravity.CENTER_VERTICAL);
        // Paired with the unregister call in the dismiss listener.
        registerIMScreenBroadcastReceiver();
        mChatConvertTextView.setSelected(true);
    }
}
