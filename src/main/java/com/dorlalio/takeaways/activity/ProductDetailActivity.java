/*
 * Shows one takeaway product's detail page and lets the user add it to or remove it from a locally
 * stored cart, which is either the shop's normal cart or one numbered bag of a multi-person order.
 * Loading runs two requests in turn: initData asks for the shop, that request's own callback asks
 * for the product, and this activity's onSuccess fills the views and recomputes the cart.
 * updateCommodity (bag_id 0) or updateCommodityBag (bag_id above 0) reads totals from
 * SaveCommodityUtils into the shared fields totalAmount, packagePrice, comCount and countById.
 * dealWith turns those fields into the bottom bar, the count badges, the minimum-order tip and the
 * pickup button. Two bottom sheets, the cart and the list in couGoodsList, toggle the floating
 * ivCoucou icon and the pickup bar through the flags isShowShopCart, isShowCou and isHindeCou.
 */
package com.dorlalio.takeaways.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.coorchice.library.SuperTextView;
import com.dorlalio.common.listener.PermissionListener;
import com.dorlalio.common.model.Data_WaiMai_ShopDetail;
import com.dorlalio.common.model.Data_WaiMai_ShopDetail_Page;
import com.dorlalio.common.model.Response_WaiMai_ShopDetail;
import com.dorlalio.common.model.ShopDetail;
import com.dorlalio.common.utils.Api;
import com.dorlalio.common.utils.DividerListItemDecoration;
import com.dorlalio.common.utils.ELog;
import com.dorlalio.common.utils.HttpUtils;
import com.dorlalio.common.utils.ImageLoaderUtils;
import com.dorlalio.common.utils.JsonUtils;
import com.dorlalio.common.utils.NumberFormatUtils;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.common.utils.ProgressDialogUtil;
import com.dorlalio.common.utils.SaveCommodityUtils;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.common.widget.BezierTypeEvaluator;
import com.dorlalio.common.widget.ListenerScrollView;
import com.dorlalio.community.model.EventBusEventModel;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.adapter.MinatoAdapter;
import com.dorlalio.takeaways.adapter.ShopCartBottomAdapter;
import com.dorlalio.takeaways.adapter.ShopCartBottomAdapterSingle;
import com.dorlalio.takeaways.adapter.ShoppingCartBottomSection;
import com.dorlalio.takeaways.db.Commodity;
import com.dorlalio.takeaways.dialog.CallDialog;
import com.dorlalio.takeaways.dialog.GuiGeDialog;
import com.dorlalio.takeaways.model.Goods;
import com.dorlalio.takeaways.model.MessageEvent;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.meiqia.meiqiasdk.util.Yr;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnRequestSuccessCallback so that it can be the callback for the product request; the
 * shop request passes its own anonymous callback instead.
 */
public class ProductDetailActivity extends SwipeBaseActivity implements OnRequestSuccessCallback {

    /**
     * Intent extra keys; initData reads SHOP_ID and GOODS_ITEM, and GOODS_ITEM must carry a Goods
     * or startup fails when product_id is read.
     */
    public static String SHOP_DETAIL = "SHOP_DETAIL";
    public static String GOODS_ITEM = "GOODS_ITEM";
    public static String SHOP_ID = "SHOP_ID";
    public static String SHOP_MINATO = "SHOP_MINATO";
    /**
     * onMessageEvent compares incoming MessageEvent messages against this value to decide whether
     * to recompute the cart.
     */
    public static String REFRESH_COMMODITY = "DETAIL_REFRESH_COMMODITY";
    @BindView(R.id.iv_comm_pic)
    ImageView ivCommPic;
    @BindView(R.id.tv_comm_title)
    TextView tvCommTitle;
    @BindView(R.id.tv_comment_price)
    TextView tvCommentPrice;
    @BindView(R.id.tv_comment_sales)
    TextView tvCommentSales;
    @BindView(R.id.tv_comm_intro)
    TextView tvCommIntro;
    @BindView(R.id.tvMinus)
    ImageView tvMinus;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.tvAdd)
    ImageView tvAdd;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_shop_call)
    ImageView ivShopCall;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.imgCart)
    ImageView imgCart;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rl_shopCart)
    RelativeLayout rlShopCart;
    @BindView(R.id.scroll_view)
    ListenerScrollView scrollView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.content_view)
    RelativeLayout containerLayout;
    @BindView(R.id.tv_good)
    TextView tvGood;
    @BindView(R.id.tv_bad)
    TextView tvBad;
    @BindView(R.id.shopCartLayout)
    BottomSheetLayout shopCartLayout;
    @BindView(R.id.statusview)
    MultipleStatusView statusview;
    @BindView(R.id.tv_good_rate)
    TextView tvGoodRate;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.tv_guige)
    SuperTextView tvGuige;
    @BindView(R.id.tv_guige_num)
    SuperTextView tvGuigeNum;
    @BindView(R.id.ll_guige)
    LinearLayout llGuige;
    @BindView(R.id.iv_good)
    ImageView ivGood;
    @BindView(R.id.iv_bad)
    ImageView ivBad;
    @BindView(R.id.ll_sold_out)
    LinearLayout llSoldOut;
    @BindView(R.id.iv_coucou)
    ImageView ivCoucou;
    @BindView(R.id.minatoSheetLayout)
    BottomSheetLayout minatoSheetLayout;

    @BindView(R.id.tv_activity_symbol)
    TextView tvActivitySymbol;
    @BindView(R.id.tv_xiangou)
    TextView tvXiangou;
    @BindView(R.id.tv_shenyu)
    TextView tvShenyu;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R.id.tv_originalPrice)
    TextView tvOriginalPrice;
    @BindView(R.id.ll_go_ziti)
    LinearLayout llGoZiTi;
    @BindView(R.id.tv_go_ziti)
    TextView tvGoZiTi;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * True while the minato sheet is shown or peeked; judgeZiti hides the pickup bar while it is
     * true.
     */
    private boolean isShowCou = false;
    /**
     * One-shot flag set just before a sheet is closed to switch to the other sheet; the next
     * HIDDEN callback hides ivCoucou, then resets the flag to false.
     */
    private boolean isHindeCou = false;
    /**
     * 是否显示了购物车
     */
    private boolean isShowShopCart = false;
    private Handler mHandler;
    /**
     * Backs the minato sheet's adapter and is passed to MultiPersonOrderActivity; when it is null
     * or empty, isShowCouCou always returns true.
     */
    private ArrayList<Goods> couGoodsList;
    private HashMap<String, Goods> couHashMap;
    private String good;
    private MinatoAdapter minatoAdapter;
    private View minatoSheet;
    private View shopCartView;
    private RecyclerView rvSelected;
    private ShopCartBottomAdapter selectAdapter;
    private ShopCartBottomAdapterSingle selectAdapterType2;
    private NumberFormat nf;
    /**
     * Total item count across the cart or bag, shown in the tvCount badge; 0 hides the badge.
     */
    private int comCount;
    /**
     * Quantity of this product alone, shown in count and tvGuigeNum; below 1 hides the minus
     * button.
     */
    private int countById;
    private List<Commodity> allCommodity;
    private List<ShoppingCartBottomSection> shopCartData;
    private RecyclerView rvMinato;
    private DisplayMetrics metric;
    private String product_id;
    private String shop_id;
    /**
     * Cart amount after discounts; it is always compared against min_amount together with
     * packagePrice.
     */
    private double totalAmount;
    private double packagePrice;
    private List<Commodity> bagCommodity;
    /**
     * 0 means the normal cart; a positive value is the bag number from the MULTI_PERSON extra and
     * switches every cart path to its bag variant.
     */
    private int bag_id;
    private Goods item;
    private Data_WaiMai_ShopDetail.DetailEntity detail;
    private GuiGeDialog dialog;
    private List<Data_WaiMai_ShopDetail.DetailEntity.SpecsEntity> specsEntityList;
    private DividerListItemDecoration divider;
    private String phone;
    private List<Data_WaiMai_ShopDetail.DetailEntity.SpecificationEntity> specification;
    private Response_WaiMai_ShopDetail productDetail;
    private ShopDetail shopDetail;
    private ImageView coucou;
    /**
     * Copied from the shop info; only "1" lets judgeZiti show the pickup button.
     */
    private String canZeroZiti;
    /**
     * Stored language from Hawk, 0 when unset; it picks the icon image and the word order of the
     * bag label.
     */
    private int LANGUAGE = 0;

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, since every bound view is a required
        // lookup.
        setContentView(R.layout.activity_shop_detail);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so REFRESH_COMMODITY events are handled
        // for the activity's whole lifetime.
        EventBus.getDefault().register(this);
        LANGUAGE = Hawk.get("language", 0);
        Utils.setImage(ivCoucou, LANGUAGE);
        setTooBarStyle(toolbar);
    }

    @Override
    protected void initData() {
        bag_id = getIntent().getIntExtra("MULTI_PERSON", 0);

        // Bag mode starts with the submit button shown but disabled and grey; updateCommodityBag
        // enables it once the bag holds items.
        if (bag_id > 0) {
            tvTips.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.VISIBLE);
            tvSubmit.setEnabled(false);
            tvSubmit.setBackgroundResource(R.color.shenhui);
            tvSubmit.setText(getString(R.string.选好了));
            llGoZiTi.setVisibility(View.GONE);
        }
        metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Makes the product image a square of the screen width; on a 1080-pixel-wide screen it
        // becomes 1080 by 1080.
        ViewGroup.LayoutParams layoutParams = ivCommPic.getLayoutParams();
        layoutParams.width = metric.widthPixels;
        layoutParams.height = metric.widthPixels;
        ivCommPic.setLayoutParams(layoutParams);
        nf = NumberFormatUtils.getInstance();
        shop_id = getIntent().getStringExtra(SHOP_ID);
        // The Goods extra is required here; product_id is read from it at once and reused for
        // every product request.
        item = (Goods) getIntent().getSerializableExtra(GOODS_ITEM);
        product_id = item.product_id;
        dialog = new GuiGeDialog(this);
        mHandler = new Handler(getMainLooper());
        // Divider is built here, ready for cart lists.
        divider = new DividerListItemDecoration.Builder(this)
                .setHeight(R.dimen.dp_1)
                .setColorResource(R.color.background)
                .build();
        // Retry requests the shop again while shopDetail is missing, and otherwise goes straight
        // to requestProduct.
        statusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重试...
                if (!Utils.isFastDoubleClick()) {
                    statusview.showLoading();
                    if (shopDetail == null) {
                        RequestShopDetail("shop/detail/", shop_id);
                    } else {
                        requestProduct("client/v5/waimai/shop/product", product_id);
                    }
                }
            }
        });
        // Loading shows until the product response arrives; any failure on either request switches
        // to the error view, whose retry is set above.
        statusview.showLoading();
        //1.请求商铺信息 获取商铺的是否接单信息 和 信息
        RequestShopDetail("shop/detail/", shop_id);
    }

    private void RequestShopDetail(String url, String shop_id) {
        HttpParams params = new HttpParams();
        params.put("shop_id", shop_id);
        HttpUtils.postV2Url(this, url, params, false, new OnRequestSuccessCallback() {
            @Override
            public void onSuccess(String url, String response) {
                Gson gson = new Gson();
                // Gson gives null for an empty body, which the null check below treats the same as
                // a failed status.
                Data_WaiMai_ShopDetail_Page res = gson.fromJson(response, Data_WaiMai_ShopDetail_Page.class);
                // If status is not 1 or parsing gives null, the product is never requested and the
                // error view is shown.
                if (res != null && res.status == 1) {
                    // shopDetail must be set before the product request, because dealWith,
                    // judgeZiti and several clicks read it without a null check.
                    shopDetail = res.data.shop_info;
                    canZeroZiti = shopDetail.can_zero_ziti;
                    requestProduct("client/v5/waimai/shop/product", product_id);
                } else {
                    statusview.showError();
                }
            }

            @Override
            public void onBeforeAnimate() {

            }

            @Override
            public void onErrorAnimate() {
                statusview.showError();
            }
        });
    }


    /**
     * Sends product_id as a JSON body and passes this activity as the callback, so the reply lands
     * in onSuccess below.
     */
    private void requestProduct(String url, String product_id) {
        JSONObject json = new JSONObject();
        try {
            json.put("product_id", product_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpUtils.postUrl(this, url, json.toString(), false, this);
    }

    @OnClick({R.id.ivBack, R.id.tvAdd, R.id.tvMinus, R.id.tv_go_ziti, R.id.tv_shop_name, R.id.iv_shop_call, R.id.tv_tips, R.id.tv_submit, R.id.ll_bottom, R.id.rl_shopCart, R.id.tv_guige,
            R.id.iv_coucou})
    public void onClick(View view) {
        // Second guard on top of the binder's debouncing listener; clicks too close together are
        // ignored outright.
        if (Utils.isFastDoubleClick()) return; // 屏蔽快速点击
        switch (view.getId()) {
            case R.id.ivBack:
                closeActivity();
                break;
            case R.id.tvAdd:
                // Stock check against the quantity stored under the product id plus ":0"; with
                // sale_sku 3 and 3 already in the cart, 3 < 3 + 1 so a toast is shown and nothing
                // is added.
                if (detail.sale_sku < SaveCommodityUtils.getGoodsNum(detail.shop_id, detail.product_id + ":0") + 1) {
                    if (!TextUtils.isEmpty(detail.title))
                        ToastUtil.show(detail.title + getString(R.string.库存不足));
                    else
                        ToastUtil.show(getString(R.string.库存不足));

                    return;
                }
                // When the count was 0 the minus button gets its slide-in animation before
                // dealWith makes it visible.
                if (SaveCommodityUtils.getGoodsNum(detail.shop_id, detail.product_id + ":0") < 1) {
                    tvMinus.setAnimation(getShowAnimation());
                }

                Yr.d(item.oldprice);
                // Normal mode adds with 1 as the last argument and refreshes the cart; bag mode
                // passes bag_id and refreshes the bag; a false return skips the refresh.
                if (bag_id == 0) {
                    if (SaveCommodityUtils.addCommodity2(item, "", detail.title, 1)) {
                        updateCommodity();
                    }
                } else if (bag_id >= 1) {
                    if (SaveCommodityUtils.addCommodity2(item, "", detail.title, bag_id)) {
                        updateCommodityBag();
                    }
                }
                // The flying dot starts at the add button's window position and ends at the cart
                // icon.
                int[] location = new int[2];
                view.getLocationInWindow(location);
                playAnimation(location);
                break;
            case R.id.tvMinus:
                // In normal mode the shop's bag count from getBagCounts picks the call: 1 uses
                // removeCommodity, more than 1 uses removeCommodity2 with that count, and 0
                // removes nothing.
                if (bag_id == 0) {
                    int singleNum = SaveCommodityUtils.getBagCounts(item.shop_id);
                    if (singleNum == 1) {
                        if (SaveCommodityUtils.removeCommodity(item, detail.title)) {
                            updateCommodity();
                        }
                    } else if (singleNum > 1) {
                        if (SaveCommodityUtils.removeCommodity2(item, detail.title, singleNum)) {
                            updateCommodity();
                        }
                    }
                } else {
                    if (SaveCommodityUtils.removeCommodity2(item, detail.title, bag_id)) {
                        updateCommodityBag();
                    }
                }

                break;

            case R.id.tv_guige:
                // The spec dialog needs the bag number before setData so additions from it go to
                // the same cart or bag.
                dialog.setBAG_ID(bag_id);
                dialog.setData(item);
                dialog.show();

                break;
            case R.id.tv_go_ziti:
                // Pickup checkout needs a login token; it passes 1 where the normal submit passes
                // 0, plus whether the minimum order is reached.
                if (TextUtils.isEmpty(Api.TOKEN)) {
                    Utils.GoLogin(this);
                } else {

                    ConfirmOrderActivity.start(ProductDetailActivity.this, detail.shop_id, shopDetail.pei_type, 1, isStartingPrice());
                }
                break;
            case R.id.iv_shop_call:
                // The call dialog appears only after CALL_PHONE is granted; a refusal shows the
                // missing-permission dialog instead.
                requestRuntimePermission(new String[]{Manifest.permission.CALL_PHONE}, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        new CallDialog(ProductDetailActivity.this)
                                .setMessage(phone)
                                .setTipTitle(getString(R.string.拨打商家电话))
                                .setRightButton(getString(R.string.确定), new View.OnClickListener() {
                                    @SuppressLint("MissingPermission")
                                    @Override
                                    public void onClick(View v) {
                                        //用intent启动拨打电话
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                                        // Rechecked at click time; if the permission is no longer
                                        // granted the call is simply not started.
                                        if (ActivityCompat.checkSelfPermission(ProductDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                            return;
                                        }
                                        startActivity(intent);
                                    }
                                }).setLeftButton(getString(R.string.取消), null).show();


                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        showMissingPermissionDialog();
                    }
                });
                break;
            case R.id.tv_submit:
                // The button's label tells the two modes apart; initData sets this label only in
                // bag mode, so in that mode submit posts the event and returns RESULT_OK instead
                // of going to checkout.
                if (getString(R.string.选好了).equals(tvSubmit.getText())) {
                    // 多人点餐选好了
                    EventBusEventModel eventModel = new EventBusEventModel();
                    eventModel.setMessage(getString(R.string.选好了));
                    EventBus.getDefault().post(eventModel);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    if (TextUtils.isEmpty(Api.TOKEN)) {
                        Utils.GoLogin(this);
                    } else {
                        ConfirmOrderActivity.start(ProductDetailActivity.this, detail.shop_id, shopDetail.pei_type, 0, isStartingPrice());
                    }


                }
                break;
            case R.id.tv_tips:
                // Opens ShopActivity only for a must-order shop with a non-empty cart whose total
                // with packaging reaches min_amount; with min 20, total 15 and packaging 5 it
                // opens, and with total 14 it does nothing.
                if ("1".equals(shopDetail.is_must)) {
                    if (totalAmount > 0) {
                        if ((totalAmount + packagePrice) >= Double.parseDouble(shopDetail.min_amount)) {
                            ShopActivity.start(ProductDetailActivity.this);
                        }
                    }
                }
                break;
            case R.id.ll_bottom:
            case R.id.rl_shopCart:
                // The minato sheet is closed first and isHindeCou is set, so its HIDDEN callback
                // keeps the floating icon hidden while the cart sheet opens.
                if (minatoSheetLayout != null && minatoSheetLayout.isSheetShowing()) {
                    minatoSheetLayout.dismissSheet();
                    // 因为这里需要隐藏掉起送嗖嗖圈圈,所以这里必须是true,
                    // 一旦窗口隐藏这个sign立马会被变更为false
                    isHindeCou = true;
                }
                showShopCart();
                break;
            case R.id.iv_coucou:
                showMinato();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // toSet comes from the base class; when it is set, CALL_PHONE is asked for again on every
        // resume, with a listener that ignores the result.
        if (toSet) {
            requestRuntimePermission(new String[]{Manifest.permission.CALL_PHONE}, new PermissionListener() {
                @Override
                public void onGranted() {

                }

                @Override
                public void onDenied(List<String> deniedPermission) {

                }
            });
        }

    }

    /**
     * Builds the minato sheet view once and then toggles it; each show also adds a state listener
     * that keeps isShowCou, the floating icon and the pickup bar in step with the sheet.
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
                    // On HIDDEN the icon stays hidden when isHindeCou is set (the flag is then
                    // cleared); otherwise it is shown only when isShowCouCou returns false, and
                    // the pickup bar is re-evaluated.
                    if (state == BottomSheetLayout.State.HIDDEN) {
                        isShowCou = false;
                        if (isHindeCou) {
                            ivCoucou.setVisibility(View.GONE);
                            isHindeCou = false;
                        } else if (!isShowCouCou()) {
                            ivCoucou.setVisibility(View.VISIBLE);
                        } else {
                            ivCoucou.setVisibility(View.GONE);
                        }
                        judgeZiti();
                    } else if (state == BottomSheetLayout.State.PEEKED) {
                        isShowCou = true;
                        ivCoucou.setVisibility(View.GONE);
                        isShowZiTi(false);
                    }
                }
            });
        }
    }

    /**
     * Returns true when the icon should stay hidden; false only when the list has items,
     * min_amount is not "0", and the total with packaging is at least half of min_amount but below
     * it. With min 20: sum 12 gives false (icon shown), sum 8 or 25 gives true.
     */
    public boolean isShowCouCou() {
        if (couGoodsList != null && couGoodsList.size() > 0) {
            //起送
            if (shopDetail.min_amount.equals("0")) {
                return true;
            }
            if (totalAmount + packagePrice >= Double.parseDouble(shopDetail.min_amount)) {
                //已起送
                return true;
            } else if (totalAmount + packagePrice < Double.parseDouble(shopDetail.min_amount)) {
                if (totalAmount + packagePrice >= (Double.parseDouble(shopDetail.min_amount) / 2)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return true;

    }

    /**
     * 优惠券包
     */
    private View creatMinatoView() {
        // Inflated against the decor view with attachToRoot false, so layout params resolve while
        // the BottomSheetLayout does the attaching.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_minato_sheet, (ViewGroup) getWindow().getDecorView(), false);
        rvMinato = view.findViewById(R.id.rv_minato);
        rvMinato.setLayoutManager(new LinearLayoutManager(this));

        // The adapter takes couGoodsList as it is at creation; dealWith later only calls
        // notifyDataSetChanged on it.
        minatoAdapter = new MinatoAdapter(this, couGoodsList);
        rvMinato.setAdapter(minatoAdapter);
        return view;
    }

    /**
     * 购物车底部站位View
     */
    private View createShopCartView() {
        // Builds the cart sheet once; the bag header and the packing-fee row appear only in bag
        // mode, and the list uses the normal or the bag adapter to match.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_shopcart_sheet, (ViewGroup) getWindow().getDecorView(), false);
        if (bag_id == 0) {
            view.findViewById(R.id.rl_header).setVisibility(View.GONE);
            view.findViewById(R.id.ll_packing_fee).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.rl_header).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_packing_fee).setVisibility(View.VISIBLE);
            TextView tvShoppingCartName = view.findViewById(R.id.tv_shopping_cart_name);
            // Language 0 puts the bag number before the label text, any other language after it;
            // for bag 2 that is "2" plus the label, or the label plus "2".
            if (LANGUAGE == 0) {
                tvShoppingCartName.setText(bag_id + getString(R.string.号打包袋));
            } else {
                tvShoppingCartName.setText(getString( R.string.号打包袋) + bag_id);
            }

        }
        rvSelected = view.findViewById(R.id.selectRecyclerView);
        rvSelected.setLayoutManager(new LinearLayoutManager(this));
        TextView clearView = view.findViewById(R.id.clear);
        // tvPackagePrice stays null until the cart sheet is first built, which is why dealWith
        // checks it for null.
        tvPackagePrice = view.findViewById(R.id.tv_package_price);
        // The sheet's own copy of the icon; dealWith and the PEEKED callback switch it, while
        // ivCoucou is the floating one on the page.
        coucou = view.findViewById(R.id.iv_coucou);
        int language = Hawk.get("language", 0);
        Utils.setImage(coucou, language);
        clearView.setOnClickListener(v -> new CallDialog(this)
                .setMessage(getString(R.string.是否清空已选商品))
                .setLeftButton(getString(R.string.取消), null)
                .setRightButton(getString(R.string.清空), confirmView -> clearCart()).show());
        // Tapping the sheet icon closes the cart and sets isHindeCou so the floating icon stays
        // hidden, then opens the minato sheet.
        coucou.setOnClickListener(v -> {
            shopCartLayout.dismissSheet();
            isHindeCou = true;
            showMinato();
        });
        if (bag_id == 0) {
            multiBagsShopCart(rvSelected);
        } else {
            singleBagShopCart(rvSelected);
            tvPackagePrice.setText(nf.format(packagePrice));

        }
        return view;
    }

    private void multiBagsShopCart(RecyclerView selectRecyclerView) {
        // The adapter shows shopCartData sections; click positions index into that same list,
        // which dealWith replaces and re-sets after each change.
        selectRecyclerView.setAdapter(selectAdapter = new ShopCartBottomAdapter(shopCartData));
        selectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Commodity item = shopCartData.get(position).t;
                switch (view.getId()) {
                    case R.id.tvAdd:
                        // Same stock rule as the page's add button, but keyed by the plain product
                        // id; a shortage returns before the refresh events are posted.
                        if (item.getSale_sku() < SaveCommodityUtils.getGoodsNum(item.getShop_id(), item.getProduct_id()) + 1) {
                            if (!TextUtils.isEmpty(item.getShopcart_name()))
                                ToastUtil.show(item.getShopcart_name() + getString(R.string.库存不足));
                            else
                                ToastUtil.show(getString(R.string.库存不足));

                            return;
                        }
                        SaveCommodityUtils.addExistedCommodity2(item, item.bag_id);
                        break;
                    case R.id.tvMinus:
                        // A progress dialog wraps the removal and is dismissed right after it on
                        // the same thread.
                        ProgressDialogUtil.showProgressDialog(ProductDetailActivity.this);
                        SaveCommodityUtils.removeExistedCommodity2(item);
                        ProgressDialogUtil.dismiss(ProductDetailActivity.this);
                        break;

                    case R.id.clear:
                        new CallDialog(ProductDetailActivity.this)
                                .setMessage(getString(R.string.是否清空已选商品))
                                .setLeftButton(getString(R.string.取消), null)
                                .setRightButton(getString(R.string.清空), confirmView -> clearCart()).show();
                        break;

                    case R.id.more:
                        // The more button hands shop data, quota and couGoodsList to
                        // MultiPersonOrderActivity and closes the cart sheet.
                        Intent intent = new Intent(ProductDetailActivity.this, MultiPersonOrderActivity.class);
                        intent.putExtra("shop_id", shop_id);
                        intent.putExtra("xiangou", Utils.parseInt(shopDetail.quota));
                        intent.putExtra("shop_detail", shopDetail);
                        intent.putExtra("cou_product", couGoodsList);
                        startActivity(intent);
                        shopCartLayout.dismissSheet();
                        break;

                    default:
                        break;
                }
                // Any child click that did not return early posts both refresh events and
                // recomputes the normal cart.
                EventBus.getDefault().post(new MessageEvent("REFRESH_COMMODITY"));
                EventBus.getDefault().post(new MessageEvent(InStoreSearchActivity.REFRESH_GOODS));

                updateCommodity();
            }
        });
    }

    private void singleBagShopCart(RecyclerView selectRecyclerView) {
        // Bag-mode twin of multiBagsShopCart; positions index bagCommodity, which
        // updateCommodityBag reloads and re-sets on its adapter.
        selectRecyclerView.setAdapter(selectAdapterType2 = new ShopCartBottomAdapterSingle(bagCommodity));
        selectAdapterType2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Commodity commodity = bagCommodity.get(position);
                switch (view.getId()) {
                    case R.id.tvAdd:
                        if (commodity.getSale_sku() < SaveCommodityUtils.getGoodsNum(commodity.getShop_id(), commodity.getProduct_id()) + 1) {
                            if (!TextUtils.isEmpty(commodity.getShopcart_name()))
                                ToastUtil.show(commodity.getShopcart_name() + getString(R.string.库存不足));
                            else
                                ToastUtil.show(getString(R.string.库存不足));
                            return;
                        }
                        SaveCommodityUtils.addExistedCommodity2(commodity, commodity.bag_id);
                        break;
                    case R.id.tvMinus:
                        ProgressDialogUtil.showProgressDialog(ProductDetailActivity.this);
                        SaveCommodityUtils.removeExistedCommodity2(commodity);
                        ProgressDialogUtil.dismiss(ProductDetailActivity.this);
                        break;

                    case R.id.clear:
                        new CallDialog(ProductDetailActivity.this)
                                .setMessage(getString(R.string.是否清空已选商品))
                                .setLeftButton(getString(R.string.取消), null)
                                .setRightButton(getString(R.string.清空), confirmView -> clearCart()).show();
                        break;
                    default:

                        break;
                }
                // The event carries bag_id so receivers refresh that bag rather than the normal
                // cart.
                EventBus.getDefault().post(new MessageEvent("REFRESH_COMMODITY", bag_id));
                EventBus.getDefault().post(new MessageEvent(InStoreSearchActivity.REFRESH_GOODS));
                updateCommodityBag();
            }
        });
    }

    /**
     * 清空购物车
     */
    public void clearCart() {
        // Empties either the shop's whole normal cart or just this bag, then recomputes the
        // matching totals.
        if (bag_id == 0) {
            SaveCommodityUtils.clearShopCart(shop_id);
            updateCommodity();
        } else {
            SaveCommodityUtils.clearBagProducts(shop_id, bag_id);
            updateCommodityBag();

        }
    }


    /**
     * Builds the cart sheet once, then toggles it; it refuses to open when both the cart list and
     * the bag list are null or empty.
     */
    private void showShopCart() {
        if (shopCartView == null) {
            shopCartView = createShopCartView();
        }
        if (shopCartLayout.isSheetShowing()) {
            shopCartLayout.dismissSheet();
        } else {
            // For example, an empty allCommodity together with a null bagCommodity returns here
            // and nothing opens.
            if (allCommodity == null || allCommodity.size() == 0) {
                if (bagCommodity == null || bagCommodity.size() <= 0)
                    return;
            }
            // Totals and lists are recomputed before showing, so the sheet opens with current
            // data.
            if (bag_id == 0) {
                updateCommodity();
            } else {
                updateCommodityBag();
            }
            shopCartLayout.showWithSheetView(shopCartView);
            shopCartLayout.addOnSheetStateChangeListener(new BottomSheetLayout.OnSheetStateChangeListener() {
                @Override
                public void onSheetStateChanged(BottomSheetLayout.State state) {
                    // On HIDDEN in normal mode the floating icon follows isShowCouCou, and
                    // isHindeCou, checked afterwards, overrides it to hidden; bag mode changes
                    // nothing here.
                    if (state == BottomSheetLayout.State.HIDDEN) {
                        isShowShopCart = false;
                        if (bag_id == 0) {
                            if (!isShowCouCou()) {
                                ivCoucou.setVisibility(View.VISIBLE);
                            } else {
                                ivCoucou.setVisibility(View.GONE);
                            }
                            if (isHindeCou) {
                                ivCoucou.setVisibility(View.GONE);
                                isHindeCou = false;
                            }
                            judgeZiti();
                        }
                    } else if (state == BottomSheetLayout.State.PEEKED) {
                        // On PEEKED in normal mode the sheet's own icon follows isShowCouCou,
                        // while the floating icon and the pickup bar are hidden.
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
     * 数量 1 的动画
     */
    public Animation getShowAnimation() {
        // 300 ms entry effect for the minus button: two full turns about its centre, a slide in
        // from two of its own widths to the right, and a fade from transparent.
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotateAnimation = new RotateAnimation(
                0,
                720,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                2f,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        set.addAnimation(rotateAnimation);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        set.setDuration(300);
        return set;
    }

    /**
     * 数量 0 的动画
     */
    private Animation getHiddenAnimation() {
        // Mirror of getShowAnimation: the same spin while sliding two widths to the right and
        // fading out.
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotateAnimation = new RotateAnimation(
                0,
                720,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                2f,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        set.addAnimation(rotateAnimation);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        set.setDuration(300);

        return set;
    }

    /**
     * Creates a 25 dp dot and flies it from the given window position to the cart icon.
     */
    public void playAnimation(int[] start_location) {
        ImageView iv_buy = new ImageView(this);
        iv_buy.setImageResource(R.mipmap.btn_num_add);// 设置buyImg的图片
        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mParams.width = (int) Utils.dip2px(this, 25);
        mParams.height = (int) Utils.dip2px(this, 25);
        iv_buy.setLayoutParams(mParams);
        setAnim2(iv_buy, start_location);// 开始执行动画
    }

    private void setAnim2(final ImageView iv_buy, int[] start_location) {

        // The dot is added to containerLayout for the flight and removed when the animation ends.
        containerLayout.addView(iv_buy);// 把动画小球添加到动画层
        final int[] end_location = new int[2];// 这是用来存储动画结束位置的X、Y坐标
        final PointF startP;   //动画开始点坐标
        final PointF endP;   //动画结束点坐标
        final PointF controllPointF = new PointF();//动画控制点

        imgCart.getLocationInWindow(end_location);// 购物车图片

        startP = new PointF();
        endP = new PointF();
        int height = (int) Utils.dip2px(ProductDetailActivity.this, 25);
        startP.x = start_location[0];//运动起始点X（小球）
        // The start is raised by the dot's 25 dp height, so the dot sets off just above the tapped
        // button.
        startP.y = start_location[1] - height;//运动起始点Y（小球）

        endP.x = end_location[0] ;//运动结束点X（购物车）
        endP.y = end_location[1] ;//运动结束点Y（购物车）

        // The control point takes the cart's x and the start's y; for a start at (100, 500) and a
        // cart at (40, 1800) it is (40, 500), so the path heads sideways before dropping to the
        // cart.
        controllPointF.x = endP.x;//运动控制点X
        controllPointF.y = startP.y;//运动控制点Y
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierTypeEvaluator(controllPointF), startP, endP);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                PointF pointF = (PointF) animation.getAnimatedValue();
                iv_buy.setX(pointF.x);
                iv_buy.setY(pointF.y);

            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                iv_buy.setVisibility(View.GONE);
                containerLayout.removeView(iv_buy);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        valueAnimator.setDuration(400);
        // 400 ms with an accelerating interpolator, so the dot speeds up as it nears the cart.
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.start();

    }

    /**
     * null leaves the web view as it is, an empty string hides it, and any other text is loaded as
     * HTML with JavaScript enabled.
     */
    private void showInfo(String info) {
        if (info == null) return;
        if (info.isEmpty()) {
            webView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.VISIBLE);
            webView.getSettings().setJavaScriptEnabled(true);
            // The custom client shrinks images after each page load and keeps link taps inside
            // this web view.
            webView.setWebViewClient(new ArticleWebViewClient());
            webView.loadDataWithBaseURL(null, info, "text/html", "UTF-8", null);
        }
    }

    // 限制网页中图片宽度不超过屏幕
    private void imgReset() {
        // Injected script caps every img at the page width and keeps its aspect ratio; it needs
        // JavaScript, which showInfo enables.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                "{" +
                "var img = objs[i]; " +
                " img.style.maxWidth = '100%'; img.style.height = 'auto'; " +
                "}" +
                "})()");
    }

    private class ArticleWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            imgReset();
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL here keeps navigation inside the embedded web
            // view.
            view.loadUrl(url);
            return true;
        }

    }

    /**
     * Assigned only when the cart sheet is built; null until then.
     */
    private TextView tvPackagePrice;

    /**
     * 清空购物车之后刷新acty页面的数据
     */
    private void updateCommodity() {
        // Normal cart only; bag mode uses updateCommodityBag. It reads detail, so it must run
        // after the product response has set it.
        if (bag_id != 0) return;
        ELog.e("刷新正常模式购物车");
        EventBus.getDefault().post(new MessageEvent("REFRESH_COMMODITY"));
        EventBus.getDefault().post(new MessageEvent(InStoreSearchActivity.REFRESH_GOODS));
        Utils.parseInt(detail.quota);
        // The total comes from the shop's cart after discounts, comCount counts all items, and
        // countById counts only this product.
        totalAmount = SaveCommodityUtils.getShopCartTotalAmountAfterDiscount(detail.shop_id);
        comCount = SaveCommodityUtils.getShopCartCommCount(detail.shop_id);
        countById = SaveCommodityUtils.getTotalGoodNum(detail.shop_id, detail.product_id);

        allCommodity = SaveCommodityUtils.getCommodityList(detail.shop_id);
        allCommodity = SaveCommodityUtils.caculateDiscountedPrice(allCommodity, false);
        ELog.i("getCommodityList-->" + allCommodity.size());
        // Reset before summing so repeated refreshes do not pile up; items with package prices 1.0
        // and 0.5 give 1.5.
        packagePrice = 0;
        if (!Utils.isEmptyForCollection(allCommodity)) {
            for (Commodity commodity : allCommodity) {
                packagePrice += commodity.totalPackagePrice;
            }
        }
        dealWith();
    }

    /**
     * 单打包袋模式
     */
    public void updateCommodityBag() {
        // Bag-mode counterpart of updateCommodity; every figure is limited to this shop and
        // bag_id.
        if (bag_id == 0) return;
        Logger.e("刷新单打包袋模式购物车");
        EventBus.getDefault().post(new MessageEvent("REFRESH_COMMODITY", bag_id));
        EventBus.getDefault().post(new MessageEvent(InStoreSearchActivity.REFRESH_GOODS));
        if (null != shopDetail)
            Utils.parseInt(shopDetail.quota);
        bagCommodity = SaveCommodityUtils.getBagSortedCommodityList(shop_id, bag_id);
        totalAmount = SaveCommodityUtils.getShopCartTotalAmountAfterDiscount(bagCommodity);
        packagePrice = 0;
        comCount = 0;
        // comCount is summed here instead of being fetched: items with counts 2 and 3 give 5.
        for (Commodity commodity : bagCommodity) {
            packagePrice += commodity.totalPackagePrice;
            comCount += commodity.count;
        }
        countById = SaveCommodityUtils.getTotalGoodNumSingleBag(detail.shop_id, detail.product_id, bag_id);
        bagCommodity = SaveCommodityUtils.caculateDiscountedPrice(bagCommodity, false);
        // The submit button is enabled and orange only while the bag holds items; an empty bag
        // disables it and turns it grey again.
        if (bagCommodity != null && bagCommodity.size() > 0) {
            tvSubmit.setEnabled(true);
            tvSubmit.setBackgroundResource(R.color.orange);
        } else {
            if (bag_id > 0) {
                tvSubmit.setEnabled(false);
                tvSubmit.setBackgroundResource(R.color.shenhui);
            }
        }
        dealWith();
    }

    /**
     * Turns the current totals into UI. It needs detail and shopDetail already set, and in normal
     * mode it needs coucou whenever the cart sheet is showing.
     */
    private void dealWith() {


        // The bottom bar shows goods plus packaging; for example 18.0 and 2.0 display as the
        // formatter's form of 20.
        tvCost.setText(nf.format(totalAmount + packagePrice)); //购物车底部显示的总金额

        // With none of this product in the cart, the minus button is hidden and made non-clickable
        // and both counters are hidden.
        if (countById < 1) {
            tvMinus.setAnimation(getHiddenAnimation());
            tvMinus.setVisibility(View.GONE);
            tvMinus.setClickable(false);
            count.setVisibility(View.GONE);
            tvGuigeNum.setVisibility(View.GONE);
        } else {
            tvMinus.setClickable(true);
            tvMinus.setVisibility(View.VISIBLE);
            count.setVisibility(View.VISIBLE);
            tvGuigeNum.setVisibility(View.VISIBLE);
        }
        count.setText(String.valueOf(countById));
        tvGuigeNum.setText(String.valueOf(countById));
        // The packing-fee row exists only in bag mode and only once the cart sheet is built.
        if (tvPackagePrice != null && bag_id > 0) {
            tvPackagePrice.setText(nf.format(packagePrice));
        }


        if (comCount < 1) {
            tvCount.setVisibility(View.GONE);
        } else {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(String.valueOf(comCount));
        }

        if (bag_id == 0) {
            // The cart sheet closes by itself once the last item has been removed.
            if (shopCartLayout.isSheetShowing() && allCommodity.size() < 1) {
                shopCartLayout.dismissSheet();
            }
        } else {
            if (shopCartLayout.isSheetShowing() && bagCommodity.size() < 1) {
                shopCartLayout.dismissSheet();
            }
        }

        // Normal mode re-groups allCommodity into sections each time before handing them to the
        // adapter.
        if (selectAdapter != null && bag_id == 0) {
            shopCartData = JsonUtils.remakeShopCartData(this, allCommodity, shop_id, bag_id);
            selectAdapter.setNewData(shopCartData);
            selectAdapter.notifyDataSetChanged();
        }
        if (selectAdapterType2 != null && bag_id > 0) {
            selectAdapterType2.setNewData(bagCommodity);
            selectAdapterType2.notifyDataSetChanged();
        }

        // Floating-icon priority in normal mode: hidden under an open cart sheet (where the
        // sheet's copy follows isShowCouCou), hidden under the minato sheet, and otherwise it
        // follows isShowCouCou.
        if (bag_id == 0) {
            if (minatoAdapter != null) {
                minatoAdapter.notifyDataSetChanged();
            }
            if (shopCartLayout != null && shopCartLayout.isSheetShowing()) {
                ivCoucou.setVisibility(View.GONE);
                if (isShowCouCou()) {
                    coucou.setVisibility(View.GONE);
                } else {
                    coucou.setVisibility(View.VISIBLE);
                }
            } else if (minatoSheetLayout != null && minatoSheetLayout.isSheetShowing()) {
                ivCoucou.setVisibility(View.GONE);
            } else if (isShowCouCou()) {
                ivCoucou.setVisibility(View.GONE);
            } else {
                ivCoucou.setVisibility(View.VISIBLE);
            }
            //营业中且营业时间为打开状态
            if ("1".equals(shopDetail.yysj_status) && "1".equals(shopDetail.yy_status)) {
                judgeZiti();
                // A must-order shop without its required product keeps submit hidden; the tip asks
                // for the required product once the minimum is met, and otherwise shows the
                // starting price or the amount still missing.
                if ("1".equals(shopDetail.is_must) && !SaveCommodityUtils.getMustHaveProduct(detail.shop_id)) {
                    tvSubmit.setVisibility(View.GONE);
                    tvTips.setVisibility(View.VISIBLE);

                    if (totalAmount > 0) {
                        if ((totalAmount + packagePrice) >= Double.parseDouble(shopDetail.min_amount)) {
                            tvTips.setText(getString(R.string.请添加必点商品));
                        } else {
                            if ((totalAmount + packagePrice) == 0) {
                                tvTips.setText(String.format(getString(R.string.起送价), nf.format(Double.parseDouble(shopDetail.min_amount))));
                            } else {
                                // The missing amount is min_amount minus goods and packaging: with
                                // min 20, total 12 and packaging 3 it shows 5.
                                tvTips.setText(String.format(getString(R.string.差多少起送), nf.format(Double.parseDouble(shopDetail.min_amount) - totalAmount - packagePrice)));
                            }
                        }
                    } else {
                        if ((totalAmount + packagePrice) == 0) {
                            tvTips.setText(String.format(getString(R.string.起送价), nf.format(Double.parseDouble(shopDetail.min_amount))));
                        } else {
                            tvTips.setText(String.format(getString(R.string.差多少起送), nf.format(Double.parseDouble(shopDetail.min_amount) - totalAmount - packagePrice)));
                        }
                    }

                } else {
                    if (totalAmount > 0) {
                        // Submit appears only when the cart is non-empty and goods plus packaging
                        // reach min_amount; with min 20, total 18 and packaging 2 the submit
                        // shows.
                        if ((totalAmount + packagePrice) >= Double.parseDouble(shopDetail.min_amount)) {
                            tvTips.setVisibility(View.GONE);
                            tvSubmit.setVisibility(View.VISIBLE);

                        } else {
                            tvSubmit.setVisibility(View.GONE);
                            tvTips.setVisibility(View.VISIBLE);
                            // A zero total shows the starting price; otherwise the tip shows how
                            // much is still missing.
                            if (totalAmount == 0 || Double.parseDouble(shopDetail.min_amount) <= totalAmount + packagePrice) {
                                tvTips.setText(String.format(getString(R.string.起送价), nf.format(Double.parseDouble(shopDetail.min_amount))));
                            } else {
                                tvTips.setText(String.format(getString(R.string.差多少起送), nf.format(Double.parseDouble(shopDetail.min_amount) - totalAmount - packagePrice)));
                            }
                        }

                    } else {
                        tvSubmit.setVisibility(View.GONE);
                        tvTips.setVisibility(View.VISIBLE);
                        if (totalAmount == 0 || Double.parseDouble(shopDetail.min_amount) <= totalAmount + packagePrice) {
                            tvTips.setText(String.format(getString(R.string.起送价), nf.format(Double.parseDouble(shopDetail.min_amount))));
                        } else {
                            tvTips.setText(String.format(getString(R.string.差多少起送), nf.format(Double.parseDouble(shopDetail.min_amount) - totalAmount - packagePrice)));
                        }
                    }
                }
            } else {
                tvTips.setText(getString(R.string.已打烊));
                isShowZiTi(false);
            }
        }
    }

    /**
     * 是否显示自提按钮，true 显示
     */
    private void isShowZiTi(boolean isShow) {
        // The pickup bar's visibility is set only through this method, as VISIBLE or GONE.
        llGoZiTi.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void judgeZiti() {
        // 如果商铺是必点商铺且必点商品已加入
        // 或者不是必点商铺走这里
        if (("1".equals(shopDetail.is_must) && SaveCommodityUtils.getMustHaveProduct(shopDetail.shop_id)) || "0".equals(shopDetail.is_must)) {
            if ((totalAmount + packagePrice) > 0) {
                //0元自提
                if ("1".equals(canZeroZiti)) {
                    if (isShowShopCart || isShowCou) {
                        isShowZiTi(false);
                    } else {
                        isShowZiTi(true);
                    }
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
     * Passed to ConfirmOrderActivity; it reads shopDetail.min_amount, and Double.parseDouble
     * throws if that text is not numeric.
     */
    private boolean isStartingPrice() {
        // 是否起送
        return (totalAmount + packagePrice) >= Double.parseDouble(shopDetail.min_amount);
    }

    /**
     * Handles only the product response. Any exception while parsing or filling views is caught,
     * shown as a toast and the error view, and saved through Utils.saveCrashInfo2File.
     */
    @Override
    public void onSuccess(String tag, String response) {
        ProgressDialogUtil.dismiss(context);
        try {
            Gson gson = new Gson();
            productDetail = gson.fromJson(response, Response_WaiMai_ShopDetail.class);
            // error "0" means success; any other code goes to Utils.exit, then its message is
            // toasted and the error view shown.
            if (productDetail.error.equals("0")) {


                // detail must be set before the cart refresh further down, which reads its shop_id
                // and product_id.
                detail = productDetail.data.detail;

                // The discount row and struck-through old price are filled only when is_discount
                // is "1"; otherwise they keep their layout state.
                if ("1".equals(detail.is_discount)) {
                    llActivity.setVisibility(View.VISIBLE);
                    tvActivitySymbol.setText(detail.disclabel);
                    tvXiangou.setText(detail.quotalabel);
                    tvShenyu.setText(getString(R.string.剩余份, "" + detail.sale_sku));
                    tvOriginalPrice.setVisibility(View.VISIBLE);
                    tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tvOriginalPrice.setText(nf.format(Utils.parseDouble(detail.oldprice)));
                }
                phone = detail.phone;
                tvCommTitle.setText(detail.title);
                tvShopName.setText(detail.shop_title);
                Utils.LoadStrPicture(this, ImageLoaderUtils.INSTANCE.imageUriTransform(detail.photo,750,750), ivCommPic);
                // The price text is built by getFormatPrice, whose first character is drawn
                // smaller, then paired with the product's unit.
                tvCommentPrice.setText(Utils.getGoodPriceAndUnit(getFormatPrice(detail.price), item.productsEntity));
                String salesTitle = String.format(getString(R.string.已售_), detail.sales, detail.unit);
                tvCommentSales.setText(salesTitle);
                tvCommIntro.setText(TextUtils.isEmpty(detail.intro) ? getString(R.string.暂无商品信息) : detail.intro);
                tvGoodRate.setText(detail.good_rate + "%");
                // An empty or "0" good rate fills the bar to 100; otherwise the rate is truncated,
                // so "87.5" gives 87.
                if (TextUtils.isEmpty(detail.good_rate) || detail.good_rate.equals("0")) {
                    progressBar.setProgress(100);
                } else {
                    progressBar.setProgress((int) Utils.parseDouble(detail.good_rate));
                }
                tvGood.setText(good = detail.good);
                tvBad.setText(detail.bad);

                specsEntityList = detail.specs;
                specification = detail.specification;
                // Sold out (sale_sku 0) wins; otherwise the spec layout is used when specs or
                // specification are non-empty or is_ingredient is 1, and the plain plus/minus
                // layout in every other case.
                if (detail.sale_sku == 0) {
                    llNormal.setVisibility(View.GONE);
                    llSoldOut.setVisibility(View.VISIBLE);
                    llGuige.setVisibility(View.GONE);
                } else {
                    if (specsEntityList != null && specsEntityList.size() > 0 || (specification != null && specification.size() > 0)||item.is_ingredient==1) {
                        llNormal.setVisibility(View.GONE);
                        llSoldOut.setVisibility(View.GONE);
                        llGuige.setVisibility(View.VISIBLE);
                    } else {
                        llNormal.setVisibility(View.VISIBLE);
                        llSoldOut.setVisibility(View.GONE);
                        llGuige.setVisibility(View.GONE);
                    }
                }


                // The matching refresh runs after detail is set, so badges, tips and the pickup
                // bar reflect the stored cart.
                if (bag_id == 0) {
                    updateCommodity();
                } else {
                    updateCommodityBag();
                }

                statusview.showContent();

                // Called last; a null info_photo leaves the web view untouched.
                showInfo(detail.info_photo);
            } else {
                Utils.exit(ProductDetailActivity.this, productDetail.error);
                ToastUtil.show(productDetail.message);
                statusview.showError();
            }
        } catch (Exception e) {
            // 接口err
            e.printStackTrace();
            ToastUtil.show(R.string.接口异常请稍后再试);
            statusview.showError();
            Utils.saveCrashInfo2File(e);

        }
    }

    /**
     * Formats the price, then draws the first character of the result at 10 dp; a price that is
     * not numeric throws and reaches onSuccess's catch.
     */
    private SpannableString getFormatPrice(String price) {
        String priceStr = NumberFormatUtils.getInstance().format(Double.parseDouble(price));
        SpannableString ss = new SpannableString(priceStr);
        AbsoluteSizeSpan size1 = new AbsoluteSizeSpan(10, true);
        ss.setSpan(size1, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }


    @Override
    public void onBeforeAnimate() {
        // Part of the request callback, shared by the product request, which passes this activity.
        statusview.showLoading();
    }

    @Override
    public void onErrorAnimate() {
        statusview.showError();
    }

    @Override
    public void onBackPressed() {
        // Back follows the same path as the back icon, closing an open sheet before leaving.
        closeActivity();
    }

    /**
     * Only one thing happens per press: the cart sheet closes first, else the minato sheet, and
     * only with both closed does the activity finish.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus holds no reference after destroy.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Only messages equal to REFRESH_COMMODITY act; a positive bag id in the event refreshes
        // the bag, any other the normal cart.
        if (event.message.equals(REFRESH_COMMODITY)) {
            if (event.getBag_id() > 0) {
                updateCommodityBag();
            } else {
                updateCommodity();
            }
        }
    }
}
