/*
 * Shows a row of "@" buttons for mentioning the other participant roles in a chat.
 * setShowMenu(true, users) checks the current client type (user, store or rider) and adds a menu
 * entry for each of the other two roles found in the user list, then rebuilds the buttons. A click
 * passes the button's IMChatMenu to the callback. The view hides when no entry applies or when
 * setShowMenu(false, ...) is called.
 */
package com.dorlalio.im.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dorlalio.im.bean.IMChatMenu;
import com.dorlalio.im.bean.IMUser;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.common.IMDataManager;
import com.dorlalio.im.helper.IMChatHelper;
import com.dorlalio.im.interfaces.IIMMenuOnClickCallBack;
import com.dorlalio.im.utils.IMChatUtils;
import com.dorlalio.im.view.IMCustomBorderBtn;

import java.util.ArrayList;
import java.util.List;

// 聊天@对象
public class IMChatAiteView extends LinearLayout {

    private LinearLayout mLlAite;
    /**
     * Cleared and refilled on every show, so repeated calls do not pile up entries.
     */
    private List<IMChatMenu> mMenuList = new ArrayList<>();

    private IIMMenuOnClickCallBack mIIMMenuOnClickCallBack;

    public IMChatAiteView(Context context) {
        super(context);
        init();
    }

    public IMChatAiteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IMChatAiteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public IMChatAiteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.im_view_chat_aite, this);
        mLlAite = findViewById(R.id.imChatAiteLayout);
        // Starts hidden until a caller shows it with a user list.
        setShowMenu(false, null);
    }

    private void buildData(List<IMUser> imUserList) {
        mMenuList.clear();
        IMChatMenu aiteUser = IMChatMenu.createAiteUserMenu(getContext());
        IMChatMenu aiteStore = IMChatMenu.createAiteStoreMenu(getContext());
        IMChatMenu aiteRider = IMChatMenu.createAiteRiderMenu(getContext());
        // Example: a store client whose list contains a CLIENT and a RIDER gets the user entry,
        // then the rider entry, in that order.
        if (IMDataManager.isUserClient()) {
            // The role strings "STORE", "RIDER" and "CLIENT" are passed to containUserClient as
            // they are; the matching happens there.
            if (IMChatHelper.getInstance().containUserClient(imUserList, "STORE")) {
                mMenuList.add(aiteStore);
            }
            if (IMChatHelper.getInstance().containUserClient(imUserList, "RIDER")) {
                mMenuList.add(aiteRider);
            }
        }

        if (IMDataManager.isStoreClient()) {
            if (IMChatHelper.getInstance().containUserClient(imUserList, "CLIENT")) {
                mMenuList.add(aiteUser);
            }
            if (IMChatHelper.getInstance().containUserClient(imUserList, "RIDER")) {
                mMenuList.add(aiteRider);
            }
        }

        if (IMDataManager.isRiderClient()) {
            if (IMChatHelper.getInstance().containUserClient(imUserList, "CLIENT")) {
                mMenuList.add(aiteUser);
            }
            if (IMChatHelper.getInstance().containUserClient(imUserList, "STORE")) {
                mMenuList.add(aiteStore);
            }
        }
    }

    private void buildItem() {
        // Old buttons are removed first, so a rebuild replaces the row instead of appending to it.
        mLlAite.removeAllViews();
        if (mMenuList.isEmpty()) {
            setShowMenu(false, null);
            return;
        }

        // Each button gets 4 dp top and bottom padding and 12 dp left and right padding, plus a 12
        // dp gap before it unless it is at list index 0.
        int dvVMargin = IMChatUtils.dp2px(getContext(), 4);
        int dvHMargin = IMChatUtils.dp2px(getContext(), 12);
        int dvLeft = IMChatUtils.dp2px(getContext(), 12);

        for (int index = 0; index < mMenuList.size(); index++) {
            IMChatMenu imChatMenu = mMenuList.get(index);
            if (imChatMenu == null) {
                continue;
            }

            IMCustomBorderBtn borderBtnAite = new IMCustomBorderBtn(getContext());
            borderBtnAite.setText("@" + imChatMenu.titleValue);
            borderBtnAite.setPadding(dvHMargin, dvVMargin, dvHMargin, dvVMargin);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (index != 0) {
                layoutParams.leftMargin = dvLeft;
            }
            mLlAite.addView(borderBtnAite, layoutParams);
            // The listener captures this iteration's menu, so each button reports its own entry.
            // It reads mIIMMenuOnClickCallBack at click time, so a callback set after the build
            // still works.
            borderBtnAite.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mIIMMenuOnClickCallBack != null) {
                        mIIMMenuOnClickCallBack.onClick(imChatMenu, null);
                    }
                }
            });
        }

        setVisibility(VISIBLE);
    }

    /**
     * imUserList is read only when show is true, so it may be null when hiding.
     */
    public void setShowMenu(boolean show, List<IMUser> imUserList) {
        if (show) {
            buildData(imUserList);
            buildItem();
        } else {
            setVisibility(GONE);
        }
    }

    public void setIIMMenuOnClickCallBack(IIMMenuOnClickCallBack iimMenuOnClickCallBack) {
        mIIMMenuOnClickCallBack = iimMenuOnClickCallBack;
    }
}
