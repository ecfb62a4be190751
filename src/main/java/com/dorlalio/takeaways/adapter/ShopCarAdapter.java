/*
 * Binds one row per Shop in a shopping-cart list. Each bind looks up that shop's saved commodities
 * by shop id, shows how many there are, fills a horizontal strip of their pictures through a
 * nested ShopCarItemAdapter and writes the summed price. Taps on the row, the shop name or any
 * picture call OnShopItemClickListener.goShop with the row position, and the delete icon calls
 * deteleComm. The row data comes from the base adapter's mDataList and mContext.
 */
package com.dorlalio.takeaways.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlalio.common.utils.NumberFormatUtils;
import com.dorlalio.common.utils.SaveCommodityUtils;
import com.dorlalio.common.widget.RecycleViewBaseAdapter;
import com.dorlalio.common.widget.SuperViewHolder;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.db.Commodity;
import com.dorlalio.takeaways.db.Shop;

import java.util.List;

public class ShopCarAdapter extends RecycleViewBaseAdapter {
    /**
     * Each call to onBindItemHolder overwrites these view fields from the holder being bound, so
     * they only ever point at the latest bound row.
     */
    private TextView tvTotalPrice, tvCommNum, tvCommNum2, tvShopName;
    private ImageView ivDelete;
    private RecyclerView rvShopCarItem;
    private View vMoreLayout;
    /**
     * Set this before rows can be tapped, because every click handler below calls it directly.
     */
    private OnShopItemClickListener clickListener;

    public ShopCarAdapter(Context context) {
        super(context);
    }

    public void setOnShopItemClickListener(OnShopItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        tvTotalPrice = (TextView) holder.getView(R.id.tvTotalPrice);
        tvShopName = (TextView) holder.getView(R.id.tv_shop_name);
        tvCommNum = (TextView) holder.getView(R.id.tv_comm_num);
        tvCommNum2 = (TextView) holder.getView(R.id.tv_comm_num2);
        ivDelete = (ImageView) holder.getView(R.id.iv_delete);
        rvShopCarItem = (RecyclerView) holder.getView(R.id.rv_shop_car_item);
        vMoreLayout = holder.getView(R.id.llShopCartMore);
        rvShopCarItem.setNestedScrollingEnabled(true);

        // A new child adapter is made on every bind, so a recycled row never keeps the previous
        // shop's pictures.
        final ShopCarItemAdapter adapter = new ShopCarItemAdapter(mContext);

        rvShopCarItem.setFocusable(false);
        rvShopCarItem.setAdapter(adapter);
        rvShopCarItem.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));


        final Shop item = (Shop) mDataList.get(position);

        // May be null when the shop has nothing saved; the count and the total both treat null as
        // empty.
        final List<Commodity> data = SaveCommodityUtils.getCommodityList(item.getShop_id());

        int commNum = data == null ? 0 : data.size();//这里是食物种类数  有三个item，那么有三种类型

        tvCommNum2.setText(mContext.getString(R.string.共_件, String.valueOf(commNum)));

        // The child strip shows at most three pictures, so the "more" layout appears only when
        // some are hidden. For example, 5 commodities show 3 pictures plus the more layout.
        if (commNum > 3) {
            vMoreLayout.setVisibility(View.VISIBLE);
        } else {
            vMoreLayout.setVisibility(View.GONE);
        }

        adapter.setData(data);
        adapter.setOnPhotoClickListener(new ShopCarItemAdapter.OnPhotoClickListener() {
            @Override
            public void PhotoClick(View view, int p) {
                // A picture tap reports the outer shop position, not the picture index p, so it
                // opens the same shop as a row tap.
                clickListener.goShop(view, position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.goShop(v, position);
            }
        });


        tvShopName.setText(item.getShop_name());


        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.deteleComm(v,position);
            }
        });
        tvShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.goShop(v,position);
            }
        });


        // The total is skipped when the row layout has no tvTotalPrice view.
        if (tvTotalPrice != null) {
            float[] total_price = {0f};

            if (data != null && !data.isEmpty()) {

                for (int i = 0; i < data.size(); i++) {

                    Commodity commodity = data.get(i);

                    // The price is stored as text and parsed here, so a non-numeric price throws
                    // NumberFormatException. For example, "12.5" with count 2 plus "3" with count
                    // 1 gives 28.0.
                    total_price[0] += Float.parseFloat(commodity.getPrice()) * commodity.count;

                }
            }

            tvTotalPrice.setText(NumberFormatUtils.getInstance().format(total_price[0]));
        }
    }


    public interface OnShopItemClickListener {
        public void deteleComm(View view, int position);

        public void goShop(View view, int position);
    }

    @Override
    public int getLayoutId() {
        // Layout inflated by the base adapter for every shop row.
        return R.layout.adapter_shop_car_item;
    }
}
