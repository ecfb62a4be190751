/*
 * Shows a chat message's menu actions as a horizontal row in a wrap-content popup. The constructor
 * copies the given menu list, inflates the layout and binds an IMChatMenuAdapter to the
 * RecyclerView over that copy. Callers can read the measured content size through getTotalSize
 * before showing the popup. Item clicks reach whatever callback is passed to
 * setIIMMenuOnClickCallBack, which is forwarded to the adapter.
 */
package com.dorlalio.im.chat.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlalio.im.bean.IMChatMenu;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.chat.adapter.IMChatMenuAdapter;
import com.dorlalio.im.interfaces.IIMMenuOnClickCallBack;
import com.dorlalio.im.utils.IMChatUtils;

import java.util.ArrayList;
import java.util.List;

// 消息内容长久按压弹窗
public class IMContentLongPressPopupWin extends PopupWindow {

    private RecyclerView mRvMenu;
    private IMChatMenuAdapter mIMChatMenuAdapter;

    private Context mContext;
    /**
     * The caller's entries are copied into this list, so later adds or removes on the caller's
     * list do not change the menu.
     */
    private List<IMChatMenu> mMenuList = new ArrayList<>();

    public IMContentLongPressPopupWin(Context context, List<IMChatMenu> menuList) {
        super(context);
        mContext = context;
        mMenuList.clear();
        // A null or empty list leaves the menu empty instead of failing.
        if (menuList != null && menuList.size() > 0) {
            mMenuList.addAll(menuList);
        }
        // init must run after mContext and mMenuList are set, because it inflates with the context
        // and initData hands mMenuList to the adapter.
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.im_pop_chat_context_long_press, null);
        setContentView(contentView);
        setOutsideTouchable(true);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        mRvMenu = contentView.findViewById(R.id.imChatRvLongPressMenu);
        // An empty BitmapDrawable gives the popup a non-null background, which PopupWindow relies
        // on to react to outside touches on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRvMenu.setLayoutManager(linearLayoutManager);
        mRvMenu.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item except the first gets a 24 dp left gap, so the row starts flush; for
                // three items the left offsets are 0, 24 dp, 24 dp.
                int dvMarginLR = IMChatUtils.dp2px(mContext, 24);
                super.getItemOffsets(outRect, view, parent, state);
                // getChildAdapterPosition returns -1 for a view no longer bound to the adapter,
                // and such a view also gets the gap.
                if (parent.getChildAdapterPosition(view) != 0) {
                    // 为0不设置左间距
                    outRect.left = dvMarginLR;
                } else {
                    outRect.left = 0;
                }
            }
        });
        initData();
    }

    private void initData() {
        mIMChatMenuAdapter = new IMChatMenuAdapter(R.layout.im_item_recycler_pop_long_press, mMenuList);
        mRvMenu.setAdapter(mIMChatMenuAdapter);
    }

    /**
     * Returns {width, height} in pixels. With no content view it falls back to the configured
     * WRAP_CONTENT values. Otherwise the content is measured with UNSPECIFIED specs so it takes
     * its natural size, which works even before the popup is shown.
     */
    public int[] getTotalSize() {
        int[] size = new int[]{getWidth(), getHeight()};
        View contentView = getContentView();
        if (contentView != null) {
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            size[0] = contentView.getMeasuredWidth();
            size[1] = contentView.getMeasuredHeight();
        }
        return size;
    }

    /**
     * The adapter is created during construction, so the callback is always applied by the time a
     * caller can reach this method.
     */
    public void setIIMMenuOnClickCallBack(IIMMenuOnClickCallBack iimMenuOnClickCallBack) {
        if (mIMChatMenuAdapter != null) {
            mIMChatMenuAdapter.setIIMMenuOnClickCallBack(iimMenuOnClickCallBack);
        }
    }
}
