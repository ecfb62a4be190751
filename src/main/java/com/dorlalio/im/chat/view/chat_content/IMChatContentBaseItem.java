/*
 * Abstract base view for one chat message row. Construction inflates a shared frame (time header,
 * check icon, avatars on both sides, nickname row) and places the subclass's own layout inside it.
 * The adapter then calls updateData each time the row is bound; it chooses the avatar side, the
 * default avatars, the nickname tag and the time header before handing off to the subclass's
 * fillData. A long press on the view the subclass names opens a menu popup built from the
 * subclass's items plus a withdraw entry, and menu actions leave through the item callback, which
 * also supplies the conversation details and user list that the group and customer-service checks
 * read. While the popup is shown, a screen-off receiver is registered that dismisses it; the
 * popup's dismiss listener unregisters the receiver.
 */
package com.dorlalio.im.chat.view.chat_content;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.im.bean.ChatConversationBean;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.bean.IMChatMenu;
import com.dorlalio.im.bean.IMUser;
import com.dorlalio.im.broadcast.IMScreenBroadcastReceiver;
import com.dorlalio.im.chat.IMChatBusinessHelper;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.chat.adapter.IMChatContentAdapter;
import com.dorlalio.im.chat.popup.IMContentLongPressPopupWin;
import com.dorlalio.im.common.IMManager;
import com.dorlalio.im.helper.IMChatHelper;
import com.dorlalio.im.helper.IMChatThemeHelper;
import com.dorlalio.im.interfaces.IIMMenuOnClickCallBack;
import com.dorlalio.im.user.IMUserManager;
import com.dorlalio.im.utils.IMChatUtils;
import com.dorlalio.im.utils.IMDateUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class IMChatContentBaseItem extends ConstraintLayout {
    /**
     * Stays -1 until updateData runs; notifyItem passes it to the adapter.
     */
    protected int mPosition = -1;
    /**
     * Set only by updateCheck(boolean) and read on the next bind, so changing it alone does not
     * redraw the check icon.
     */
    protected boolean mIsCheckMode = false;
    /**
     * Null until the host sets it; while null, clicks are dropped and the group and
     * customer-service checks return false.
     */
    private IMChatContentItemOnClickCallBack mIMChatContentItemOnClickCallBack;
    protected IMChatContentAdapter mIMChatContentAdapter;
    protected ChatMessage mChatMessage;

    protected ViewGroup mContentLayout;
    protected View mNickNameLayout;
    protected ImageView mIvHeadLeft, mIvHeadRight, mIvCheck, mIvNickNameTag, mIvRightArrow;
    protected TextView mTvTime, mTvNickNameLeft, mTvNickNameRight, mTvNickNameTag;


    /**
     * Kept so closePop can dismiss the previous popup before a new one is created.
     */
    private IMContentLongPressPopupWin mIMContentLongPressPopupWin;
    /**
     * Non-null only while registered, which keeps the receiver from being registered twice.
     */
    private IMScreenBroadcastReceiver mIMScreenBroadcastReceiver;


    public IMChatContentBaseItem(Context context) {
        super(context);
        init();
    }

    public IMChatContentBaseItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IMChatContentBaseItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public IMChatContentBaseItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    /**
     * Runs from every constructor, so the overridable hooks it calls run inside the superclass
     * constructor, before a subclass's own field initializers.
     */
    private void init() {
        inflate(getContext(), R.layout.im_view_chat_content_base_item, this);

        mContentLayout = findViewById(R.id.imChatContentItemLayout);
        int contentLayoutPaddingLeft = getContentLayoutPaddingLeft();
        // The same value is used for the left and the right padding.
        mContentLayout.setPadding(contentLayoutPaddingLeft, 0, contentLayoutPaddingLeft, 0);
        int layoutResID = buildContentLayoutRes();
        // A non-positive id means the subclass adds no content view.
        if (layoutResID > 0) {
            // Inflated with no parent, so the XML root's layout params are dropped and the
            // explicit MATCH_PARENT width and WRAP_CONTENT height below apply.
            View view = inflate(getContext(), layoutResID, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mContentLayout.addView(view, params);
        }

        // Runs after the content layout is attached but before the frame views are looked up.
        beforeInitView();

        mTvTime = findViewById(R.id.imChatContentItemTime);
        mIvCheck = findViewById(R.id.imChatContentItemCheck);
        mIvCheck.setBackgroundResource(IMChatThemeHelper.getChatCheckIcon(getContext()));
        // Hidden here; updateCheck shows it only in check mode.
        mIvCheck.setVisibility(View.GONE);
        mIvCheck.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is toggled on the message itself, so the selection survives when the
                // row is rebound.
                if (mChatMessage != null) {
                    mChatMessage.check = !mChatMessage.check;
                    updateCheck();
                }
            }
        });

        mNickNameLayout = findViewById(R.id.im_chat_content_nickname_layout);
        mTvNickNameLeft = findViewById(R.id.im_chat_content_nickname_left);
        mTvNickNameRight = findViewById(R.id.im_chat_content_nickname_right);
        mTvNickNameTag = findViewById(R.id.im_chat_content_nickname_tag);
        mIvNickNameTag = findViewById(R.id.im_chat_content_nickname_img_tag);
        mIvHeadLeft = findViewById(R.id.im_chat_content_head_left);
        mIvHeadRight = findViewById(R.id.im_chat_content_head_right);

        // Subclasses that return a view get the themed rounded background on it.
        View itemViewForBg = getItemViewForBg();
        if (itemViewForBg != null) {
            itemViewForBg.setBackgroundResource(IMChatThemeHelper.getBgRadius8(getContext()));
        }

        mIvRightArrow = findViewById(R.id.imChatContentItemRightArrow);
        // findViewById returns null when the id is not in the inflated hierarchy.
        if (mIvRightArrow != null) {
            mIvRightArrow.setImageResource(IMChatThemeHelper.getArrowIcon(getContext()));
        }

        afterInitView();
    }


    public void setIMChatContentItemOnClickCallBack(IMChatContentItemOnClickCallBack imChatContentItemOnClickCallBack) {
        mIMChatContentItemOnClickCallBack = imChatContentItemOnClickCallBack;
    }


    /**
     * 定制内容布局容器的左右padding值，默认6dp
     */
    protected int getContentLayoutPaddingLeft() {
        // Converts 6dp to pixels for the current display.
        return IMChatUtils.dp2px(getContext(),6);
    }

    /**
     * 绑定实际自定画布的布局资源ID
     */
    @LayoutRes
    protected abstract int buildContentLayoutRes();

    /**
     * 是否显示头像
     * 是指左右边的头像
     */
    protected boolean showHead() {
        return true;
    }

    /**
     * 受触发长按弹框的视图
     */
    protected View getLongClickClickView() {
        // Returning null means updateData attaches no long-press menu.
        return null;
    }

    /**
     * 长按弹框的菜单列表
     */
    protected List<IMChatMenu> getLongClickClickMenu(){
        // An empty list still yields a popup when the withdraw entry applies.
        return new ArrayList<>();
    }

    /**
     * 菜单点击回调
     * @return 默认true，true表示子类未处理，交由上层处理
     */
    protected boolean beforeMenuOnClickCallBack(IMChatMenu IMChatMenu,Object object){
        // Returning false consumes the click: the popup stays open and none of the copy,
        // translate, withdraw or convert actions run.
        return true;
    }
    /**
     * 是否能撤回
     */
    protected boolean isCanWithdraw() {
        return true;
    }

    /**
     * 是否能够勾选
     */
    protected boolean isCanCheck() {
        // Uses the message's own flag, and defaults to true when no message is bound.
        if (mChatMessage != null) {
            return mChatMessage.is_can_check;
        }
        return true;
    }


    protected void beforeInitView() {

    }

    /**
     * 内容布局容器
     */
    public ViewGroup getContentLayout() {
        return mContentLayout;
    }

    /**
     * 获取当前绑定的适配器
     */
    public IMChatContentAdapter getIMChatContentAdapter() {
        return mIMChatContentAdapter;
    }

    /**
     * 获取当前聊天消息实体
     */
    public ChatMessage getChatMessage() {
        return mChatMessage;
    }

    /**
     * 获取当前项下标索引
     */
    public int getPosition() {
        return mPosition;
    }

    /**
     * Call only after updateData, which sets both the adapter and the position.
     */
    public void notifyItem() {
        mIMChatContentAdapter.notifyItemChanged(mPosition);
    }

    protected View getItemViewForBg() {
        return null;
    }

    /**
     * The adapter, position and message are stored before the null check, so a null message still
     * records its position while the row is hidden.
     */
    public void updateData(IMChatContentAdapter IMChatContentAdapter, BaseViewHolder baseViewHolder, ChatMessage chatMessage, ChatMessage previousChatMessage, int totalCount, int position) {
        this.mIMChatContentAdapter = IMChatContentAdapter;
        this.mPosition = position;
        this.mChatMessage = chatMessage;
        if(chatMessage == null){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        String from_name = chatMessage.from_name;
        String from_avatar = chatMessage.from_avatar;
        boolean isSelf = chatMessage.isSendSelf();

        // Every frame view is hidden first because rows are recycled; the steps below show only
        // what this message needs.
        mIvHeadLeft.setVisibility(GONE);
        mIvHeadRight.setVisibility(GONE);
        mTvNickNameLeft.setVisibility(GONE);
        mTvNickNameRight.setVisibility(GONE);
        // Own messages use the right-hand views, others the left.
        TextView mTvNickName = isSelf ? mTvNickNameRight : mTvNickNameLeft;
        mTvTime.setVisibility(GONE);

        // Refreshes the check icon for the newly bound message using the current check mode.
        updateCheck();

        // 头像
        ImageView mIvHead = isSelf ? mIvHeadRight : mIvHeadLeft;
        if (showHead()) {
            mIvHead.setVisibility(View.VISIBLE);
            // Greeting messages without an avatar get the customer-service default avatar before
            // any other rule is tried.
            if (chatMessage.isGreetingsType() && TextUtils.isEmpty(from_avatar)) {
                mIvHead.setImageResource(R.mipmap.im_customer_service_default_avatar);
            } else {
                if (isSelf) {
                    // For own messages the stored avatar of the current user replaces the one
                    // carried by the message.
                    from_avatar = IMUserManager.getInstance().getUserAvatar(); // 用户自己从userInfo存储中获取
                }

                // The branches are tried in order: customer-service conversation with no avatar,
                // then a sender who is a service user or marked as from service, then self, then a
                // group sender with no avatar, then anyone else with placeholder 0.
                if (!isSelf && isChatCustomerService() && TextUtils.isEmpty(from_avatar)) { // 在客服组会话中的客服消息：无头像显示默认头像
                    mIvHead.setImageResource(R.mipmap.im_customer_service_default_avatar);
                } else if (!isSelf && (isCustomerService(chatMessage.from_id) || chatMessage.isSendFromService())) { // 客服消息：无头像显示默认头像
                    if (TextUtils.isEmpty(from_avatar)) {
                        mIvHead.setImageResource(R.mipmap.im_customer_service_default_avatar);

                    } else {
                        IMChatUtils.displayHead(mIvHead, from_avatar, R.mipmap.im_customer_service_default_avatar);
                    }
                } else if (isSelf) {
                    IMChatUtils.displayHead(mIvHead, from_avatar);
                }else if (isGroupChat()&&TextUtils.isEmpty(from_avatar)) { // 群组消息，无avatar时，显示客服头像
                    mIvHead.setImageResource(R.mipmap.im_customer_service_default_avatar);
                }else {
                    IMChatUtils.displayHead(mIvHead, from_avatar, 0);
                }

            }
        }

        // The name is set even when the nickname is hidden below.
        mTvNickName.setText(from_name);


        //群组下他人消息，显示昵称，且显示头像
        boolean isShowNickName = showHead() && !TextUtils.isEmpty(from_name);
        if (isShowNickName && (isSelf || !mIsCheckMode)) {
            isShowNickName = isGroupChat();
        }
        mTvNickName.setVisibility(isShowNickName ? View.VISIBLE : View.GONE);
        mNickNameLayout.setVisibility(isShowNickName ? View.VISIBLE : View.GONE);

        // The tag image appears only for other users' messages in a group chat whose nickname is
        // visible.
        mIvNickNameTag.setVisibility(View.GONE);
        if (isGroupChat() && isShowNickName && !isSelf) {
            IMUser imUser = getUserInfoByUserId(chatMessage.from_id);
            //群聊时，判断用户信息来处理标签==========（例如：员工，本店，外卖员标签）
            int tagBgResId = IMChatBusinessHelper.toUserImageTag(getContext(), imUser);
            //未匹配到标签时，根据消息来源构造用户
            if (tagBgResId <= 0) {
                // When the user list gives no tag, a user is built from the message: type 2 for
                // customer service, type 1 with the client type for a normal user; a later match
                // overwrites an earlier one, and if neither applies, null is passed.
                IMUser imUserFromMsg = null;
                if (chatMessage.isFromCustomerService()) {
                    imUserFromMsg = new IMUser();
                    imUserFromMsg.user_type = 2;
                }
                //client_type为空时不构造
                if (chatMessage.isFromNormalUser()&& !TextUtils.isEmpty(chatMessage.from_client_type)) {
                    imUserFromMsg = new IMUser();
                    imUserFromMsg.user_type = 1;
                    imUserFromMsg.client_type = chatMessage.from_client_type;
                }

                tagBgResId = IMChatBusinessHelper.toUserImageTag(getContext(), imUserFromMsg);
            }
            if (tagBgResId > 0) {
                mIvNickNameTag.setImageResource(tagBgResId);
                mIvNickNameTag.setVisibility(View.VISIBLE);
            }
        }

        //时间
        boolean isNeedHandleTime = false;
        if (previousChatMessage != null) {
            // A header appears when the gap is at least 60000 ms; for example 10:00:00 then
            // 10:00:59 gives no header, while 10:00:00 then 10:01:00 gives one.
            isNeedHandleTime = chatMessage.getCreateTime() - previousChatMessage.getCreateTime() >= 1 * 60 * 1000;
        }
        // The first message, with no previous one, always shows its time.
        if (previousChatMessage == null || isNeedHandleTime) {
            mTvTime.setVisibility(View.VISIBLE);
            long createTime = chatMessage.getCreateTime();
            // Chinese formatting is used only when the current language equals "zh_cn".
            Boolean isZh = TextUtils.equals(IMManager.getInstance().getCurrentLang(), "zh_cn");
            mTvTime.setText(IMDateUtils.formatTimeForChatRecord(getContext(), createTime, isZh));
        }

        // The subclass fills its content after the shared frame is bound.
        fillData(baseViewHolder, chatMessage, totalCount, position);

        View longClickClickView = getLongClickClickView();
        if (longClickClickView != null) {
            // The old listener is cleared first so a recycled row does not keep a menu bound to
            // its previous message.
            longClickClickView.setOnLongClickListener(null);
            initLongClickListener(chatMessage, longClickClickView);
        }
    }

    /**
     * Only stores the flag; the icon changes on the next updateData.
     */
    public void updateCheck(boolean mIsCheckMode) {
        this.mIsCheckMode = mIsCheckMode;
    }
    private void updateCheck(){
        boolean check = false;
        if (mChatMessage != null) {
            check = mChatMessage.check;
        }

        mIvCheck.setSelected(check);
        // In check mode, rows that cannot be checked use INVISIBLE rather than GONE, which keeps
        // the icon's space so content stays aligned with checkable rows.
        if (mIsCheckMode) {
            if (isCanCheck()) {
                mIvCheck.setVisibility(View.VISIBLE);
            } else {
                mIvCheck.setVisibility(View.INVISIBLE);
            }
        } else {
            mIvCheck.setVisibility(View.GONE);
        }
    }


    /**
     * 内容设定
     */
    public abstract void fillData(BaseViewHolder baseViewHolder, ChatMessage chatMessage, int totalCount, int position);


    protected void onClickCallBack(int type, ChatMessage groupItem, Object extra) {
        // extra2 is null for callers that need one extra value only.
        onClickCallBack(type, groupItem, extra, null);
    }

    protected void onClickCallBack(int type, ChatMessage groupItem, Object extra, Object extra2) {
        if (mIMChatContentItemOnClickCallBack != null) {
            mIMChatContentItemOnClickCallBack.onClick(type, groupItem, extra, extra2);
        }
    }

    /**
     * 长时间触摸监听，调用后实现IMContentLongPressPopupWin显示
     *
     * @param chatMessage
     * @param view        触发视图
     */
    private void initLongClickListener(final ChatMessage chatMessage, final View view) {
        if (view == null) {
            return;
        }

        // The menu list is fetched on each long press, while the message is the one captured at
        // bind time; returning true consumes the long press.
        view.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showLongPressPopupWin(chatMessage, view, getLongClickClickMenu());
                return true;
            }
        });
    }

    /**
     * Host contract: onClick receives one of the WHAT_ type codes with up to two extras, and the
     * host also supplies the conversation and its user list.
     */
    public interface IMChatContentItemOnClickCallBack {

        int WHAT_CONTACT_CUSTOMER_SERVICE = 1;//联系客服
        int WHAT_QA_LIST_NO_USE = 2;//已停用问题列表
        int WHAT_QA_LIST_CAN_USE = 3;//可用问题列表
        int WHAT_QA_ITEM_CLICK = 4;//问题点击
        int WHAT_QA_ITEM_NO_USE = 5;//已停用问题列表-无用问题点击
        int WHAT_QA_ITEM_CAN_USE = 6;//可用问题列表-有用问题点击（提交评价）
        int WHAT_LOAD_SHARE = 7;//加载分享view

        int WHAT_TRANSLATE = 8;
        int WHAT_WITHDRAW = 9;//撤回
        int WHAT_EVALUATE = 10;//评价
        int WHAT_CONVERT_TEXT = 11;//转换为文字
        int WHAT_CONVERT_TEXT_HIDE = 12;
        int WHAT_QA_ITEM_CLICK2 = 13;//问题点击

        void onClick(int type, ChatMessage groupItem, Object extra, Object extra2);

        ChatConversationBean getCurrentConversationDetail();

        List<IMUser> getUserList();

    }

    /**
     * 显示长按会话弹出框
     *
     * @param msgInfo
     * @param targetView
     */
    private void showLongPressPopupWin(final ChatMessage msgInfo, final View targetView, List<IMChatMenu> IMChatMenuList) {
        // Copies into a new list so adding the withdraw entry does not change the subclass's list.
        List<IMChatMenu> mDefaultDataList = new ArrayList<>();

        if (IMChatMenuList != null && IMChatMenuList.size() > 0) {
            mDefaultDataList.addAll(IMChatMenuList);
        }

        // Withdraw is added, with id 5, only when the message allows it and this row is checkable.
        boolean needWithDraw = msgInfo.isCanWithdraw() && isCanCheck();
        if (needWithDraw){
            IMChatMenu withDraw=new IMChatMenu();
            withDraw.id = 5;
            withDraw.titleValue = getContext().getString(R.string.im_withdraw);
            withDraw.imageRes = R.mipmap.im_chat_menu_withdraw;
            mDefaultDataList.add(withDraw);
        }

        // With no entries at all, no popup is shown.
        if (mDefaultDataList.size() == 0) {
            return;
        }

        // Any earlier popup is dismissed before this one replaces the reference.
        closePop();
        mIMContentLongPressPopupWin = new IMContentLongPressPopupWin(getContext(), mDefaultDataList);
        mIMContentLongPressPopupWin.setIIMMenuOnClickCallBack(new IIMMenuOnClickCallBack() {

            @Override
            public boolean onClick(IMChatMenu IMChatMenu, Object extra) {
                boolean result = beforeMenuOnClickCallBack(IMChatMenu, extra);
                if(result){
                    closePop();

                    // The menu flags are checked one after another, so an item reporting several
                    // kinds triggers each matching action.
                    if (IMChatMenu.isCopy()) {
                        String customContent = getCustomContent(msgInfo, targetView);
                        IMChatUtils.copy(getContext(), customContent, true);
                    }
                    if (IMChatMenu.isTranslate()) {
                        String customContent = getCustomContent(msgInfo, targetView);
                        // For translate, extra is the row position and extra2 the text to
                        // translate.
                        onClickCallBack(IMChatContentItemOnClickCallBack.WHAT_TRANSLATE, msgInfo, getPosition(), customContent);
                    }
                    if (IMChatMenu.isWithdraw()) {
                        onClickCallBack(IMChatContentItemOnClickCallBack.WHAT_WITHDRAW, msgInfo, null);
                    }
                    if (IMChatMenu.isConvertText()) {//转换为文字
                        onClickCallBack(IMChatContentItemOnClickCallBack.WHAT_CONVERT_TEXT, msgInfo, getPosition());
                    }
                }
                return true;
            }
        });
        // Dismissal by a menu click or by touching outside both unregister the screen receiver
        // here.
        mIMContentLongPressPopupWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                unRegisterIMScreenBroadcastReceiver();
            }
        });
        int width = targetView.getWidth();
        int height = targetView.getHeight();

        int[] size = mIMContentLongPressPopupWin.getTotalSize();
        int popWidth = size[0];
        int popHeight = size[1];

        // Centres the popup over the target: target 200px and popup 300px give xOff -50; target
        // 300px and popup 200px give xOff 50.
        int xOff = -(popWidth - width) / 2;
        if (width > popWidth) {
            xOff = (width - popWidth) / 2;
        }

        // showAsDropDown anchors below the target, so lifting by its height, the popup height and
        // 5dp puts the popup above it; height 100, popup 120 and a 15px gap give -235.
        int yOff = -(height + popHeight + IMChatUtils.dp2px(getContext(), 5));
        //计算y轴偏移量，否则顶部内容长按时无法显示菜单
        int[] locations = new int[2];
        targetView.getLocationOnScreen(locations);
        // Clamped to the target's top on screen so the popup does not go past the top; a target at
        // y 180 turns -235 into -180.
        if (Math.abs(yOff) > locations[1]) {
            yOff = -locations[1];
        }

        mIMContentLongPressPopupWin.showAsDropDown(targetView, xOff, yOff, Gravity.CENTER_VERTICAL);

        // Registered after the popup is shown; the dismiss listener above undoes it.
        registerIMScreenBroadcastReceiver();
    }

    /**
     * 获取复制/翻译用的文本内容，触发视图为TextView时取其文本
     *
     * @param msgInfo
     * @param targetView
     * @return
     */
    private String getCustomContent(ChatMessage msgInfo, View targetView) {
        // The message content is the fallback when the trigger view is not a TextView.
        String content = msgInfo.content;
        if (targetView instanceof TextView) {
            CharSequence text = ((TextView) targetView).getText();
            content = text.toString();
        }
        return content;
    }

    protected void closePop() {
        if (mIMContentLongPressPopupWin != null) {
            mIMContentLongPressPopupWin.dismiss();
        }
    }

    /**
     * 注册屏幕关闭广播（用于无操作灭屏后隐藏popwin）
     */
    protected void registerIMScreenBroadcastReceiver() {
        // Registers only once; closePop in the handler fires the dismiss listener, which
        // unregisters.
        if (mIMScreenBroadcastReceiver == null) {
            mIMScreenBroadcastReceiver = IMScreenBroadcastReceiver.register(getContext(), (context, intent) -> {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    closePop();
                }
            });
        }
    }

    /**
     * 注销屏幕关闭接收者
     */
    protected void unRegisterIMScreenBroadcastReceiver() {
        if (mIMScreenBroadcastReceiver == null)
            return;

        // Cleared after unregistering so the next popup can register again.
        getContext().unregisterReceiver(mIMScreenBroadcastReceiver);
        mIMScreenBroadcastReceiver = null;
    }

    /**
     * 是否客服消息
     *
     * @param fromId
     * @return
     */
    protected boolean isCustomerService(String fromId) {
        // False when the user is not in the conversation's user list.
        IMUser userInfo = getUserInfoByUserId(fromId);
        return userInfo != null && userInfo.isServiceUser();
    }

    /**
     * 根据用户ID获取用户信息
     *
     * @param userId
     * @return
     */
    protected IMUser getUserInfoByUserId(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        List<IMUser> userList = getUserList();

        if (userList == null || userList.isEmpty()) {
            return null;
        }

        // Linear scan returning the first match; null entries and users with an empty id are
        // skipped.
        for (int i = 0; i < userList.size(); i++) {
            IMUser user = userList.get(i);
            //用户信息存在且userid一致时返回
            if (user != null && !TextUtils.isEmpty(user.user_id) && TextUtils.equals(user.user_id, userId)) {
                return user;
            }
        }

        return null;
    }

    /**
     * 是否群组会话
     *
     * @return
     */
    protected boolean isGroupChat() {
        if (mIMChatContentItemOnClickCallBack == null) {
            return false;
        }
        // Needs both the callback and a conversation; otherwise false.
        ChatConversationBean dispatcher = getCurrentConversationDetail();
        if (dispatcher == null) {
            return false;
        }

        return dispatcher.isGroupChat();
    }

    /**
     * 是否客服组会话
     */
    protected boolean isChatCustomerService() {
        if (mIMChatContentItemOnClickCallBack == null) {
            return false;
        }

        ChatConversationBean dispatcher = getCurrentConversationDetail();

        if (dispatcher == null) {
            return false;
        }

        return dispatcher.isChatCustomerService();
    }

    protected ChatConversationBean getCurrentConversationDetail() {
        if (mIMChatContentItemOnClickCallBack == null) {
            return null;
        }
        return mIMChatContentItemOnClickCallBack.getCurrentConversationDetail();
    }

    protected List<IMUser> getUserList(){
        if (mIMChatContentItemOnClickCallBack == null) {
            return null;
        }
        return mIMChatContentItemOnClickCallBack.getUserList();
    }

    /**
     * Null when no message is bound; otherwise the message picks the text for the current
     * language.
     */
    protected String getTranslateText() {
        if (mChatMessage == null) {
            return null;
        }
        return mChatMessage.getTranslateTextByLang();
    }

    protected void openPreviewPicture(String url) {
        IMChatHelper.getInstance().openPreviewPicture(getContext(), url);
    }

    protected void openPreviewPicture(List<String> urls, int position) {
        IMChatHelper.getInstance().openPreviewPicture(getContext(), urls, position);
    }


    protected void afterInitView() {

    }
}
