/*
 * Builds the chat screen's dynamic bottom menu buttons and the list of @-all menu entries. Button
 * views take their text color and border from IMChatThemeHelper. The entries offered depend on
 * which client type IMDataManager reports and on which user client types appear among the given
 * users.
 */
package com.dorlalio.im.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalio.im.bean.IMChatMenu;
import com.dorlalio.im.bean.IMUser;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.common.IMDataManager;
import com.dorlalio.im.utils.IMChatUtils;

import java.util.ArrayList;
import java.util.List;

public class IMChatBottomMenuHelper {

    /**
     * create dynamic menu view
     */
    public static TextView buildMenuBtnView(Context context) {
        // The view is inflated with no parent, so the layout's own layout_* attributes are not
        // applied. Callers attach params instead, such as those from buildMenuBtnLayoutParams.
        TextView menuTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.im_view_bottom_menu_btn, null);
        menuTextView.setTextColor(IMChatThemeHelper.getThemeTypeface(context));
        menuTextView.setBackgroundResource(IMChatThemeHelper.getChatBtnBorder(context));
        return menuTextView;
    }

    /**
     * Wrap-content params with only a left margin, converted from dp to pixels at the device
     * density.
     */
    public static LinearLayout.LayoutParams buildMenuBtnLayoutParams(Context context, int margin) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = IMChatUtils.dp2px(context, margin);
        return layoutParams;

    }


    /**
     * Adds an @-all entry for each other client type present among the users. For example, a store
     * client whose list holds CLIENT and RIDER users gets the client entry, then the rider entry.
     */
    public static List<IMChatMenu> buildAiteData(Context context, List<IMUser> imUserList) {
        List<IMChatMenu> aiteClientMenu = new ArrayList<>();
        IMChatMenu aiteClientAll = IMChatMenu.createAiteUserMenu(context);
        IMChatMenu aiteStoreAll = IMChatMenu.createAiteStoreMenu(context);
        IMChatMenu aiteRiderAll = IMChatMenu.createAiteRiderMenu(context);
        // These three checks are separate ifs, so every branch whose flag is true appends its
        // entries in turn. If no flag is true, the list stays empty.
        if (IMDataManager.isUserClient()) {
            if (IMChatHelper.getInstance().containUserClient(imUserList, "STORE")) {
                aiteClientMenu.add(aiteStoreAll);
            }
            if (IMChatHelper.getInstance().containUserClient(imUserList, "RIDER")) {
                aiteClientMenu.add(aiteRiderAll);
            }
        }
        if (IMDataManager.isStoreClient()) {
            if (IMChatHelper.getInstance().containUserClient(imUserList, "CLIENT")) {
                aiteClientMenu.add(aiteClientAll);
            }
            if (IMChatHelper.getInstance().containUserClient(imUserList, "RIDER")) {
                aiteClientMenu.add(aiteRiderAll);
            }
        }
        if (IMDataManager.isRiderClient()) {
            if (IMChatHelper.getInstance().containUserClient(imUserList, "CLIENT")) {
                aiteClientMenu.add(aiteClientAll);
            }
            if (IMChatHelper.getInstance().containUserClient(imUserList, "STORE")) {
                aiteClientMenu.add(aiteStoreAll);
            }
        }
        return aiteClientMenu;
    }
}
