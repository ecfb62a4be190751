/*
 * Shows message categories in a RecyclerView. Each row gets an icon chosen by its position, a
 * title, and a preview of its latest message with read state and time. The latest message arrives
 * as a JSON string that Gson parses on every bind. A string starting with "[" counts as no
 * message. Row clicks go to the single listener set through setItemClickListener, which receives
 * the Integer tag of the clicked view. setDataList and addAll copy the caller's items into the
 * adapter's own list.
 */
package com.dorlalio.takeaways.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorlalio.common.model.MsgCategory;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.R;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 消息分类适配器
 */

public class MsgCategoryAdapter extends RecyclerView.Adapter<MsgCategoryAdapter.MyViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;
    /**
     * The adapter owns this list. Callers' lists are copied into it and never stored.
     */
    private List<MsgCategory> dataList = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public MsgCategoryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 自定义监听事件
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_msg_category, parent, false);
        // The position is read from the tag when the click happens, not captured here, because one
        // holder is rebound to many positions.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.itemClick((Integer) view.getTag());
                }
            }
        });
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Stores the position as a tag on the view held in the holder's itemView field.
        holder.itemView.setTag(position);
        MsgCategory msgCategory = this.dataList.get(position);

        // Only positions 0, 1 and 2 set an icon (order, system, service). Other positions leave
        // the image as it already was.
        switch (position) {
            case 0:
                holder.msgImg.setImageResource(R.mipmap.icon_news_order);

                break;
            case 1:
                holder.msgImg.setImageResource(R.mipmap.icon_news_system);

                break;
            case 2:
                holder.msgImg.setImageResource(R.mipmap.icon_news_service);

                break;
        }
        holder.msgTitleTv.setText(msgCategory.title);

        // A value beginning with "[" is an empty array, so the preview is blank and the time shows
        // the current time formatted as MM-dd HH:mm.
        if (msgCategory.last_message.startsWith("[")) {// 返回数据为[]
            holder.msgLastTv.setText("");
            final SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
            holder.timeTv.setText(format.format(new Date(System.currentTimeMillis())));

        } else {

            Gson gson = new Gson();
            // Parsed afresh each bind. Gson yields null for empty input, which leads to the else
            // branch below.
            MsgCategory.LastMessageBean bean = gson.fromJson(msgCategory.last_message, MsgCategory.LastMessageBean.class);

            if (bean != null) {
                // Only is_read "1" hides the unread dot. For example, "0" shows it.
                holder.redDotImg.setVisibility(bean.is_read.equals("1") ? View.GONE : View.VISIBLE);
                holder.msgLastTv.setText(bean.content);

                final String listTime = Utils.convertDate(bean.dateline, "MM-dd HH:mm");
                holder.timeTv.setText(listTime);
            }else {
                holder.redDotImg.setVisibility(View.GONE);
                holder.msgLastTv.setText("");
                final SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
                holder.timeTv.setText(format.format(new Date(System.currentTimeMillis())));
            }


        }
    }

    /**
     * Clears and copies, so later changes to the caller's list do not reach the adapter. Then the
     * whole list is redrawn.
     */
    public void setDataList(List<MsgCategory> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * The old size is taken before appending, so the inserted range starts there. For example, 3
     * items plus 2 new gives notifyItemRangeInserted(3, 2). An empty list makes addAll return
     * false, and no notification is sent.
     */
    public void addAll(List<MsgCategory> list) {
        int lastIndex = this.dataList.size();
        if (this.dataList.addAll(list)) {
            notifyItemRangeInserted(lastIndex, list.size());
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView msgImg;
        ImageView redDotImg;
        RelativeLayout img;
        TextView msgTitleTv;
        TextView msgLastTv;
        TextView timeTv;
        /**
         * This field hides ViewHolder's own itemView, so holder.itemView in this adapter means the
         * view bound to R.id.item_view.
         */
        RelativeLayout itemView;

        public MyViewHolder(View view) {
            super(view);
            // Fills the fields above through the MsgCategoryAdapter$MyViewHolder$$ViewBinder
            // class.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 监听
     */
    public interface OnItemClickListener {
        void itemClick(int position);
    }
}
