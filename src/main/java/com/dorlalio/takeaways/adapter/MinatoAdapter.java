/*
 * Lists Goods in the shopping cart, one row per item, showing its name, how many are stored in the
 * cart and its formatted price, with add and minus buttons. The count is read from
 * SaveCommodityUtils by shop_id and product id on every bind. Each click changes that store first
 * and then posts a MessageEvent whose key depends on the host activity's type. The adapter calls
 * no notify method itself, so a row's count changes on screen only when that row is bound again.
 */
package com.dorlalio.takeaways.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlalio.common.utils.ELog;
import com.dorlalio.common.utils.NumberFormatUtils;
import com.dorlalio.common.utils.SaveCommodityUtils;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.activity.InStoreSearchActivity;
import com.dorlalio.takeaways.activity.ProductDetailActivity;
import com.dorlalio.takeaways.activity.ShopActivity;
import com.dorlalio.takeaways.model.Goods;
import com.dorlalio.takeaways.model.MessageEvent;

import java.text.NumberFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MinatoAdapter extends RecyclerView.Adapter<MinatoAdapter.ViewHolder> {

    /**
     * The caller's list is stored as given, so later changes to it need a notify call from outside
     * before they appear.
     */
    private ArrayList<Goods> dataList;
    private LayoutInflater mInflater;
    private NumberFormat nf;
    private Activity activity;

    public MinatoAdapter(Activity activity, ArrayList<Goods> dataList) {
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
     * The holder keeps the Goods it was last bound to in item, and onClick acts on that item, so a
     * click always applies to the row's current contents.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvName;
        private TextView tvCost;
        private TextView tvOriginalPrice;
        private TextView tvCount;
        private ImageView tvAdd;
        private ImageView tvMinus;
        private Goods item;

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
            switch (v.getId()) {
                case R.id.tvAdd:

                    // Adding is refused when one more unit would exceed sale_sku. With sale_sku 3
                    // and 3 already stored, 3 < 4 holds, so a toast shows and no event is posted.
                    // With 2 stored, 3 < 3 is false and the add goes ahead.
                    if (item.sale_sku < SaveCommodityUtils.getGoodsNum(item.shop_id, item.getProduct_id()) + 1

                    ) {
                        // The stock message is prefixed with the item's name only when it has one.
                        if (!TextUtils.isEmpty(item.name)) {
                            ToastUtil.show(item.name + activity.getString(R.string.库存不足));
                        } else {
                            ToastUtil.show(activity.getString(R.string.库存不足));

                        }
                        ELog.i("tvAdd1");

                        return;
                    }


                    // A failed add returns before any event is posted. On success, control breaks
                    // out of the switch and reaches the refresh event below.
                    if (!SaveCommodityUtils.addCommodity(item, "", item.name)) {
                        return;
                    } else {
                        ELog.i("tvAdd--akfnk->" + SaveCommodityUtils.getGoodsNum(item.shop_id, item.getProduct_id()));
                        ELog.i("tvAdd--akfnkitem.getProduct_id()->" + item.getProduct_id());

                    }
                    break;
                case R.id.tvMinus:
                    // A failed remove also returns early, so only a real change to the cart sends
                    // an event.
                    if (!SaveCommodityUtils.removeCommodity(item, item.name)) {
                        return;
                    }
                    break;
            }
            // Each host type gets its own refresh key, and a host that is none of these three gets
            // no event. ShopActivity receives a literal string, while the other two use constants
            // from their own classes.
            if (activity instanceof ShopActivity) {
                EventBus.getDefault().post(new MessageEvent("REFRESH_COMMODITY"));
            } else if (activity instanceof ProductDetailActivity) {
                EventBus.getDefault().post(new MessageEvent(ProductDetailActivity.REFRESH_COMMODITY));
            } else if (activity instanceof InStoreSearchActivity) {
                EventBus.getDefault().post(new MessageEvent(InStoreSearchActivity.REFRESH_GOODS));
            }


        }

        public void bindData(Goods item) {
            this.item = item;
            tvName.setText(item.name);

            ELog.i("tvAdd--->bindData--->" + SaveCommodityUtils.getGoodsNum(item.shop_id, item.getProduct_id()));

            ELog.i("tvAdd--->bindData-getProduct_id-->" + item.getProduct_id());

            int goodsNum = SaveCommodityUtils.getGoodsNum(item.shop_id, item.getProduct_id());

            tvCount.setText(String.valueOf(goodsNum));
            // price is held as a string and parsed here, so a non-numeric value throws
            // NumberFormatException and a null value throws NullPointerException during binding.
            tvCost.setText(nf.format(Double.parseDouble(item.price)));
        }
    }
}
