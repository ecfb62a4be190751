/*
 * Lists messages in a RecyclerView in one of two modes, order or system, fixed by the constructor.
 * setData replaces the list and redraws every row. Each row shows title, content and a date
 * formatted "MM-dd HH:mm", plus an unread dot and a selected icon when is_read is not "1". In
 * order mode the row also loads a rounded logo. A tap on the row reports its position to the
 * registered OnMsgClickListener.
 */
package com.dorlalio.takeaways.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlalio.common.model.Data_WaiMai_Msg;
import com.dorlalio.common.utils.ImageLoaderUtils;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.R;

import java.util.List;

public class OrderMsgAdapter extends RecyclerView.Adapter<OrderMsgAdapter.ViewHolder> {

    private final Context context;
    private final LayoutInflater layoutInflater;
    private List<Data_WaiMai_Msg.ItemsEntity> data;
    public static final int MSG_TYPE_ORDER = 1;
    public static final int MSG_TYPE_SYS = 2;
    /**
     * Defaults to order mode, but the constructor always overwrites it.
     */
    private int mMsgType = MSG_TYPE_ORDER;

    public OrderMsgAdapter(Context context, int msgType) {
        this.context = context;
        this.mMsgType = msgType;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public OrderMsgAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = layoutInflater.inflate(R.layout.adapter_order_msg_item, parent, false);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(OrderMsgAdapter.ViewHolder holder, final int position) {
        // A null entry skips every field update, so a recycled row keeps its old content; the
        // click listener is still attached.
        if (data.get(position) != null) {
            holder.tvTitle.setText(data.get(position).title);
            holder.tvInfo.setText(data.get(position).content);
            String time = Utils.convertDate(data.get(position).dateline, "MM-dd HH:mm");
            holder.tvTime.setText(time);
            // Only the exact string "1" counts as read; any other value shows the dot and marks
            // the icon selected.
            if (data.get(position).is_read.equals("1")) {
                holder.ivDot.setVisibility(View.GONE);
                holder.ivMsg.setSelected(false);
            } else {
                holder.ivDot.setVisibility(View.VISIBLE);
                holder.ivMsg.setSelected(true);
            }
            ViewGroup.LayoutParams layoutParams = holder.ivMsg.getLayoutParams();
            // System mode shrinks the icon to 25dp and loads no image here. Order mode loads the
            // logo as a 120x120 request with corner radius 10 and sizes it to 60dp.
            if (mMsgType == MSG_TYPE_SYS) {
                layoutParams.width = Utils.dip2px(context, 25);
                layoutParams.height = Utils.dip2px(context, 25);
            } else {
                String str = ImageLoaderUtils.INSTANCE.imageUriTransform(data.get(position).logo, 120, 120);
                Utils.LoadStrPictureRound(context, str, holder.ivMsg, 10);
                layoutParams.width = Utils.dip2px(context, 60);
                layoutParams.height = Utils.dip2px(context, 60);
            }
            // Setting the params again is what makes the width and height changes take effect.
            holder.ivMsg.setLayoutParams(layoutParams);

        }
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at click time and may be null, in which case the tap
                // does nothing.
                if (listener != null) {
                    listener.onMsgClick(position);
                }
            }
        });

    }

    private OnMsgClickListener listener;

    public void setOnMsgClickListener(OnMsgClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Counts zero until setData supplies a non-null list.
        return data == null ? 0 : data.size();
    }

    /**
     * The list is kept as given, and notifyDataSetChanged makes every visible row rebind from it.
     */
    public void setData(List<Data_WaiMai_Msg.ItemsEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_msg)
        ImageView ivMsg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ivDot)
        ImageView ivDot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the adapter position that was bound to the tapped row.
     */
    public interface OnMsgClickListener {
        void onMsgClick(int posision);
    }
}
