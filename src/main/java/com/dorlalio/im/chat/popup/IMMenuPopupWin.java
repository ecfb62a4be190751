/*
 * Shows chat menu entries in a full-width vertical list whose height is the screen height minus
 * the toolbar height. Tapping the background view dismisses the popup. Item clicks go through the
 * IMChatMenuAdapter to the callback set with setIIMMenuOnClickCallBack.
 */
package com.dorlalio.im.chat.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlalio.im.bean.IMChatMenu;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.chat.adapter.IMChatMenuAdapter;
import com.dorlalio.im.interfaces.IIMMenuOnClickCallBack;
import com.dorlalio.im.utils.IMChatUtils;

import java.util.ArrayList;
import java.util.List;

// 菜单弹窗
@Deprecated(since = "已废弃，使用IMJoinChatDialog")
public class IMMenuPopupWin extends PopupWindow {

    private RecyclerView mRvMenu;
    private IMChatMenuAdapter mIMChatMenuAdapter;

    private Context mContext;
    private List<IMChatMenu> mMenuList = new ArrayList<>();

    public IMMenuPopupWin(Context context, List<IMChatMenu> menuList) {
        super(context);
        mContext = context;
        // The field starts empty, so a null or empty input simply leaves no entries.
        if (menuList != null && menuList.size() > 0) {
            mMenuList.addAll(menuList);
        }
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.im_pop_chat_menu, null);
        setContentView(contentView);
        setOutsideTouchable(true);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // Example: with a 2000 px screen and a 168 px toolbar dimension, the popup is 1832 px
        // tall.
        int h = IMChatUtils.getScreenHeight(mContext);
        int toolBarH = mContext.getResources().getDimensionPixelOffset(R.dimen.im_toolbar_layout_height);
        setHeight(h - toolBarH);
        mRvMenu = contentView.findViewById(R.id.imChatRvMenu);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRvMenu.setLayoutManager(linearLayoutManager);
        // Taps on the background view close the popup, in addition to outside-touch dismissal.
        contentView.findViewById(R.id.imChatBgMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        initData();
    }

    private void initData() {
        // Uses the adapter's list-only constructor, so the adapter picks its own item layout.
        mIMChatMenuAdapter = new IMChatMenuAdapter(mMenuList);
        mRvMenu.setAdapter(mIMChatMenuAdapter);
    }

    /**
     * The adapter already exists by the time this runs, because the constructor calls init and
     * then initData.
     */
    public void setIIMMenuOnClickCallBack(IIMMenuOnClickCallBack iimMenuOnClickCallBack) {
        if (mIMChatMenuAdapter != null) {
            mIMChatMenuAdapter.setIIMMenuOnClickCallBack(iimMenuOnClickCallBack);
        }
    }
}
