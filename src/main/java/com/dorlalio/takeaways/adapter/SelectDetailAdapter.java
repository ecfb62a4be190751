/*
 * Lists the selected cart commodities with name, price, count and a struck-through original price,
 * and lets the user change each count with plus and minus buttons. setData stores the caller's
 * list by reference and does not notify the adapter, so the caller must refresh it. Each
 * ViewHolder keeps the Commodity last bound to it. Its click handler changes that item through
 * SaveCommodityUtils and then posts three EventBus messages so other screens refresh. The count
 * shown is read from SaveCommodityUtils rather than from the Commodity.
 */
package com.dorlalio.takeaways.adapter;

import android.content.Context;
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
import com.dorlalio.takeaways.db.Commodity;
import com.dorlalio.takeaways.model.MessageEvent;

import java.text.NumberFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选中商品明细Adapter
 */
public class SelectDetailAdapter extends RecyclerView.Adapter<SelectDetailAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<Commodity> dataList;
    /**
     * One formatter is shared by all holders for both the current and the original price.
     */
    private NumberFormat nf = NumberFormatUtils.getInstance();
    private Context context;

    public SelectDetailAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(
                R.layout.adapter_selected_goods_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // bindData also stores the item that onClick later acts on.
        holder.bindData(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        if (dataList == null){
            return 0;
        }else{
            return dataList.size();
        }
    }

    /**
     * Replaces the list reference only; the caller must call a notify method for the rows to
     * update.
     */
    public void setData(List<Commodity> data) {
        dataList = data;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvName, tvCost, tvCount;
        private ImageView tvMinus, tvAdd;
        private TextView tvOriginalPrice;
        private Commodity item;

        public ViewHolder(View view) {
            super(view);

            tvName = view.findViewById(R.id.tvName);
            tvCost = view.findViewById(R.id.tvPrice);
            tvCount = view.findViewById(R.id.count);
            tvMinus = view.findViewById(R.id.tvMinus);
            tvAdd = view.findViewById(R.id.tvAdd);
            tvOriginalPrice = view.findViewById(R.id.tv_original_price);

            // Draws the original price with a line through it.
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            tvMinus.setOnClickListener(this);
            tvAdd.setOnClickListener(this);
        }


        /**
         * 点击加减按钮
         *
         */
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.tvAdd:
                    ELog.i("item.getShop_id()--" + item.getShop_id()+"--item.getProduct_id()--"+ item.getProduct_id());
                    // Rejects the add when the count after adding would exceed sale_sku. For
                    // example, with sale_sku 3 and 3 already counted for this shop and product, 3
                    // < 4 holds, so a toast shows and nothing changes.
                    if (item.getSale_sku() < (SaveCommodityUtils.getGoodsNum(item.getShop_id(),item.getProduct_id()) + 1)){
                        // The toast is prefixed with the commodity name when one is present.
                        if (!TextUtils.isEmpty(item.getShopcart_name())){
                            ToastUtil.show(item.getShopcart_name() + context.getString(R.string.库存不足));
                        }else{
                            ToastUtil.show(context.getString(R.string.库存不足));
                        }
                        // Returning here also skips the refresh events below.
                        return;
                    }
                    SaveCommodityUtils.addExistedCommodity(item);
                    break;
                case R.id.tvMinus:
                    // Minus has no stock check; how a removal is applied is left to
                    // SaveCommodityUtils.
                    SaveCommodityUtils.removeExistedCommodity(item);
                    break;
                default:
                    break;
            }

            // These events are posted after every click that reaches the end, including the
            // default branch: one by a literal key and two by constants owned by the search and
            // detail screens.
            EventBus.getDefault().post(new MessageEvent("REFRESH_COMMODITY"));
            EventBus.getDefault().post(new MessageEvent(InStoreSearchActivity.REFRESH_GOODS)); //刷新搜索结果
            EventBus.getDefault().post(new MessageEvent(ProductDetailActivity.REFRESH_COMMODITY)); //刷新详情
        }

        public void bindData(Commodity item) {
            this.item = item;
            tvName.setText(item.getShopcart_name());
            tvCost.setText(nf.format(item.getTotalPrice()));
            // The count is looked up by product id and cart name, while the stock check above uses
            // shop id and product id.
            tvCount.setText(
                    String.valueOf(SaveCommodityUtils.getCommodityCount(item.getProduct_id(),item.getShopcart_name())));

            // The original price shows only for items whose is_discount is "1" and whose old total
            // differs from the current total. For example, an old total of 20 against 15 shows 20
            // struck through.
            if ("1".equals(item.getIs_discount())){
                if (item.getOldTotalPrice() == item.getTotalPrice()){
                    tvOriginalPrice.setVisibility(View.GONE);
                }else{
                    tvOriginalPrice.setVisibility(View.VISIBLE);
                    tvOriginalPrice.setText(nf.format(item.getOldTotalPrice()));
                }
            }else{
                tvOriginalPrice.setVisibility(View.GONE);
            }
        }
    }
}
