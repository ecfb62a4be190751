/*
 * Renders a sectioned cart list. Header rows show a title with update and delete actions. Item
 * rows show one Commodity with spec and attribute text, count, price, an optional struck-through
 * original price, ingredient rows and a packing fee. Counts and packing fees are looked up through
 * SaveCommodityUtils at bind time rather than taken from the section item. The fee row appears on
 * the row at position 0 or on the first item after a header, and only when the bag's summed fee is
 * non-zero. Clicks on tvUpdate and tvDel in headers are registered with the base adapter.
 */
package com.dorlalio.takeaways.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlalio.common.utils.NumberFormatUtils;
import com.dorlalio.common.utils.SaveCommodityUtils;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.db.Commodity;
import com.dorlalio.takeaways.db.Ingredient;
import com.dorlalio.takeaways.model.Goods;
import com.dorlalio.takeaways.utils.BusinessUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class MultiPersonAdapter extends BaseSectionQuickAdapter<ShoppingCartBottomSection, BaseViewHolder> {

    private Context mContext;
    private NumberFormat nf = NumberFormatUtils.getInstance();
    private ArrayList<Goods> couGoodsList;

    public MultiPersonAdapter(List data, Context context, ArrayList<Goods> couGoodsList) {
        // The first layout is for item rows and the second for section headers.
        super(R.layout.item_multi_order, R.layout.item_multi_header, data);
        mContext = context;
        this.couGoodsList = couGoodsList;
    }

    public MultiPersonAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ShoppingCartBottomSection item) {
        helper.setText(R.id.tv_header, item.header);
        // isMore chooses the 修改商品 label. Otherwise the header shows 添加商品.
        if (item.isMore()) {
            helper.setText(R.id.tvUpdate, mContext.getString(R.string.修改商品));
        } else {
            helper.setText(R.id.tvUpdate, mContext.getString(R.string.添加商品));
        }
        // Registers both header buttons as child views, so taps reach the base adapter's
        // child-click listener.
        helper.addOnClickListener(R.id.tvUpdate).addOnClickListener(R.id.tvDel);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartBottomSection item) {

        Commodity commodity = item.t;
        if (commodity.getSpec_name() != null) {
            helper.setText(R.id.tvSpec, commodity.getSpec_name());
        }
        // The non-short-circuit | evaluates both tests. The attribute line is shown only when
        // getSpeAttrInd returns non-empty text. setGone's second argument is visibility, so false
        // hides the view.
        if (commodity.is_spec.equals("1") | !TextUtils.isEmpty(commodity.getAttr_name())) {

            if (TextUtils.isEmpty(BusinessUtils.getSpeAttrInd(commodity))) {

                helper.setGone(R.id.tvAttr, false);
            } else {
                helper.setGone(R.id.tvAttr, true);
                helper.setText(R.id.tvAttr, BusinessUtils.getSpeAttrInd(commodity));
            }

        } else {
            helper.setGone(R.id.tvAttr, false);
            helper.setText(R.id.tvAttr, "");
        }
        // This is the base price. It is overwritten further down when the commodity has
        // ingredients.
        helper.setText(R.id.tvPrice, nf.format(commodity.getTotalPrice()));


        TextView tvCount = (TextView) helper.getView(R.id.tvCount);
        TextView tv_dis_price = (TextView) helper.getView(R.id.tv_dis_price);

        // If the count lookup throws, the error is only printed, and tvCount keeps its previous
        // text.
        try {
            int count = SaveCommodityUtils.getCommodityCount(commodity.getProduct_id(), commodity.getShopcart_name(), commodity.getBag_id(), commodity.ingredientId);
            tvCount.setText("x" + count);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if ("1".equals(commodity.getIs_discount())) {
            // An exact double comparison. For example, old 20.0 and total 15.0 with ingredients
            // worth 3.0 shows 23.0 struck through. INVISIBLE keeps the space the price occupies.
            if (commodity.getOldTotalPrice() == commodity.getTotalPrice()) {
                tv_dis_price.setVisibility(View.INVISIBLE);
            } else {
                tv_dis_price.setVisibility(View.VISIBLE);
                tv_dis_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_dis_price.setText(nf.format(commodity.getOldTotalPrice() + BusinessUtils.getIngredientPrice(commodity.ingredientList, commodity.count)));
            }
        } else {
            tv_dis_price.setVisibility(View.INVISIBLE);
        }


        LinearLayout ll_multi_product_ingredient = helper.getView(R.id.ll_multi_product_ingredient);

        // Rows are recycled, so earlier ingredient views must be removed before new ones are
        // added.
        ll_multi_product_ingredient.removeAllViews();
        if (Utils.isEmptyForCollection(commodity.ingredientList)) {
            ll_multi_product_ingredient.setVisibility(View.GONE);
        } else {
            // Adds the ingredient price, calculated for commodity.count, to the displayed total.
            helper.setText(R.id.tvPrice, nf.format(commodity.getTotalPrice() + BusinessUtils.getIngredientPrice(commodity.ingredientList, commodity.count)));
            ll_multi_product_ingredient.setVisibility(View.GONE);

            for (int i = 0; i < commodity.ingredientList.size(); i++) {
                Ingredient ingredient = commodity.ingredientList.get(i);
                // Null entries in the ingredient list are skipped instead of producing empty rows.
                if (ingredient == null) continue;
                // The view is inflated without a parent, so layout params are set explicitly
                // before it is added.
                View itemView = LayoutInflater.from(ll_multi_product_ingredient.getContext()).inflate(R.layout.layout_multi_order_goods, null);

                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                itemView.setLayoutParams(layoutParams);

                TextView tv_multi_order_ingredient_name = itemView.findViewById(R.id.tv_multi_order_ingredient_name);
                tv_multi_order_ingredient_name.setText(TextUtils.isEmpty(ingredient.getTitle()) ? "" : ingredient.getTitle());


                TextView tv_multi_order_ingredient_num = itemView.findViewById(R.id.tv_multi_order_ingredient_num);
                tv_multi_order_ingredient_num.setText("x" + ingredient.getCount());

                TextView tv_multi_order_ingredient_price = itemView.findViewById(R.id.tv_multi_order_ingredient_price);
                tv_multi_order_ingredient_price.setText(nf.format(Utils.parseDouble(ingredient.getPrice())));

                ll_multi_product_ingredient.addView(itemView);
            }
        }

        // This is NO_POSITION (-1) when the holder is not bound to an adapter position, and that
        // case falls through to the final else.
        int currentPos = helper.getAdapterPosition();


        int lastPos = getItemCount() - 1;


        // The packing fee shows only on the first item under a header, including at the last
        // adapter position.
        if (currentPos > 0 && currentPos <= lastPos) {
            // 获取item 前一个position,1.如果是header,则显示，否者隐藏
            try {
                // A header just before this row makes it the first item of its section. Errors
                // from the lookup are printed, leaving the fee row unchanged.
                if (getItem(currentPos - 1) != null && getItem(currentPos - 1).isHeader) {
                    if (getTotalPrice(commodity.getShop_id(), commodity.getBag_id()) == 0) {
                        helper.setGone(R.id.ll_packing_fee, false);
                    } else {
                        helper.setGone(R.id.ll_packing_fee, true);
                        helper.setText(R.id.tv_packing_prices, nf.format(getTotalPrice(commodity.getShop_id(), commodity.getBag_id())));

                    }
                } else {
                    helper.setGone(R.id.ll_packing_fee, false);
                    helper.setText(R.id.tv_packing_prices, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (currentPos == 0) {

            if (getTotalPrice(commodity.getShop_id(), commodity.getBag_id()) == 0) {
                helper.setGone(R.id.ll_packing_fee, false);
            } else {
                helper.setGone(R.id.ll_packing_fee, true);
                helper.setText(R.id.tv_packing_prices, nf.format(getTotalPrice(commodity.getShop_id(), commodity.getBag_id())));

            }
        } else {
            // Hides the fee for positions outside the list, such as NO_POSITION.
            helper.setGone(R.id.ll_packing_fee, false);
        }


    }


    /**
     * Sums totalPackagePrice over every commodity in the shop's bag. For example, 1.0 and 0.5 give
     * 1.5. An empty bag gives 0.0, which hides the fee row.
     */
    private double getTotalPrice(String shopId, int bag_id) {
        List<Commodity> commodityList = SaveCommodityUtils.getBagSortedCommodityList(shopId, bag_id);
        double totalPrice = 0.00d;
        for (Commodity bean : commodityList) {
            totalPrice = totalPrice + bean.totalPackagePrice;
        }
        return totalPrice;
    }

}
