/*
 * Shows a bottom sheet where the user picks a product's spec, attributes and optional ingredients,
 * then adds the result to a cart kept by SaveCommodityUtils. Callers first pass a Goods to
 * setData, which builds one Goods per spec and, for ingredient items, requests the ingredient
 * list. show then binds the views in onCreate and runs initData to fill each section. tempItem,
 * specPosition, attrName and shopCartAttrName hold the shared selection state. Spec taps and
 * attribute changes recompute them in dealWithCommCount, which reads the cart quantity, refreshes
 * the price and posts EventBus refresh events. The buttons add or remove through guigeAdd and
 * SaveCommodityUtils, keyed by product_id, shopCartAttrName and BAG_ID.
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

/*  超级规格*/
public class GuiGeSuperDialog extends Dialog implements OnRequestSuccessCallback {
    private GuiGeDialogAdapter dialogAdapter;
    private LayoutInflater mInflater;
    /**
     * Attribute groups of the product; each entry has a key and an array of values, and val[0] is
     * the default that getFirstAttrName and getFirstShopCartAttrName use.
     */
    private List<Data_WaiMai_ShopDetail.DetailEntity.SpecificationEntity> specification = new ArrayList<>();
    private List<String> mValsList;
    private TagAdapter<String> mAdapter;
    private boolean isSelect = true;
    private boolean isAttrSelect = true;
    /**
     * Price variants of the product; when non-empty they fill the tag row, and goodList holds one
     * Goods per entry in the same order.
     */
    private List<Data_WaiMai_ShopDetail.DetailEntity.SpecsEntity> specsEntityList;
    /**
     * Set by dealWithSpec when specs exist; it makes tempItem come from goodList instead of item.
     */
    private boolean isSpecComm = false;
    private Context context;
    /**
     * Dash-joined key_value string, passed to the cart as the attribute description when saving.
     */
    private String attrName;
    /**
     * Product name followed by +value for each attribute; used as the cart lookup key together
     * with product_id and BAG_ID.
     */
    private String shopCartAttrName;
    private List<Goods> goodList;
    private Data_WaiMai_ShopDetail.DetailEntity detail;
    @BindView(R.id.tv_comment_name)
    TextView tvCommentName;
    @BindView(R.id.tfl_spec)
    TagFlowLayout tflSpec;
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
    @BindView(R.id.tvAdd)
    ImageView tvAdd;
    @BindView(R.id.tv_activity_symbol)
    TextView tvActivitySymbol;
    @BindView(R.id.tv_xiangou)
    TextView tvXiangou;
    @BindView(R.id.tv_shenyu)
    TextView tvShenyu;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.ll_ingredients)
    LinearLayout llIngredients;
    @BindView(R.id.rv_ingredients)
    RecyclerView rvIngredients;
    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.tvAddFirst)
    TextView tvAddFirst;
    @BindView(R.id.llAddIcon)
    LinearLayout llAddIcon;

    List<Ingredient> ingredientsByNetwork;
    private IngredientAdapter ingredientAdapter;
    private String[] spec;
    /**
     * Index of the selected spec tag; it indexes both specsEntityList and goodList.
     */
    private int specPosition = 0;
    private Goods item;
    /**
     * 0 means the default cart; any other value is passed to the bag-specific SaveCommodityUtils
     * calls and attached to refresh events.
     */
    private int BAG_ID = 0;
    @BindView(R.id.ivProduct)
    ImageView ivProduct;
    NestedScrollView nestedScrollView;
    /**
     * The Goods currently shown: the selected spec's entry in goodList, or item for a product
     * without specs. Most handlers dereference it, so initData must have set it before any click.
     */
    private Goods tempItem;

    /**
     * Keeps the context for sizing, strings and requests; the views are not bound until onCreate.
     */
    public GuiGeSuperDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guige_super_layout);
        // Binding has to follow setContentView, since the binder finds the views in the dialog's
        // content.
        ButterKnife.bind(this);
        nestedScrollView = findViewById(R.id.scrollView);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full screen width and 80% of screen height, anchored to the bottom edge; for example, a
        // 2000 px tall screen gives 1600 px.
        layoutParams.width = Utils.getScreenW(context);
        layoutParams.height = Utils.getScreenH(context) * 8 / 10;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        // Tapping the empty area outside the panel closes the dialog.
        findViewById(R.id.emptyLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, so the views are bound before initData fills
        // them; setData must already have been called, because initData dereferences detail.
        super.show();
        initData();
    }

    public int getBAG_ID() {
        return BAG_ID;
    }

    public void setBAG_ID(int BAG_ID) {
        this.BAG_ID = BAG_ID;
    }

    private void initData() {
        // Order matters. dealWithSpec may already run dealWithCommCount through selectTag,
        // dealWithAttr then creates dialogAdapter, and dealWithFirstComm runs last so that the
        // first spec and each group's first value decide the initial count and price.
        dealWithDiscount();
        dealWithSpec();
        dealWithAttr();
        tvCommentName.setText(detail.title);
        String s = ImageLoaderUtils.INSTANCE.imageUriTransform(detail.photo, 144, 144);
        Utils.LoadStrPicture(context, s, ivProduct);

        tvAdd.setSelected(true);
        tvAdd.setClickable(true);
        dealWithIngredients();
        dealWithFirstComm();
        // The ingredient section is hidden unless the product flags ingredients; onSuccess can
        // also hide it when the server returns none.
        if (detail.is_ingredient == 1) {
            llIngredients.setVisibility(View.VISIBLE);
        } else {
            llIngredients.setVisibility(View.GONE);
        }
    }

    /**
     * Each ingredient tap adjusts the displayed total by parsing it back from tvCommPices, rather
     * than summing all ingredients again.
     */
    private void dealWithIngredients() {
        rvIngredients.setLayoutManager(new LinearLayoutManager(context));
        ingredientAdapter = new IngredientAdapter();
        rvIngredients.setAdapter(ingredientAdapter);
        ((DefaultItemAnimator) rvIngredients.getItemAnimator()).setSupportsChangeAnimations(false);
        ingredientAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Ingredient item = (Ingredient) adapter.getItem(position);
            int count = item.getCount();
            // Drops the first character of the shown price and strips the commas, so this parse
            // depends on the text that NumberFormatUtils.format wrote there.
            String pice = tvCommPices.getText().toString().substring(1).replace(",", "");
            double p = Double.parseDouble(pice);
            switch (view.getId()) {
                // Acts as a toggle. A selected ingredient is removed at its full cost: price 2
                // with count 3 subtracts 6 and sets the count to 0. An unselected ingredient gets
                // count 1 and adds its price once.
                case R.id.llIngredientDelete:
                    if (item.getCount() != 0) {
                        p = Double.parseDouble(pice) - Double.parseDouble(item.getPrice()) * count;
                        item.setCount(0);
                    } else {
                        item.setCount(1);
                        p = Double.parseDouble(pice) + Double.parseDouble(item.getPrice());
                    }
                    break;
                case R.id.llAdd:
                    // An ingredient with is_multiple 0 stops at one portion; the toast is shown
                    // and neither the count nor the price changes.
                    if (item.getIs_multiple() == 0 && count == 1) {
                        ToastUtil.show(context.getString(R.string.最多能添加1份));
                        return;
                    }
                    ++count;
                    item.setCount(count);
                    p = Double.parseDouble(pice) + Double.parseDouble(item.getPrice());
                    break;
            }
            tvCommPices.setText(NumberFormatUtils.getInstance().format(p));
            adapter.notifyItemChanged(position);
        });
    }

    private void dealWithDiscount() {
        // The discount row shows only when is_discount is the string "1". The remaining-stock text
        // uses the first spec's sale_sku when specs exist, otherwise the product's own, each
        // followed by the unit.
        if ("1".equals(detail.is_discount)) {
            llActivity.setVisibility(View.VISIBLE);
            tvActivitySymbol.setText(detail.disclabel);
            tvXiangou.setText(detail.quotalabel);
            if (detail.specs != null && detail.specs.size() > 0) {
                try {
                    String sale_sku = detail.specs.get(0).sale_sku + detail.unit;
                    tvShenyu.setText(context.getString(R.string.剩余份, sale_sku));
                } catch (Exception e) {
                    e.printStackTrace();

                }
            } else {
                tvShenyu.setText(context.getString(R.string.剩余份, detail.sale_sku + detail.unit));
            }
            tvOriginalPrice.setVisibility(View.GONE);
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOriginalPrice.setText(NumberFormatUtils.getInstance().format(Utils.parseDouble(detail.oldprice)));

        } else {
            llActivity.setVisibility(View.GONE);

            tvOriginalPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the selection to the first spec entry, or to item, with default attribute values,
     * then reads how many of that combination are in the cart; commPrice holds that count, not a
     * price.
     */
    private void dealWithFirstComm() {
        int commPrice = 0;
        if (isSpecComm) {
            tempItem = goodList.get(0);
        } else {
            tempItem = item;
        }

        attrName = getFirstAttrName();//保存的时候使用
        shopCartAttrName = tempItem.name + getFirstShopCartAttrName();
        // Items with ingredients are configured locally and saved in one step by tvOk, so their
        // counter starts at 1 instead of the cart quantity.
        if (tempItem.is_ingredient == 0) {
            if (BAG_ID == 0){
                commPrice = SaveCommodityUtils.getCommodityCount(tempItem.product_id, shopCartAttrName);
            }else {
                commPrice = SaveCommodityUtils.getCommodityCountBag(tempItem.product_id, shopCartAttrName, BAG_ID);
            }

            Yr.d(commPrice);
            // With none in the cart, the minus button and the number stay hidden; otherwise they
            // are shown and tvAddFirst is hidden.
            if (commPrice == 0) {
                //不存在商品显示
                tvMinus.setClickable(false);
                tvMinus.setSelected(false);
                llAddIcon.setVisibility(View.VISIBLE);
                tvMinus.setVisibility(View.GONE);
                tvCommCount.setVisibility(View.GONE);
            } else {
                tvMinus.setClickable(true);
                tvMinus.setSelected(true);
                llAddIcon.setVisibility(View.VISIBLE);
                tvAddFirst.setVisibility(View.GONE);
                tvMinus.setVisibility(View.VISIBLE);
                tvCommCount.setVisibility(View.VISIBLE);
            }
        } else {
            commPrice = 1;
            tvMinus.setClickable(true);
            tvMinus.setSelected(true);
        }
        tvCommCount.setText(String.valueOf(commPrice));
        // Shows the base price only; ingredient costs are added later by changePrice or by the
        // ingredient taps.
        tvCommPices.setText(NumberFormatUtils.getInstance().format(Double.parseDouble(tempItem.price)));

        // Default-cart listeners get the plain event, and a bag is identified by passing BAG_ID
        // along with it.
        if (BAG_ID == 0) {
            EventBus.getDefault().post(new MessageEvent("REFRESH_COMMODITY"));
        } else {
            EventBus.getDefault().post(new MessageEvent("REFRESH_COMMODITY", BAG_ID));
        }
        EventBus.getDefault().post(new MessageEvent(ProductDetailActivity.REFRESH_COMMODITY));
        if (tempItem.is_ingredient == 1) {
            tvOk.setVisibility(View.VISIBLE);
        } else {
            tvOk.setVisibility(View.GONE);
        }
    }

    private void dealWithAttr() {
        // The attribute section is shown only when groups exist, but the adapter is created anyway
        // so that the name builders can still read its maps.
        if (specification != null && specification.size() > 0) {
            llAttr.setVisibility(View.VISIBLE);
        } else {
            llAttr.setVisibility(View.GONE);
        }
        rvAttr.setLayoutManager(new LinearLayoutManager(context));
        dialogAdapter = new GuiGeDialogAdapter(context, true);
        rvAttr.setAdapter(dialogAdapter);
        dialogAdapter.setData(specification);
        // select holds one flag per group, with 0 meaning unselected; dealWithCommCount runs once
        // per selected entry, and each run recomputes from the current selection.
        dialogAdapter.setOnSelectListener(select -> {
            for (int i = 0; i < select.size(); i++) {
                //0代表没选择，1代表选择了
                if (select.get(i) != 0) {
                    if (isSelect) {
                        dealWithCommCount();
                    } else {
                        tvCommCount.setText(String.valueOf(0));
                    }
                }
            }
        });
    }

    /**
     * Re-derives tempItem and both attribute strings from the current spec and attribute choices,
     * then looks up the cart quantity for that exact combination. It updates the counter controls
     * and the price, then notifies other screens.
     */
    private void dealWithCommCount() {
        if (isSpecComm) {
            tempItem = goodList.get(specPosition);
        } else {
            tempItem = item;
        }

        attrName = getAttrName();//保存的时候使用
        shopCartAttrName = tempItem.name + getShopCartAttrName();
        int count = 0;
        // Only plain items read the cart; ingredient items reset the local counter to 1,
        // discarding any count chosen so far.
        if (tempItem.is_ingredient == 0) {
            if (BAG_ID == 0) {
                count = SaveCommodityUtils.getCommodityCount(tempItem.product_id, shopCartAttrName);
            } else {
                count = SaveCommodityUtils.getCommodityCountBag(tempItem.product_id, shopCartAttrName, BAG_ID);
            }
            if (count == 0) {
                tvMinus.setClickable(false);
                tvMinus.setSelected(false);
            } else {
                tvMinus.setClickable(true);
                tvMinus.setSelected(true);
            }
        } else {
            count = 1;
        }

        tvCommCount.setText(String.valueOf(count));
        Yr.d(count);

        // A zero count hides the minus button and the number; a non-zero count shows them and
        // hides tvAddFirst.
        if (count == 0) {
            //不存在商品显示
            llAddIcon.setVisibility(View.VISIBLE);
            tvMinus.setVisibility(View.GONE);
            tvCommCount.setVisibility(View.GONE);
        } else {
            tvMinus.setVisibility(View.VISIBLE);
            tvCommCount.setVisibility(View.VISIBLE);
            tvAddFirst.setVisibility(View.GONE);
            llAddIcon.setVisibility(View.VISIBLE);
            //存在商品显示
        }
        changePrice();
        if (BAG_ID == 0) {
            EventBus.getDefault().post(new MessageEvent("REFRESH_COMMODITY"));
        } else {
            EventBus.getDefault().post(new MessageEvent("REFRESH_COMMODITY", BAG_ID));
        }
        // Besides the cart refresh, the product detail and in-store search screens are told to
        // refresh, again with BAG_ID only for a bag.
        if (BAG_ID == 0) {
            EventBus.getDefault().post(new MessageEvent(ProductDetailActivity.REFRESH_COMMODITY));
            EventBus.getDefault().post(new MessageEvent(InStoreSearchActivity.REFRESH_GOODS));
        } else {
            EventBus.getDefault().post(new MessageEvent(ProductDetailActivity.REFRESH_COMMODITY, BAG_ID));
            EventBus.getDefault().post(new MessageEvent(InStoreSearchActivity.REFRESH_GOODS, BAG_ID));
        }
    }
    /**
     * The total is the base price plus count times price for each chosen ingredient; for example,
     * 10 plus 2 × 1.5 gives 13. Plain items show the base price alone.
     */
    private void changePrice() {
        double p = 0;
        if (tempItem.is_ingredient == 1) {
            // While the ingredient list does not exist yet or is empty, the method returns without
            // writing, so the label keeps its previous text.
            if (ingredientAdapter == null) return;
            List<Ingredient> data = ingredientAdapter.getData();
            if (data.isEmpty()) return;

            for (int i = 0; i < data.size(); i++) {
                Ingredient item = data.get(i);
                if (item.getCount() > 0) {
                    p += item.getCount() * Double.parseDouble(item.getPrice());
                }
            }
        }
        tvCommPices.setText(NumberFormatUtils.getInstance().format(Double.parseDouble(tempItem.price) + p));
    }


    /**
     * Builds the spec tag row from the spec_name values and selects the first tag by default;
     * without specs the row is hidden and the product price is shown.
     */
    private void dealWithSpec() {
        if (specsEntityList != null && specsEntityList.size() > 0) {
            isSpecComm = true;
            llSpec.setVisibility(View.VISIBLE);
            mValsList = new ArrayList<>();
            for (Data_WaiMai_ShopDetail.DetailEntity.SpecsEntity entity : specsEntityList) {
                mValsList.add(entity.spec_name);
            }
            spec = mValsList.toArray(new String[mValsList.size()]);
            mAdapter = new TagAdapter<String>(spec) {
                @Override
                public View getView(FlowLayout parent, int position, String bean) {
                    TextView mTextView = (TextView) mInflater.inflate(R.layout.adapter_guige_super_dialog_item, tflSpec, false);
                    mTextView.setText(bean);
                    return mTextView;
                }
            };
            tflSpec.setAdapter(mAdapter);
            //默认选择第一个
            if (spec != null) {
                if (spec.length > 0) {
                    // Checks tag 0; selectTag(0, false) then sets specPosition and runs
                    // dealWithCommCount for that spec.
                    mAdapter.setSelectedList(new int[]{0});
                    selectTag(0, false);
                }
            }
            tflSpec.setOnTagClickListener((view, position, parent) -> {
                // Tapping the tag that is already selected keeps it checked instead of toggling it
                // off, and only refreshes the price labels. Tapping a different tag unchecks the
                // old one and recounts for the new spec.
                if (position == specPosition) {
                    ((TagView) view).setChecked(true);
                    selectTag(position, true);
                } else {
                    tflSpec.setChildUnChecked(specPosition, (TagView) tflSpec.getChildAt(specPosition));
                    selectTag(position, false);
                }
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
     * Formats price and renders only its first character at 12 dip.
     */
    private SpannableString getFomatPrice(String price) {
        String pice = NumberFormatUtils.getInstance().format(Double.parseDouble(price));
        SpannableString ss = new SpannableString(pice);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
        ss.setSpan(ass, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Sets tvAdd's selected and clickable states together from enable, and shows tvOk only for
     * items with ingredients.
     */
    private void setAdd(boolean click, boolean enable) {
        tvAdd.setSelected(enable);
        tvAdd.setClickable(enable);
        tvCommPices.setVisibility(View.VISIBLE);
        if (tempItem.is_ingredient == 0) {
            tvOk.setVisibility(View.GONE);
        } else {
            tvOk.setVisibility(View.VISIBLE);
        }
    }

    /**
     * specPosition is set first because dealWithCommCount reads it to pick the Goods from
     * goodList; with isSelect true, only the price labels change.
     */
    private void selectTag(int pos, boolean isSelect) {
        specPosition = pos;
        String pice = NumberFormatUtils.getInstance().format(Double.parseDouble(specsEntityList.get(pos).price));
        tvCommPices.setText(pice);
        tvOriginalPrice.setText(NumberFormatUtils.getInstance().format(Utils.parseDouble(specsEntityList.get(pos).oldprice)));
        if (!isSelect) {
            dealWithCommCount();
        }
    }

    @OnClick({R.id.iv_close, R.id.tvMinus, R.id.tvAdd, R.id.tvOk, R.id.tvAddFirst})
    public void onViewClicked(View view) {
        // The count is parsed from tvCommCount before branching, so that label must always hold an
        // integer; every write to it in this class writes one.
        int tCount = Integer.parseInt(tvCommCount.getText().toString());
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tvAddFirst:
            case R.id.tvAdd:
                // Ingredient items only change the local counter, capped at sale_sku; plain items
                // add one unit to the cart immediately.
                if (tempItem.is_ingredient == 1) {
                    if (tCount >= tempItem.sale_sku) {
                        ToastUtil.show(tempItem.name + MyApplication.getContext().getString(R.string.库存不足));
                        return;
                    }
                    // tCount + 1 is added before the concatenation, so a count of 3 becomes "4",
                    // not "31".
                    tvCommCount.setText(tCount + 1 + "");
                    changePrice();
                } else {
                    AnalyticsUtils.getInstance().onEventAnalysis("SJXQ_DGG_add");
                    guigeAdd();
                }
                tvAddFirst.setVisibility(View.GONE);
                llAddIcon.setVisibility(View.VISIBLE);
                tvMinus.setVisibility(View.VISIBLE);
                tvCommCount.setVisibility(View.VISIBLE);
                break;
            case R.id.tvMinus:
                // The local counter never drops below 1: at 1, the decrement is not written back,
                // though the price is still refreshed.
                if (tempItem.is_ingredient == 1) {
                    tCount -= 1;
                    if (tCount > 0) {
                        tvCommCount.setText(tCount + "");
                    }
                    changePrice();
                } else {
                    // For the default cart, the stored bag count chooses the removal call: one bag
                    // uses removeCommodity, more than one passes that count to removeCommodity2,
                    // and a count of 0 removes nothing.
                    if (BAG_ID == 0) {
                        int bagCounts = SaveCommodityUtils.getBagCounts(tempItem.shop_id);
                        if (bagCounts == 1) {
                            if (SaveCommodityUtils.removeCommodity(tempItem, shopCartAttrName)) {
                                // After a successful removal the cart is read again, so the
                                // counter and controls match the stored quantity.
                                dealWithCommCount();
                            }
                        } else if (bagCounts > 1) {
                            if (SaveCommodityUtils.removeCommodity2(tempItem, shopCartAttrName, bagCounts)) {
                                dealWithCommCount();
                            }
                        }
                    }
                    else {
                        if (SaveCommodityUtils.removeCommodity2(tempItem, shopCartAttrName, BAG_ID)) {
                        dealWithCommCount();
                        }
                    }
                }
                break;
            // For ingredient items tvOk is the commit step: it saves the chosen quantity and
            // ingredients, then closes the dialog.
            case R.id.tvOk:
                guigeAdd();
                dismiss();
                break;
        }
    }

    /**
     * Adds tempItem with the current attributes, spec label and chosen ingredients to the cart
     * when stock allows, then re-syncs the counter from the cart.
     */
    private void guigeAdd() {
        ELog.i("shop_id---" + tempItem.shop_id + "---product_id---" + tempItem.product_id + "--tempItem.sale_sku-" + tempItem.sale_sku);
        // The stock check counts units of this product_id already in the shop's cart plus the
        // units being added.
        int addCount = tempItem.is_ingredient == 1 ? Integer.parseInt(tvCommCount.getText().toString()) : 1;
        // For example, sale_sku 5 with 4 in the cart and 1 being added passes, because 5 < 5 is
        // false. With 5 already in the cart the toast is shown and nothing is saved.
        if (tempItem.sale_sku < SaveCommodityUtils.getGoodsNum(tempItem.shop_id, tempItem.product_id) + addCount) {
            //库存不足
            if (!TextUtils.isEmpty(tempItem.name)) {
                ToastUtil.show(tempItem.name + getContext().getString(R.string.库存不足));
            } else {
                ToastUtil.show(getContext().getString(R.string.库存不足));
            }
        } else {
            Yr.d(tempItem.toString(), attrName, shopCartAttrName);
            // Only ingredients with a count above zero are stored with the item.
            List<Ingredient> data = ingredientAdapter.getData();
            List<Ingredient> ingr = new ArrayList<>();
            for (Ingredient ingredient : data) {
                if (ingredient.getCount() > 0) {
                    ingr.add(ingredient);
                }
            }
            int goodsNum = Integer.parseInt(tvCommCount.getText().toString());
            Yr.d("配料==", ingr, "商品分数" + goodsNum);
            // Plain items always add a single unit, whatever the displayed count, which here shows
            // the cart total.
            if (tempItem.is_ingredient == 0) {
                goodsNum = 1;
            }
            // The default cart is saved as bag 1; otherwise the item goes to BAG_ID.
            if (BAG_ID == 0) {
                if (SaveCommodityUtils.addCommodityIngredients(tempItem, attrName, shopCartAttrName, goodsNum, 1, ingr, getAttNameList(), getSpecLabel())) {
                    dealWithCommCount();
                }
            }else {
                if (SaveCommodityUtils.addCommodityIngredients(tempItem, attrName, shopCartAttrName, goodsNum, BAG_ID, ingr, getAttNameList(), getSpecLabel())) {
                    dealWithCommCount();
                }
            }
        }
    }

    /**
     * Joins the adapter's key and value maps as -key_value per group; for example, keys size and
     * sugar with values L and less give -size_L-sugar_less. It returns null before dialogAdapter
     * exists.
     */
    public String getAttrName() {
        String attrName = null;
        if (dialogAdapter != null) {
            SparseArray<String> valMap = dialogAdapter.getValMap();
            SparseArray<String> keyMap = dialogAdapter.getKeyMap();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < keyMap.size(); i++) {
                builder.append("-" + keyMap.get(i) + "_" + valMap.get(i));
            }
            attrName = builder.toString();
        }
        return attrName;
    }

    /**
     * The same key and value pairs as getAttrName, as SpecificationDB rows stored with the cart
     * item; dialogAdapter must already be set.
     */
    public List<SpecificationDB> getAttNameList() {
        ArrayList<SpecificationDB> specDBS = new ArrayList<>();
        SparseArray<String> valMap = dialogAdapter.getValMap();
        SparseArray<String> keyMap = dialogAdapter.getKeyMap();
        for (int i = 0; i < keyMap.size(); i++) {
            SpecificationDB specificationDB = new SpecificationDB();
            specificationDB.key = keyMap.get(i);
            specificationDB.val = valMap.get(i);
            specDBS.add(specificationDB);
        }
        return specDBS;
    }

    /**
     * Name of the selected spec, or an empty string for a product without specs.
     */
    public String getSpecLabel() {
        if (specsEntityList == null || specsEntityList.isEmpty()) {
            return "";
        }
        return specsEntityList.get(specPosition).spec_name;
    }

    /**
     * Values only, each prefixed by +, such as +L+less; prefixed with the product name, it forms
     * shopCartAttrName.
     */
    public String getShopCartAttrName() {
        String attrName = null;
        if (dialogAdapter != null) {
            SparseArray<String> valMap = dialogAdapter.getValMap();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < valMap.size(); i++) {
                builder.append("+" + valMap.get(i));
            }
            attrName = builder.toString();
        }
        return attrName;
    }

    /**
     * The default counterpart of getAttrName, built from the first value of each group; it skips
     * an empty key or value and returns an empty string when there are no groups.
     */
    public String getFirstAttrName() {
        StringBuilder builder = new StringBuilder();
        if (specification != null && specification.size() > 0) {
            for (int i = 0; i < specification.size(); i++) {
                Data_WaiMai_ShopDetail.DetailEntity.SpecificationEntity specificationEntity = specification.get(i);
                if (!TextUtils.isEmpty(specificationEntity.key)) {
                    builder.append("-" + specificationEntity.key);
                }
                if (specificationEntity.val != null && specificationEntity.val.length > 0) {
                    builder.append("_" + specificationEntity.val[0]);
                }
            }
            return builder.toString();
        } else {
            return "";
        }
    }

    /**
     * The default counterpart of getShopCartAttrName, using each group's first value; for example,
     * first values L and less give +L+less.
     */
    public String getFirstShopCartAttrName() {
        StringBuilder builder = new StringBuilder();
        if (specification != null && specification.size() > 0) {
            for (int i = 0; i < specification.size(); i++) {
                Data_WaiMai_ShopDetail.DetailEntity.SpecificationEntity specificationEntity = specification.get(i);
                if (specificationEntity.val != null && specificationEntity.val.length > 0) {
                    builder.append("+" + specification.get(i).val[0]);
                }
            }
            ELog.i("第一个属性:" + builder.toString());
            return builder.toString();
        } else {
            return "";
        }
    }

    /**
     * Must be called before show. It stores the product and, when is_spec is "1", builds one Goods
     * per spec in specsEntityList order, so goodList and the tags share indexes.
     */
    public void setData(Goods goods) {
        this.item = goods;
        goodList = new ArrayList<>();
        detail = goods.productsEntity;

        specsEntityList = goods.productsEntity.specs;
        specification = goods.productsEntity.specification;
        if ("1".equals(goods.productsEntity.is_spec) && specsEntityList != null) {
            for (int i = 0; i < specsEntityList.size(); i++) {
                Goods spec = new Goods();
                spec.setIs_spec(detail.is_spec);
                spec.setIs_must(detail.is_must);
                spec.setPrice(specsEntityList.get(i).price);
                // Each spec gets its own product_id of the form productId:specId, for example
                // 42:7, so the cart counts variants separately, while productId keeps the plain
                // id.
                spec.setProduct_id(detail.product_id + ":" + specsEntityList.get(i).spec_id);
                spec.setProductId(detail.product_id);
                spec.setProductsEntity(detail);
                spec.setPagePrice(specsEntityList.get(i).package_price);
                spec.setSale_sku(specsEntityList.get(i).sale_sku);
                spec.setShop_id(detail.shop_id);
                spec.setLogo(specsEntityList.get(i).spec_photo);
                spec.setSpec_id(specsEntityList.get(i).spec_id);
                spec.setName(detail.title);
                spec.setShop_name(goods.getShop_name());
                spec.setIs_discount(specsEntityList.get(i).is_discount);
                spec.setOldprice(specsEntityList.get(i).oldprice);
                spec.setDiffprice(specsEntityList.get(i).diffprice);
                ELog.i("detail.shop_title()--" + goods.getShop_name());
                spec.setTypeId(goods.typeId);
                spec.setQuota(detail.quota);
                spec.setLogo(detail.phone);
                spec.is_ingredient = goods.is_ingredient;
                goodList.add(spec);
            }
        }

        // Ingredient items start an asynchronous request, and its result arrives in onSuccess.
        if (goods.is_ingredient == 1) {
            HttpParams params = new HttpParams();
            params.put("shop_id", goods.shop_id);
            params.put("product_ids", goods.productId);
            HttpUtils.postV2Url(context, "shop/ingredient", params, false,this);
        }
    }

    @Override
    public void onSuccess(String url, String response) {
        try {
            GoodsIngredientsBean bean = new Gson().fromJson(response, GoodsIngredientsBean.class);
            if (bean.status == 1) {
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
    public void onBeforeAnimate() {

    }

    @Override
    public void onErrorAnimate() {

    }
}
