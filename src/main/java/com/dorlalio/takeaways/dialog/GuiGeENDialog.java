/*
 * Shows a full-width dialog pinned to the bottom of the screen where the user picks a product's
 * spec, attribute values and optional ingredients, and adds that choice to the local cart. The
 * caller calls setData, and setBAG_ID if needed, before show. setData builds one Goods per spec
 * and, for ingredient products, requests the ingredient list; the reply fills the ingredient
 * adapter in onSuccess. show runs initData, which renders price and discount, the spec list, the
 * attribute list, the ingredients and the starting count. The current choice is held in tempItem,
 * attrName and shopCartAttrName. dealWithCommCount rebuilds them after each selection or cart
 * change, reads the cart count from SaveCommodityUtils and posts EventBus refresh messages.
 */
package com.dorlalio.takeaways.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlalio.common.model.Data_WaiMai_ShopDetail;
import com.dorlalio.common.model.GoodsIngredientsBean;
import com.dorlalio.common.utils.ELog;
import com.dorlalio.common.utils.HttpUtils;
import com.dorlalio.common.utils.ImageLoaderUtils;
import com.dorlalio.common.utils.NumberFormatUtils;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.common.utils.SaveCommodityUtils;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.MyApplication;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.activity.InStoreSearchActivity;
import com.dorlalio.takeaways.activity.ProductDetailActivity;
import com.dorlalio.takeaways.adapter.GuiGeDialogENAdapter;
import com.dorlalio.takeaways.adapter.IngredientENAdapter;
import com.dorlalio.takeaways.adapter.SpecAdapter;
import com.dorlalio.takeaways.db.Ingredient;
import com.dorlalio.takeaways.db.SpecificationDB;
import com.dorlalio.takeaways.model.Goods;
import com.dorlalio.takeaways.model.MessageEvent;
import com.dorlalio.takeaways.utils.AnalyticsUtils;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.meiqia.meiqiasdk.util.Yr;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品规格弹窗
 */

public class GuiGeENDialog extends Dialog implements OnRequestSuccessCallback {

    @BindView(R.id.tv_comment_name)
    TextView tvCommentName;
    @BindView(R.id.tv_comm_intro)
    TextView tvIntro;
    @BindView(R.id.tfl_spec)
    RecyclerView tflSpec;
    @BindView(R.id.ll_spec)
    LinearLayout llSpec;
    @BindView(R.id.rv_attr)
    RecyclerView rvAttr;
    @BindView(R.id.ll_attr)
    LinearLayout llAttr;
    @BindView(R.id.tv_comm_pices)
    TextView tvCommPices;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.tvAdd)
    ImageView tvAdd;
    @BindView(R.id.tvMinus)
    ImageView tvMinus;
    @BindView(R.id.tv_comm_count)
    TextView tvCommCount;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tv_activity_symbol)
    TextView tvActivitySymbol;
    @BindView(R.id.tv_xiangou)
    TextView tvXiangou;
    @BindView(R.id.tv_shenyu)
    TextView tvShenyu;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R.id.ll_ingredients)
    LinearLayout llIngredients;
    @BindView(R.id.rv_ingredients)
    RecyclerView rvIngredients;

    private Context context;
    private LayoutInflater mInflater;
    private GuiGeDialogENAdapter dialogAdapter;
    @BindView(R.id.tvPrice)
    TextView tvShowPrice;
    @BindView(R.id.tvOldPrice)
    TextView tvShowOldPrice;
    @BindView(R.id.ivShopLogo)
    ImageView ivShopLogo;

    private boolean isSelect = true;
    private boolean isAttrSelect = true;

    /**
     * 传递过来的Item对象
     */
    private Goods item;
    /**
     * The Goods currently chosen: the selected entry of goodList for spec products, otherwise
     * item. Every price, stock and cart call reads it.
     */
    private Goods tempItem;
    // 购物车数据的存取key
    private String attrName;
    /**
     * Product name followed by "+value" for each chosen attribute value; passed with the product
     * id as the cart key.
     */
    private String shopCartAttrName;

    /**
     * Set by dealWithSpec; decides whether tempItem is taken from goodList or is item.
     */
    private boolean isSpecComm = false;
    private List<String> mValsList;
    private SpecAdapter mAdapter;

    /**
     * Index of the selected spec into both specsEntityList and goodList; setData builds goodList
     * in the same order as specsEntityList.
     */
    private int specPosition = 0;
    private List<Data_WaiMai_ShopDetail.DetailEntity.SpecsEntity> specsEntityList;
    //规格列表
    private List<Data_WaiMai_ShopDetail.DetailEntity.SpecificationEntity> specification = new ArrayList<>();

    private List<Goods> goodList;
    private Data_WaiMai_ShopDetail.DetailEntity detail;

    /**
     * 0 means the default cart; any other value selects that bag in SaveCommodityUtils calls and
     * is attached to refresh events.
     */
    private int BAG_ID;
    @BindView(R.id.detailsLayout)
    View detailsLayout;
    @BindView(R.id.peiLayout)
    View peiLayout;
    @BindView(R.id.optionsLayout)
    View optionsLayout;

    private IngredientENAdapter ingredientAdapter;
    /**
     * Last ingredient list received from the network.
     */
    List<Ingredient> ingredientsByNetwork;

    public GuiGeENDialog(@NonNull Context context) {
        // Uses the R.style.Dialog theme.
        super(context, R.style.Dialog);
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_en_guige_layout);
        // Binding must follow setContentView so the ids can be found; the returned Unbinder is not
        // kept.
        ButterKnife.bind(this);
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full screen width, anchored to the bottom.
        attributes.width = Utils.getScreenW(context);
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    @Override
    public void show() {
        // super.show comes first because onCreate runs during the first show, so the views are
        // bound before initData uses them; initData runs on every show and rebuilds the adapters
        // each time.
        super.show();
        initData();
    }

    public int getBAG_ID() {
        return BAG_ID;
    }

    public void setBAG_ID(int BAG_ID) {
        this.BAG_ID = BAG_ID;
    }

    /**
     * Steps run in order: dealWithSpec's selectTag(0) sets a provisional selection, then
     * dealWithFirstComm runs last and resets tempItem, attrName and shopCartAttrName from the
     * first spec and the first value of each attribute.
     */
    private void initData() {
        String push = detail.photo;
        // The photo URL is transformed to request a 750 by 750 image.
        String imgUrl = ImageLoaderUtils.INSTANCE.imageUriTransform(push, 750, 750);
        Utils.LoadStrPicture(context, imgUrl, ivShopLogo);
        dealWithDiscount();
        dealWithSpec();
        dealWithAttr();
        tvCommentName.setText(detail.title);
        tvIntro.setText(detail.intro);
        tvAdd.setSelected(true);
        tvAdd.setClickable(true);
        dealWithIngredients();
        dealWithFirstComm();

        // Ingredient products show the ingredient list and peiLayout and hide optionsLayout; other
        // products do the reverse.
        if (detail.is_ingredient == 1) {
            llIngredients.setVisibility(View.VISIBLE);
            peiLayout.setVisibility(View.VISIBLE);
            optionsLayout.setVisibility(View.GONE);
        } else {
            peiLayout.setVisibility(View.GONE);
            optionsLayout.setVisibility(View.VISIBLE);
            llIngredients.setVisibility(View.GONE);
        }
        Yr.d("商品库存" + detail.sale_sku);

        // Out of stock hides both layouts, whichever branch ran above.
        if (detail.sale_sku <= 0) {
            peiLayout.setVisibility(View.GONE);
            optionsLayout.setVisibility(View.GONE);
        }

    }

    private void dealWithIngredients() {
        rvIngredients.setLayoutManager(new LinearLayoutManager(context));
        ingredientAdapter = new IngredientENAdapter();
        rvIngredients.setAdapter(ingredientAdapter);
        ((DefaultItemAnimator) rvIngredients.getItemAnimator()).setSupportsChangeAnimations(false);
        // Add and minus taps on an ingredient row change that ingredient's count; the displayed
        // total comes from changePrice, which sums every ingredient's count.
        ingredientAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Ingredient ingredient = (Ingredient) adapter.getItem(position);
            int count = ingredient.getCount();
            double allPrice = 0;
            String singlePrice;//商品总价格
            singlePrice = "" + Double.parseDouble(tempItem.price) * Integer.parseInt(tvCommCount.getText().toString());
            allPrice = Double.parseDouble(singlePrice);
            switch (view.getId()) {
                case R.id.ivAdd: {
                    // An ingredient with is_multiple 0 is limited to one portion, so a second add
                    // only shows a toast.
                    if (ingredient.getIs_multiple() == 0 && count == 1) {
                        ToastUtil.show(context.getString(R.string.最多能添加1份));
                        return;
                    }

                    count = count + 1;
                    ingredient.setCount(count);
                    allPrice = allPrice + Double.parseDouble(ingredient.getPrice());
                }
                break;
                case R.id.ivMinus: {
                    count = count - 1;
                    ingredient.setCount(count);
                    allPrice = allPrice - Double.parseDouble(ingredient.getPrice()) * count;
                }
                break;
            }
            changePrice();
            // Only the tapped row is redrawn to show its new count.
            adapter.notifyItemChanged(position);
        });

    }

    //处理活动折扣
    private void dealWithDiscount() {
        // is_discount is compared as the string "1".
        if ("1".equals(detail.is_discount)) {//是否支持折扣
            llActivity.setVisibility(View.VISIBLE);
            tvActivitySymbol.setText(detail.disclabel);
            tvXiangou.setText(detail.quotalabel);
            if (detail.specs != null && detail.specs.size() > 0) {
                try {
                    // With specs, the remaining stock shown is that of the first spec, not the
                    // selected one; any exception is printed and ignored.
                    String sale_sku = detail.specs.get(0).sale_sku + detail.unit;
                    tvShenyu.setText(context.getString(R.string.剩余份, sale_sku));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                tvShenyu.setText(context.getString(R.string.剩余份, detail.sale_sku + detail.unit));
            }

            //价格显示
            tvShowOldPrice.setVisibility(View.VISIBLE);
            // Strikes through the original price.
            tvShowOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);                //设置中间横线
            String showPrice = NumberFormatUtils.getInstance().format(Utils.parseDouble(detail.oldprice));
            tvShowOldPrice.setText(showPrice);

        } else {
            llActivity.setVisibility(View.GONE);
            tvShowOldPrice.setVisibility(View.GONE);
        }
        //价格显示
        String price = NumberFormatUtils.getInstance().format(Utils.parseDouble(detail.price));
        // detail.price is shown here; selectTag later overwrites it with the selected spec's
        // price.
        tvShowPrice.setText(price);
    }

    /**
     * Sets the starting selection from goodList's first entry and the first value of each
     * attribute rather than from the adapters, then shows the count and price for it.
     */
    private void dealWithFirstComm() {

        //赋值tempItem
        if (isSpecComm) {
            tempItem = goodList.get(0);
        } else {
            tempItem = item;
        }
        //属性值
        attrName = getFirstAttrName();
        // Example: name "Tea" with attribute values [Hot, Iced] and [Small] gives "Tea+Hot+Small".
        shopCartAttrName = tempItem.name + getFirstShopCartAttrName();
        int commCount = 1;
        // For non-ingredient products the count is how many of this key are already in the cart;
        // ingredient products start at 1 with minus enabled.
        if (tempItem.is_ingredient == 0) {
            //计算数量
            if (BAG_ID == 0) {
                commCount = SaveCommodityUtils.getCommodityCount(tempItem.product_id, shopCartAttrName);
            } else {
                commCount = SaveCommodityUtils.getCommodityCountBag(tempItem.product_id, shopCartAttrName, BAG_ID);
            }
            Yr.d(commCount);
            // Nothing in the cart: minus is disabled and the single-unit price is shown.
            if (commCount == 0) {
                tvMinus.setClickable(false);
                tvMinus.setSelected(false);
                //计算价钱
                String price = setPrice(NumberFormatUtils.getInstance().format(Double.parseDouble(tempItem.price)));
                tvCommPices.setText(price);
            } else {
                Yr.d(Double.parseDouble(tempItem.price) * commCount);
                tvMinus.setClickable(true);
                tvMinus.setSelected(true);
                // Price times cart count, e.g. "12.5" with 2 in the cart shows 25.
                String price = setPrice(NumberFormatUtils.getInstance().format(Double.parseDouble(tempItem.price) * commCount));
                tvCommPices.setText(price);
            }
        } else {
            tvMinus.setClickable(true);
            tvMinus.setSelected(true);
            String price = setPrice(NumberFormatUtils.getInstance().format(Double.parseDouble(tempItem.price)));
            tvCommPices.setText(price);
        }

        // tvCommCount and tvCount always show the same value here.
        tvCommCount.setText(String.valueOf(commCount));
        tvCount.setText(String.valueOf(commCount));
        if (BAG_ID == 0) {
            EventBus.getDefault().post(new MessageEvent("REFRESH_COMMODITY"));
        } else {
            EventBus.getDefault().post(new MessageEvent("REFRESH_COMMODITY", BAG_ID));
        }
        // A third event with ProductDetailActivity's key is posted without BAG_ID.
        EventBus.getDefault().post(new MessageEvent(ProductDetailActivity.REFRESH_COMMODITY));

    }

    /**
     * Shows the attribute section only when the product has attributes, but the adapter is always
     * created, so getAttrName and the other adapter-based helpers work after initData.
     */
    private void dealWithAttr() {
        //处理属性
        if (specification != null && specification.size() > 0) {
            llAttr.setVisibility(View.VISIBLE);
        } else {
            llAttr.setVisibility(View.GONE);
        }
        rvAttr.setLayoutManager(new LinearLayoutManager(context));
        dialogAdapter = new GuiGeDialogENAdapter(context);
        rvAttr.setAdapter(dialogAdapter);
        dialogAdapter.setData(specification);
        // Each attribute choice re-runs dealWithCommCount so the count and price follow the new
        // cart key.
        dialogAdapter.setOnSelectListener(new GuiGeDialogENAdapter.onSelectListener() {
            @Override
            public void onCommSelect() {
                dealWithCommCount();
            }
        });
    }

    /**
     * 处理商品数量相关的逻辑
     */
    private void dealWithCommCount() {
        // Recomputes the selection from the current spec index and the adapter's chosen attribute
        // values, then reads its cart count and refreshes the count, icon, price and listeners.
        if (isSpecComm) {
            tempItem = goodList.get(specPosition);
        } else {
            tempItem = item;
        }
        //属性值
        attrName = getAttrName();
        shopCartAttrName = tempItem.name + getShopCartAttrName();
        Yr.d(shopCartAttrName);
        int commCount = 1;
        // Ingredient products keep commCount 1 here, which replaces any value set with the add and
        // minus buttons.
        if (tempItem.is_ingredient == 0) {//配料商品不显示商品个数
            //计算数量
            if (BAG_ID == 0) {
                commCount = SaveCommodityUtils.getCommodityCount(tempItem.product_id, shopCartAttrName);
            } else {
                commCount = SaveCommodityUtils.getCommodityCountBag(tempItem.product_id, shopCartAttrName, BAG_ID);
            }

            if (commCount == 0) {
                tvMinus.setClickable(false);
                tvMinus.setSelected(false);
            } else {
                tvMinus.setClickable(true);
                tvMinus.setSelected(true);
            }
        }
        tvCommCount.setText(String.valueOf(commCount));
        // The add icon switches to the selected image once at least one is in the cart.
        if (commCount == 0) {
            ivAdd.setImageResource(R.mipmap.icon_add_en_default);
        } else {
            ivAdd.setImageResource(R.mipmap.icon_add_en_select);
        }
        tvCount.setText(String.valueOf(commCount));
        // changePrice reads tvCommCount, so it must come after the count is written.
        changePrice();

        if (BAG_ID == 0) {
            EventBus.getDefault().post(new MessageEvent("REFRESH_COMMODITY"));
        } else {
            EventBus.getDefault().post(new MessageEvent("REFRESH_COMMODITY", BAG_ID));
        }

        // Refresh messages for the product detail and in-store search screens carry BAG_ID only
        // when a bag is set.
        if (BAG_ID == 0) {
            EventBus.getDefault().post(new MessageEvent(ProductDetailActivity.REFRESH_COMMODITY));
            EventBus.getDefault().post(new MessageEvent(InStoreSearchActivity.REFRESH_GOODS));
        } else {
            EventBus.getDefault().post(new MessageEvent(ProductDetailActivity.REFRESH_COMMODITY, BAG_ID));
            EventBus.getDefault().post(new MessageEvent(InStoreSearchActivity.REFRESH_GOODS, BAG_ID));
        }
    }

    /**
     * Total equals the unit price plus the sum of each ingredient's count times its price,
     * multiplied by the count. Example: price 10, ingredients 2 at 1.5 and 1 at 3 give 6, count 2
     * shows 32, and count 0 shows the unit total of 16.
     */
    private void changePrice() {
        //处理价格
        double price = 0; //配料总价格
        if (tempItem.is_ingredient == 1) {
            // For ingredient products with no adapter or an empty ingredient list it returns
            // without touching tvCommPices.
            if (ingredientAdapter == null) return;
            List<Ingredient> data = ingredientAdapter.getData();
            if (data.isEmpty()) {
                return;
            }
            for (int i = 0; i < data.size(); i++) {
                Ingredient ingredient = data.get(i);
                if (ingredient.getCount() > 0) {
                    price = price + ingredient.getCount() * Double.parseDouble(ingredient.getPrice());
                }
            }
        }
        // tvCommCount must hold an integer, or parseInt throws.
        if (Integer.parseInt(tvCommCount.getText().toString()) != 0) {
            Yr.d("数量商品" + Integer.valueOf(tvCommCount.getText().toString()));
            String napkinTotalPrice = NumberFormatUtils.getInstance().format((Double.parseDouble(tempItem.price) + price) * Integer.valueOf(tvCommCount.getText().toString()));
            tvCommPices.setText(setPrice(napkinTotalPrice));
        } else {
            String napkinTotalPrice = NumberFormatUtils.getInstance().format(Double.parseDouble(tempItem.price) + price);
            tvCommPices.setText(setPrice(napkinTotalPrice));
        }
    }

    /**
     * With specs, fills the spec list, preselects the first spec and reprices on each tap; without
     * specs it shows detail.price.
     */
    private void dealWithSpec() {
        Yr.d(specsEntityList);
        if (specsEntityList != null && specsEntityList.size() > 0) {
            isSpecComm = true;
            llSpec.setVisibility(View.VISIBLE);
            mValsList = new ArrayList<>();
            for (Data_WaiMai_ShopDetail.DetailEntity.SpecsEntity g : specsEntityList) {
                mValsList.add(g.spec_name);
            }
            mAdapter = new SpecAdapter();
            mAdapter.setNewData(mValsList);
            tflSpec.setLayoutManager(new LinearLayoutManager(context));
            tflSpec.setAdapter(mAdapter);
            // Both the highlight and the price and count are moved to spec 0 before any tap.
            mAdapter.setSelectedList(0);
            selectTag(0, false);
            Yr.d();
            // Each tap highlights the spec and goes through selectTag, which recounts the cart for
            // the new spec.
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                Yr.d();
                mAdapter.setSelectedList(position);
                selectTag(position, false);
            });

        } else {
            isSpecComm = false;
            llSpec.setVisibility(View.GONE);
            //价格
            String price = setPrice(NumberFormatUtils.getInstance().format(Double.parseDouble(detail.price)));
            tvCommPices.setText(price); //规格为零默认第一个价格
        }
    }

    /**
     * Prefixes the add-to-cart label string to an already formatted price.
     */
    private String setPrice(String price) {
        return context.getString(R.string.guige_add_cart) + price;
    }

    private SpannableString getFomatPrice(String price) {
        String format = NumberFormatUtils.getInstance().format(Double.parseDouble(price));
        SpannableString pricestr = new SpannableString(format);
        AbsoluteSizeSpan problemSpan = new AbsoluteSizeSpan(12, true);
        pricestr.setSpan(problemSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return pricestr;
    }

    /**
     * Records the spec index, shows its price on the button and in tvShowPrice, and unless isAttr
     * is true recalculates the count through dealWithCommCount; all calls shown pass false.
     */
    private void selectTag(int position, boolean isAttr) {
        specPosition = position;
        //赋值价格,商品的份数
        String price = setPrice(NumberFormatUtils.getInstance().format(Double.parseDouble(specsEntityList.get(position).price)));
        tvCommPices.setText(price);
        String showPrice = NumberFormatUtils.getInstance().format(Utils.parseDouble(specsEntityList.get(position).price));
        tvShowPrice.setText(showPrice);
        if (!isAttr) {
            dealWithCommCount();
        }
    }

    /**
     * num is read from tvCommCount before the switch, so the view must hold an integer.
     */
    @OnClick({R.id.ivAdd, R.id.tv_comm_pices, R.id.tvAdd, R.id.tvMinus, R.id.iv_close, R.id.ivMinus})
    public void onViewClicked(View view) {
        int num = Integer.parseInt(tvCommCount.getText().toString());
        switch (view.getId()) {
            case R.id.tv_comm_pices:
                // Ingredient products are added to the cart only here, on confirm; other products
                // were already added by the add button, and the dialog closes either way.
                if (tempItem.is_ingredient == 1) {
                    guigeAdd();
                }
                dismiss();
                break;
            case R.id.tvMinus:
            case R.id.ivMinus:
                // For ingredient products, minus only lowers the count shown, never below 1, and
                // leaves the cart untouched.
                if (tempItem.is_ingredient == 1) {
                    num = num - 1;
                    if (num > 0) {
                        tvCommCount.setText(num + "");
                    }
                    changePrice();
                    return;
                }

                // In the default cart the bag count for the shop picks the removal call: 1 uses
                // removeCommodity, more than 1 calls removeCommodity2 with that count, and 0
                // removes nothing.
                if (BAG_ID == 0) {
                    int bagCounts = SaveCommodityUtils.getBagCounts(tempItem.shop_id);
                    if (bagCounts == 1) {
                        if (SaveCommodityUtils.removeCommodity(tempItem, shopCartAttrName)) {
                            dealWithCommCount();
                        }
                    } else if (bagCounts > 1) {
                        if (SaveCommodityUtils.removeCommodity2(tempItem, shopCartAttrName, bagCounts)) {
                            dealWithCommCount();
                        }
                    }
                } else {
                    // A set BAG_ID removes from that bag directly.
                    if (SaveCommodityUtils.removeCommodity2(tempItem, shopCartAttrName, BAG_ID)) {
                        dealWithCommCount();
                    }
                }
                break;
            case R.id.ivAdd:
            case R.id.tvAdd:
                if (tempItem.is_ingredient == 1) {
                    // The count for ingredient products cannot exceed sale_sku.
                    if (num >= tempItem.sale_sku) {
                        ToastUtil.show(tempItem.name + MyApplication.getContext().getString(R.string.库存不足));
                        return;
                    }
                    num = num + 1;
                    tvCommCount.setText(num + "");
                    changePrice();
                } else {
                    // Non-ingredient products log an analytics event and add one unit straight to
                    // the cart.
                    AnalyticsUtils.getInstance().onEventAnalysis("SJXQ_DGG_add");
                    guigeAdd();
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tvOk:
                guigeAdd();
                dismiss();
                break;
        }
    }

    /**
     * Adds tempItem with its attribute key, count and chosen ingredients to the cart, after a
     * stock check, and refreshes the count when the store reports success.
     */
    private void guigeAdd() {
        ELog.i("shop_id---" + tempItem.shop_id + "---product_id---" + tempItem.product_id + "--tempItem.sale_sku-" + tempItem.sale_sku);
        // Stock is checked against the cart's existing quantity of this product plus the quantity
        // being added. For example, sale_sku 3 with 3 already in the cart is refused.
        int addCount = tempItem.is_ingredient == 1 ? Integer.parseInt(tvCommCount.getText().toString()) : 1;
        if (tempItem.sale_sku < SaveCommodityUtils.getGoodsNum(tempItem.shop_id, tempItem.product_id) + addCount) {//库存判断
            if (!TextUtils.isEmpty(tempItem.name)) {
                ToastUtil.show(tempItem.name + getContext().getString(R.string.库存不足));
            } else {
                ToastUtil.show(getContext().getString(R.string.库存不足));
            }
            return;
        }
        Yr.d(tempItem.toString(), attrName, shopCartAttrName);
        // Relies on ingredientAdapter, which initData creates, so show must have run first.
        List<Ingredient> data = ingredientAdapter.getData();
        List<Ingredient> ingredients = new ArrayList<>();
        for (Ingredient datum : data) {
            // Only ingredients with a count above zero are attached.
            if (datum.getCount() > 0) {
                ingredients.add(datum);
            }
        }
        int commCount = Integer.parseInt(tvCommCount.getText().toString());
        Yr.d("配料==", ingredients, "商品分数" + commCount);
        // Each call adds exactly one unit for non-ingredient products, whatever tvCommCount shows.
        if (tempItem.is_ingredient == 0) {//非配料商品,商品个数恒为1
            commCount = 1;
        }
        if (BAG_ID == 0) {
            // For the default cart, 1 is passed as the bag argument.
            if (SaveCommodityUtils.addCommodityIngredients(tempItem, attrName, shopCartAttrName, commCount, 1, ingredients, getAttNameList(), getSpecLabel())) {
                dealWithCommCount();
            }
        } else {
            if (SaveCommodityUtils.addCommodityIngredients(tempItem, attrName, shopCartAttrName, commCount, BAG_ID, ingredients, getAttNameList(), getSpecLabel())) {
                dealWithCommCount();
            }
        }
    }

    /**
     * 获取拼接好的属性名字(中文)
     */
    public String getAttrName() {
        // Joins "-key_value" for each attribute; example: keys Temp, Size with values Hot, Large
        // give "-Temp_Hot-Size_Large". SparseArray.get(i) looks up by key, so keys are read as 0
        // to size-1. Returns null before the adapter exists.
        if (dialogAdapter != null) {
            SparseArray<String> valMap = dialogAdapter.getValMap();
            SparseArray<String> keyMap = dialogAdapter.getKeyMap();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < keyMap.size(); i++) {
                builder.append("-" + keyMap.get(i) + "_" + valMap.get(i));
            }
            Yr.d(builder);
            return builder.toString();
        }
        return null;
    }

    /**
     * 获取规格属性列表(中文)
     */
    public List<SpecificationDB> getAttNameList() {
        // One SpecificationDB per attribute, paired by the same index as getAttrName;
        // dialogAdapter must already exist.
        List<SpecificationDB> list = new ArrayList<>();
        SparseArray<String> valMap = dialogAdapter.getValMap();
        SparseArray<String> keyMap = dialogAdapter.getKeyMap();
        for (int i = 0; i < keyMap.size(); i++) {
            SpecificationDB specificationDB = new SpecificationDB();
            specificationDB.key = keyMap.get(i);
            specificationDB.val = valMap.get(i);
            list.add(specificationDB);
        }
        return list;
    }

    /**
     * 获取商品规格名称
     */
    public String getSpecLabel() {
        // Empty string when the product has no specs; otherwise the selected spec's name.
        if (specsEntityList == null || specsEntityList.isEmpty()) {
            return "";
        }
        return specsEntityList.get(specPosition).spec_name;
    }


    /**
     * 获取购物车显示的属性名字
     */
    public String getShopCartAttrName() {
        // Joins "+value" for each chosen value, e.g. "+Hot+Large"; returns null before the adapter
        // exists.
        if (dialogAdapter != null) {
            SparseArray<String> valMap = dialogAdapter.getValMap();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < valMap.size(); i++) {
                builder.append("+" + valMap.get(i));
            }
            return builder.toString();
        }
        return null;
    }

    /**
     * 获取默认第一个属性值
     */
    public String getFirstAttrName() {
        // Like getAttrName but uses the first value of each attribute: "-Temp_Hot-Size_Small".
        // Empty keys are skipped, and attributes without values add only their key.
        StringBuilder builder = new StringBuilder();
        if (specification != null && specification.size() > 0) {
            for (int i = 0; i < specification.size(); i++) {
                Data_WaiMai_ShopDetail.DetailEntity.SpecificationEntity e = specification.get(i);
                if (!TextUtils.isEmpty(e.key)) {
                    builder.append("-" + e.key);
                }
                if (e.val != null && e.val.length > 0) {
                    builder.append("_" + e.val[0]);
                }
            }
            return builder.toString();
        }
        return "";
    }

    /**
     * 获取购物车显示默认第一个属性值
     */
    public String getFirstShopCartAttrName() {
        // Like getShopCartAttrName with each attribute's first value, giving "+Hot+Small"; empty
        // when there are no attributes.
        StringBuilder builder = new StringBuilder();
        if (specification != null && specification.size() > 0) {
            for (int i = 0; i < specification.size(); i++) {
                Data_WaiMai_ShopDetail.DetailEntity.SpecificationEntity e = specification.get(i);
                if (e.val != null && e.val.length > 0) {
                    builder.append("+" + specification.get(i).val[0]);
                }
            }
            ELog.i("第一个属性:" + builder.toString());
            return builder.toString();
        }
        return "";
    }

    /**
     * Must be called before show, since initData reads detail, specsEntityList and specification.
     */
    public void setData(Goods g) {
        item = g;
        goodList = new ArrayList<>();
        detail = item.productsEntity;
        specsEntityList = item.productsEntity.specs;
        specification = item.productsEntity.specification;
        // goodList is filled only when is_spec is the string "1".
        if ("1".equals(item.productsEntity.is_spec)) {//是否有规格
            if (specsEntityList != null) {
                for (int i = 0; i < specsEntityList.size(); i++) {
                    Goods goods = new Goods();
                    goods.setIs_spec(detail.is_spec);
                    goods.setIs_must(detail.is_must);
                    goods.setPrice(specsEntityList.get(i).price);
                    //商品id拼接规格id,区分不同规格
                    goods.setProduct_id(detail.product_id + ":" + specsEntityList.get(i).spec_id);
                    goods.setProductId(detail.product_id);
                    goods.setProductsEntity(detail);
                    goods.setPagePrice(specsEntityList.get(i).package_price);
                    goods.setSale_sku(specsEntityList.get(i).sale_sku);
                    goods.setShop_id(detail.shop_id);
                    goods.setLogo(specsEntityList.get(i).spec_photo);
                    goods.setSpec_id(specsEntityList.get(i).spec_id);
                    goods.setName(detail.title);
                    goods.setShop_name(g.getShop_name());
                    goods.setIs_discount(specsEntityList.get(i).is_discount);
                    goods.setOldprice(specsEntityList.get(i).oldprice);
                    goods.setDiffprice(specsEntityList.get(i).diffprice);
                    ELog.i("detail.shop_title()--" + g.getShop_name());
                    goods.setTypeId(g.typeId);
                    goods.setQuota(detail.quota);
                    goods.setLogo(detail.phone);

                    // The ingredient flag comes from the passed goods, not from the spec.
                    goods.is_ingredient = g.is_ingredient;
                    goodList.add(goods);
                }
            }
        }

        // Only ingredient products request their ingredients; the reply arrives through this
        // dialog's onSuccess.
        if (g.is_ingredient == 1) {//is_ingredient == 1为可配料商品
            HttpParams httpParams = new HttpParams();
            httpParams.put("shop_id", g.shop_id);
            httpParams.put("product_ids", g.productId);
            HttpUtils.postV2Url(context, "shop/ingredient", httpParams, false, this);
        }

    }

    @Override
    public void onSuccess(String url, String json) {
        try {
            GoodsIngredientsBean bean = new Gson().fromJson(json, GoodsIngredientsBean.class);
            if (bean.status == 1) {
                // Layout is requested again before the ingredient list's visibility or data
                // changes.
                rvIngredients.requestLayout();
                if (bean.data.getItems().isEmpty()) {
                    llIngredients.setVisibility(View.GONE);
                } else {
                    llIngredients.setVisibility(View.VISIBLE);
                    ingredientsByNetwork = bean.data.getItems();
                    ingredientAdapter.setNewData(ingredientsByNetwork);
                }
            } else {
                ToastUtil.show(bean.msg);
            }
        } catch (Exception e) {
            Yr.e(e.getMessage());
        }
    }

    @Override
    public void onErrorAnimate() {

    }

    @Override
    public void onBeforeAnimate() {

    }
}
