/*
 * Renders the cart's bottom sheet as sections of ShoppingCartBottomSection items: header rows with
 * "more" and "clear" buttons, and commodity rows. Each commodity row shows its name, spec text,
 * picture and cost (ingredients included), the count read back from the saved cart, and a
 * struck-through original price when discounted. The last commodity row of a section also shows
 * its bag's packing fee. Plus, minus, more and clear taps are registered as child clicks for the
 * host to handle. Removing an ingredient saves the commodity and posts three refresh events on
 * EventBus.
 */
package com.dorlalio.takeaways.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlalio.common.utils.ELog;
import com.dorlalio.common.utils.ImageLoaderUtils;
import com.dorlalio.common.utils.NumberFormatUtils;
import com.dorlalio.common.utils.SaveCommodityUtils;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.activity.InStoreSearchActivity;
import com.dorlalio.takeaways.activity.ProductDetailActivity;
import com.dorlalio.takeaways.db.Commodity;
import com.dorlalio.takeaways.db.Ingredient;
import com.dorlalio.takeaways.model.MessageEvent;
import com.dorlalio.takeaways.utils.BusinessUtils;
import com.dorlalio.takeaways.view.ShopCartItemMixSingle;

import java.text.NumberFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 底部弹窗Adapter
 **/
public class ShopCartBottomAdapter extends BaseSectionQuickAdapter<ShoppingCartBottomSection, BaseViewHolder> {
    /**
     * The same list reference is handed to the base adapter in the constructor.
     */
    private List<ShoppingCartBottomSection> dataList;
    private NumberFormat nf;

    public ShopCartBottomAdapter(List dataList) {
        super(R.layout.adapter_selected_goods_item2, R.layout.adapter_header_item, dataList);
        this.dataList = dataList;
        nf = NumberFormatUtils.getInstance();
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ShoppingCartBottomSection item) {
        helper.setText(R.id.tv_header, item.header);
        // In this helper the boolean means visible, so "more" shows when item.isMore() is true.
        helper.setGone(R.id.more, item.isMore());

        // The clear button appears only on the header at layout position 0; every later header
        // hides it.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.clear, true);
        } else {
            helper.setGone(R.id.clear, false);
        }

        // These clicks reach the host through the base adapter's item-child click listener, not
        // through a handler here.
        helper.addOnClickListener(R.id.more).addOnClickListener(R.id.clear);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShoppingCartBottomSection item) {
        final Commodity data = item.t;
        // With a null spec name the recycled row keeps whatever name it showed before.
        if (data.getSpec_name() != null) {
            helper.setText(R.id.tv_comm_name, data.getSpec_name());
        }

        // A spec line is shown for spec products, products with an attribute name, or products
        // with ingredients. is_spec must be non-null, because equals is called on it.
        if (data.is_spec.equals("1") || !TextUtils.isEmpty(data.getAttr_name()) || !Utils.isEmptyForCollection(data.ingredientList)) {
            helper.setGone(R.id.tv_guige, true);
            helper.setText(R.id.tv_guige, BusinessUtils.getSpeAttrInd(data));
        } else {
            helper.setGone(R.id.tv_guige, false);
            helper.setText(R.id.tv_guige, "");
        }

        String url = data.spec_photo;

        String ImageUrl=ImageLoaderUtils.INSTANCE.imageUriTransform(url,120,120);


        Utils.LoadStrPicture(mContext, ImageUrl, (ImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_cost, nf.format(data.getTotalPrice()));

        TextView tvCount = helper.getView(R.id.count);
        TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);

        // The displayed count comes from the saved cart, keyed by product, cart name, bag and
        // ingredient id, rather than from data.count.
        tvCount.setText(String.valueOf(SaveCommodityUtils.getCommodityCount(data.getProduct_id(), data.getShopcart_name(), data.getBag_id(), data.ingredientId)));

        if ("1".equals(data.getIs_discount())) {
            // Exact double comparison: any difference between old and current total counts as
            // discounted.
            if (data.getOldTotalPrice() == data.getTotalPrice()) {
                //未打折
                tvOriginalPrice.setVisibility(View.GONE);
            } else {
                //已打折
                tvOriginalPrice.setVisibility(View.VISIBLE);
                // Ingredient cost is added so the original price sits on the same basis as the
                // ingredient-inclusive cost. For example, an old total of 20 with ingredients
                // worth 1.5 each and count 2 shows 23.
                tvOriginalPrice.setText(nf.format(data.getOldTotalPrice() + getIngredientPrice(data.ingredientList, data.count)));
                tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            tvOriginalPrice.setVisibility(View.GONE);
        }

        // The adapter position includes header rows, so section boundaries are found by looking at
        // the neighbouring item.
        int position = helper.getAdapterPosition();


        int size = getItemCount();
        int lastPosition = size - 1;

        // Position 0 never changes the packing-fee view, so on that row it keeps
        // whatever state the recycled view already had.
        if (position > 0 && position <= lastPosition) {

            // The fee is shown on a row that is last in the list or followed by a header, which is
            // the last row of its section. For example, with size 6 and a header at 4, row 3 shows
            // the fee because its next item is a header. Row 5 also shows it, because 6 is past
            // lastPosition 5.
            int realPosition = position + 1;
            //满足条件就显示打包费
            if (realPosition > lastPosition || (getItem(realPosition) != null && getItem(realPosition).isHeader)) {
                helper.setGone(R.id.ll_packing_fee, true);
                double[] totalPrice = {0};

                // Sums totalPackagePrice over every saved commodity in this row's shop and bag, so
                // the fee covers the whole bag and not just this row.
                List<Commodity> list = SaveCommodityUtils.getBagSortedCommodityList(data.getShop_id(), data.getBag_id());


                for (Commodity commodity : list) {

                    totalPrice[0] += commodity.totalPackagePrice;
                }
                if (!(totalPrice[0] == 0f)) {
                    helper.setGone(R.id.ll_packing_fee, true);
                    helper.setText(R.id.tv_packing_prices, nf.format(totalPrice[0]));
                } else {
                    helper.setGone(R.id.ll_packing_fee, false);
                }
            } else {
                // Rows that are not last in their section always hide the fee block.
                helper.setGone(R.id.ll_packing_fee, false);
            }
        }

        ShopCartItemMixSingle scims = helper.getView(R.id.scims_pcking_mix);

        // When ingredients exist, they are handed to the mix view and the cost is rewritten to add
        // their price times the commodity count.
        if (Utils.isEmptyForCollection(data.ingredientList)) {
            scims.setVisibility(View.GONE);
        } else {
            scims.setVisibility(View.GONE);
            scims.setData(data.ingredientList);

            helper.setText(R.id.tv_cost, nf.format(data.getTotalPrice() + getIngredientPrice(data.ingredientList, data.getCount())));
        }


        scims.setShopCartIngredientClickListener(new ShopCartItemMixSingle.ShopCartIngredientClickListener() {
            @Override
            public void click(int type, Ingredient ingredient) {
                // Only type 0, removal, is handled; other types are ignored. After saving, the
                // three events let the cart, the in-store search and the product detail screens
                // reload.
                if (type == 0) {
                    data.removeIngredient(ingredient);
                    SaveCommodityUtils.modifyCommodity(data);

                    EventBus.getDefault().post(new MessageEvent("REFRESH_COMMODITY"));
                    EventBus.getDefault().post(new MessageEvent(InStoreSearchActivity.REFRESH_GOODS));
                    EventBus.getDefault().post(new MessageEvent(ProductDetailActivity.REFRESH_COMMODITY));

                }
            }
        });

        // Plus and minus are left to the host's child-click handler, unlike the ViewHolder below,
        // which handles them itself.
        helper.addOnClickListener(R.id.iv_add).addOnClickListener(R.id.tvMinus);
    }


    /**
     * Sums count times parsed price for each ingredient whose count is positive, then multiplies
     * by the commodity count. For example, ingredients 2 at "1.5" and 0 at "3" with count 3 give
     * 3.0 times 3, which is 9.0. An empty list gives 0.
     */
    public double getIngredientPrice(List<Ingredient> ingredientList, int count) {
        double ingredientPrice = 0;

        if (!Utils.isEmptyForCollection(ingredientList)) {
            for (int j = 0; j < ingredientList.size(); j++) {
                Ingredient ingredient = ingredientList.get(j);
                if (ingredient.getCount() > 0) {
                    ingredientPrice += ingredient.getCount() * Double.parseDouble(ingredient.getPrice());

                }
            }
        }

        return ingredientPrice * count;
    }


    /**
     * Finds its views by id and handles plus and minus itself. bindData must set item before
     * either button can be tapped.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Commodity item;
        private ImageView ivPic, tvMinus, tvAdd;
        private TextView tvName, tvCost, tvCount, tvGuige, tvOriginalPrice;


        public ViewHolder(View itemView) {
            super(itemView);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tvName = (TextView) itemView.findViewById(R.id.tv_comm_name);
            tvCost = (TextView) itemView.findViewById(R.id.tv_cost);
            tvCount = (TextView) itemView.findViewById(R.id.count);
            tvMinus = (ImageView) itemView.findViewById(R.id.tvMinus);
            tvAdd = (ImageView) itemView.findViewById(R.id.iv_add);
            tvGuige = (TextView) itemView.findViewById(R.id.tv_guige);
            tvOriginalPrice = (TextView) itemView.findViewById(R.id.tv_original_price);
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            tvMinus.setOnClickListener(this);
            tvAdd.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvMinus:
                    // Minus passes the whole commodity to removeExistedCommodity.
                    SaveCommodityUtils.removeExistedCommodity(item);
                    break;
                case R.id.iv_add:
                    ELog.i("item.getShop_id()--" + item.getShop_id() + "--item.getProduct_id()--" + item.getProduct_id());

                    // Blocks the add when one more unit would exceed sale_sku. For example, with
                    // sale_sku 5 and 5 already saved, 5 < 6, so a stock toast shows and the method
                    // returns before posting any refresh event.
                    if (item.getSale_sku() < SaveCommodityUtils.getGoodsNum(item.getShop_id(), item.getProduct_id()) + 1) {

                        if (!TextUtils.isEmpty(item.getShopcart_name())) {

                            ToastUtil.show(item.getShopcart_name()+ mContext.getString(R.string.库存不足));

                        } else {
                            ToastUtil.show(mContext.getString(R.string.库存不足));
                        }

                        return;
                    }

                    SaveCommodityUtils.addExistedCommodity2(item,item.bag_id);

                    break;
            }
            // Runs after either button that did not return early, so every screen holding cart
            // counts reloads.
            EventBus.getDefault().post(new MessageEvent("REFRESH_COMMODITY"));
            EventBus.getDefault().post(new MessageEvent(InStoreSearchActivity.REFRESH_GOODS));
            EventBus.getDefault().post(new MessageEvent(ProductDetailActivity.REFRESH_COMMODITY));

        }


        public void bindData(Commodity item) {
            this.item = item;
            // Splits the cart name at the first "+" only: "Tea+Large+Ice" gives the name "Tea" and
            // the spec "Large+Ice". The name must be non-null.
            String[] array = item.getShopcart_name().split("\\+", 2);
            if (array != null && array.length > 1) {
                tvName.setText(array[0]);

                tvGuige.setVisibility(View.VISIBLE);
                tvGuige.setText(array[1]);
            } else {
                tvName.setText(item.getShopcart_name());
            }
            tvCost.setText(nf.format(item.getTotalPrice()));
            tvCount.setText(String.valueOf(SaveCommodityUtils.getCommodityCount(item.getProduct_id(), item.getShopcart_name())));
            if ("1".equals(item.getIs_discount())) {
                if (item.getOldTotalPrice() == item.getTotalPrice()) {
                    //未打折
                    tvOriginalPrice.setVisibility(View.GONE);
                } else {
                    //已打折
                    tvOriginalPrice.setVisibility(View.VISIBLE);
                    // Unlike convert above, this original price leaves out ingredient cost.
                    tvOriginalPrice.setText(nf.format(item.getOldTotalPrice()));
                }
            } else {
                tvOriginalPrice.setVisibility(View.GONE);
            }


        }
    }
}
