/*
 * Builds the chat screen's bottom bar: a text/voice input row, a send/add button pair, a grid of
 * media menu items, a confirm bar for selection mode, a row of top shortcut buttons and a
 * quick-reply panel. User actions become IMChatMenu objects. Ids 1, 2 and 7 are handled here by
 * requesting permissions and calling the adapter, and the rest, including sends with id 0, go to
 * the IIMMenuOnClickCallBack set by the host. Which panel is open is known only from view
 * visibility, and hidePanelExcept closes all but one of keyboard, menu grid and quick-reply panel.
 * Call initQuickReplyData before initMenuBtnView, since the quick-reply button is only built when
 * the list already has items.
 */
package com.dorlalio.im.chat.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.im.base.IMChatBaseActivity;
import com.dorlalio.im.base.IMPermissionListener;
import com.dorlalio.im.bean.IMChatMenu;
import com.dorlalio.im.bean.IMChatParams;
import com.dorlalio.im.bean.IMChatSendObj;
import com.dorlalio.im.bean.IMHttpParams;
import com.dorlalio.im.bean.IMQuickReplayBean;
import com.dorlalio.im.bean.IMUser;
import com.dorlalio.im.bean.aite.FormatRangBean;
import com.dorlalio.im.callback.IMCallBack;
import com.dorlalio.im.chat.IMChatActivity;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.chat.view.aite.IMAiteEditText;
import com.dorlalio.im.common.IMDataManager;
import com.dorlalio.im.common.IMManager;
import com.dorlalio.im.helper.IMChatBottomMenuHelper;
import com.dorlalio.im.helper.IMChatHelper;
import com.dorlalio.im.helper.IMChatThemeHelper;
import com.dorlalio.im.interfaces.IIMMenuOnClickCallBack;
import com.dorlalio.im.interfaces.IMChatHttpCallBack;
import com.dorlalio.im.user.IMUserManager;
import com.dorlalio.im.utils.IMChatUtils;
import com.dorlalio.im.utils.IMKeyboardUtils;
import com.dorlalio.im.utils.IMOnClickUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天界面底部菜单选择布局
 * 多种展示样式
 * 菜单列表
 * 确定布局
 * 快捷回复列表
 * 菜单按钮列表
 */
public class IMChatBottomMenuView extends LinearLayout {
    /**
     * Selected means text mode, with the input box shown; unselected means voice mode, with the
     * voice button shown.
     */
    private ImageView mIvVoiceAndText;//切换按钮 语音/文字按钮
    private IMChatCommonVoiceBtnView mBtnVoice;
    private IMChatInputView mIMChatInputView;//文字输入框
    private ImageView mIvSend;//发送按钮
    private ImageView mIvAdd;//菜单按钮
    /**
     * Its visibility is the only record of whether the menu grid is open; showOrHideMenuList reads
     * it to decide between opening and closing.
     */
    private View mViewMenuLayout ;//图片、视频菜单布局 gone
    private RecyclerView mRvMenuList;
    private View mViewInputLayout;//输入框文字布局gone
    /**
     * isCheckStatus reads this view's visibility, so showing or hiding it anywhere changes the
     * reported selection mode.
     */
    private View mViewMenuConfirmLayout;//菜单确定布局 gone

    private TextView mTvBtnConfirm;//菜单确定布局 发送 按钮
    /**
     * Receives every menu action not handled locally; while it is null those actions, sends
     * included, are dropped.
     */
    private IIMMenuOnClickCallBack mIIMMenuOnClickCallBack;

    /**
     * Read only once in init as the grid span count, so changing it later does not relayout the
     * grid.
     */
    private int mRowCount = 4;//默认列数

    private LinearLayout mTopMenuLayout;//下拉菜单列表，比如下单、业务员列表、
    private TextView mTvChooseOrder;
    private TextView mTvQuickReply;//快捷回复按钮
    private IMChatQuickReplayPanel mQuickReplayLayout;//快捷回复布局
    /**
     * initQuickReplyData refills this same list in place and hands it to the panel;
     * buildQuickReplayBtn checks it to decide whether to add the quick-reply button.
     */
    private List<IMQuickReplayBean> mQuickReplayBeanList = new ArrayList<>();//快捷回复列表数据
    /**
     * Created only for customer-service chats and null otherwise, which showOrHideView tolerates.
     */
    private TextView mTvContractCustomer;//联系客服

    /**
     * Every constructor calls init, so layout and listeners are ready right after construction,
     * whether from code or XML inflation.
     */
    public IMChatBottomMenuView(Context context) {
        super(context);
        init();
    }

    public IMChatBottomMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IMChatBottomMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public IMChatBottomMenuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Set this before user interaction, or sends, the confirm button and forwarded menu items do
     * nothing.
     */
    public void setIIMMenuOnClickCallBack(IIMMenuOnClickCallBack iimMenuOnClickCallBack) {
        this.mIIMMenuOnClickCallBack = iimMenuOnClickCallBack;
    }

    private void init() {
        // Inflates into this LinearLayout itself, so the findViewById calls below search the
        // inflated layout.
        inflate(getContext(), R.layout.im_view_chat_bottom_menu, this);
        mIvVoiceAndText = (ImageView) findViewById(R.id.imChatVoiceAndText);
        mIvVoiceAndText.setBackgroundResource(IMChatThemeHelper.getVoiceImageBg());
        // Starts in text mode; updateVoiceBtnStatus(false) at the end of init applies the matching
        // visibility.
        mIvVoiceAndText.setSelected(true);

        mBtnVoice = (IMChatCommonVoiceBtnView) findViewById(R.id.imChatVoiceBtn);

        mIvSend = (ImageView) findViewById(R.id.imChatMenuSend);
        // Send starts hidden and unselected and only appears once the input reports non-blank
        // text.
        mIvSend.setSelected(false);
        mIvSend.setVisibility(GONE);

        mIvAdd = (ImageView) findViewById(R.id.imChatMenuAdd);

        mViewMenuLayout = findViewById(R.id.imChatMenuListLayout);
        mRvMenuList = (RecyclerView) findViewById(R.id.imChatMenuList);

        mViewInputLayout = findViewById(R.id.imChatInputLayout);
        mIMChatInputView = (IMChatInputView) findViewById(R.id.imChatInput);

        mTvBtnConfirm = (TextView) findViewById(R.id.imChatMenuConfirm);
        mTvBtnConfirm.setBackgroundResource(IMChatThemeHelper.getBtnBgAnd8Radius());
        mViewMenuConfirmLayout = findViewById(R.id.imChatMenuConfirmLayout);

        mTopMenuLayout = (LinearLayout) findViewById(R.id.imChatTopMenu);
        mQuickReplayLayout = (IMChatQuickReplayPanel) findViewById(R.id.imChatQuickReplayLayout);
        mQuickReplayLayout.setIMChatQuickReplayPanelCallBack(new IMChatQuickReplayPanel.IMChatQuickReplayPanelCallBack() {
            @Override
            public void callBack(int action, IMQuickReplayBean quickReplayBean, Object obj) {
                // Only action 1 is handled; the panel is closed before forwarding so it does not
                // stay open after the reply is sent.
                if (action == 1) {//点击快捷回复项
                    hideQuickReplayBoard();
                    postSendQuickReplay(quickReplayBean);
                }
            }
        });

        mIvAdd.setBackgroundResource(IMChatThemeHelper.getChatMenuAddIcon(getContext()));
        mIvSend.setBackgroundResource(IMChatThemeHelper.getChatMenuSendIcon(getContext()));

        mRvMenuList.setLayoutManager(new GridLayoutManager(getContext(), mRowCount));
        // Each grid item click goes through onClickItem, so ids 1, 2 and 7 are served here and
        // other ids reach the host callback.
        mRvMenuList.setAdapter(new BaseQuickAdapter<IMChatMenu, BaseViewHolder>(R.layout.im_item_recycler_chat_menu){
            @Override
            protected void convert(BaseViewHolder helper, IMChatMenu item) {
                ((ImageView) helper.getView(R.id.imChatMenuItemImg)).setImageResource(item.imageRes);
                TextView tvTitle = (TextView) helper.getView(R.id.imChatMenuItemTitle);
                if(item.titleRes > 0) {
                    tvTitle.setText(item.titleRes);
                }

                helper.itemView.setOnClickListener(v -> {
                    onClickItem(item);
                });
            }
        });

        ((BaseQuickAdapter<IMChatMenu, BaseViewHolder>) mRvMenuList.getAdapter()).setList(IMChatMenu.buildMenuList());

        // Toggles the menu grid and switches to text mode, showing the input box and hiding the
        // voice button, without opening the keyboard.
        mIvAdd.setOnClickListener(v -> {
            showOrHideMenuList();
            mIvVoiceAndText.setSelected(true);
            mIMChatInputView.setVisibility(VISIBLE);
            mBtnVoice.setVisibility(GONE);
        });

        // Confirm in selection mode reaches the host as a bare menu with id 3 and no payload.
        mTvBtnConfirm.setOnClickListener(v -> {
            IMChatMenu menu = new IMChatMenu();
            menu.id = 3;
            if (mIIMMenuOnClickCallBack != null) {
                mIIMMenuOnClickCallBack.onClick(menu, null);
            }
        });

        mIvVoiceAndText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mode flips first; hidePanelExcept(0) then closes keyboard, menu grid and
                // quick replies, and updateVoiceBtnStatus(true) reopens the keyboard only if the
                // new mode is text.
                mIvVoiceAndText.setSelected(!mIvVoiceAndText.isSelected());

                hidePanelExcept(0);

                updateVoiceBtnStatus(true);
            }
        });

        //输入框
        mIMChatInputView.setChatInputViewOnClick(new IMChatInputView.ChatInputViewOnClick() {
            @Override
            public void onClick(int action, Object obj) {
                switch (action) {
                    // The input's key action reuses the send button's click path, so blank text is
                    // still ignored by startSendText.
                    case 1://onkeyDown
                        mIvSend.performClick();
                        break;
                    case 2://input
                    {
                        // Example: obj "  " trims to "", so hasText is false, send hides, add
                        // shows and send is unselected; obj "hi" does the reverse.
                        String inputText = (obj == null ? null : obj.toString().trim());
                        final boolean hasText = !TextUtils.isEmpty(inputText);
                        if (hasText) {
                            mIvSend.setVisibility(VISIBLE);
                            mIvAdd.setVisibility(GONE);
                        } else {
                            mIvSend.setVisibility(GONE);
                            mIvAdd.setVisibility(VISIBLE);
                        }

                        mIvSend.setSelected(hasText);
                    }
                    break;
                    case 3://setOnFocus
                        // Focusing the input keeps the keyboard but closes the menu grid and
                        // quick-reply panel.
                        hidePanelExcept(1);
                        break;
                }
            }
        });

        mIvSend.setOnClickListener(v -> startSendText());

        mBtnVoice.setIMChatVoiceCallBackListener(new IMChatVoiceIngView.IMChatVoiceCallBackListener() {
            @Override
            public void callBack(boolean success, IMChatSendObj chatSendObj) {
                // Failed recordings are dropped without notice; successful ones are typed as voice
                // and sent.
                if (success) {
                    startSendVoice(chatSendObj);
                }
            }
        });

        // Applies the initial text-mode visibility without opening the keyboard.
        updateVoiceBtnStatus(false);
    }

    /**
     * Rebuilds the top button row from scratch on each call; the quick-reply and customer-service
     * fields are reassigned only when those buttons are built again, and a null chatParams hides
     * the row.
     */
    public void initMenuBtnView(IMChatParams chatParams, boolean hasCustomer, List<IMUser> data) {
        mTopMenuLayout.removeAllViews();
        if (chatParams == null) {
            mTopMenuLayout.setVisibility(GONE);
            return;
        }

        // The choose-order button always comes first; then groups get @-buttons, single chats
        // quick reply, and service chats quick reply plus customer service.
        mTvChooseOrder = createChooseOrderBtn();
        LayoutParams layoutParams = IMChatBottomMenuHelper.buildMenuBtnLayoutParams(getContext(), 12);
        mTopMenuLayout.addView(mTvChooseOrder, layoutParams);

        if (chatParams.isChatGroup()) {
            buildMenuBtnForGroup(data);
        } else if (chatParams.isChatSingle()) {
            buildMenuBtnForSingle();
        } else if (chatParams.isChatCustomerService()) {
            buildMenuBtnForService(hasCustomer);
        }

        if (mTopMenuLayout.getChildCount() > 0) {
            mTopMenuLayout.setVisibility(VISIBLE);
        } else {
            mTopMenuLayout.setVisibility(GONE);
        }
    }

    /**
     * 群聊菜单
     *
     * @param data
     */
    private void buildMenuBtnForGroup(List<IMUser> data) {
        // Each returned menu becomes an @-button that passes that menu to onClickItem; a null or
        // empty list adds nothing.
        List<IMChatMenu> menuList = IMChatBottomMenuHelper.buildAiteData(getContext(), data);
        if (menuList != null && menuList.size() > 0) {
            for (IMChatMenu menu : menuList) {
                TextView tvMenu = createAiteBtn(menu);
                LayoutParams layoutParams = IMChatBottomMenuHelper.buildMenuBtnLayoutParams(getContext(), 12);
                mTopMenuLayout.addView(tvMenu, layoutParams);
            }
        }
    }

    /**
     * 客服菜单
     */
    private void buildMenuBtnForService(boolean hasCustomer) {
        buildQuickReplayBtn();

        // The button is added even when a customer is present and then hidden, so
        // showOrHideContractCustomerService can reveal it later.
        createContractCustomerBtn();
        showOrHideContractCustomerService(!hasCustomer);
    }

    /**
     * 单聊菜单
     */
    private void buildMenuBtnForSingle() {
        buildQuickReplayBtn();
    }

    /**
     * 快捷回复
     */
    private void buildQuickReplayBtn() {
        // An empty list means no button, so quick replies loaded after initMenuBtnView only show
        // up once the row is rebuilt.
        if (!mQuickReplayBeanList.isEmpty()) {
            mTvQuickReply = IMChatBottomMenuHelper.buildMenuBtnView(getContext());
            mTvQuickReply.setText(R.string.quick_reply);
            mTvQuickReply.setBackgroundResource(IMChatThemeHelper.getQuickReplayBtnBorder(getContext()));
            mTvQuickReply.setTextColor(IMChatThemeHelper.getThemeWhiteTypeface(getContext()));
            mTvQuickReply.setSelected(false);

            mTvQuickReply.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeat taps that IMOnClickUtils reports as too fast are ignored, here and on
                    // the other top buttons.
                    if(IMOnClickUtils.isClickFast()) {
                        return;
                    }

                    showOrHideQuickReply();
                }
            });

            LayoutParams layoutParams = IMChatBottomMenuHelper.buildMenuBtnLayoutParams(getContext(), 12);
            mTopMenuLayout.addView(mTvQuickReply, layoutParams);
        }
    }

    /**
     * 选择商品订单
     *
     * @return
     */
    private TextView createChooseOrderBtn() {
        TextView tvMenu = IMChatBottomMenuHelper.buildMenuBtnView(getContext());
        tvMenu.setText(R.string.im_chat_menu_choose_order);

        tvMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(IMOnClickUtils.isClickFast()) {
                    return;
                }

                startChooseOrder();

            }
        });

        return tvMenu;
    }

    /**
     * 创建@ 按钮
     *
     * @param menu
     * @return
     */
    private TextView createAiteBtn(IMChatMenu menu) {
        TextView tvMenu = IMChatBottomMenuHelper.buildMenuBtnView(getContext());
        // The label is the menu's titleValue prefixed with @, and the menu itself goes to
        // onClickItem, so its id decides who handles the click.
        tvMenu.setText("@" + menu.titleValue);

        tvMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(IMOnClickUtils.isClickFast()) {
                    return;
                }

                onClickItem(menu);

            }
        });

        return tvMenu;
    }

    /**
     * 创建添加客服按钮
     *
     * @return
     */
    private TextView createContractCustomerBtn() {
        mTvContractCustomer = IMChatBottomMenuHelper.buildMenuBtnView(getContext());
        mTvContractCustomer.setText(R.string.im_customer_service);
        mTvContractCustomer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(IMOnClickUtils.isClickFast()) {
                    return;
                }

                // Id 6 is not among the locally handled ids, so it reaches the host callback
                // unchanged.
                IMChatMenu newMenu = new IMChatMenu();
                newMenu.id = 6;//onClickContrast
                onClickItem(newMenu);
            }
        });
        LayoutParams layoutParams = IMChatBottomMenuHelper.buildMenuBtnLayoutParams(getContext(), 12);
        mTopMenuLayout.addView(mTvContractCustomer, layoutParams);
        return mTvContractCustomer;
    }

    /**
     * 发送快捷回复
     * @param quickReplayBean
     */
    private void postSendQuickReplay(IMQuickReplayBean quickReplayBean) {
        // A null reply sends nothing; otherwise the bean rides in the menu's obj under id 14 for
        // the host to read.
        if(quickReplayBean == null) {
            return;
        }

        IMChatMenu imChatMenu = new IMChatMenu();
        imChatMenu.id = 14;//快捷回复
        imChatMenu.obj = quickReplayBean;
        onClickItem(imChatMenu);
    }

    /**
     * show only decides whether the keyboard opens in text mode; voice mode always closes the
     * keyboard.
     */
    private void updateVoiceBtnStatus(boolean show) {
        if (mIvVoiceAndText.isSelected()) {
            mIMChatInputView.setVisibility(VISIBLE);
            mBtnVoice.setVisibility(GONE);

            if(show) {
                IMKeyboardUtils.openKeyboard(mIMChatInputView);
            }
        } else {
            mIMChatInputView.setVisibility(GONE);

            mBtnVoice.setVisibility(VISIBLE);

            IMKeyboardUtils.closeKeyboard(IMChatUtils.getActivity(getContext()));
        }
    }

    private void showOrHideMenuList() {
        // Opening first closes keyboard and quick replies through hidePanelExcept(2); closing only
        // hides the grid.
        boolean hasShow = (mViewMenuLayout.getVisibility() == VISIBLE);

        if(hasShow) {
            hideMenuKeyboard();
        } else {
            hidePanelExcept(2);
            showMenuKeyboard();
        }
    }

    /**
     * 显示或隐藏快捷回复
     */
    private void showOrHideQuickReply() {
        // Opening goes through startQuickReply, which closes keyboard and menu grid before showing
        // the panel.
        boolean hasShow = (mQuickReplayLayout.getVisibility() == VISIBLE);

        if(hasShow) {
            hideQuickReplayBoard();
        } else {
            startQuickReply();
        }
    }

    /**
     * Does nothing when no customer-service button was built.
     */
    public void showOrHideContractCustomerService(boolean show) {
        showOrHideView(mTvContractCustomer, show);
    }

    private void showOrHideView(View tvMenu, boolean show) {
        if(tvMenu == null) {
            return;
        }

        if(show) {
            tvMenu.setVisibility(VISIBLE);
        } else {
            tvMenu.setVisibility(GONE);
        }
    }

    /**
     * Only the input box's focus is cleared here; the layout's own clearFocus is not called.
     */
    @Override
    public void clearFocus() {
        if(mIMChatInputView != null) {
            mIMChatInputView.clearFocus();
        }
    }

    /**
     * These two only set the grid's visibility and leave keyboard and quick replies alone, unlike
     * hidePanelExcept.
     */
    public void hideMenuKeyboard() {
        mViewMenuLayout.setVisibility(GONE);
    }

    public void showMenuKeyboard() {
        mViewMenuLayout.setVisibility(VISIBLE);
    }

    private void hideQuickReplayBoard() {
        // Also unselects the quick-reply button so its state matches the panel.
        mQuickReplayLayout.setVisibility(GONE);
        if(mTvQuickReply != null) {
            mTvQuickReply.setSelected(false);
        }
    }

    private void showQuickReplayBoard() {
        mQuickReplayLayout.setVisibility(VISIBLE);
        if(mTvQuickReply != null) {
            mTvQuickReply.setSelected(true);
        }
    }

    /**
     * item menu 点击事件
     *
     * @param item
     */
    private void onClickItem(IMChatMenu item) {
        // Items without a positive id are ignored, so sends with id 0 never pass here; startSend
        // calls the callback directly.
        if (item == null || item.id <= 0) {
            return;
        }

        // Id 1 opens with type 1, storage permissions only, and id 2 with type 0, which adds
        // camera; all panels are closed once the request call returns.
        if (item.id == 1) {
            openAlbumOrCamera(1);
            hidePanelExcept(0);
            return;
        } else if (item.id == 2) {
            openAlbumOrCamera(0);
            hidePanelExcept(0);
            return;
        }else if (item.id == 7) {//选择位置
            choosePosition();
            hidePanelExcept(0);
            return;
        }

        if (mIIMMenuOnClickCallBack != null) {
            mIIMMenuOnClickCallBack.onClick(item, null);
        }
    }

    /**
     * 启动发送文字消息
     */
    private void startSendText() {
        // Whitespace-only input sends nothing; the input is not cleared here, clearInputText does
        // that separately.
        String inputText = mIMChatInputView.getText().toString().trim();
        if (TextUtils.isEmpty(inputText)) {
            return;
        }

        startSend(1, inputText);
    }

    /**
     * 启动发送语音消息
     * @param chatSendObj
     */
    private void startSendVoice(IMChatSendObj chatSendObj) {
        // Overwrites whatever type the voice view set with 2 before sending.
        chatSendObj.type = 2;
        startSend(chatSendObj);
    }

    /**
     * 启动发送消息
     * @param type
     * @param content
     */
    private void startSend(int type, String content) {
        IMChatSendObj chatSendObj = new IMChatSendObj();
        chatSendObj.type = type;
        chatSendObj.content = content;

        startSend(chatSendObj);
    }

    /**
     * 启动发送消息
     * @param chatSendObj
     */
    private void startSend(IMChatSendObj chatSendObj) {
        // Id 0 marks a send; the payload travels in the callback's second argument, not inside the
        // menu.
        IMChatMenu menu = new IMChatMenu();
        menu.id = 0;//发送信息

        if (mIIMMenuOnClickCallBack != null) {
            mIIMMenuOnClickCallBack.onClick(menu, chatSendObj);
        }
    }

    /**
     * 返回输入框内容
     * @return
     */
    public String getInputText() {
        // Trimmed, so leading and trailing spaces never reach the caller.
        return mIMChatInputView.getText().toString().trim();
    }

    public String getInputTextForAiteMode() {
        String text = getInputText();
        if (!hasAiteMode()) {
            return text;
        }

        if (text.length() <= 0) {
            return text;
        }

        IMAiteEditText editText = (IMAiteEditText) mIMChatInputView;
        // Sorts the edit text's own range list in place with FormatRangBean's compareTo; the walk
        // below relies on this putting ranges left to right, and getAiteUserList later sees the
        // same order.
        Collections.sort(editText.mRangeManager);

        // Example: text "hi @Ann ok" with one range from 3 to 7 whose upload value is U copies "hi
        // ", appends U, sets index to 7, then since 7 <= 9 copies " ok", giving "hi U ok".
        int index = 0;
        StringBuilder str = new StringBuilder();
        for (FormatRangBean range : editText.mRangeManager) {
            try {
                // A range starting before index or past the text throws here; the error is
                // printed, that gap is skipped and the loop goes on.
                str.append(text.substring(index, range.getFrom()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            String aiteValue = range.getUploadFormatText();//获取上传@值
            if (!TextUtils.isEmpty(aiteValue)) {
                str.append(aiteValue);
            }

            // The range's own characters are never copied; only the upload value stands in for
            // them.
            index = range.getTo();
        }

        // Copies the tail only when characters remain after the last range.
        if (index <= text.length() - 1) {
            str.append(text.substring(index));
        }

        String result = str.toString().trim();
        if (" ".equals(result)) {
            result = "";
        }

        return result;
    }

    /**
     * 获取@列表
     * @return
     */
    public List<IMUser> getAiteUserList() {
        // Returns null, not an empty list, when there are no @ ranges.
        if (!hasAiteMode()) {
            return null;
        }

        IMAiteEditText editText = (IMAiteEditText) mIMChatInputView;
        List<IMUser> result = new ArrayList<>();

        // Ranges without a user are skipped, and a user mentioned twice appears twice.
        for (FormatRangBean range : editText.mRangeManager) {
            if (range != null && range.getImUser() != null) {
                result.add(range.getImUser());
            }
        }

        return result;
    }

    /**
     * 判断是否有@列表
     * @return
     */
    public boolean hasAiteMode() {
        if(mIMChatInputView instanceof IMAiteEditText) {
            // Only the @-capable input subclass can report mentions; any other input view means no
            // @ mode.
            return ((IMAiteEditText) mIMChatInputView).hasAite();
        }

        return false;
    }

    public IMChatInputView getChatInputView() {
        return mIMChatInputView;
    }

    /**
     * 清空输入框内容
     */
    public void clearInputText() {
        mIMChatInputView.setText(null);
    }

    /**
     * 刷新编辑状态
     *
     * @param checkStatus true为显示确定按钮，false为显示输入框
     */
    public void refreshCheckStatus(boolean checkStatus) {
        // The menu grid is hidden in both modes, so leaving selection mode never reopens it.
        if (checkStatus) {
            mViewMenuConfirmLayout.setVisibility(VISIBLE);
            mViewMenuLayout.setVisibility(GONE);
            mViewInputLayout.setVisibility(GONE);
        } else {
            mViewMenuConfirmLayout.setVisibility(GONE);
            mViewMenuLayout.setVisibility(GONE);
            mViewInputLayout.setVisibility(VISIBLE);
        }
    }

    public boolean isCheckStatus() {
        // Selection mode is inferred only from the confirm layout's visibility.
        return mViewMenuConfirmLayout.getVisibility() == VISIBLE;
    }

    private void openAlbumOrCamera(int type) {
        // Type 0 adds CAMERA to the two storage permissions; any other type requests storage only.
        String permissions[];
        if (type == 0) {
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE
                    , Manifest.permission.CAMERA};
        } else {
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }

        Activity activity = IMChatUtils.getActivity(getContext());
        // Outside an IMChatBaseActivity no permission is requested and nothing opens.
        if(activity instanceof IMChatBaseActivity) {
            ((IMChatBaseActivity) activity).requestPermission(permissions, new IMPermissionListener() {
                @Override
                public void onGranted() {
                    IMManager.sAdapterImpl.startAlbumOrCamera(activity, type, new IMCallBack() {
                        @Override
                        public void callBack(int action, Object data, Object obj) {
                            // The picker result is cast to a raw List and forwarded to the chat
                            // activity; other activity types drop it.
                            List list = (List) data;

                            if (activity instanceof IMChatActivity) {
                                ((IMChatActivity) activity).sendMediaData(list);
                            }
                        }
                    });
                }

                @Override
                public void onDenied(String[] denied) {
                    // The same no-camera message is shown for both types.
                    IMChatUtils.showMessageToast(getContext(), R.string.im_no_permission_camera);
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    private void startChooseOrder() {
        Activity activity = IMChatUtils.getActivity(getContext());
        // Stops if the host activity is already destroyed, so no request or picker starts on a
        // dead screen.
        if(IMChatUtils.activityIsDestroy(activity)) {
            return;
        }

        if (activity instanceof IMChatActivity) {
            IMChatActivity chatActivity = (IMChatActivity) activity;

            if (chatActivity.isChatCustomerService()) {//客服选择订单
                // Customer-service chats open the order picker with no extra parameters.
                chooseOrder(activity, null);
            } else if (chatActivity.isChatSingle()) {//单聊选择订单
                // Single chats first look up the peer by getToId and pass its uid and client_type
                // to the picker.
                IMManager.getInstance().getUserInfoByUserId(chatActivity, chatActivity.getToId(), true, new IMChatHttpCallBack<IMUser>() {
                    @Override
                    public void onSuccess(IMUser data, Object obj, Object obj2) {
                        // A null user shows a generic error and the picker is not opened.
                        if (data == null) {
                            IMChatUtils.showMessageToast(activity, R.string.im_chat_error);
                            return;
                        }

                        Map<String, String> extraMap = new HashMap<>();
                        extraMap.put("talkor_uuids", data.uid);
                        extraMap.put("client_type", data.client_type);

                        chooseOrder(activity, extraMap);
                    }

                    @Override
                    public void onFail(IMHttpParams params, int code, String msg) {
                        super.onFail(params, code, msg);
                        IMChatUtils.showMessageToast(activity, msg);
                    }
                });
            } else if (chatActivity.isChatGroup()) {//群聊选择订单
                chatActivity.getUserList(true, new IMCallBack<List<IMUser>>() {
                    @Override
                    public void callBack(int action, List<IMUser> data, Object obj2) {
                        if (data == null || data.isEmpty()) {
                            return;
                        }

                        // Example: members A with uid a1, a service user and the current user give
                        // talkor_uuids "a1"; if A is a store client, has_store becomes "1".
                        final String selfId = IMUserManager.getInstance().getUserId();

                        StringBuilder idsBuilder = new StringBuilder();
                        String clientTye = "ANDROID_GROUP";
                        String hasStore = "0";

                        for (IMUser user : data) {
                            // The current user is matched by user_id, while the list collects uid.
                            if (user.isServiceUser() || TextUtils.isEmpty(user.uid) || TextUtils.equals(selfId, user.user_id)) {
                                continue;
                            }

                            if (idsBuilder.length() > 0) {
                                idsBuilder.append(",");
                            }
                            idsBuilder.append(user.uid);

                            if (user.isClientStore()) {
                                hasStore = "1";
                            }
                        }

                        Map<String, String> extraMap = new HashMap<>();
                        extraMap.put("client_type", clientTye);
                        extraMap.put("talkor_uuids", idsBuilder.toString());
                        // has_store is only sent when IMDataManager reports a user client.
                        if (IMDataManager.isUserClient()) {
                            extraMap.put("has_store", hasStore);
                        }

                        chooseOrder(activity, extraMap);
                    }
                });
            }
        }
    }

    /**
     * 选择订单
     *
     * @param activity
     * @param extraMap
     */
    private void chooseOrder(Activity activity, Map<String, String> extraMap) {
        // Without an adapter the order click does nothing.
        if (IMChatHelper.getInstance().getAdapterImpl() != null) {
            IMChatHelper.getInstance().getAdapterImpl().chooseOrderItem(activity, extraMap);
        }
    }

    /**
     * 快捷回复
     */
    private void startQuickReply() {
        hidePanelExcept(3);

        showQuickReplayBoard();
    }

    /**
     * 选择定位位置
     */
    private void choosePosition() {
        // Location services are checked before permissions; when they are off, the same
        // missing-location message as on denial is shown.
        if(!IMChatUtils.isLocationServiceOpen(getContext())) {
            IMChatUtils.showMessageToast(getContext(), R.string.im_location_permission_miss);
            return;
        }

        String permissions[] = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.ACCESS_COARSE_LOCATION
        };

        Activity activity = IMChatUtils.getActivity(getContext());
        if(activity instanceof IMChatBaseActivity) {
            ((IMChatBaseActivity) activity).requestPermission(permissions, new IMPermissionListener() {
                @Override
                public void onGranted() {
                    if(IMChatHelper.getInstance().getAdapterImpl() != null) {
                        IMChatHelper.getInstance().getAdapterImpl().choosePosition(activity, 276);
                    }
                }

                @Override
                public void onDenied(String[] denied) {
                    IMChatUtils.showMessageToast(getContext(), R.string.im_location_permission_miss);
                }
            });
        }
    }

    /**
     * 初始化快捷回复列表数据
     * @param data
     */
    public void initQuickReplyData(List<IMQuickReplayBean> data) {
        // Clearing before addAll means a null or empty argument leaves the panel with no replies,
        // while the top button stays until initMenuBtnView runs again.
        mQuickReplayBeanList.clear();

        if (data != null && data.size() > 0) {
            mQuickReplayBeanList.addAll(data);
        }

        mQuickReplayLayout.setData(mQuickReplayBeanList);
    }

    /**
     * 隐藏其他面板
     * @param hideFlag 0:全部隐藏 1:保留输入法 2:保留菜单列表 3:保留快捷回复
     */
    public void hidePanelExcept(int hideFlag) {
        // Example: flag 1 keeps the keyboard but hides menu grid and quick replies; flag 0 passes
        // all three checks and hides everything.
        if(hideFlag != 1) {
            IMKeyboardUtils.closeKeyboard(IMChatUtils.getActivity(getContext()));
        }

        if(hideFlag != 2) {
            hideMenuKeyboard();
        }

        if(hideFlag != 3) {
            hideQuickReplayBoard();
        }
    }
}
