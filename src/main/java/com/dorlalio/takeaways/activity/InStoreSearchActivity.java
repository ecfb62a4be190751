/*
 * Searches products within one shop and keeps a cart bar plus two bottom sheets: a cart sheet and
 * an add-on sheet fed by the SHOP_MINATO extra. initData requests shop/detail. Once that reply
 * sets shopDetail, updateCommodity (bag_id 0) or updateCommodityBag (bag_id above 0) reads the
 * cart from SaveCommodityUtils, recomputes totalAmount, packagePrice and comCount, and redraws the
 * bar. Searches post to shop/search, and onSuccess turns the returned items into Goods for
 * InStoreSearchAdapter. Cart edits come back as EventBus REFRESH_GOODS events, and flags set by
 * the sheet listeners decide when the add-on button and the ziti bar show.
 */
package com.dorlalio.takeaways.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.dorlalio.common.model.Data_WaiMai_ShopDetail;
import com.dorlalio.common.model.Data_WaiMai_ShopDetail_Cou;
import com.dorlalio.common.model.Data_WaiMai_ShopDetail_Page;
import com.dorlalio.common.model.ShopDetail;
import com.dorlalio.common.utils.Api;
import com.dorlalio.common.utils.ELog;
import com.dorlalio.common.utils.HttpUtils;
import com.dorlalio.common.utils.JsonUtils;
import com.dorlalio.common.utils.NumberFormatUtils;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.common.utils.ProductAnimationUtils;
import com.dorlalio.common.utils.ProgressDialogUtil;
import com.dorlalio.common.utils.SaveCommodityUtils;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.common.widget.ClearEditText;
import com.dorlalio.community.model.EventBusEventModel;
import com.dorlalio.takeaways.MyApplication;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.adapter.InStoreSearchAdapter;
import com.dorlalio.takeaways.adapter.MinatoAdapter;
import com.dorlalio.takeaways.adapter.ShopCartBottomAdapter;
import com.dorlalio.takeaways.adapter.ShopCartBottomAdapterSingle;
import com.dorlalio.takeaways.adapter.ShoppingCartBottomSection;
import com.dorlalio.takeaways.db.Commodity;
import com.dorlalio.takeaways.db.Product;
import com.dorlalio.takeaways.dialog.CallDialog;
import com.dorlalio.takeaways.dialog.GuiGeDialog;
import com.dorlalio.takeaways.dialog.GuiGeENDialog;
import com.dorlalio.takeaways.dialog.NormalEnDialog;
import com.dorlalio.takeaways.model.Goods;
import com.dorlalio.takeaways.model.MessageEvent;
import com.dorlalio.takeaways.utils.LanguageUtils;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.meiqia.meiqiasdk.util.Yr;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the request callback itself so searchGood can pass this. The shop detail request uses
 * its own anonymous callback, so search replies and detail replies are parsed separately.
 */
public class InStoreSearchActivity extends SwipeBaseActivity implements OnRequestSuccessCallback {
    /**
     * Intent extra keys; their values must match the ones the launching screen writes.
     */
    public static String  SHOP_DETAIL          = "SHOP_DETAIL";
    public static String  SHOP_ID              = "SHOP_ID";
    public static String  SHOP_MINATO          = "SHOP_MINATO";
    public static String  SHOP_NAME            = "SHOP_NAMEs";
    /**
     * Message text that makes onMessageEvent recompute the cart. The cart sheets here post it
     * after each change, and since this screen is registered, it receives its own posts too.
     */
    public static String  REFRESH_GOODS = "REFRESH_GOODS";
    /**
     * Last keyword sent to the server; onSuccess hands it to the adapter together with the
     * results.
     */
    public String search;
    /**
     * Rebuilt from scratch on every successful, non-empty search reply.
     */
    private List<Goods> searchGood;
    @BindView(R.id.et_content) ClearEditText etContent;
    @BindView(R.id.ll_search) LinearLayout llSearch;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.content_view) RecyclerView rvSearch;
    private InStoreSearchAdapter adapter;
    @BindView(R.id.iv_coucou) ImageView ivCoucou;
    @BindView(R.id.tv_cost) TextView tvCost;
    @BindView(R.id.tv_tips) TextView tvTips;
    @BindView(R.id.tv_submit) TextView tvSubmit;
    @BindView(R.id.ll_bottom) LinearLayout llBottom;
    @BindView(R.id.imgCart) ImageView imgCart;
    @BindView(R.id.tv_count) TextView tvCount;
    @BindView(R.id.rl_shopCart) RelativeLayout rlShopCart;
    @BindView(R.id.rl_root) RelativeLayout rlRoot;
    @BindView(R.id.minatoSheetLayout) BottomSheetLayout minatoSheetLayout;
    @BindView(R.id.shopCartLayout) BottomSheetLayout shopCartLayout;
    @BindView(R.id.bottomFormatSheetLayout) BottomSheetLayout formatLayout;
    @BindView(R.id.statusview) MultipleStatusView statusView;
    @BindView(R.id.ll_go_ziti) LinearLayout llGoZiTi;
    @BindView(R.id.tv_go_ziti) TextView tvGoZiTi;
    @BindView(R.id.cartLeftLayout) LinearLayout cartLeftLayout;

    /**
     * Cart sheet, inflated on first open and then reused, so its header and adapter are fixed by
     * the bag_id of that moment.
     */
    private View shopCartView;
    /**
     * Normal-mode cart lines for the shop, reread by updateCommodity. The cart sheet only opens
     * when this list or bagCommodity has entries.
     */
    private List<Commodity> allCommodity;
    /**
     * Taken from the MULTI_PERSON extra with default 0. Zero selects the whole-shop cart; any
     * positive value switches the screen to editing that single bag.
     */
    private int bag_id;
    /**
     * Section rows built from allCommodity. The cart adapter and its click handler index this same
     * list, so updateCommodity replaces both together.
     */
    private List<ShoppingCartBottomSection> shopCartData;
    private ShopAsyncTask task;
    private ShopCartBottomAdapter selectAdapter;
    private View minatoSheet;
    private RecyclerView rvMinato;
    private RecyclerView rvSelected;
    private MinatoAdapter minatoAdapter;
    private ShopCartBottomAdapterSingle selectAdapterType2;
    /**
     * Cart lines of bag bag_id, replaced on every updateCommodityBag call.
     */
    private List<Commodity> bagCommodity;
    /**
     * Main-looper handler used to remove the animated view shortly after its animation ends.
     */
    private Handler mHandler;
    /**
     * Set when one sheet is closed to open or make room for the other. The next HIDDEN callback
     * keeps ivCoucou hidden once and then clears the flag.
     */
    private boolean isHideCou = false;

    /**
     * Add-on button inside the cart sheet. It stays null until createShopCartView runs, which
     * updateCommodity checks before touching it.
     */
    private ImageView coucou;

    /**
     * Cart total after discount. Adding packagePrice gives the sum that every min_amount
     * comparison uses.
     */
    private double totalAmount;
    private double packagePrice;

    private NumberFormat nf;
    private String shop_id;
    /**
     * True while the cart sheet is peeked and false after it hides; judgeZiti and updateCommodity
     * read it.
     */
    private boolean isShowShopCart = false;
    /**
     * True while the add-on sheet is open, set by showMinato and its listener.
     */
    private boolean isShowCou = false;
    /**
     * Add-on goods from the SHOP_MINATO extra. Null or empty makes isShowCouCou return true, which
     * keeps the add-on buttons hidden.
     */
    private ArrayList<Goods> couGoodsList;
    private TextView tvPackagePrice;
    private ShopDetail shopDetail;
    private int comCount;
    /**
     * Copied from the shop detail; only "1" lets judgeZiti show the ziti bar.
     */
    private String canZeroZiti;
    /**
     * Stored language setting, default 0. Value 0 puts the bag number before the bag label; other
     * values put it after.
     */
    private int LANGUAGE;

    /**
     * ButterKnife.bind must follow setContentView because it looks up views in the inflated
     * layout. The EventBus registration here is balanced by the unregister in onDestroy.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_in_store_search);
        ButterKnife.bind(this);
        setTooBarStyle(toolbar);
        EventBus.getDefault().register(this);
        LANGUAGE = Hawk.get("language", 0);
        Utils.setImage(ivCoucou, LANGUAGE);
    }

    /**
     * Resets local products, reads the extras, prepares the bag-mode bottom bar and the result
     * list, then starts the shop detail request. The cart is first drawn when that request
     * returns.
     */
    @Override
    protected void initData() {
        // Deletes all rows through MyApplication.mProductDao each time the screen starts.
        MyApplication.mProductDao.deleteAll();
        mHandler = new Handler(getMainLooper());
        // The cast assumes the extra, if present, is an ArrayList of Goods; a missing extra leaves
        // couGoodsList null.
        couGoodsList = (ArrayList<Goods>) getIntent().getSerializableExtra(SHOP_MINATO);

        shop_id = getIntent().getStringExtra(SHOP_ID);
        bag_id = getIntent().getIntExtra("MULTI_PERSON", 0);
        // In bag mode the tips text and ziti bar are not used. Submit stays disabled, with a
        // per-locale background, until updateCommodityBag finds items and enables it.
        if (bag_id > 0) {
            tvTips.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.VISIBLE);
            tvSubmit.setEnabled(false);
            tvSubmit.setText(getString(R.string.选好了));
            llGoZiTi.setVisibility(View.GONE);
            if (LanguageUtils.INSTANCE.isZh()) {
                tvSubmit.setBackgroundResource(R.color.shenhui);
            }else {
                tvSubmit.setBackgroundResource(R.color.color_blue_en);

            }
        }

        nf = NumberFormatUtils.getInstance();
        // Routed through closeActivity so the toolbar arrow closes an open sheet before leaving,
        // like the back key does.
        toolbar.setNavigationOnClickListener(view -> closeActivity());
        adapter = new InStoreSearchAdapter(this);
        adapter.setBag_id(bag_id);
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setAdapter(adapter);
        // In Chinese locales an item tap opens the detail page, but only once shopDetail has
        // arrived. In other locales it opens NormalEnDialog only for goods that isGuige rejects,
        // so spec goods do nothing on a plain tap.
        adapter.setOnItemClickListener(goods -> {
            // Skips the tap when Utils.isFastDoubleClick reports it as a repeat.
            if (!Utils.isFastDoubleClick()) {
                if (LanguageUtils.INSTANCE.isZh())
                {
                    if (shopDetail != null) {
                        if (!TextUtils.isEmpty(shopDetail.shop_id)) {
                            Intent intent = new Intent(this, ProductDetailActivity.class);
                            intent.putExtra(ProductDetailActivity.SHOP_ID, shopDetail.shop_id);
                            intent.putExtra(ProductDetailActivity.GOODS_ITEM, goods);
                            startActivityForResult(intent, 51);
                        }
                    }
                }else {
                    if (!isGuige(goods)) {
                        new NormalEnDialog(this,goods,bag_id).show();
                    }

                }
            }
        });

        // The spec button picks the dialog by locale; both dialogs receive bag_id along with the
        // goods.
        adapter.setOnGuiGeClickListener(goods -> {
            if (LanguageUtils.INSTANCE.isZh()) {
                GuiGeDialog dialog = new GuiGeDialog(this);
                dialog.setBAG_ID(bag_id);
                dialog.setData(goods);
                dialog.show();
            } else {
                GuiGeENDialog dialog = new GuiGeENDialog(this);
                dialog.setBAG_ID(bag_id);
                dialog.setData(goods);
                dialog.show();
            }
        });
        // Until this reply sets shopDetail, updateCommodity returns early and updateCommodityBag
        // skips its closed-shop check.
        String shop_url = "shop/detail/";
        RequestShopDetail(shop_url, shop_id);
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action searches the trimmed text, even when it is empty, and
                // returns true to consume the action; other actions fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchGood(etContent.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * True when is_spec equals "1", the specification list is non-empty, or is_ingredient is 1.
     * For example, is_spec "0" with an empty list and is_ingredient 0 gives false. productsEntity
     * and is_spec must be non-null because equals is called on is_spec first.
     */
    private boolean isGuige(Goods goods) {
        return goods.productsEntity.is_spec.equals("1")
                || (goods.productsEntity.specification !=null &&goods.productsEntity.specification.size()>0)||
                (goods != null && goods != null && 1 == goods.productsEntity.is_ingredient);
    }


    /**
     * Posts shop_id to the given path. On status 1 it stores shop_info, copies can_zero_ziti and
     * draws the cart in the mode matching bag_id. A null model or any other status leaves
     * shopDetail null and the cart undrawn. Both animate hooks are empty, so no progress dialog
     * accompanies this request.
     */
    private void RequestShopDetail(String url, String shopId) {
        HttpParams params = new HttpParams();
        params.put("shop_id", shopId);
        HttpUtils.postV2Url(this, url, params, false, new OnRequestSuccessCallback() {
            @Override
            public void onSuccess(String url, String response) {
                //把Json数据转换成Java对象
                Gson gson = new Gson();
                Data_WaiMai_ShopDetail_Page model = gson.fromJson(response, Data_WaiMai_ShopDetail_Page.class);
                if (model != null) {
                    if (model.status == 1) {
                        shopDetail = model.data.shop_info;
                        canZeroZiti = shopDetail.can_zero_ziti;
                        if (bag_id == 0) {
                            updateCommodity();
                        } else {
                            updateCommodityBag();
                        }
                    }
                }
            }

            @Override
            public void onBeforeAnimate() {

            }

            @Override
            public void onErrorAnimate() {

            }
        });
    }

    /**
     * Passed to the status view's error state in onSuccess, so its action closes the screen.
     */
    private View.OnClickListener mBackListener = view -> finish();

    /**
     * Chooses the refresh by the event's bag id, not this screen's bag_id. Events whose bag id is
     * not positive take the normal-cart path, which still waits for shopDetail.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        if (event.message.equals(REFRESH_GOODS)) {
            if (event.getBag_id() > 0) {
                updateCommodityBag();
            } else {
                updateCommodity();
            }
        }
    }

    /**
     * One handler for all seven bound click views, told apart by id.
     */
    @OnClick({R.id.iv_coucou, R.id.ll_bottom, R.id.ll_search, R.id.tv_submit, R.id.tv_tips, R.id.rl_shopCart, R.id.tv_go_ziti})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //搜索点
            case R.id.ll_search:
                // Unlike the keyboard path, this text is not trimmed, so a keyword of only spaces
                // passes the empty check.
                String keyword = etContent.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtil.show(getString(R.string.请输入商品名称));
                    return;
                }
                searchGood(keyword);
                break;
            case R.id.iv_coucou:
                showMinato();
                break;
            case R.id.ll_bottom:
            case R.id.rl_shopCart:

                // The add-on sheet is closed first, and isHideCou keeps ivCoucou hidden when that
                // sheet reports HIDDEN. showShopCart then toggles the cart sheet.
                if (minatoSheetLayout != null && minatoSheetLayout.isSheetShowing()) {
                    minatoSheetLayout.dismissSheet();
                    isHideCou = true;
                }

                showShopCart();
                break;
            case R.id.tv_submit:
                // The label equals R.string.选好了 only when initData set it for bag mode, so the
                // label tells the two modes apart. Outside bag mode, a missing token sends the
                // user to login; otherwise the order page opens with 0 and whether the minimum is
                // reached.
                if (!getString(R.string.选好了).equals(tvSubmit.getText())) {
                    if (TextUtils.isEmpty(Api.TOKEN)) {
                        Utils.GoLogin(this);
                    } else {
                        ConfirmOrderActivity.start(this, shopDetail.shop_id, shopDetail.pei_type, 0, isStartingPrice());
                    }
                } else {
                    //选好了按钮
                    EventBusEventModel model = new EventBusEventModel();
                    // Bag mode: broadcasts the label as the event message, returns RESULT_OK to
                    // the caller and closes.
                    model.setMessage(getString(R.string.选好了));
                    EventBus.getDefault().post(model);
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            //跳转到必点优选界面
            case R.id.tv_tips:
                // Opens ShopActivity only for a must-order shop whose positive total plus fees
                // reaches min_amount. That is the case where updateCommodity shows the
                // required-product prompt in tvTips. This branch requires shopDetail to be loaded.
                if ("1".equals(shopDetail.is_must) && (totalAmount > 0 && totalAmount + packagePrice >= Double.parseDouble(shopDetail.min_amount))) {
                    ShopActivity.start(this);
                }
                break;
            case R.id.tv_go_ziti:
                if (TextUtils.isEmpty(Api.TOKEN)) {
                    Utils.GoLogin(this);
                } else {
                    // Same as submit outside bag mode, but with 1 in place of 0 as the fourth
                    // argument.
                    ConfirmOrderActivity.start(this, shopDetail.shop_id, shopDetail.pei_type, 1, isStartingPrice());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the cart sheet, opening it only when allCommodity or bagCommodity holds entries.
     * Each opening registers a state listener. On HIDDEN it clears isShowShopCart and, in normal
     * mode, restores ivCoucou by isShowCouCou, then re-evaluates the ziti bar. On PEEKED it sets
     * the flag, shows the in-sheet button per isShowCouCou, and hides ivCoucou and the ziti bar.
     */
    private void showShopCart() {
        if (shopCartView == null) {
            shopCartView = createShopCartView();
        }

        if (shopCartLayout.isSheetShowing()) {
            shopCartLayout.dismissSheet();
        } else {
            if ((allCommodity == null || allCommodity.size() == 0) && (bagCommodity == null || bagCommodity.size() == 0)) {
                return;
            }
            shopCartLayout.showWithSheetView(shopCartView);
            shopCartLayout.addOnSheetStateChangeListener(new BottomSheetLayout.OnSheetStateChangeListener() {
                @Override
                public void onSheetStateChanged(BottomSheetLayout.State state) {
                    if (state == BottomSheetLayout.State.HIDDEN) {
                        isShowShopCart = false;
                        if (bag_id == 0) {
                            if (!isShowCouCou()) {
                                ivCoucou.setVisibility(View.VISIBLE);
                            } else {
                                ivCoucou.setVisibility(View.GONE);
                            }
                            // Applied after the isShowCouCou choice so it overrides that choice
                            // for this one hide.
                            if (isHideCou) {
                                ivCoucou.setVisibility(View.GONE);
                                isHideCou = false;
                            }
                            judgeZiti();
                        }
                    } else if (state == BottomSheetLayout.State.PEEKED) {
                        isShowShopCart = true;
                        if (bag_id == 0) {
                            if (isShowCouCou()) {
                                coucou.setVisibility(View.GONE);
                            } else {
                                coucou.setVisibility(View.VISIBLE);
                            }
                            ivCoucou.setVisibility(View.GONE);
                            isShowZiTi(false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Inflated with the decor view as parent only for layout params, without attaching. Bag mode
     * shows the header with the bag number and the packing fee row. The clear link and in-sheet
     * add-on button are wired here, and the list adapter is chosen once by bag_id.
     */
    private View createShopCartView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_shopcart_sheet, (ViewGroup) getWindow().getDecorView(), false);
        if (bag_id == 0) {
            view.findViewById(R.id.rl_header).setVisibility(View.GONE);
            view.findViewById(R.id.ll_packing_fee).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.rl_header).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_packing_fee).setVisibility(View.VISIBLE);
            TextView tv = view.findViewById(R.id.tv_shopping_cart_name);
            if (LANGUAGE == 0) {
                // With LANGUAGE 0, bag 2 reads as 2 followed by the label; other values put the
                // number after the label.
                tv.setText(bag_id + getString(R.string.号打包袋));
            } else {
                tv.setText(getString(R.string.号打包袋) + bag_id);
            }
        }

        rvSelected = view.findViewById(R.id.selectRecyclerView);
        rvSelected.setLayoutManager(new LinearLayoutManager(this));
        TextView clearView = view.findViewById(R.id.clear);
        tvPackagePrice = view.findViewById(R.id.tv_package_price);
        tvPackagePrice.setText(nf.format(packagePrice));

        coucou = view.findViewById(R.id.iv_coucou);
        Utils.setImage(coucou, LANGUAGE);
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CallDialog(InStoreSearchActivity.this)
                        .setMessage(getString(R.string.是否清空已选商品))
                        .setLeftButton(getString(R.string.取消), null)
                        .setRightButton(getString(R.string.清空), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                clearCart();
                            }
                        }).show();
            }
        });
        // Closes the cart and opens the add-on sheet; isHideCou keeps ivCoucou hidden when the
        // cart reports HIDDEN.
        coucou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopCartLayout.dismissSheet();
                isHideCou = true;
                showMinato();
            }
        });

        if (bag_id == 0) {
            multiBagsShopCart(rvSelected);
        } else {
            singleBagShopCart(rvSelected);
            tvPackagePrice.setText(nf.format(packagePrice));
        }
        return view;
    }

    /**
     * Binds the section list to the cart adapter; positions index shopCartData, which stays
     * aligned with the adapter data. A plus that would exceed stock returns before posting
     * anything. Every other tap posts three refresh events, and the REFRESH_GOODS one is handled
     * by onMessageEvent to recompute the cart.
     */
    private void multiBagsShopCart(RecyclerView rvSelected) {
        rvSelected.setAdapter(selectAdapter = new ShopCartBottomAdapter(shopCartData));
        selectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShoppingCartBottomSection tail = shopCartData.get(position);
                Commodity data = tail.t;
                switch (view.getId()) {
                    case R.id.pluse: {
                        // Blocks when sale_sku is below the stored count plus one. With sale_sku 3
                        // and 3 already in the cart, 3 < 4 shows the stock toast.
                        if (data.getSale_sku() < SaveCommodityUtils.getGoodsNum(data.getShop_id(), data.getProduct_id()) + 1) {
                            if (!TextUtils.isEmpty(data.getShopcart_name())) {
                                ToastUtil.show(data.getShopcart_name() + getString(R.string.库存不足));
                            } else {
                                ToastUtil.show(getString(R.string.库存不足));
                            }
                            return;
                        }

                        SaveCommodityUtils.addExistedCommodity2(data, data.bag_id);
                        break;
                    }

                    case R.id.tvMinus: {
                        ProgressDialogUtil.showProgressDialog(InStoreSearchActivity.this);
                        SaveCommodityUtils.removeExistedCommodity2(data);
                        ProgressDialogUtil.dismiss(InStoreSearchActivity.this);
                        break;
                    }
                    case R.id.clear: {
                        new CallDialog(InStoreSearchActivity.this)
                                .setMessage(getString(R.string.是否清空已选商品))
                                .setLeftButton(getString(R.string.取消), null)
                                .setRightButton(getString(R.string.清空), v -> clearCart()).show();
                        break;
                    }
                    // Opens the multi-person order page with the shop id, the quota parsed as an
                    // int and the shop detail, then closes the sheet.
                    case R.id.more:
                        Intent intent = new Intent(InStoreSearchActivity.this, MultiPersonOrderActivity.class);
                        intent.putExtra("shop_id", shopDetail.shop_id);
                        intent.putExtra("xiangou", Utils.parseInt(shopDetail.quota));
                        intent.putExtra("shop_detail", shopDetail);
                        startActivity(intent);
                        shopCartLayout.dismissSheet();
                        break;
                    default:
                        break;
                }
                EventBus.getDefault().post(new MessageEvent("REFRESH_COMMODITY"));
                EventBus.getDefault().post(new MessageEvent(REFRESH_GOODS));
                EventBus.getDefault().post(new MessageEvent(ProductDetailActivity.REFRESH_COMMODITY));
            } //end onItemChildClick
        });
    }

    /**
     * Same flow as multiBagsShopCart for one bag, but indexing bagCommodity and without the more
     * entry. Events carry bag_id, so onMessageEvent refreshes through updateCommodityBag.
     */
    private void singleBagShopCart(RecyclerView rvSelected) {
        rvSelected.setAdapter(selectAdapterType2 = new ShopCartBottomAdapterSingle(bagCommodity));
        selectAdapterType2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Commodity data = bagCommodity.get(position);
                switch (view.getId()) {
                    case R.id.pluse: {
                        if (data.getSale_sku() < SaveCommodityUtils.getGoodsNum(data.getShop_id(), data.getProduct_id()) + 1) {
                            if (!TextUtils.isEmpty(data.getShopcart_name())) {
                                ToastUtil.show(data.getShopcart_name() + getString(R.string.库存不足));
                            } else {
                                ToastUtil.show(getString(R.string.库存不足));
                            }
                            return;
                        }
                        SaveCommodityUtils.addExistedCommodity2(data, data.bag_id);
                        break;
                    }

                    case R.id.tvMinus: {
                        ProgressDialogUtil.showProgressDialog(InStoreSearchActivity.this);
                        SaveCommodityUtils.removeExistedCommodity2(data);
                        ProgressDialogUtil.dismiss(InStoreSearchActivity.this);
                        break;
                    }
                    case R.id.clear: {
                        new CallDialog(InStoreSearchActivity.this)
                                .setMessage(getString(R.string.是否清空已选商品))
                                .setLeftButton(getString(R.string.取消), null)
                                .setRightButton(getString(R.string.清空), v -> clearCart()).show();
                        break;
                    }
                    default:
                        break;
                }
                EventBus.getDefault().post(new MessageEvent("REFRESH_COMMODITY", bag_id));
                EventBus.getDefault().post(new MessageEvent(REFRESH_GOODS, bag_id));
                EventBus.getDefault().post(new MessageEvent(ProductDetailActivity.REFRESH_COMMODITY, bag_id));
            } //end onItemChildClick
        });
    }

    /**
     * Toggles the add-on sheet, with isShowCou tracking whether it is open. On HIDDEN its listener
     * checks isHideCou first, then falls back to isShowCouCou for ivCoucou, and re-evaluates the
     * ziti bar. On PEEKED it hides ivCoucou and the ziti bar. Each opening adds another listener.
     */
    private void showMinato() {
        if (minatoSheet == null) {
            minatoSheet = creatMinatoView();
        }
        if (minatoSheetLayout.isSheetShowing()) {
            minatoSheetLayout.dismissSheet();
            isShowCou = false;
        } else {
            minatoSheetLayout.showWithSheetView(minatoSheet);
            isShowCou = true;
            minatoSheetLayout.addOnSheetStateChangeListener(new BottomSheetLayout.OnSheetStateChangeListener() {
                @Override
                public void onSheetStateChanged(BottomSheetLayout.State state) {
                    if (state == BottomSheetLayout.State.HIDDEN) {
                        isShowCou = false;
                        if (isHideCou) {
                            ivCoucou.setVisibility(View.GONE);
                            isHideCou = false;
                        } else if (!isShowCouCou()) {
                            ivCoucou.setVisibility(View.VISIBLE);
                        } else {
                            ivCoucou.setVisibility(View.GONE);
                        }

                        judgeZiti();

                    } else if (state == BottomSheetLayout.State.PEEKED) {
                        ivCoucou.setVisibility(View.GONE);
                        isShowZiTi(false);
                    }
                }
            });
        }
    }

    /**
     * 创建凑单商品弹窗视图
     *
     * @return
     */
    private View creatMinatoView() {
        // The adapter wraps couGoodsList once; later cart changes reach it only through
        // notifyDataSetChanged in the update methods.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_minato_sheet, (ViewGroup) getWindow().getDecorView(), false);

        rvMinato = view.findViewById(R.id.rv_minato);
        rvMinato.setLayoutManager(new LinearLayoutManager(this));
        rvMinato.addItemDecoration(Utils.setDivider(this, R.dimen.dp_1, R.color.background));
        minatoAdapter = new MinatoAdapter(this, couGoodsList);
        rvMinato.setAdapter(minatoAdapter);
        return view;
    }

    /**
     * Clears the whole shop cart or only this bag, then redraws in the matching mode. It uses
     * shop_id from the intent rather than shopDetail.
     */
    public void clearCart() {
        if (bag_id == 0) {
            SaveCommodityUtils.clearShopCart(shop_id);
            updateCommodity();
        } else {
            SaveCommodityUtils.clearBagProducts(shop_id, bag_id);
            updateCommodityBag();
        }
    }

    /**
     * Redraws the normal-mode bottom bar from the stored cart, and returns without change until
     * shopDetail is loaded. Totals are read first, and the line list is discounted and regrouped
     * into sections. Then tips, submit, the ziti bar and the add-on buttons are set, and the
     * adapters are refreshed.
     */
    public void updateCommodity() {
        if (shopDetail == null) {
            return;
        }

        totalAmount = SaveCommodityUtils.getShopCartTotalAmountAfterDiscount(shopDetail.shop_id);
        comCount = SaveCommodityUtils.getShopCartCommCount(shopDetail.shop_id);
        packagePrice = SaveCommodityUtils.getShopCartPagePrices(shopDetail.shop_id);
        allCommodity = SaveCommodityUtils.getCommodityList(shopDetail.shop_id);
        // The list is reread, then replaced by the discounted copy; shopCartData below is built
        // from the discounted lines.
        allCommodity = SaveCommodityUtils.caculateDiscountedPrice(allCommodity, false);
        shopCartData = JsonUtils.remakeShopCartData(this, allCommodity, shopDetail.shop_id, 0);
        // The shown amount includes packing fees: total 12.00 with fees 2.00 shows 14.00.
        tvCost.setText(getString(R.string.en_subtotal_s) + nf.format(totalAmount + packagePrice));
        if (comCount < 1) {
            tvCount.setVisibility(View.GONE);
        } else {
            tvCount.setVisibility(View.VISIBLE);
        }
        tvCount.setText(String.valueOf(comCount) + getString(R.string.en_items));
        // In non-Chinese locales an empty cart hides the whole bottom bar and the ziti bar.
        if (!LanguageUtils.INSTANCE.isZh()) {
            if (comCount < 1) {
                llBottom.setVisibility(View.GONE);
                llGoZiTi.setVisibility(View.GONE);
            } else {
                llBottom.setVisibility(View.VISIBLE);
                llGoZiTi.setVisibility(View.VISIBLE);
            }
        }

        // The shop counts as open only when both yysj_status and yy_status equal "1"; anything
        // else takes the closed branch.
        if ("1".equals(shopDetail.yysj_status) && "1".equals(shopDetail.yy_status)) {
            judgeZiti();
            // For a must-order shop without its required product, submit stays hidden and tvTips
            // explains what is missing.
            if ("1".equals(shopDetail.is_must) && !SaveCommodityUtils.getMustHaveProduct(shopDetail.shop_id)) {
                //必点
                tvSubmit.setVisibility(View.GONE);
                tvTips.setVisibility(View.VISIBLE);
                if (!LanguageUtils.INSTANCE.isZh()) {
                    cartLeftLayout.setBackgroundResource(R.color.card_gray);
                }
                // Three messages by amount. If the minimum is reached, it prompts for the required
                // product. An empty cart shows the starting price. Otherwise it shows the
                // shortfall: min_amount 20 with total 12 and fees 2 gives 6.
                if (totalAmount > 0 && totalAmount + packagePrice >= Double.parseDouble(shopDetail.min_amount)) {
                    tvTips.setText(getString(R.string.请添加必点商品));
                } else if (totalAmount + packagePrice == 0) {
                    tvTips.setText(getString(R.string.起送价, nf.format(Double.parseDouble(shopDetail.min_amount))));
                } else {
                    tvTips.setText(String.format(getString(R.string.差多少起送), nf.format(Double.parseDouble(shopDetail.min_amount) - totalAmount - packagePrice)));
                }
            } else {//非必点
                // Reaching min_amount also needs a positive total: total 18 plus fees 2 against
                // min_amount 20 shows submit, while total 17 does not.
                if (totalAmount > 0 && totalAmount + packagePrice >= Double.parseDouble(shopDetail.min_amount)) {
                    tvTips.setVisibility(View.GONE);
                    tvSubmit.setVisibility(View.VISIBLE);
                    if (!LanguageUtils.INSTANCE.isZh()) {
                        cartLeftLayout.setBackgroundResource(R.color.black);
                    }
                } else {
                    tvSubmit.setVisibility(View.GONE);
                    tvTips.setVisibility(View.VISIBLE);
                    if (!LanguageUtils.INSTANCE.isZh()) {
                        cartLeftLayout.setBackgroundResource(R.color.card_gray);
                    }
                    // With a zero total, the starting price is shown instead of a shortfall.
                    if (totalAmount == 0) {
                        tvTips.setText(String.format(getString(R.string.起送价), nf.format(Double.parseDouble(shopDetail.min_amount))));
                    } else {
                        if (Double.parseDouble(shopDetail.min_amount) > (totalAmount + packagePrice)) {
                            tvTips.setText(String.format(getString(R.string.差多少起送), nf.format(Double.parseDouble(shopDetail.min_amount) - totalAmount - packagePrice)));
                        } else {
                            tvTips.setText(String.format(getString(R.string.起送价), nf.format(Double.parseDouble(shopDetail.min_amount))));
                        }
                    }
                }
            }
        } else {//打烊了
            // The closed branch sets the text without changing tvTips visibility or submit.
            tvTips.setText(R.string.已打烊);
            if (!LanguageUtils.INSTANCE.isZh()) {
                cartLeftLayout.setBackgroundResource(R.color.card_gray);
            }
            isShowZiTi(false);
        }

        // With the cart sheet up, ivCoucou hides and the in-sheet button follows isShowCouCou.
        // Otherwise ivCoucou hides while the add-on sheet is open or when isShowCouCou is true.
        if (isShowShopCart) {
            ivCoucou.setVisibility(View.GONE);
            if (coucou != null) {
                if (isShowCouCou()) {
                    coucou.setVisibility(View.GONE);
                } else {
                    coucou.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (isShowCou) {
                ivCoucou.setVisibility(View.GONE);
            } else if (isShowCouCou()) {
                ivCoucou.setVisibility(View.GONE);
            } else {
                ivCoucou.setVisibility(View.VISIBLE);
            }
        }

        if (selectAdapter != null) {
            selectAdapter.setNewData(shopCartData);
            selectAdapter.notifyDataSetChanged();
        }
        // Closes the cart sheet once its last line is removed.
        if (shopCartLayout.isSheetShowing() && allCommodity.size() < 1) {
            shopCartLayout.dismissSheet();
        }
        if (minatoAdapter != null) {
            minatoAdapter.notifyDataSetChanged();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Posted without a bag id, unlike the bag-mode refresh.
        EventBus.getDefault().post(new MessageEvent("REFRESH_COMMODITY"));
    }

    /**
     * Bag-mode counterpart of updateCommodity. It reads the sorted lines of bag bag_id, sums fees
     * and counts, and toggles submit by whether the bag has items. It also hides ivCoucou
     * unconditionally and never compares against min_amount.
     */
    public void updateCommodityBag() {
        if (bag_id == 0) return;
        Logger.e("刷新单打包袋模式购物车");
        int xiangou = 0;        //限购
        if (shopDetail != null) {
            xiangou = Utils.parseInt(shopDetail.quota);
        }
        // The total is taken before the lines are discounted below, and fees and count are summed
        // from the stored lines.
        bagCommodity = SaveCommodityUtils.getBagSortedCommodityList(shop_id, bag_id);
        totalAmount = SaveCommodityUtils.getShopCartTotalAmountAfterDiscount(bagCommodity);
        //打包费
        packagePrice = 0;
        comCount = 0;
        // Lines with count 2 and fee 1.00, and with count 1 and fee 0.50, give comCount 3 and
        // packagePrice 1.50.
        for (Commodity commodity : bagCommodity) {
            packagePrice += commodity.totalPackagePrice;
            comCount += commodity.count;
        }
        bagCommodity = SaveCommodityUtils.caculateDiscountedPrice(bagCommodity, false);
        // Submit becomes tappable once the bag has any line.
        if (bagCommodity != null && bagCommodity.size() > 0) {
            tvSubmit.setEnabled(true);
            if (LanguageUtils.INSTANCE.isZh()){
                tvSubmit.setBackgroundResource(R.color.cart_orange);
            }else {
                tvSubmit.setBackgroundResource(R.color.cart_orange_en);
            }

        } else {
            if (bag_id > 0) {
                tvSubmit.setEnabled(false);
                if (LanguageUtils.INSTANCE.isZh()){
                    tvSubmit.setBackgroundResource(R.color.shenhui);
                }else {
                    tvSubmit.setBackgroundResource(R.color.color_blue_en);
                }

            }
        }
        tvCost.setText(getString(R.string.en_subtotal_s) + nf.format(totalAmount + packagePrice));
        if (tvPackagePrice != null) {
            tvPackagePrice.setText(nf.format(packagePrice));
        }
        if (comCount < 1) {
            tvCount.setVisibility(View.GONE);
        } else {
            tvCount.setVisibility(View.VISIBLE);
        }
        tvCount.setText(String.valueOf(comCount) + getString(R.string.en_items));
        if (!LanguageUtils.INSTANCE.isZh()) {
            if (comCount < 1) {
                llBottom.setVisibility(View.GONE);
                llGoZiTi.setVisibility(View.GONE);
            } else {
                llBottom.setVisibility(View.VISIBLE);
                llGoZiTi.setVisibility(View.VISIBLE);
            }
        }

        // The closed check needs shopDetail, so it is skipped until the detail request has
        // finished; that request refreshes this bag again when it returns.
        if (shopDetail != null && (!"1".equals(shopDetail.yysj_status) || !"1".equals(shopDetail.yy_status))) {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(getString(R.string.已打烊));
            isShowZiTi(false);
        }
        ivCoucou.setVisibility(View.GONE);
        if (selectAdapterType2 != null && bag_id > 0) {
            selectAdapterType2.setNewData(bagCommodity);
            selectAdapterType2.notifyDataSetChanged();
        }
        if (minatoAdapter != null) {
            minatoAdapter.notifyDataSetChanged();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (shopCartLayout.isSheetShowing() && bagCommodity.size() < 1) {
            shopCartLayout.dismissSheet();
        }
        EventBus.getDefault().post(new MessageEvent("REFRESH_COMMODITY", bag_id));
        EventBus.getDefault().post(new MessageEvent(ProductDetailActivity.REFRESH_COMMODITY));
    }

    /**
     * Returns false, meaning show the add-on button, only when add-on goods exist and the total
     * plus fees lies from half of min_amount up to just below it. With min_amount 20, a sum of 12
     * gives false, while 8 or 20 give true. min_amount "0", or no add-on goods, gives true. Needs
     * shopDetail whenever add-on goods exist.
     */
    public boolean isShowCouCou() {
        if (couGoodsList != null && couGoodsList.size() > 0) {
            if (shopDetail.min_amount.equals("0")) {
                return true;
            }
            return !(totalAmount + packagePrice < Double.parseDouble(shopDetail.min_amount) && totalAmount + packagePrice >= Double.parseDouble(shopDetail.min_amount) / 2);
        }
        return true;
    }

    /**
     * Stores the keyword for onSuccess and posts shop_id and keyword with this activity as the
     * callback.
     */
    public void searchGood(String search) {
        this.search = search;
        HttpParams params = new HttpParams();
        params.put("shop_id", shop_id);
        params.put("keyword", search);
        String url = "shop/search";
        HttpUtils.postV2Url(this, url, params, false, this);

    }

    /**
     * Reruns the current, untrimmed field text whenever the screen returns to the foreground, so
     * results are fetched again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(etContent.getText().toString())) {
            searchGood(etContent.getText().toString());
        }
    }

    /**
     * Passes the start location, statusView and imgCart to
     * ProductAnimationUtils.playInsertAnimation.
     */
    public void playAnimation(int[] location) {
        ProductAnimationUtils.INSTANCE.playInsertAnimation(this, statusView, imgCart, location, null);
    }

    /**
     * Adds v to rlRoot at the start location and plays the move toward imgCart. v is removed
     * through mHandler 100 ms after the animation ends, rather than inside the end callback.
     */
    private void setAnim(final View v, int[] start_location) {
        addViewToAnimLayout(rlRoot, v, start_location);// 1 add to root view
        Animation set = createAnim(start_location[0], start_location[1]);//2 create anim
        //3 set anim listener, when anim end, remove added anim view from root view
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rlRoot.removeView(v);
                    }
                }, 100);
            }
        });
        v.startAnimation(set);
    }

    /**
     * x is used as is, and y is shifted by the container's window top. For location (100, 500)
     * with rlRoot at window y 80, the view lands at (100, 420).
     */
    private void addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {
        int x = location[0];
        int y = location[1];
        int[] loc = new int[2];
        vg.getLocationInWindow(loc);
        view.setX(x);
        view.setY(y - loc[1]);
        vg.addView(view);
    }

    /**
     * Moves by the offset from the start point to imgCart's window position: X linearly and Y with
     * acceleration, which bends the path. Alpha fades from 1 to 0.5 over 350 ms.
     * AnimationSet(false) keeps each child's own interpolator. Start (100, 500) with the cart at
     * (40, 1800) gives dataX -60 and dataY 1300.
     */
    private Animation createAnim(int startX, int startY) {
        int[] endLocation = new int[2];
        imgCart.getLocationInWindow(endLocation);
        int endX = endLocation[0];
        int endY = endLocation[1];

        int dataX = endX - startX;
        int dataY = endY - startY;

        TranslateAnimation translateAnimationX = new TranslateAnimation(0, dataX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, dataY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());

        AlphaAnimation al = new AlphaAnimation(1f, 0.5f);

        AnimationSet set = new AnimationSet(false);
        set.addAnimation(translateAnimationX);
        set.addAnimation(translateAnimationY);
        set.addAnimation(al);
        set.setDuration(350);

        return set;
    }

    /**
     * Shows the loading state, then saves every entry of Api.GOOD_LIST as a Product row holding
     * the title, the shop id and the goods as JSON. It shows the empty state afterwards, whatever
     * the result.
     */
    public class ShopAsyncTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            statusView.showLoading();
        }
        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            statusView.showEmpty();
        }
        @Override
        protected Boolean doInBackground(Void... voids) {
            Gson gson = new Gson();
            if (!Utils.isEmptyForCollection(Api.GOOD_LIST)) {
                for (int i = 0; i < Api.GOOD_LIST.size(); i++) {
                    Goods goods = Api.GOOD_LIST.get(i);
                    String serData = gson.toJson(goods);
                    Product product = new Product();
                    product.setTitle(goods.name);
                    product.setShopId(goods.shop_id);
                    product.setGoodInfo(serData);
                    MyApplication.mProductDao.save(product);
                    ELog.e("all product" + product.toString());
                }
            }
            return true;
        }
    }

    /**
     * Pairs with the EventBus registration in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    /**
     * Back and the toolbar arrow close the cart sheet first, then the add-on sheet, one per press,
     * and only then finish.
     */
    private void closeActivity() {
        if (shopCartLayout != null && shopCartLayout.isSheetShowing()) {
            shopCartLayout.dismissSheet();
        } else if (minatoSheetLayout != null && minatoSheetLayout.isSheetShowing()) {
            minatoSheetLayout.dismissSheet();
        } else {
            finish();
        }
    }

    /**
     * Single place that shows or hides the ziti bar.
     */
    private void isShowZiTi(boolean isShow) {
        llGoZiTi.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the ziti bar only when all of these hold: is_must is "0", or "1" with the required
     * product in the cart; total plus fees is above 0; canZeroZiti is "1"; and neither sheet is
     * open. Any other is_must value hides it. Reads shopDetail, so callers must have it loaded.
     */
    private void judgeZiti() {
        if (("1".equals(shopDetail.is_must) && SaveCommodityUtils.getMustHaveProduct(shopDetail.shop_id)) || "0".equals(shopDetail.is_must)) {
            if (totalAmount + packagePrice > 0 && "1".equals(canZeroZiti)) {
                if (!isShowShopCart && !isShowCou) {
                    isShowZiTi(true);
                } else {
                    isShowZiTi(false);
                }
            } else {
                isShowZiTi(false);
            }
        } else {
            isShowZiTi(false);
        }
    }

    /**
     * True when total plus fees reaches min_amount, for example 18 + 2 against 20; passed to
     * ConfirmOrderActivity.
     */
    private boolean isStartingPrice() {
        return totalAmount + packagePrice >= Double.parseDouble(shopDetail.min_amount);
    }

    /**
     * Handles shop/search replies. Status 1 with items fills searchGood, naming each Goods after
     * the shop title, or after the SHOP_NAME extra before the detail arrives. Status 1 with no
     * items shows the empty state. Other statuses show the error state with mBackListener, call
     * Utils.exit with the message and toast it. Any exception is logged and only dismisses the
     * dialog.
     */
    @Override
    public void onSuccess(String url, String response) {
        try {
            ProgressDialogUtil.dismiss(this);
            Gson gson = new Gson();
            Data_WaiMai_ShopDetail_Cou model = gson.fromJson(response, Data_WaiMai_ShopDetail_Cou.class);
            if (model.status == 1) {
                List<Data_WaiMai_ShopDetail.DetailEntity> item_list = model.data.items;
                if (model == null || item_list.size() <= 0) {
                    ToastUtil.show(getString(R.string.没有搜索到相关商品));
                    statusView.showEmpty();
                } else {
                    statusView.showContent();
                    searchGood = new ArrayList<>();
                    String shopName = getIntent().getStringExtra(SHOP_NAME);
                    for (int i = 0; i < item_list.size(); i++) {
                        String name = (shopDetail == null) ? shopName : shopDetail.title;
                        Goods goods = new Goods(item_list.get(i), name);
                        searchGood.add(goods);
                    }

                    adapter.setData(searchGood,search);
                }
            } else {
                statusView.showError(mBackListener);
                Utils.exit(this, model.msg);
                ToastUtil.show(model.msg);
            }
        } catch (Exception e) {
            Yr.e(e.getMessage());
            ProgressDialogUtil.dismiss(InStoreSearchActivity.this);
        }
    }

    /**
     * Shows the progress dialog for search requests; onErrorAnimate and onSuccess dismiss it.
     */
    @Override
    public void onBeforeAnimate() {
        ProgressDialogUtil.showProgressDialog(InStoreSearchActivity.this);
    }

    @Override
    public void onErrorAnimate() {
        ProgressDialogUtil.dismiss(InStoreSearchActivity.this);
    }

    /**
     * A key-down Enter anywhere runs a search with the untrimmed text. It is consumed even when
     * the field is empty, so it never reaches the focused view, while the matching key-up still
     * goes to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
            String keyword = etContent.getText().toString();
            if (!TextUtils.isEmpty(keyword)) {
                searchGood(keyword);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
