/*
 * Shows a checkable list of IMChatMenu entries for joining a conversation. Tapping a row flips the
 * entry's check field and redraws that row. getSelectItems and resetSelectItems read and clear
 * those flags across the whole list. Selection lives on the data objects, so it survives
 * rebinding.
 */
package com.dorlalio.im.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.im.bean.IMChatMenu;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.helper.IMChatThemeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @Dec 加入会话
 */
public class IMJoinChatAdapter extends BaseQuickAdapter<IMChatMenu, BaseViewHolder> {

    public IMJoinChatAdapter(List<IMChatMenu> data) {
        this(R.layout.im_item_recycler_join_chat, data);
    }

    public IMJoinChatAdapter(int layoutResId, List<IMChatMenu> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IMChatMenu item) {
        // The position is captured at bind time and used by the click listener below, so it refers
        // to where the row sat when it was last bound.
        int pos = helper.getAbsoluteAdapterPosition();
        ImageView imageView = helper.getView(R.id.imJoinChatItemCheck);
        // The checkbox icon comes from the chat theme; its checked look is driven by setSelected
        // rather than by swapping the image.
        imageView.setImageResource(IMChatThemeHelper.getChatCheckIcon(getContext()));
        imageView.setSelected(item.check);
        TextView titleTv = helper.getView(R.id.imJoinChatItemName);
        titleTv.setText(item.titleValue);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped on the data object first so the rebind triggered below shows
                // the new state.
                item.check = !item.check;
                notifyItemChanged(pos);
            }
        });
    }

    /**
     * get selected item
     */
    public List<IMChatMenu> getSelectItems() {
        List<IMChatMenu> list = new ArrayList<>();
        if (getItemCount() > 0) {
            for (int i = 0; i < getData().size(); i++) {
                IMChatMenu chatMenu = getData().get(i);
                // Null entries are skipped; the result follows list order and is empty when
                // nothing is checked.
                if (chatMenu != null && chatMenu.check) {
                    list.add(chatMenu);
                }
            }
        }
        return list;
    }

    /**
     * reset all item
     */
    public void resetSelectItems() {
        // Only notifies when there are items, redrawing every row so all checkboxes clear.
        if (getItemCount() > 0) {
            for (int i = 0; i < getData().size(); i++) {
                IMChatMenu chatMenu = getData().get(i);
                if (chatMenu != null) {
                    chatMenu.check = false;
                }
            }
            notifyDataSetChanged();
        }
    }

}
