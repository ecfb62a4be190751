/*
 * Shows GoodsPage items in the same row layout used for cart items: the title, a fixed count text
 * and the formatted price. Clicking add or minus changes no state and only posts a refresh
 * MessageEvent chosen by the host activity's type. The adapter reads no cart data, so a row's text
 * depends only on the GoodsPage it was bound to.
 */
package com.dorlalio.takeaways.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlalio.common.model.GoodsPage;
import com.dorlalio.common.utils.NumberFormatUtils;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.activity.InStoreSearchActivity;
import com.dorlalio.takeaways.activity.ProductDetailActivity;
import com.dorlalio.takeaways.activity.ShopActivity;
import com.dorlalio.takeaways.model.MessageEvent;

import java.text.NumberFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MinatoPageAdapter extends RecyclerView.Adapter<MinatoPageAdapter.ViewHolder> {

    /**
     * The caller's list is stored as given, and a null list counts as zero rows in getItemCount.
     */
    private ArrayList<GoodsPage> dataList;
    private LayoutInflater mInflater;
    private NumberFormat nf;
    private Activity activity;

    public MinatoPageAdapter(Activity activity, ArrayList<GoodsPage> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        this.nf = NumberFormatUtils.getInstance();
        mInflater = LayoutInflater.from(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(R.layout.adapter_selected_goods_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.bindData(dataList.get(position));
    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * bindData records the bound GoodsPage in item and fills the row's name, count and price text
     * views.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvName;
        private TextView tvCost;
        private TextView tvOriginalPrice;
        private TextView tvCount;
        private ImageView tvAdd;
        private ImageView tvMinus;
        private GoodsPage item;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.goods_name);
            tvCost = itemView.findViewById(R.id.goods_cost);
            tvCount = itemView.findViewById(R.id.count);
            tvMinus = itemView.findViewById(R.id.tvMinus);
            tvAdd = itemView.findViewById(R.id.tvAdd);
            tvOriginalPrice = itemView.findViewById(R.id.tv_original_price);
            // setFlags replaces all of the paint's flags with only the strike-through flag.
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
            tvMinus.setOnClickListener(this);
            tvAdd.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Neither case changes anything, so both buttons fall through to the same event
            // posting below.
            switch (v.getId()) {
                case R.id.tvAdd:
                    break;
                case R.id.tvMinus:
                    break;
            }
            // The event key depends on the host activity's type, and any other host posts nothing.
            if (activity instanceof ShopActivity) {
                EventBus.getDefault().post(new MessageEvent("REFRESH_COMMODITY"));
            } else if (activity instanceof ProductDetailActivity) {
                EventBus.getDefault().post(new MessageEvent(ProductDetailActivity.REFRESH_COMMODITY));
            } else if (activity instanceof InStoreSearchActivity) {
                EventBus.getDefault().post(new MessageEvent(InStoreSearchActivity.REFRESH_GOODS));
            }


        }

        public void bindData(GoodsPage item) {
            this.item = item;
            tvName.setText(item.title);
            // Every row gets the same literal text here, whatever item is bound.
            tvCount.setText("商品的数量");
            // The string price is parsed before formatting, so a non-numeric price throws
            // NumberFormatException and a null price throws NullPointerException during binding.
            tvCost.setText(nf.format(Double.parseDouble(item.price)));
        }
    }
}
