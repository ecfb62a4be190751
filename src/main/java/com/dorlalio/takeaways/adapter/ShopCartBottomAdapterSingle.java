/*
 * Renders the bottom-sheet cart as a flat list of Commodity rows, with no section headers and no
 * packing-fee rows. Each row shows its name, spec text, picture, cost with ingredients, the count
 * read from the saved cart, and a struck-through original price when discounted. Plus and minus
 * taps are registered as child clicks for the host. Removing an ingredient saves the commodity and
 * posts three refresh events on EventBus.
 */
package com.dorlalio.takeaways.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlalio.common.utils.ImageLoaderUtils;
import com.dorlalio.common.utils.NumberFormatUtils;
import com.dorlalio.common.utils.SaveCommodityUtils;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.activity.InStoreSearchActivity;
import com.dorlalio.takeaways.activity.ProductDetailActivity;
import com.dorlalio.takeaways.db.Commodity;
import com.dorlalio.takeaways.db.Ingredient;
import com.dorlalio.takeaways.model.MessageEvent;
import com.dorlalio.takeaways.utils.BusinessUtils;
import com.dorlalio.takeaways.view.ShopCartItemMixSingle;
import com.meiqia.meiqiasdk.util.Yr;

import java.text.NumberFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 底部弹窗Adapter
 **/
public class ShopCartBottomAdapterSingle extends BaseQuickAdapter<Commodity, BaseViewHolder> {
    /**
     * The same list reference is passed to the base adapter.
     */
    private List<Commodity> dataList;
    private NumberFormat nf;


    public ShopCartBottomAdapterSingle(List<Commodity> data) {
        super(R.layout.adapter_selected_goods_item2, data);
        this.dataList = data;
        nf = NumberFormatUtils.getInstance();

    }


    @Override
    protected void convert(BaseViewHolder helper, final Commodity item) {
        if (item.getSpec_name() != null) {
            helper.setText(R.id.tv_comm_name, item.getSpec_name());
        }
        // A spec line is shown for spec products, products with an attribute name, or products
        // with ingredients. is_spec must be non-null here.
        if (item.is_spec.equals("1") || !TextUtils.isEmpty(item.getAttr_name()) || !Utils.isEmptyForCollection(item.ingredientList)) {
            helper.setGone(R.id.tv_guige, true);

            helper.setText(R.id.tv_guige, BusinessUtils.getSpeAttrInd(item));
        } else {
            helper.setGone(R.id.tv_guige, false);
            helper.setText(R.id.tv_guige, "");
        }

        String url = item.spec_photo;

        String ImageUrl = ImageLoaderUtils.INSTANCE.imageUriTransform(url, 120, 120);

        Yr.d(ImageUrl,item.spec_photo);

        Utils.LoadStrPicture(mContext, ImageUrl, (ImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_cost, nf.format(item.getTotalPrice()));
        TextView tvCount = helper.getView(R.id.count);
        TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);
        // The count comes from the saved cart, keyed by product, cart name, bag and ingredient id.
        tvCount.setText(String.valueOf(SaveCommodityUtils.getCommodityCount(item.getProduct_id(), item.getShopcart_name(), item.getBag_id(), item.ingredientId)));

        if ("1".equals(item.getIs_discount())) {
            if (item.getOldTotalPrice() == item.getTotalPrice()) {
                //未打折
                tvOriginalPrice.setVisibility(View.GONE);
            } else {
                //已打折
                tvOriginalPrice.setVisibility(View.VISIBLE);
                // The original price adds ingredient cost times count, so it matches the
                // ingredient-inclusive cost shown when discounted.
                tvOriginalPrice.setText(nf.format(item.getOldTotalPrice() + BusinessUtils.getIngredientPrice(item.ingredientList, item.count)));
                tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            tvOriginalPrice.setVisibility(View.GONE);
        }

        ShopCartItemMixSingle scims = helper.getView(R.id.scims_pcking_mix);

        if (Utils.isEmptyForCollection(item.ingredientList)) {
            scims.setVisibility(View.GONE);
        } else {
            scims.setVisibility(View.GONE);
            scims.setData(item.ingredientList);

            // The cost adds each positive-count ingredient's price times its count, all multiplied
            // by the commodity count.
            helper.setText(R.id.tv_cost, nf.format(item.getTotalPrice() + BusinessUtils.getIngredientPrice(item.ingredientList, item.getCount())));
        }


        scims.setShopCartIngredientClickListener(new ShopCartItemMixSingle.ShopCartIngredientClickListener() {
            @Override
            public void click(int type, Ingredient ingredient) {
                // Only removal, type 0, is handled. The three events make the cart, the in-store
                // search and the product detail screens reload.
                if (type == 0) {
                    item.removeIngredient(ingredient);
                    SaveCommodityUtils.modifyCommodity(item);

                    EventBus.getDefault().post(new MessageEvent("REFRESH_COMMODITY"));
                    EventBus.getDefault().post(new MessageEvent(InStoreSearchActivity.REFRESH_GOODS));
                    EventBus.getDefault().post(new MessageEvent(ProductDetailActivity.REFRESH_COMMODITY));

                }
            }
        });

        // Plus and minus taps go to the host through the base adapter's child-click listener.
        helper.addOnClickListener(R.id.iv_add).addOnClickListener(R.id.tvMinus);

    }



    /**
     * Joins each ingredient as "/title x count", so Egg with count 2 and Cheese with count 1 give
     * "/Egg x 2/Cheese x 1". An empty list gives an empty string, and the list must be non-null.
     */
    public String getIngredient(List<Ingredient> ingredientList) {
        StringBuffer sb = new StringBuffer();
        for (Ingredient ingredient : ingredientList) {
            sb.append("/" + ingredient.getTitle() + " x " + ingredient.getCount());
        }
        return sb.toString();
    }


}
