/*
 * Shows the entries of a long-press pop-up menu: a title, an optional icon and a divider. The
 * divider is hidden on the last row only. A click reports the entry to the menu callback together
 * with a list that holds the entry's IMUser object when it has one.
 */
package com.dorlalio.im.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.im.bean.IMChatMenu;
import com.dorlalio.im.bean.IMUser;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.interfaces.IIMMenuOnClickCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * @Dec 消息或者RecyclerView item上长按弹出的菜单项
 */
public class IMChatMenuAdapter extends BaseQuickAdapter<IMChatMenu, BaseViewHolder> {

    private IIMMenuOnClickCallBack mIIMMenuOnClickCallBack;

    public void setIIMMenuOnClickCallBack(IIMMenuOnClickCallBack iIMMenuOnClickCallBack) {
        mIIMMenuOnClickCallBack = iIMMenuOnClickCallBack;
    }

    public IMChatMenuAdapter(List<IMChatMenu> data) {
        this(R.layout.im_item_recycler_pop_menu, data);
    }

    public IMChatMenuAdapter(int layoutResId, List<IMChatMenu> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IMChatMenu item) {
        int position = helper.getAdapterPosition();
        // The divider and icon views may be absent from a custom layout passed to the second
        // constructor, so both are fetched nullable.
        View view = helper.getViewOrNull(R.id.imChatPopMenuLine);
        if (view != null) {
            if (position == (getItemCount() - 1)) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
        ImageView imageView = helper.getViewOrNull(R.id.imChatPopMenuImage);
        if (imageView != null) {
            // imageRes is set as given, so it must be a valid drawable id whenever the layout has
            // an icon.
            imageView.setImageResource(item.imageRes);
        }
        TextView textView = helper.getView(R.id.imChatPopMenuTitle);
        textView.setText(item.titleValue);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIIMMenuOnClickCallBack != null) {
                    // Built fresh on each click: one element if obj is an IMUser, otherwise empty,
                    // never null.
                    List<IMUser> list = new ArrayList<>();
                    if (item.obj instanceof IMUser) {
                        list.add((IMUser) item.obj);
                    }
                    mIIMMenuOnClickCallBack.onClick(item, list);
                }
            }
        });
    }

}
