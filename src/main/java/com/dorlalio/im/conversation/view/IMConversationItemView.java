/*
 * One row of the conversation list, inflated from a layout and bound through updateData, which
 * stores the bean and position and then refreshes name/avatar, preview/time and the unread badge.
 * Layout, padding and avatar sizes come from overridable hooks so subclasses can restyle it. A
 * click, gated by beforeOnClick, opens the chat screen, clears the bean's unread and offline
 * counts locally and reports type 2; a long click shows a confirm dialog and, once the server
 * delete succeeds, reports type 3. Both reports go to the single registered
 * ConversationItemCallBack with the bean and position the view holds at that moment.
 */
package com.dorlalio.im.conversation.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalio.im.bean.ChatConversationBean;
import com.dorlalio.im.bean.DefaultResult;
import com.dorlalio.im.bean.IMChatParams;
import com.dorlalio.im.chat.IMChatActivity;
import com.dorlalio.im.chat.IMChatBusinessHelper;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.common.IMManager;
import com.dorlalio.im.common.dialog.IMCommonConfirmDialog;
import com.dorlalio.im.helper.IMChatHelper;
import com.dorlalio.im.interfaces.IMChatHttpCallBack;
import com.dorlalio.im.utils.IMChatUtils;
import com.dorlalio.im.utils.IMDateUtils;
import com.dorlalio.im.view.IMChatHeadView;

/**
 * 会话列表的一项：头像、名字、最后一条消息、时间、未读数。
 * 点击打开聊天(并标记已读，回调2)，长按确认后删除会话(回调3)
 */
public class IMConversationItemView extends RelativeLayout {

    protected IMChatHeadView mHeadView;
    protected TextView mTvTitle;
    protected TextView mTvContent;
    protected TextView mTvTime;
    protected TextView mTvUnReadNum;
    protected ImageView mIvTag;
    protected View mLine;

    /**
     * Set by updateData; stays null until the first bind, which is why beforeOnClick and
     * confirmDelete check it.
     */
    private ChatConversationBean mChatConversationBean;
    private int mPosition;
    private String mServicePhone;
    private ConversationItemCallBack mConversationItemCallBack;

    public IMConversationItemView(Context context) {
        super(context);
        init();
    }

    public IMConversationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with attachToRoot true makes this RelativeLayout the parent of the layout's
        // views, so the findViewById calls below resolve against them.
        LayoutInflater.from(getContext()).inflate(initLayout(), this, true);
        // These padding hooks are virtual calls made from the constructor, so a subclass override
        // runs before the subclass's own fields are initialised and must not depend on them.
        setPadding(getPaddingLeftValue(), IMChatUtils.dp2px(getContext(), 12), getPaddingRightValue(), IMChatUtils.dp2px(getContext(), 12));
        mHeadView = findViewById(R.id.imChatConversationItemHead);
        mTvTitle = findViewById(R.id.imChatConversationItemTitle);
        mTvContent = findViewById(R.id.imChatConversationItemContent);
        mTvTime = findViewById(R.id.imChatConversationItemTime);
        mTvUnReadNum = findViewById(R.id.imHeadUnReadNum2);
        mIvTag = findViewById(R.id.imChatConversationItemTag);
        mLine = findViewById(R.id.imChatConversationItemLine);

        // openChat dereferences the bean without a null check, so it relies on beforeOnClick
        // rejecting a missing bean or empty chat_id first.
        setOnClickListener(v -> {
            if (beforeOnClick()) {
                openChat();
            }
        });
        // Returning true consumes the long press, so the click listener does not also fire and
        // open the chat.
        setOnLongClickListener(v -> {
            confirmDelete();
            return true;
        });
    }

    /**
     * Layout resource to inflate; a subclass layout must keep the same view ids or the fields
     * below end up null.
     */
    protected int initLayout() {
        return R.layout.im_view_conversation_item;
    }

    protected int getPaddingLeftValue() {
        return IMChatUtils.dp2px(getContext(), 16);
    }

    protected int getPaddingRightValue() {
        return IMChatUtils.dp2px(getContext(), 16);
    }

    protected int initSingleImageSize() {
        return IMChatUtils.dp2px(getContext(), 48);
    }

    protected int initMulImageSize() {
        return IMChatUtils.dp2px(getContext(), 24);
    }

    /**
     * 点击前调用，返回false时不打开聊天
     */
    protected boolean beforeOnClick() {
        // Default gate: the row must be bound and its chat_id non-empty; subclasses can override
        // to block or intercept the click.
        return mChatConversationBean != null && !TextUtils.isEmpty(mChatConversationBean.chat_id);
    }

    public void setServicePhone(String servicePhone) {
        this.mServicePhone = servicePhone;
    }

    public void setConversationItemCallBack(ConversationItemCallBack callBack) {
        this.mConversationItemCallBack = callBack;
    }

    public void showOrHideLine(boolean show) {
        if (mLine != null) {
            mLine.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /**
     * The position is kept only so it can be handed back in callBack; it is not used for display.
     */
    public void updateData(ChatConversationBean bean, int position) {
        mChatConversationBean = bean;
        mPosition = position;
        updateNameAndHead(bean);
        updateContentAndTime(bean);
        updateUnReadNum(bean);
    }

    public void updateNameAndHead(ChatConversationBean bean) {
        if (bean == null) return;
        if (bean.isChatCustomerService()) {
            mTvTitle.setText(R.string.im_customer_service_title);
        } else {
            mTvTitle.setText(bean.to_name);
        }
        // Customer-service rows always fall back to the built-in customer-service avatar; other
        // rows use the configured default head, or 0 when no global config is set.
        int defaultRes = bean.isChatCustomerService() ? R.mipmap.im_customer_service_default_avatar
                : (IMChatHelper.sIMDefaultConfig != null ? IMChatHelper.sIMDefaultConfig.mDefaultHeadRes : 0);
        mHeadView.setAvatars(bean.getAvatarList(), defaultRes, initSingleImageSize(), initMulImageSize());
        if (mIvTag != null) {
            int tag = IMChatBusinessHelper.toUserImageTag(getContext(), bean);
            // The tag icon is shown only for a positive resource id; 0 or negative hides it.
            if (tag > 0) {
                mIvTag.setImageResource(tag);
                mIvTag.setVisibility(VISIBLE);
            } else {
                mIvTag.setVisibility(GONE);
            }
        }
    }

    public void updateContentAndTime(ChatConversationBean bean) {
        if (bean == null) return;
        mTvContent.setText(IMChatBusinessHelper.getShowContent(bean, getContext()));
        // Only an exact "zh_cn" language code selects the Chinese date format; any other value,
        // including null, uses the other format.
        boolean isZh = TextUtils.equals(IMManager.getInstance().getCurrentLang(), "zh_cn");
        mTvTime.setText(IMDateUtils.formatTimeForChatRecord(getContext(), bean.getLastTime(), isZh));
    }

    public void updateUnReadNum(ChatConversationBean bean) {
        int num = bean == null ? 0 : bean.getUnreadCount();
        // A null bean is treated as zero unread, so the badge is hidden; counts above 99 are
        // capped in the text, e.g. 150 shows "99+" while 99 shows "99".
        if (num <= 0) {
            mTvUnReadNum.setVisibility(GONE);
        } else {
            mTvUnReadNum.setVisibility(VISIBLE);
            mTvUnReadNum.setText(num > 99 ? "99+" : String.valueOf(num));
        }
    }

    /**
     * Builds IMChatParams from the bound bean: group id and name only for group chats, user info
     * and id/name only for single chats, plus offline count and the service phone set via
     * setServicePhone.
     */
    private void openChat() {
        ChatConversationBean bean = mChatConversationBean;
        IMChatParams params = new IMChatParams();
        params.chat_id = bean.chat_id;
        params.chat_type = bean.chat_type;
        params.group_id = bean.isGroupChat() ? bean.to_id : null;
        params.group_name = bean.isGroupChat() ? bean.to_name : null;
        if (bean.isSingleChat()) {
            params.user = bean.to_user_info;
            params.updateChatUserIdAndName(bean.to_id, bean.to_name);
        }
        params.offline_count = bean.getOfflineCount();
        params.service_phone = mServicePhone;
        IMChatActivity.start(getContext(), params, IMChatActivity.FROM_CONVERSATION_LIST);
        // Counts are cleared on the local bean right after starting the chat screen, so the badge
        // disappears at once and the callback's listener sees the zeroed bean.
        bean.unread_count = 0;
        bean.offline_count = 0;
        updateUnReadNum(bean);
        callBack(2);
    }

    private void confirmDelete() {
        final ChatConversationBean bean = mChatConversationBean;
        if (bean == null) return;
        // The bean is captured when the dialog is built, so the delete request targets the
        // conversation shown at long-press time even if the row is rebound before confirming.
        IMCommonConfirmDialog dialog = IMCommonConfirmDialog.build(getContext(), null, bean);
        dialog.setTitleStr(getContext().getString(R.string.im_reminder_tips));
        dialog.setMsgStr(getContext().getString(R.string.im_conversation_delete_msg));
        dialog.setLeftBtnTextStr(getContext().getString(R.string.im_cancel));
        dialog.setRightBtnTextStr(getContext().getString(R.string.im_confirm));
        dialog.setRightBtnClickListener(v -> {
            Activity activity = IMChatUtils.getActivity(getContext());
            IMManager.getInstance().deleteConversationRecord(activity, bean, new IMChatHttpCallBack<DefaultResult>() {
                @Override
                public void onSuccess(DefaultResult result, Object data2, Object data3) {
                    // Type 3 is reported only on a successful delete response; a failed request
                    // leaves the list untouched.
                    callBack(3);
                }
            });
        });
        dialog.show();
    }

    /**
     * Reads mChatConversationBean and mPosition as they are when it runs, not values captured
     * earlier.
     */
    private void callBack(int type) {
        if (mConversationItemCallBack != null) {
            mConversationItemCallBack.callBack(type, mChatConversationBean, mPosition);
        }
    }

    public ChatConversationBean getChatConversationBean() {
        return mChatConversationBean;
    }

    /**
     * type：2 已打开(标记已读) 3 已删除
     */
    public interface ConversationItemCallBack {
        /**
         * obj is the bound ChatConversationBean and obj2 the adapter position, boxed as an
         * Integer.
         */
        void callBack(int type, Object obj, Object obj2);
    }
}
