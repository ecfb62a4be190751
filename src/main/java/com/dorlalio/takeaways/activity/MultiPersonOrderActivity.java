/*
 * Shows one shop's cart split into numbered bags for a group order, lets the user add, delete or
 * edit bags, and gates checkout on opening status, required items and the shop's minimum amount.
 * initData reads the shop id and shop details from the intent. Each onResume calls updateShopCart,
 * which reloads stored items, rebuilds the section list, recreates the adapter and recomputes the
 * subtotal and tip text. Bag state lives in bag_number and hasEmptyBag, which remakeShopCartData,
 * the add-bag click, the delete handler, onActivityResult and the EventBus subscriber all read or
 * change. Deletions go through SaveCommodityUtils and then rebuild the screen after a 500 ms
 * delay.
 */
package com.dorlalio.takeaways.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlalio.common.model.ShopDetail;
import com.dorlalio.common.utils.Api;
import com.dorlalio.common.utils.NumberFormatUtils;
import com.dorlalio.common.utils.ParseUtil;
import com.dorlalio.common.utils.ProgressDialogUtil;
import com.dorlalio.common.utils.SaveCommodityUtils;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.community.model.EventBusEventModel;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.adapter.MultiPersonAdapter;
import com.dorlalio.takeaways.adapter.ShoppingCartBottomSection;
import com.dorlalio.takeaways.db.Commodity;
import com.dorlalio.takeaways.fragment.WaiMai_HomeFragment;
import com.dorlalio.takeaways.model.Goods;
import com.dorlalio.takeaways.model.MessageEvent;
import com.dorlalio.takeaways.utils.LanguageUtils;
import com.orhanobut.hawk.Hawk;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 多人订餐
 */
public class MultiPersonOrderActivity extends SwipeBaseActivity {

    /**
     * Upper limit on bags; the add-bag click refuses to go past it.
     */
    public static final int MAX_BAG_NUM = 10;
    /**
     * Request code used when opening ShopActivity to edit a bag; onActivityResult matches it.
     */
    public static final int CODE_ADD_FOOD = 111;
    /**
     * Intent extra keys read in initData: the shop id, the quota, the serialized ShopDetail and
     * the serialized extra-goods list passed to the adapter.
     */
    public static final String INTENT_PARAMS_1 = "shop_id";
    public static final String INTENT_PARAMS_2 = "xiangou";
    public static final String INTENT_PARAMS_3 = "shop_detail";
    public static final String INTENT_PARAMS_4 = "cou_product";
    TextView tvTitle;
    Toolbar toolbar;
    RecyclerView recyclerViewOrder;
    TextView tvSubmit;
    TextView tvCost;
    TextView tvGoZiTi;
    TextView tvTips;
    TextView tvCount;
    TextView tvPeiDescription;
    LinearLayout rlBottom;
    LinearLayout cartLeftLayout;
    private ObjectAnimator animator;
    /**
     * 语言
     */
    private int LANGUAGE;
    /**
     * 多人订餐店ID
     */
    private String SHOP_ID;
    /**
     * Runs the delayed rebuild that follows a delete.
     */
    private Handler mHandler = new Handler();
    /**
     * Set to the tapped row when a bag is opened for editing.
     */
    private int selectedPosition;
    //当前选择打包袋数
    private int bag_number;
    //限购数量
    private int quota;
    /**
     * The cart total after discount, as returned by SaveCommodityUtils; pagePrice holds the summed
     * packaging price, and the two together form the subtotal.
     */
    private double totalAmount;
    private double pagePrice;
    //当前选择的菜品
    private List<Commodity> allCommodity;
    //购物车多人订餐底部计价数据
    private List<ShoppingCartBottomSection> sectionList;

    //格式化
    private NumberFormat nf;
    //是否有空袋子
    private boolean hasEmptyBag;
    // 商家信息
    private ShopDetail shopDetail;
    /**
     * 是否可以0元自提
     */
    private String canZeroZiti;
    /**
     * 适配器
     */
    private MultiPersonAdapter mAdapter;
    /**
     * 加购商品列表
     */
    private ArrayList<Goods> couGoodsList;

    @Override
    protected void initView() {
        // Binding must follow setContentView, because the views are looked up in the layout that
        // was just set.
        setContentView(R.layout.activity_multi_person_order);
        ButterKnife.bind(this);
        setTooBarStyle(toolbar);
        EventBus.getDefault().register(this);
        tvTitle.setText(getString(R.string.多人订餐));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MultiPersonOrderActivity.this.finish();
            }
        });
        // Stored language preference, defaulting to 0; 0 puts the bag number before the label, and
        // any other value puts it after.
        LANGUAGE = Hawk.get("language", 0);
    }

    @Override
    protected void initData() {
        nf = NumberFormatUtils.getInstance();
        SHOP_ID = getIntent().getStringExtra(INTENT_PARAMS_1);
        // Defaults to 0 when the caller sends no quota.
        quota = getIntent().getIntExtra(INTENT_PARAMS_2, 0);
        shopDetail = (ShopDetail) getIntent().getSerializableExtra(INTENT_PARAMS_3);
        couGoodsList = (ArrayList<Goods>) getIntent().getSerializableExtra(INTENT_PARAMS_4);
        // Without a shop id, nothing can be loaded, so the screen closes; otherwise shopDetail is
        // dereferenced for the freight title.
        if (TextUtils.isEmpty(SHOP_ID)) {
            finish();
        } else {
            tvPeiDescription.setText(shopDetail.freight_title);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here refreshes the cart after any other screen changes the stored items,
        // including on return from editing a bag.
        updateShopCart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On Android, onActivityResult runs before onResume, so clearing hasEmptyBag here keeps
        // the following rebuild from appending a trailing empty bag.
        if (requestCode == CODE_ADD_FOOD && resultCode == RESULT_OK) {
            hasEmptyBag = false;

        }
    }

    /**
     * Rebuilds the whole cart view from storage each time it is called, so in-memory edits such as
     * an unsaved empty bag survive only through hasEmptyBag.
     */
    private void updateShopCart() {
        if (null == sectionList) {
            sectionList = new ArrayList<>();
        } else {
            sectionList.clear();
        }
        // A new adapter is created on every rebuild, which is why the child-click listener below
        // is registered again each time.
        mAdapter = new MultiPersonAdapter(sectionList, this, couGoodsList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Reverse layout puts position 0 at the bottom, so each bag header, added after its items
        // in remakeShopCartData, appears above them on screen.
        layoutManager.setReverseLayout(true);
        recyclerViewOrder.setLayoutManager(layoutManager);
        recyclerViewOrder.setAdapter(mAdapter);

        allCommodity = SaveCommodityUtils.getSortedCommodityList(SHOP_ID);
        // The total is computed from the list as loaded, and the list is then replaced by the
        // result of caculateDiscountedPrice before it is displayed.
        totalAmount = SaveCommodityUtils.getShopCartTotalAmountAfterDiscount(allCommodity);
        allCommodity = SaveCommodityUtils.caculateDiscountedPrice(allCommodity, false);
        if (allCommodity != null && allCommodity.size() > 0) {
            // The bag count comes from storage only when items exist; an empty cart resets it to
            // 0.
            bag_number = SaveCommodityUtils.getBagCounts(SHOP_ID);
            sectionList = remakeShopCartData(allCommodity);
        } else {
            bag_number = 0;
        }
        mAdapter.setNewData(sectionList);
        // With five or more bags, the list scrolls to its last section, which sits at the top on
        // screen.
        if (bag_number >= 5) {
            smoothMoveToPosition(recyclerViewOrder, sectionList.size() - 1);
        }
        // These three posts let other subscribers refresh their view of the cart after each
        // rebuild.
        EventBus.getDefault().post(new MessageEvent(WaiMai_HomeFragment.REFRESH_SHOPITEM));
        EventBus.getDefault().post(new MessageEvent(ShopListActivity.REFRESH_SHOPITEM));
        EventBus.getDefault().post(new MessageEvent("REFRESH_COMMODITY"));

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShoppingCartBottomSection shopCartInfo = sectionList.get(position);
                switch (view.getId()) {
                    case R.id.tvDel:
                        //删除单个口袋购物车信息
                        if (bag_number == 1) {//主界面只剩1个口袋
                            if (shopCartInfo.isMore()) {
                                bag_number--;
                                ProgressDialogUtil.showProgressDialog(MultiPersonOrderActivity.this);
                                //多人点餐数据更新
                                SaveCommodityUtils.clearShopCart(SHOP_ID);
                                hasEmptyBag = false;
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ProgressDialogUtil.dismiss(MultiPersonOrderActivity.this);
                                        updateShopCart();
                                    }
                                }, 500);
                            } else {
                                bag_number--;
                                sectionList.remove(position);
                                hasEmptyBag = false;
                            }
                        } else {//主界面多个口袋
                            // With several bags, deleting a stored bag clears its products,
                            // renumbers the remaining bag ids after the delay and then rebuilds.
                            if (shopCartInfo.isMore()) {
                                ProgressDialogUtil.showProgressDialog(MultiPersonOrderActivity.this);
                                //删除口袋数据
                                SaveCommodityUtils.clearBagProducts(SHOP_ID, shopCartInfo.getBag_id());
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ProgressDialogUtil.dismiss(MultiPersonOrderActivity.this);
                                        //重新排序口袋id
                                        SaveCommodityUtils.updateBagIdByPosition(SHOP_ID, shopCartInfo.getBag_id());
                                        updateShopCart();
                                    }
                                }, 500);
                            } else {
                                bag_number--;
                                sectionList.remove(position);
                                hasEmptyBag = false;
                                updateShopCart();
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        break;
                    // Opens ShopActivity for this shop with the bag id, so that items chosen there
                    // go into that bag; the result arrives under CODE_ADD_FOOD.
                    case R.id.tvUpdate:
                        selectedPosition = position;
                        Intent intent = new Intent(MultiPersonOrderActivity.this, ShopActivity.class);
                        intent.putExtra("TYPE", SHOP_ID);
                        //把口袋id传过去
                        intent.putExtra("MULTI_PERSON", shopCartInfo.getBag_id());
                        startActivityForResult(intent, CODE_ADD_FOOD);
                        break;
                }
            }
        });

        if (null != shopDetail) {
            Utils.parseInt(shopDetail.quota);
        }

        int productCount = 0;
        pagePrice = 0.00;
        // For example, two items with packaging prices 1.0 and 0.5 give pagePrice 1.5; this is
        // added to totalAmount to produce the subtotal shown in tvCost.
        for (Commodity c : allCommodity) {
            pagePrice += c.totalPackagePrice;
            productCount += c.count;
        }
        tvCost.setText(getString(R.string.en_subtotal_s) + nf.format(totalAmount + pagePrice));
        if (productCount < 1) {
            tvCount.setVisibility(View.GONE);
        } else {
            tvCount.setVisibility(View.VISIBLE);
        }
        tvCount.setText(productCount + getString(R.string.en_items));

        // For languages other than Chinese, the whole bottom bar is hidden while the cart is
        // empty.
        if (!LanguageUtils.INSTANCE.isZh()) {
            rlBottom.setVisibility(productCount < 1 ? View.GONE : View.VISIBLE);
        }
        // Only when both status flags equal "1" can the cart be submitted; otherwise the tip shows
        // the closed text.
        if ("1".equals(shopDetail.yysj_status) && "1".equals(shopDetail.yy_status)) {
            // A required item is missing: submit is hidden, and the tip asks for it once the
            // minimum is met, or otherwise shows the minimum or the remaining gap.
            if ("1".equals(shopDetail.is_must) && !SaveCommodityUtils.getMustHaveProduct(SHOP_ID)) {
                tvSubmit.setVisibility(View.GONE);
                tvTips.setVisibility(View.VISIBLE);
                if (!LanguageUtils.INSTANCE.isZh()) {
                    cartLeftLayout.setBackgroundResource(R.color.card_gray);
                }
                if (totalAmount > 0 && isStartingPrice()) {
                    tvTips.setText(getString(R.string.请添加必点商品));
                } else {
                    if ((totalAmount + pagePrice) == 0) {
                        tvTips.setText(getString(R.string.起送价, nf.format(ParseUtil.strToDouble(shopDetail.min_amount))));
                    } else {
                        tvTips.setText(String.format(getString(R.string.差多少起送), nf.format(ParseUtil.strToDouble(shopDetail.min_amount) - totalAmount - pagePrice)));
                    }
                }
            } else {
                if (totalAmount > 0 && isStartingPrice()) {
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
                    // For example, with min_amount "20", totalAmount 15 and pagePrice 2, the
                    // subtotal is 17, so the tip shows a gap of 3; an empty cart shows the plain
                    // minimum instead.
                    if (totalAmount == 0 || ParseUtil.strToDouble(shopDetail.min_amount) <= (totalAmount + pagePrice)) {
                        tvTips.setText(getString(R.string.起送价, nf.format(ParseUtil.strToDouble(shopDetail.min_amount))));
                    } else {
                        tvTips.setText(String.format(getString(R.string.差多少起送), nf.format(ParseUtil.strToDouble(shopDetail.min_amount) - totalAmount - pagePrice)));
                    }
                }
            }
        } else {
            tvTips.setText(getString(R.string.已打烊));
            if (!LanguageUtils.INSTANCE.isZh()) {
                cartLeftLayout.setBackgroundResource(R.color.card_gray);
            }
        }
    }

    private boolean isStartingPrice() {
        // Packaging counts toward the minimum: 18 in goods plus 2 in packaging meets a minimum of
        // 20.
        return (totalAmount + pagePrice) >= ParseUtil.strToDouble(shopDetail.min_amount);
    }

    /**
     * For example, with bag_number 2 and items in bags 1, 1 and 2, the result is item, item,
     * header 1, item, header 2. Headers for stored bags pass true, and a trailing empty bag passes
     * false and raises bag_number by one.
     */
    private List<ShoppingCartBottomSection> remakeShopCartData(List<Commodity> data) {
        List<ShoppingCartBottomSection> newList = new ArrayList<>();
        if (!data.isEmpty()) {
            // Bag ids run from 1 to bag_number, so an item whose bag_id is outside that range is
            // not shown.
            for (int i = 1; i < bag_number + 1; i++) {
                for (int j = 0; j < data.size(); j++) {
                    if (data.get(j).bag_id == i) {
                        newList.add(new ShoppingCartBottomSection(data.get(j)));
                    }
                }
                if (LANGUAGE == 0) {
                    newList.add(new ShoppingCartBottomSection(true, i + getString(R.string.号打包袋), true, i));
                } else {
                    newList.add(new ShoppingCartBottomSection(true, getString(R.string.号打包袋) + i, true, i));
                }
            }
        }

        if (hasEmptyBag) {
            if (LANGUAGE == 0) {
                newList.add(new ShoppingCartBottomSection(true, (bag_number + 1) + getString(R.string.号打包袋), false,
                        (bag_number + 1)));
            } else {
                newList.add(new ShoppingCartBottomSection(true, getString(R.string.号打包袋) + (bag_number + 1), false,
                        (bag_number + 1)));
            }
            bag_number++;
        }
        return newList;
    }

    /**
     * 是否必点商品
     */
    private void toHaveMustSort() {
        // Only when a required item applies, the cart is non-empty and the minimum is met does the
        // tip tap show a toast.
        if ("1".equals(shopDetail.is_must) && totalAmount > 0 && isStartingPrice()) {
            ToastUtil.show(getString(R.string.请添加必点商品));
            return;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit://选好啦
                if (!TextUtils.isEmpty(Api.TOKEN)) {
                    // The two checkout cases differ only in the fourth argument, 0 here and 1
                    // below; without a token, both go to login instead.
                    ConfirmOrderActivity.start(this, SHOP_ID, shopDetail.pei_type, 0, isStartingPrice());
                } else {
                    Utils.GoLogin(this);
                }
                break;
            //去自提
            case R.id.tv_go_ziti:
                if (!TextUtils.isEmpty(Api.TOKEN)) {
                    ConfirmOrderActivity.start(this, SHOP_ID, shopDetail.pei_type, 1, isStartingPrice());

                } else {
                    Utils.GoLogin(this);
                }
                break;
            //添加打包袋
            case R.id.tv_add_bag:
                // At 10 bags a toast is shown and nothing is added.
                if (bag_number == MAX_BAG_NUM) {
                    ToastUtil.show(getString(R.string.最多十个打包袋));
                    return;
                }
                if (null != sectionList) {
                    // The last entry is the topmost bag header; if that bag was created with
                    // false, a new bag is refused and the header shakes instead.
                    if (sectionList.size() != 0 && sectionList.get(sectionList.size() - 1).isHeader) {
                        smoothMoveToPosition(recyclerViewOrder, sectionList.size() - 1);
                        if (!sectionList.get(sectionList.size() - 1).isMore()) {//提示逻辑
                            ToastUtil.show(getString(R.string.请先添加商品));
                            if (null != animator) {
                                animator.cancel();
                            }
                            View childView = recyclerViewOrder.getLayoutManager().findViewByPosition(sectionList.size() - 1);
                            if (null != childView) {
                                // Shifts the row 100 px right, then 100 px left, then back, over
                                // 200 ms; a repeat count of 1 plays the shake twice.
                                animator = ObjectAnimator.ofFloat(childView, "translationX", 0, 100, -100, 0);
                                animator.setDuration(200);
                                animator.setRepeatCount(1);
                                animator.start();
                            }
                            return;
                        }
                    }
                    // For example, with 2 bags this appends header 3 created with false, raises
                    // bag_number to 3 and sets hasEmptyBag, so later rebuilds keep the empty bag.
                    if (LANGUAGE == 0) {
                        sectionList.add(new ShoppingCartBottomSection(true, (bag_number + 1) + getString(R.string.号打包袋),
                                false, (bag_number + 1)));
                    } else {
                        sectionList.add(new ShoppingCartBottomSection(true, getString(R.string.号打包袋) +
                                (bag_number + 1), false, (bag_number + 1)));
                    }
                    bag_number++;
                    smoothMoveToPosition(recyclerViewOrder, sectionList.size() - 1);
                    hasEmptyBag = true;
                    mAdapter.notifyDataSetChanged();
                }
                break;
            //提示逻辑
            case R.id.tv_tips:
                toHaveMustSort();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, and closes any dialog left open by a pending
        // delete.
        EventBus.getDefault().unregister(this);
        ProgressDialogUtil.dismiss(MultiPersonOrderActivity.this);
    }

    /**
     * Brings the target position into view. If it is already visible, the list scrolls by that
     * child's top offset so the row aligns with the top edge; otherwise smoothScrollToPosition is
     * used. For example, with first 3, last 8 and target 5, child index 2 is used.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount()
                - 1));
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                View child = mRecyclerView.getChildAt(movePosition);
                int top = child.getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusEventModel model) {
        // When the posted message equals the R.string.选好了 text, the unsaved empty bag is dropped
        // from later rebuilds.
        if (TextUtils.equals(getString(R.string.选好了), model.getMessage())) {
            hasEmptyBag = false;
        }
    }
}
