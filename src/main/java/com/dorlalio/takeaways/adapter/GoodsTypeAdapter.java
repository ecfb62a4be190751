/*
 * Fills a RecyclerView sidebar of goods categories for ShopActivity. Each row shows the category
 * title and a badge with the count from SaveCommodityUtils.getTypeCommodityCount for the adapter's
 * bag_id. A row gets a selected style when its typeId equals selectTypeId. setSelectTypeId changes
 * that id and rebinds every row. Tapping a row only reports its typeId through onClickListener;
 * the adapter does not change the selection itself.
 */
package com.dorlalio.takeaways.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlalio.common.utils.SaveCommodityUtils;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.activity.ShopActivity;
import com.dorlalio.takeaways.model.Type;

import java.util.List;

public class GoodsTypeAdapter extends RecyclerView.Adapter<GoodsTypeAdapter.ViewHolder> {
    private List<Type> data;
    /**
     * When true, each row also shows itemsEntity.count in tvTestCount.
     */
    private boolean mShowNum = false;
    /**
     * Matched against Type.typeId, not the adapter position, despite setSelectTypeId's parameter
     * name. Its default of 0 selects any row whose typeId is 0.
     */
    public int selectTypeId;
    public ShopActivity activity;
    private int bag_id;

    public GoodsTypeAdapter(ShopActivity context, int bag_id){
        activity = context;
        this.bag_id = bag_id;
    }

    public void setData(List<Type> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_goods_type_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView type;
        private TextView tvCount;
        private TextView tvTestCount;
              private View view;
        private Type item;

        public ViewHolder(View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.type);
            tvCount = itemView.findViewById(R.id.tvCount);
            tvTestCount = itemView.findViewById(R.id.tvTestCount);
            view = itemView.findViewById(R.id.view);
            itemView.setOnClickListener(this);
        }

        public void bindData(Type item) {
            this.item = item;
            type.setText(item.itemsEntity.title);

            int count = 0;
            // A NullPointerException leaves count at 0, which hides the badge.
            try {
                count = SaveCommodityUtils.getTypeCommodityCount(item, bag_id);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            if (count < 1) {
                tvCount.setVisibility(View.GONE);
            } else {
                // The badge is also hidden for categories with is_must "1" or typeId -1, even when
                // count is positive.
                if (TextUtils.equals(item.itemsEntity.is_must, "1") || item.typeId == -1) {
                    tvCount.setText("");
                    tvCount.setVisibility(View.GONE);
                } else {
                    tvCount.setText(String.valueOf(count));
                    tvCount.setVisibility(View.VISIBLE);
                }
            }

            if (item.typeId == selectTypeId) {
                view.setSelected(true);
                type.setTextColor(Color.parseColor("#FF8638"));
                this.itemView.setBackgroundColor(Color.WHITE);
            } else {
                view.setSelected(false);
                type.setTextColor(Color.parseColor("#999999"));
                this.itemView.setBackgroundColor(Color.TRANSPARENT);
            }

            // Reset to GONE on every bind, so a recycled row does not keep the debug count when
            // mShowNum is false.
            tvTestCount.setVisibility(View.GONE);
            if (mShowNum) {
                tvTestCount.setVisibility(View.VISIBLE);
                tvTestCount.setText("" + item.itemsEntity.count);
            }

            // A cate_id of "-1" gets the hot icon on the left. Any other category clears the
            // icons, so a recycled row does not keep the icon.
            if (item.itemsEntity.cate_id.equals("-1")) {
                Drawable drawable = activity.getResources().getDrawable(R.mipmap.hot);
                type.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                type.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored.
            if (listener != null) {
                listener.onClick(item.typeId);
            }
        }
    }

    public void setSelectTypeId(int position) {
        // The parameter is stored as a typeId for the equality check in bindData.
        // notifyDataSetChanged then restyles both the old and the new selection.
        selectTypeId = position;
        notifyDataSetChanged();
    }

    public int getSelectTypeId() {
        return selectTypeId;
    }

    private onClickListener listener;

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    public interface onClickListener {
        void onClick(int typeId);
    }
}
