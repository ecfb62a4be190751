/*
 * Shows a bottom-anchored dialog in which the user picks a product's specification tag, attribute
 * options and optional ingredients, and adds or removes that combination in the locally stored
 * cart. Callers must call setData with a Goods before show. setData fills detail, the spec and
 * attribute lists and one Goods per spec, and for ingredient products it starts a request whose
 * response reaches onSuccess and fills the ingredient list. Every show rebuilds the sections
 * through initData. Spec taps, attribute selections and cart actions then share specPosition,
 * tempItem, attrName and shopCartAttrName through dealWithCommCount, which reads the stored count,
 * updates the counter, price and buttons, and posts EventBus refresh events. Cart reads and writes
 * go through SaveCommodityUtils, keyed by product id, the attribute string and BAG_ID, where 0
 * selects the non-bag variants of those calls.
 */
package com.dorlalio.takeaways.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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

import androidx.core.widget.NestedScrollView;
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
import com.dorlalio.common.utils.NumberFormatUtils;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.common.utils.SaveCommodityUtils;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.MyApplication;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.activity.InStoreSearchActivity;
import com.dorlalio.takeaways.activity.ProductDetailActivity;
import com.dorlalio.takeaways.adapter.GuiGeDialogAdapter;
import com.dorlalio.takeaways.adapter.IngredientAdapter;
import com.dorlalio.takeaways.db.Ingredient;
import com.dorlalio.takeaways.db.SpecificationDB;
import com.dorlalio.takeaways.model.Goods;
import com.dorlalio.takeaways.model.MessageEvent;
import com.dorlalio.takeaways.utils.AnalyticsUtils;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.meiqia.meiqiasdk.util.Yr;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GuiGeDialog extends Dialog implements OnRequestSuccessCallback {

    @BindView(R.id.ll_spec)
    LinearLayout llSpec;
    @BindView(R.id.rv_attr)
    RecyclerView rvAttr;
    @BindView(R.id.ll_attr)
    LinearLayout llAttr;
    @BindView(R.id.tv_comm_pices)
    TextView tvCommPices;
    @BindView(R.id.tv_comm_product)
    TextView tvCommProduct;
    @BindView(R.id.tvMinus)
    ImageView tvMinus;
    @BindView(R.id.tv_comm_count)
    TextView tvCommCount;
    @BindView(R.id.tv_activity_symbol)
    TextView tvActivitySymbol;
    @BindView(R.id.tv_xiangou)
    TextView tvXiangou;
    @BindView(R.id.tv_shenyu)
    TextView tvShenyu;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R.id.tvOriginalPrice)
    TextView tvOriginalPrice;
    @BindView(R.id.tvOk)
    TextView tvOk;

    @BindView(R.id.tvAddFirst)
    TextView tvAddFirst;
    @BindView(R.id.llAddIcon)
    LinearLayout llAddIcon;
    @BindView(R.id.tv_add)
    ImageView tvAdd;
    @BindView(R.id.ll_ingredients)
    LinearLayout llIngredients;
    @BindView(R.id.rv_ingredients)
    RecyclerView rvIngredients;


    private GuiGeDialogAdapter dialogAdapter;
    /**
     * Attribute groups of the product; in each entry val holds the options and key the group
     * label, and the first option is used as the default before the user picks.
     */
    private List<Data_WaiMai_ShopDetail.DetailEntity.SpecificationEntity> specification = new ArrayList<>();
    private String attrName;
    private String shopCartAttrName;
    private boolean isSelect = true;
    private boolean isAttrSelect = true;
    /**
     * Set by dealWithSpec when the product has spec entries; it makes tempItem come from goodList
     * instead of item.
     */
    private boolean isSpecComm = false;
    /**
     * Index of the chosen spec tag, used for both specsEntityList and goodList, so it relies on
     * goodList being built in the same order as the specs.
     */
    private int specPosition = 0;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Cart bag scope for every count, add and remove call; 0 takes the non-bag branches.
     */
    private int BAG_ID;
    @BindView(R.id.tfl_spec)
    TagFlowLayout tflSpec;
    private TagAdapter<String> mAdapter;
    private String[] spec;
    private List<String> mValsList;
    private List<Data_WaiMai_ShopDetail.DetailEntity.SpecsEntity> specsEntityList;
    private Data_WaiMai_ShopDetail.DetailEntity detail;
    /**
     * One Goods per spec, built by setData in spec order, with its own composite product id so
     * each spec is counted separately in the cart.
     */
    private List<Goods> goodList;
    @BindView(R.id.tv_comment_name)
    TextView tvCommentName;
    NestedScrollView nestedScrollView;
    private Goods item;
    /**
     * The Goods that the counter, price and cart buttons currently act on; it is reassigned
     * whenever the spec or the attribute selection changes.
     */
    private Goods tempItem;


    /**
     * Context is kept to size the window to the screen, inflate spec tags and load strings.
     */
    public GuiGeDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guige_layout);
        ButterKnife.bind(this);
        nestedScrollView = findViewById(R.id.scrollView);
        // The window takes the full screen width and 8/10 of the screen height, anchored to the
        // bottom; multiplying before dividing keeps integer precision, e.g. a height of 1999 gives
        // 15992/10 = 1599.
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = Utils.getScreenW(context);
        params.height = Utils.getScreenH(context) * 8 / 10;
        params.gravity = Gravity.BOTTOM;
        win.setAttributes(params);

        // Tapping the empty area outside the content closes the dialog.
        findViewById(R.id.emptyLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * super.show comes first because the first show runs onCreate, which binds the views that
     * initData needs; running initData on every show refreshes the counts from the stored cart
     * each time the dialog reopens.
     */
    @Override
    public void show() {
        super.show();
        initData();
    }


    public int getBAG_ID() {
        return BAG_ID;
    }

    public void setBAG_ID(int bagId) {
        BAG_ID = bagId;
    }

    /**
     * Order matters: selecting the first spec tag already runs a recount before dealWithAttr
     * creates the attribute adapter, and dealWithFirstComm then runs last, so its counter and
     * price, built from the first option of each attribute, are the ones shown.
     */
    private void initData() {
        dealWithDiscount();
        dealWithSpec();
        dealWithAttr();
        //设置标题等信息
        tvCommentName.setText(detail.title);

        tvAdd.setSelected(true);
        tvAdd.setClickable(true);
        dealWithIngredients();
        dealWithFirstComm();

        // The ingredient section follows the product flag here, but onSuccess can later hide it
        // again when the server returns no items.
        if (detail.is_ingredient==1) {
            llIngredients.setVisibility(View.VISIBLE);
        }else {
            llIngredients.setVisibility(View.GONE);
        }
    }

    /**
     * A fresh adapter is created on each show, so ingredient choices from an earlier opening are
     * dropped; its items arrive through onSuccess.
     */
    private void dealWithIngredients() {
        rvIngredients.setLayoutManager(new LinearLayoutManager(context));
        ingredientAdapter = new IngredientAdapter();
        rvIngredients.setAdapter(ingredientAdapter);
        // Change animations are turned off so that notifyItemChanged redraws the tapped row
        // without a cross-fade.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) rvIngredients.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        ingredientAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Ingredient item = (Ingredient) adapter.getItem(position);
            int count = item.getCount();
            // The running price is read back from the displayed text by dropping its first
            // character and its commas, e.g. "X1,234.50" becomes 1234.50, so ingredient changes
            // build on whatever price is currently shown.
            String substring = tvCommPices.getText().toString().substring(1).replace(",", "");
            double v = Double.parseDouble(substring);
            switch (view.getId()) {
                // The delete control toggles the ingredient: a selected one is reset to 0 and its
                // price times its count is taken off, e.g. price 2.5 with count 3 turns 20 into
                // 12.5; an unselected one is set to 1 and its price is added.
                case R.id.llIngredientDelete:
                    if (item.getCount() != 0) {
                        item.setCount(0);
                        v = Double.parseDouble(substring) - Double.parseDouble(item.getPrice()) * count;
                    }else{
                        item.setCount(1);
                        v=Double.parseDouble(substring) + Double.parseDouble(item.getPrice());
                    }
                    break;
                case R.id.llAdd:
                    // Ingredients not marked as multiple are capped at one portion, and the early
                    // return leaves the count and price unchanged.
                    if (item.getIs_multiple()==0 && count==1){
                        ToastUtil.show(context.getString(R.string.最多能添加1份));
                        return;
                    }
                    item.setCount(count + 1);
                    v = Double.parseDouble(substring) + Double.parseDouble(item.getPrice());
                    break;
            }
            // The adjusted price is written back and the row is refreshed to show its new count.
            tvCommPices.setText(NumberFormatUtils.getInstance().format(v));
            adapter.notifyItemChanged(position);
        });
    }


    /**
     * For discounted products the remaining-stock text comes from the first spec when specs exist,
     * otherwise from the product itself; an exception in the spec branch is caught and logged, so
     * the text may stay unset.
     */
    private void dealWithDiscount() {
        if ("1".equals(detail.is_discount)) {
            llActivity.setVisibility(View.VISIBLE);
            tvActivitySymbol.setText(detail.disclabel);
            tvXiangou.setText(detail.quotalabel);
            if (detail.specs != null && detail.specs.size() > 0) {
                try {
                    String unit = detail.specs.get(0).sale_sku + detail.unit;
                    tvShenyu.setText(context.getString(R.string.剩余份, unit));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String unit = detail.sale_sku + detail.unit;
                tvShenyu.setText(context.getString(R.string.剩余份, unit));
            }

            // The old price stays hidden but is still filled with strike-through styling;
            // selectTag keeps updating it.
            tvOriginalPrice.setVisibility(View.GONE);
            // setFlags replaces every paint flag with strike-through alone, which also drops flags
            // such as anti-aliasing.
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            tvOriginalPrice.setText(NumberFormatUtils.getInstance().format(Utils.parseDouble(detail.oldprice)));
        } else {
            llActivity.setVisibility(View.GONE);
            tvOriginalPrice.setVisibility(View.GONE);
        }
    }

    /***
     * 处理以下几个有关数量显示的操作：
     * //规格商品数量
     * //原件产品数量
     * //添加按钮是否可点击
     */
    private void dealWithFirstComm() {
        // Uses the first spec's Goods and the first option of every attribute, e.g. name "Tea"
        // with options Large and Hot gives the cart key "Tea+Large+Hot" and an attrName of the
        // form "-key_Large-key_Hot".
        if (isSpecComm) {
            tempItem = goodList.get(0);
        } else {
            tempItem = item;
        }

        attrName = getFirstAttrName();
        shopCartAttrName = tempItem.name + getFirstShopCartAttrName();
        int num = 0;
        // Products without ingredients show how many are already in the cart; ingredient products
        // start the counter at 1 as a quantity to add.
        if (tempItem.is_ingredient == 0) {
            if (BAG_ID == 0) {
                num = SaveCommodityUtils.getCommodityCount(tempItem.product_id, shopCartAttrName);
            } else {
                num = SaveCommodityUtils.getCommodityCountBag(tempItem.product_id, shopCartAttrName, BAG_ID);
            }
            Yr.d(num);
            // With none in the cart, minus is disabled and the single add button replaces the
            // plus/minus row.
            if (num == 0) {
                tvMinus.setClickable(false);
                tvMinus.setSelected(false);
                llAddIcon.setVisibility(View.GONE);
                tvAddFirst.setVisibility(View.VISIBLE);
            } else {
                tvMinus.setClickable(true);
                tvMinus.setSelected(true);
                llAddIcon.setVisibility(View.VISIBLE);
                tvAddFirst.setVisibility(View.GONE);
            }
        } else {
            tvMinus.setClickable(true);
            tvMinus.setSelected(true);
            num = 1;
        }


        String count = String.valueOf(num);
        tvCommCount.setText(count);
        tvCommPices.setText(NumberFormatUtils.getInstance().format(Double.parseDouble(tempItem.price)));
        // Refresh events let other screens that listen on EventBus update their counts; a
        // bag-scoped event carries BAG_ID.
        if (BAG_ID == 0) {
            EventBus.getDefault().post(new MessageEvent("REFRESH_COMMODITY"));
        } else {
            EventBus.getDefault().post(new MessageEvent("REFRESH_COMMODITY", BAG_ID));
        }
        EventBus.getDefault().post(new MessageEvent(ProductDetailActivity.REFRESH_COMMODITY));
        // The confirm button is shown only for ingredient products, whose additions go through it.
        if (tempItem.is_ingredient==1) {
            tvOk.setVisibility(View.VISIBLE);
        }else {
            tvOk.setVisibility(View.GONE);
        }
    }

    /**
     * The attribute section is hidden when there are no attribute groups, but the adapter is still
     * set up so the name builders can read its maps.
     */
    private void dealWithAttr() {
        if (specification != null && specification.size() > 0) {
            llAttr.setVisibility(View.VISIBLE);
        } else {
            llAttr.setVisibility(View.GONE);
        }


        rvAttr.setLayoutManager(new LinearLayoutManager(context));
        dialogAdapter = new GuiGeDialogAdapter(context);
        rvAttr.setAdapter(dialogAdapter);
        dialogAdapter.setData(specification);
        // Each nonzero entry in the selection array triggers a recount, so several selected groups
        // run dealWithCommCount more than once; isSelect chooses between recounting and zeroing
        // the counter.
        dialogAdapter.setOnSelectListener(selectArray -> {
            for (int i = 0; i < selectArray.size(); i++) {
                if (selectArray.get(i) != 0) {
                    if (isSelect) {
                        dealWithCommCount();
                    } else {
                        tvCommCount.setText(String.valueOf(0));
                    }
                }
            }
        });


    }

    /***
     * 处理以下几个有关数量显示的操作：
     * //规格商品数量
     * //原件产品数量
     * //添加按钮是否可点击
     */
    private void dealWithCommCount() {
        // Same count lookup as dealWithFirstComm, but it uses the current spec and the adapter's
        // chosen options; for ingredient products the counter is set to 1 and the minus state is
        // left as it was.
        if (isSpecComm) {
            tempItem = goodList.get(specPosition);
        } else {
            tempItem = item;
        }
        attrName = getAttrName();
        shopCartAttrName = tempItem.name + getShopCartAttrName();
        int num = 0;
        if (tempItem.is_ingredient == 0) {
            if (BAG_ID == 0) {
                num = SaveCommodityUtils.getCommodityCount(tempItem.product_id, shopCartAttrName);
            } else {
                num = SaveCommodityUtils.getCommodityCountBag(tempItem.product_id, shopCartAttrName, BAG_ID);
            }
            if (num == 0) {
                tvMinus.setClickable(false);
                tvMinus.setSelected(false);
            } else {
                tvMinus.setClickable(true);
                tvMinus.setSelected(true);
            }
        } else {

            num=1;
        }

        tvCommCount.setText(String.valueOf(num));
        Yr.d(num);
        // The add button or the plus/minus row is picked from the final counter, including the
        // fixed 1 for ingredient products.
        if (num==0){
            tvAddFirst.setVisibility(View.VISIBLE);
            llAddIcon.setVisibility(View.GONE);
        }else{
            tvAddFirst.setVisibility(View.GONE);
            llAddIcon.setVisibility(View.VISIBLE);
        }
        // The price is recomputed only after tempItem has changed, so it reflects the newly chosen
        // spec.
        changePrice();

        if (BAG_ID == 0) {
            EventBus.getDefault().post(new MessageEvent("REFRESH_COMMODITY"));
        } else {
            EventBus.getDefault().post(new MessageEvent("REFRESH_COMMODITY", BAG_ID));
        }
        // Besides the general refresh, the product detail and in-store search screens are
        // notified, with the bag id when one is set.
        if (BAG_ID == 0) {
            EventBus.getDefault().post(new MessageEvent(ProductDetailActivity.REFRESH_COMMODITY));
            EventBus.getDefault().post(new MessageEvent(InStoreSearchActivity.REFRESH_GOODS));
        } else {
            EventBus.getDefault().post(new MessageEvent(ProductDetailActivity.REFRESH_COMMODITY, BAG_ID));
            EventBus.getDefault().post(new MessageEvent(InStoreSearchActivity.REFRESH_GOODS, BAG_ID));
        }
    }

    /**
     * The unit price is the base price plus the sum of selected ingredient count times price, e.g.
     * base 10 with 1.5×2 and 3×1 gives 16; it is not multiplied by the counter, and with no
     * adapter or no ingredient data the method returns early and keeps the previous price text.
     */
    private void changePrice() {
        double prise=0;
        if (tempItem.is_ingredient==1){
            if (ingredientAdapter == null) {
                return;
            }
            List<Ingredient> data = ingredientAdapter.getData();
            if (data.isEmpty()) {
                return;
            }
            for (int i = 0; i < data.size(); i++) {
                Ingredient ingredient = data.get(i);
                if (ingredient.getCount() > 0) {
                    prise += ingredient.getCount() * Double.parseDouble(ingredient.getPrice());
                }
            }
        }


        tvCommPices.setText(NumberFormatUtils.getInstance().format(Double.parseDouble(tempItem.price) + prise));
    }


    /**
     * Each spec becomes a tag in the flow layout, and tag 0 is preselected with a recount; without
     * specs the section is hidden and the product's own price is shown.
     */
    private void dealWithSpec() {

        //产品是否有规格,如果没有隐藏布局,显示原来的，否则显示规格
        if (specsEntityList != null && specsEntityList.size() > 0) {
            isSpecComm = true;
            llSpec.setVisibility(View.VISIBLE);
            mValsList = new ArrayList<>();
            for (Data_WaiMai_ShopDetail.DetailEntity.SpecsEntity specsBean : specsEntityList) {
                mValsList.add(specsBean.spec_name);
            }

            spec = mValsList.toArray(new String[mValsList.size()]);
            mAdapter = new TagAdapter<String>(spec) {//创建适配器

                @Override
                public View getView(FlowLayout parent, int position, String name) {
                    TextView tvLabel = (TextView) mInflater.inflate(R.layout.adapter_guige_dialog_item, tflSpec, false);
                    tvLabel.setText(name);
                    return tvLabel;
                }

            };

            tflSpec.setAdapter(mAdapter);

            if (spec != null && spec.length > 0) {
                mAdapter.setSelectedList(0);
                selectTag(0, false);
            }


            // Tapping the already selected tag re-checks it so it cannot be toggled off, and
            // passes isCancel so no recount runs; tapping another tag unchecks the old child
            // before selectTag moves specPosition.
            tflSpec.setOnTagClickListener((view, position, parent) -> {
                if (position == specPosition) {
                    ((TagView) view).setChecked(true);
                } else {
                    tflSpec.setChildUnChecked(specPosition, ((TagView) tflSpec.getChildAt(specPosition)));
                }
                selectTag(position, position == specPosition);

                return true;
            });
            tflSpec.setOnSelectListener(selectPosSet -> {
            });
        } else {
            isSpecComm = false;
            llSpec.setVisibility(View.GONE);

            tvCommPices.setText(NumberFormatUtils.getInstance().format(Double.parseDouble(detail.price)));
        }


    }

    /**
     * Formats the price and draws its first character at 12dp, leaving the rest at the view's text
     * size.
     */
    private SpannableString getFomatPrice(String price) {
        String format = NumberFormatUtils.getInstance().format(Double.parseDouble(price));
        SpannableString ss = new SpannableString(format);
        //设置第一个字符的大小
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
        ss.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Sets the add button's enabled look and clickability, shows the price and shows the confirm
     * button only for ingredient products.
     */
    private void setAdd(boolean isAdd, boolean isEnable) {
        tvAdd.setSelected(isEnable);
        tvAdd.setClickable(isEnable);

        tvCommPices.setVisibility(View.VISIBLE);
        if (tempItem.is_ingredient==0) {
            tvOk.setVisibility(View.GONE);
        }else {
            tvOk.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Shows the chosen spec's price and old price; the recount is skipped when the same tag was
     * re-tapped.
     */
    private void selectTag(int position, boolean isCancel) {
        specPosition = position;
        tvCommPices.setText(NumberFormatUtils.getInstance().format(Double.parseDouble(specsEntityList.get(position).price)));
        tvOriginalPrice.setText(NumberFormatUtils.getInstance().format(Utils.parseDouble(specsEntityList.get(position).oldprice)));

        if (!isCancel) {
            dealWithCommCount();
        }
    }


    @OnClick({R.id.iv_close, R.id.tv_add, R.id.tvMinus, R.id.tvOk, R.id.tvAddFirst})
    public void onViewClicked(View view) {
        // The counter text is assumed to be an integer; every branch reads it even when it does
        // not use it.
        int number = Integer.parseInt(tvCommCount.getText().toString());
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_add:
            case R.id.tvAddFirst:
                if (tempItem.is_ingredient==1){
                    // The post-increment compares the old value with the stock, e.g. sale_sku 5
                    // with the counter at 5 shows the stock toast, and with the counter at 4 it
                    // becomes 5.
                    if (number++ >= tempItem.sale_sku) {
                        ToastUtil.show(tempItem.name + MyApplication.getContext().getString(R.string.库存不足));
                        return;
                    }
                    tvCommCount.setText("" + number);
                    changePrice();
                }else {
                    // Non-ingredient products go straight into the cart one at a time; ingredient
                    // products only raise the counter until the confirm button adds them.
                    AnalyticsUtils.getInstance().onEventAnalysis("SJXQ_DGG_add");
                    guigeAdd();
                }
                tvAddFirst.setVisibility(View.GONE);
                llAddIcon.setVisibility(View.VISIBLE);

                break;
            case R.id.tvMinus:
                if (tempItem.is_ingredient==1){
                    // The prefix decrement stops the counter from showing less than 1, e.g. 1
                    // becomes 0, which is not written; the price is recalculated either way.
                    if (--number >0)
                        tvCommCount.setText("" + number);
                    changePrice();
                }else {
                    if (BAG_ID == 0) {
                        // Without a bag id, the number of bags stored for the shop picks the
                        // removal call: one bag uses removeCommodity, several pass that bag count
                        // to removeCommodity2, and zero removes nothing.
                        int bagCounts = SaveCommodityUtils.getBagCounts(tempItem.shop_id);
                        if (bagCounts == 1) {
                            boolean isRemove = SaveCommodityUtils.removeCommodity(tempItem, shopCartAttrName);
                            if (isRemove) {
                                dealWithCommCount();
                            }
                        } else if (bagCounts > 1) {
                            boolean isRemove = SaveCommodityUtils.removeCommodity2(tempItem, shopCartAttrName, bagCounts);
                            if (isRemove) {
                                dealWithCommCount();
                            }
                        }
                    } else {
                        boolean isRemove = SaveCommodityUtils.removeCommodity2(tempItem, shopCartAttrName, BAG_ID);
                        if (isRemove) {
                            dealWithCommCount();
                        }
                    }
                }
                break;
            case R.id.tvOk:
                // Confirm adds the configured quantity and then closes the dialog.
                guigeAdd();
                dismiss();
                break;
        }
    }

    private void guigeAdd() {
        ELog.i("shop_id---" + tempItem.shop_id + "---product_id---" + tempItem.product_id + "--tempItem.sale_sku-" + tempItem.sale_sku);
        // The stock check counts everything already in the cart for this shop and product plus the
        // amount being added, e.g. sale_sku 3 with 2 already stored and 2 to add gives 3 < 4, so
        // the add is refused.
        int addCount = tempItem.is_ingredient == 1 ? Integer.parseInt(tvCommCount.getText().toString()) : 1;
        if (tempItem.sale_sku < SaveCommodityUtils.getGoodsNum(tempItem.shop_id, tempItem.product_id) + addCount) {

            if (!TextUtils.isEmpty(tempItem.name)) {
                ToastUtil.show(tempItem.name + getContext().getString(R.string.库存不足));
            } else {
                ToastUtil.show(getContext().getString(R.string.库存不足));
            }
            return;
        }
        Yr.d(tempItem.toString(),attrName, shopCartAttrName);
        // Requires the ingredient adapter to exist (it is created on show); only ingredients with
        // a positive count are stored with the item.
        List<Ingredient> data = ingredientAdapter.getData();
        List<Ingredient> list=new ArrayList<>();
        for (Ingredient ingredient : data) {
            if (ingredient.getCount()>0) {
                list.add(ingredient);
            }
        }
        int number = Integer.parseInt(tvCommCount.getText().toString());
        Yr.d("配料==",list,"商品分数"+number);
        // Non-ingredient products always add a single unit, whatever the counter shows.
        if (tempItem.is_ingredient==0){
            number=1;
        }
        // Without a bag id, the call receives 1 in the bag position; a successful add triggers a
        // recount so the counter and buttons show the new stored total.
        if (BAG_ID == 0) {
            boolean isCommodity = SaveCommodityUtils.addCommodityIngredients(tempItem, attrName, shopCartAttrName, number, 1,list,getAttNameList(),getSpecLabel());
            if (isCommodity) {
                dealWithCommCount();
            }
        } else {
            boolean isBagCommodity = SaveCommodityUtils.addCommodityIngredients(tempItem, attrName, shopCartAttrName, number, BAG_ID,list,getAttNameList(),getSpecLabel());
            if (isBagCommodity) {
                dealWithCommCount();
            }
        }
    }
    /**
     * Created in dealWithIngredients on each show; changePrice checks it for null, but guigeAdd
     * and onSuccess do not.
     */
    private IngredientAdapter ingredientAdapter;

    /**
     * 获取属性
     *
     * @return
     */
    public String getAttrName() {
        // Builds "-key_value" for each attribute index from 0 up to the key map size, reading both
        // maps by the same index, so the two maps must share consecutive positions starting at 0.
        if (dialogAdapter != null) {
            SparseArray valMap = dialogAdapter.getValMap();
            SparseArray keyMap = dialogAdapter.getKeyMap();
            StringBuilder attrName = new StringBuilder();

            for (int i = 0; i < keyMap.size(); i++) {
                attrName.append("-" + keyMap.get(i) + "_" + valMap.get(i));
            }
            return attrName.toString();
        } else {
            return null;
        }
    }


    /**
     * Same key and value pairs as getAttrName, but as records stored with the cart item; it
     * expects the attribute adapter to exist.
     */
    public List<SpecificationDB> getAttNameList() {
        List<SpecificationDB> list=new ArrayList<>();
        SparseArray<String> valMap = dialogAdapter.getValMap();
        SparseArray<String> keyMap = dialogAdapter.getKeyMap();
        for (int i = 0; i < keyMap.size(); i++) {
            SpecificationDB specificationDB=new SpecificationDB();
            specificationDB.key=keyMap.get(i);
            specificationDB.val=valMap.get(i);
            list.add(specificationDB);
        }
        return list;
    }

    /**
     * 获取规格
     *
     * @return
     */
    public String getSpecLabel() {
        // Returns the chosen spec's name, or an empty string when the product has no specs.
        boolean empty = specsEntityList == null;
        if (empty || specsEntityList.isEmpty()){
            return "";
        }else{
            return specsEntityList.get(specPosition).spec_name;
        }
    }

    /**
     * 获取购物车属性名
     *
     * @return
     */
    public String getShopCartAttrName() {
        // Joins the chosen option values as "+value" for each index; the product name is put in
        // front of this to form the cart key.
        if (dialogAdapter != null) {
            SparseArray valMap = dialogAdapter.getValMap();

            StringBuilder shopCartAttrName = new StringBuilder();

            for (int i = 0; i < valMap.size(); i++) {
                shopCartAttrName.append("+" + valMap.get(i));
            }
            return shopCartAttrName.toString();
        } else {
            return null;
        }
    }

    /**
     * 获取第一个属性
     *
     * @return
     */
    public String getFirstAttrName() {

        StringBuilder attrName = new StringBuilder();
        if (specification != null && specification.size() > 0) {
            for (int i = 0; i < specification.size(); i++) {

                Data_WaiMai_ShopDetail.DetailEntity.SpecificationEntity specificationEntity = specification.get(i);

                if (!TextUtils.isEmpty(specificationEntity.key)) {
                    attrName.append("-" + specificationEntity.key);
                }
                if (specificationEntity.val != null && specificationEntity.val.length > 0) {
                    attrName.append("_" + specificationEntity.val[0]);
                }
            }
            return attrName.toString();
        } else {
            return "";
        }

    }


    /**
     * Default counterpart of getShopCartAttrName, using the first option of each attribute group.
     */
    public String getFirstShopCartAttrName() {

        StringBuilder firstShopCartAttrName = new StringBuilder();

        if (specification != null && specification.size() > 0) {
            for (int i = 0; i < specification.size(); i++) {
                Data_WaiMai_ShopDetail.DetailEntity.SpecificationEntity specificationEntity = specification.get(i);

                if (specificationEntity.val != null && specificationEntity.val.length > 0) {
                    firstShopCartAttrName.append("+" + specification.get(i).val[0]);

                }
            }
            ELog.i("第一个属性:" + firstShopCartAttrName.toString());
            return firstShopCartAttrName.toString();
        } else {
            return "";
        }

    }


    /**
     * Must run before show. The per-spec Goods are built only when is_spec is "1" and the spec
     * list exists, and each one gets the product id joined to its spec id, e.g. 42 and 7 give
     * "42:7".
     */
    public void setData(Goods item) {
        this.item = item;
        goodList = new ArrayList<>();
        detail = item.productsEntity;
        specsEntityList = item.productsEntity.specs;
        specification = item.productsEntity.specification;
        if (("1".equals(item.productsEntity.is_spec)) && specsEntityList != null) {

            for (int i = 0; i < specsEntityList.size(); i++) {
                Goods goods = new Goods();
                goods.setIs_spec(detail.is_spec);
                goods.setIs_must(detail.is_must);
                goods.setPrice(specsEntityList.get(i).price);
                goods.setProduct_id(detail.product_id + ":" + specsEntityList.get(i).spec_id);
                goods.setProductId(detail.product_id);
                goods.setProductsEntity(detail);
                goods.setPagePrice(specsEntityList.get(i).package_price);
                goods.setSale_sku(specsEntityList.get(i).sale_sku);
                goods.setShop_id(detail.shop_id);
                goods.setLogo(specsEntityList.get(i).spec_photo);
                goods.setSpec_id(specsEntityList.get(i).spec_id);
                goods.setName(detail.title);
                goods.setShop_name(item.getShop_name());
                goods.setIs_discount(specsEntityList.get(i).is_discount);
                goods.setOldprice(specsEntityList.get(i).oldprice);
                goods.setDiffprice(specsEntityList.get(i).diffprice);
                ELog.i("detail.shop_title()--" + item.getShop_name());
                goods.setTypeId(item.typeId);
                goods.setQuota(detail.quota);

                goods.setLogo(detail.phone);
                goods.is_ingredient = item.is_ingredient;
                goodList.add(goods);
            }
        }


        // Only ingredient products fetch their ingredient list; the response comes back to this
        // dialog's onSuccess.
        if (item.is_ingredient == 1) {
            HttpParams params = new HttpParams();
            params.put("shop_id", item.shop_id);
            params.put("product_ids", item.productId);
            HttpUtils.postV2Url(context,"shop/ingredient", params,false,this );
        }
    }

    List<Ingredient> ingredientsByNetwork;
    @Override
    public void onBeforeAnimate() {

    }

    @Override
    public void onErrorAnimate() {

    }

    /**
     * A status of 1 with items fills the ingredient list, an empty list hides the section and any
     * other status shows the server message; parse or view errors are caught and only logged.
     */
    @Override
    public void onSuccess(String url, String t) {
        try {
            GoodsIngredientsBean data = new Gson().fromJson(t, GoodsIngredientsBean.class);
            if (data.status == 1) {

                rvIngredients.requestLayout();
                if (data.data.getItems().isEmpty()) {
                    llIngredients.setVisibility(View.GONE);
                }else{
                    llIngredients.setVisibility(View.VISIBLE);
                    ingredientsByNetwork = data.data.getItems();
                    ingredientAdapter.setNewData(ingredientsByNetwork);
                }
            } else {
                ToastUtil.show(data.msg);
            }

        } catch (Exception e) {
            Yr.e(e.getMessage());
        }
    }
}
