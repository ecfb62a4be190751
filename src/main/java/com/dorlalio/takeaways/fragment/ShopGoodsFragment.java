/*
 * Shows a shop's goods as two linked lists: categories on the left and goods grouped into sections
 * with pinned headers on the right, loaded one page at a time from the server by a start offset.
 * The first page comes from ShopActivity through onLazyLoad and setData. Later pages come from
 * postGoodsByIndex, whose response reaches onSuccess, and onSuccess branches on
 * currentRequestStatus, so every caller sets that status before it posts. The full category list
 * with per-category counts (typePages), the categories that have been loaded so far (currentType)
 * and the section map (MyHashMap) are shared by all paths and must stay index-aligned. Scrolling
 * the right list moves the left selection, and tapping a category either jumps to an
 * already-loaded section or reloads from that category's offset.
 */
package com.dorlalio.takeaways.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.classic.common.MultipleStatusView;
import com.coorchice.library.SuperTextView;
import com.dorlalio.common.model.Data_WaiMai_ShopDetail;
import com.dorlalio.common.model.Data_WaiMai_ShopDetail_Cou;
import com.dorlalio.common.model.Data_WaiMai_ShopDetail_Page;
import com.dorlalio.common.model.Response_WaiMai_ShopDetail;
import com.dorlalio.common.model.ShopDetail;
import com.dorlalio.common.utils.HttpUtils;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.common.utils.ProgressDialogUtil;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.common.widget.PinnedHeaderListView;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.activity.ProductDetailActivity;
import com.dorlalio.takeaways.activity.ShopActivity;
import com.dorlalio.takeaways.adapter.Goods2Adapter;
import com.dorlalio.takeaways.adapter.GoodsTypeAdapter;
import com.dorlalio.takeaways.base.BaseLazyLoadFragment;
import com.dorlalio.takeaways.dialog.GuiGeDialog;
import com.dorlalio.takeaways.dialog.GuiGeENDialog;
import com.dorlalio.takeaways.dialog.NormalEnDialog;
import com.dorlalio.takeaways.model.Goods;
import com.dorlalio.takeaways.model.Type;
import com.dorlalio.takeaways.utils.AnalyticsUtils;
import com.dorlalio.takeaways.utils.LanguageUtils;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.meiqia.meiqiasdk.util.Yr;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopGoodsFragment extends BaseLazyLoadFragment implements OnRequestSuccessCallback, AbsListView.OnScrollListener,
        PinnedHeaderListView.OnLoadMoreListener, AbsListView.RecyclerListener, PinnedHeaderListView.OnRefreshListener {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "shop_id";
    private static final String ARG_PARAM2 = "bag_id";
    private Unbinder unbinder;
    private ShopDetail shopDetail;
    private String shop_id;
    /**
     * These four views and mSmartRefreshLayout are package-visible because the generated
     * ViewBinder assigns them directly. They stay null until initView runs and again after
     * onDestroyView.
     */
    RecyclerView leftListView;
    PinnedHeaderListView rightListview;
    LinearLayout contentView;
    MultipleStatusView statusview;
    /**
     * 是否为滚动状态
     */
    private boolean isScroll = false;
    /**
     * 是否为单页数据
     */
    private boolean isOnePage = false;
    /**
     * myAdapter fills the right sectioned list and typeAdapter fills the left category list. Both
     * are created in initData, so setData and any request must come after initEvent.
     */
    private Goods2Adapter myAdapter;
    private GoodsTypeAdapter typeAdapter;
    /**
     * goodsList holds the goods of the first page plus the searched product, if there is one.
     * typePages is the shop's full category list, and the summed count values of its entries are
     * used as server offsets.
     */
    private int visibleItem;
    private ArrayList<Data_WaiMai_ShopDetail.DetailEntity> goodsList;
    private List<ShopDetail.ItemsEntity> data, typePages;
    // 请求的状态
    private int currentRequestStatus = 0;
    /**
     * Tells onSuccess how to merge the next response: append it (MORE), replace everything from a
     * clicked category (TYPE), reload around the current category (REFRESH), or prepend the
     * missing goods of the first category (REFRESH_MORE).
     */
    private final int STATUS_MORE = 0;
    private final int STATUS_TYPE = 1;
    private final int STATUS_REFRESH = 2;
    private final int STATUS_REFRESH_MORE = 3;
    /**
     * types mirrors typePages as Type objects for the left adapter. currentType lists only the
     * categories present in the loaded goods, in the order their sections appear on the right.
     */
    private List<Type> types, currentType;

    private ArrayList<Goods> couGoodsList;
    /**
     * Maps section index to that section's goods, with keys running 0 to size-1 in step with
     * currentType. Code such as get(size() - 1) relies on the keys staying contiguous.
     */
    private HashMap<Integer, ArrayList<Goods>> MyHashMap;
    private int bag_id;
    private SuperTextView tvYouhui;
    private TextView tvYouhuiMan, tvYouhuiPrices;
    /**
     * Server page size, parsed from the first page. A response shorter than this means there is
     * nothing more to load.
     */
    int pageSize;
    private int mCurrentTypePosition;

    SmartRefreshLayout mSmartRefreshLayout;
    private LinearLayout llYouhui;
    private String productCateId;
    /**
     * Product fetched by requestSearchProduct; it is shown as the only item of an extra first
     * category and is re-added at the front whenever the list is rebuilt from the top.
     */
    private Data_WaiMai_ShopDetail.DetailEntity searchProduct;

    /**
     * Arguments go through a Bundle so the shop id and bag_id are restored if the system recreates
     * the fragment.
     */
    public static ShopGoodsFragment newInstance(String shop_id, int bag_id) {
        ShopGoodsFragment fragment = new ShopGoodsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, shop_id);
        args.putInt(ARG_PARAM2, bag_id);
        fragment.setArguments(args);
        return fragment;
    }

    public ShopGoodsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            shop_id = getArguments().getString(ARG_PARAM1);
            // bag_id defaults to 0 when the key is absent, and it is passed on to both adapters
            // and to every dialog.
            bag_id = getArguments().getInt(ARG_PARAM2, 0);
        }
    }

    /**
     * Reached through initEvent, after initView has bound the views. It only wires adapters and
     * listeners; data arrives later through setData.
     */
    public void initData() {
        leftListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ShopActivity shopActivity = ((ShopActivity) getActivity());
        typeAdapter = new GoodsTypeAdapter(shopActivity, bag_id);
        leftListView.setAdapter(typeAdapter);
        leftListView.addItemDecoration(Utils.setDivider(getActivity(), R.dimen.dp_050, R.color.qing));
        // Tapping a category sends its position to typeAdapterClick, which either scrolls or
        // requests a new page.
        typeAdapter.setOnClickListener(pos -> typeAdapterClick(pos));
        myAdapter = new Goods2Adapter(shopActivity, bag_id);
        rightListview.setFocusable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            rightListview.setNestedScrollingEnabled(true);
        rightListview.setLoadMoreListener(this);
        rightListview.setOnScrollListener(this);
        rightListview.setOnRefreshListener(this);
        // Pinned section headers are switched on only for the Chinese UI.
        if (LanguageUtils.INSTANCE.isZh()) {
            rightListview.setHoverEnable(true);
        } else {
            rightListview.setHoverEnable(false);
        }

        // Pull-to-refresh starts disabled; it is turned on only after a jump to a later category
        // (STATUS_TYPE), when there may be earlier goods to fetch.
        mSmartRefreshLayout.setEnableRefresh(false);
        myAdapter.setOnItemClickListener(new Goods2Adapter.OnItemClickListener() {
            @Override
            public void itemClick(View view, Goods item) {
                // Rapid double taps are ignored so that only one detail screen or dialog opens.
                if (!Utils.isFastDoubleClick()) {
                    if (LanguageUtils.INSTANCE.isZh()) {
                        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                        intent.putExtra(ProductDetailActivity.SHOP_ID, shopDetail.shop_id);
                        intent.putExtra(ProductDetailActivity.GOODS_ITEM, item);
                        intent.putExtra("MULTI_PERSON", bag_id);
                        // The Chinese UI opens a product detail screen for a result with request
                        // code 51. The other UI opens a dialog in place, and only when the image
                        // was tapped.
                        getActivity().startActivityForResult(intent, 51);
                    } else {
                        switch (view.getId()) {
                            case R.id.img:
                                // Goods with specs or ingredients get the spec-selection dialog;
                                // plain goods get the simple one.
                                if (!isGuige(item)) {
                                    NormalEnDialog normalEnDialog = new NormalEnDialog(getActivity(), item, bag_id);
                                    normalEnDialog.show();
                                } else {
                                    GuiGeENDialog enDialog = new GuiGeENDialog(getActivity());
                                    enDialog.setBAG_ID(bag_id);
                                    enDialog.setData(item);
                                    enDialog.show();
                                }
                                break;
                        }
                    }

                }
            }
        });
        /**
         * 商品规格点击事件
         */
        myAdapter.setOnGuiGeClickListener(new Goods2Adapter.OnGuiGeClickListener() {
            @Override
            public void guiGeClick(Goods item) {
                AnalyticsUtils.getInstance().onEventAnalysis("SJXQ_DGG_open");
                if (LanguageUtils.INSTANCE.isZh()) {
                    GuiGeDialog enDialog = new GuiGeDialog(getActivity());
                    enDialog.setBAG_ID(bag_id);
                    enDialog.setData(item);
                    enDialog.show();
                } else {
                    GuiGeENDialog enDialog = new GuiGeENDialog(getActivity());
                    enDialog.setBAG_ID(bag_id);
                    enDialog.setData(item);
                    enDialog.show();
                }
            }
        });
        // Both SmartRefreshLayout gestures go through the same onRefresh and onLoadMore as the
        // PinnedHeaderListView callbacks, so the paging logic lives in one place.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ShopGoodsFragment.this.onRefresh();

            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ShopGoodsFragment.this.onLoadMore();
            }
        });

    }


    private boolean isGuige(Goods item) {

        // A product counts as having choices if is_spec is "1", if its specification list is
        // non-empty or if is_ingredient is 1. is_spec must not be null.
        if (item.productsEntity.is_spec.equals("1") || item.productsEntity.specification.size() > 0 || 1 == item.productsEntity.is_ingredient) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Stops both spinners whatever the outcome; the null check covers calls that arrive after the
     * view has been unbound.
     */
    private void finishOnRefreshOrOnLoadMore() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Jumps the right list to category pos of typePages. If every goods item is on one page, or
     * the category is already among the loaded sections, it scrolls locally. Otherwise it reloads
     * from that category's offset, and onSuccess then rebuilds the list under STATUS_TYPE.
     */
    public void typeAdapterClick(int pos) {
        Yr.d(pos);
        // Clearing isScroll makes the next onScroll call only re-arm itself, so the jump does not
        // immediately change the selection back.
        isScroll = false;
        currentRequestStatus = STATUS_TYPE;
        mCurrentTypePosition = pos;
        typeAdapter.setSelectTypeId(pos);
        if (LanguageUtils.INSTANCE.isZh())
            ((ShopActivity) getActivity()).appClose(false, true);
        // isRightEmpty returns true when the category is already loaded, so this branch runs only
        // for categories not yet on screen.
        if (!isOnePage && !isRightEmpty(pos)) {
            // The offset is the sum of the counts of all earlier categories. For example, with
            // counts 5, 8 and 3, tapping pos 2 requests startFrom 13.
            int targetIndex = 0;
            for (int i = 0; i < pos; i++) {
                //获取当前分类商品数量
                targetIndex += typePages.get(i).count;
            }
            targetIndex += mNeedAddNum;
            postGoodsByIndex(targetIndex, true);
        } else {
            rightListview.setSelection(getSelectedPosition(pos));
        }
        // Once the first category is selected there is nothing above it to load, so
        // pull-to-refresh is turned off.
        if (pos == 0) {
            mSmartRefreshLayout.setEnableRefresh(false);
        }

    }

    /**
     * 点击一级分类，右侧是否存在数据
     *
     * @param pos 点击的分类
     */
    private boolean isRightEmpty(int pos) {
        // Returns true when typePages[pos] matches one of the loaded sections in currentType.
        // Before any goods have been loaded it returns false, so the caller requests the category.
        if (currentType == null)
            return false;
        String cateId = typePages.get(pos).cate_id;
        for (int i = 0; i < currentType.size(); i++) {
            if (cateId.equals(currentType.get(i).itemsEntity.cate_id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always sends lang "cn". The response comes back to this fragment's onSuccess, which reads
     * currentRequestStatus to decide how to merge it.
     */
    private void postGoodsByIndex(int index, boolean isProgress) {
        HttpParams params = new HttpParams();
        params.put("shop_id", shop_id);
        params.put("lang", "cn");
        Yr.d("加载的锚点==" + index);
        params.put("startFrom", index);
        HttpUtils.postV2Url(getContext(), "shop/product/", params, isProgress, ShopGoodsFragment.this);
    }

    /**
     * 生成SectionPos
     */
    private int getSelectedPosition(int pos) {
        // Position of the first row of that category in the flattened right list, or 0 if it is
        // not loaded.
        int findPosByCateId = findPosByCateId(typePages.get(pos).cate_id);
        if (shopDetail.shop_coupon != null && !TextUtils.isEmpty(shopDetail.shop_coupon.title)) {
        }
        return findPosByCateId;
    }

    /**
     * Walks the sections counting one row for each header and one for each item that does not
     * match, and stops at the first item whose typeId equals cateId. For example, with sections
     * [A, B] and [C] and C matching, the count is 1, 2, 3 and then 4, which is C's row after
     * header, A, B and the second header. Returns 0 when nothing matches or the input is empty.
     */
    private int findPosByCateId(String cateId) {
        int currentIndex = 0;
        if (TextUtils.isEmpty(cateId)) {
            return currentIndex;
        }
        if (MyHashMap == null || MyHashMap.isEmpty()) {
            return currentIndex;
        }
        boolean isHasData = false;
        // The loop runs over HashMap entries rather than keys 0 to n-1, so the result depends on
        // the map's iteration order.
        for (Map.Entry<Integer, ArrayList<Goods>> stringListEntry : MyHashMap.entrySet()) {
            if (stringListEntry == null)
                continue;
            ArrayList<Goods> childList = stringListEntry.getValue();
            if (childList == null) {
                continue;
            }

            currentIndex++;
            for (int i = 0; i < childList.size(); i++) {
                Goods goodsItem = childList.get(i);
                if (goodsItem == null) {
                    continue;
                }
                if (TextUtils.equals(goodsItem.typeId, cateId)) {
                    isHasData = true;
                    break;
                } else {
                    currentIndex++;
                }
            }
            if (isHasData) {
                break;
            }

        }
        if (!isHasData) {
            currentIndex = 0;
        }
        return currentIndex;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; unbinder must have been set by initView, and calling it
        // twice throws.
        unbinder.unbind();
    }

    /**
     * Runs on first display. It takes the first page that ShopActivity already holds, and does
     * nothing if that page or its data is missing.
     */
    @Override
    public void onLazyLoad() {
        Yr.d("商品第一次");
        ShopActivity activity = (ShopActivity) getActivity();
        Data_WaiMai_ShopDetail_Page shopData = activity.getShopData();
        if (shopData != null && shopData.data != null) {
            setData(shopData.data.shop_info, shopData.data.cate_list, shopData.data.items, activity.getProductId(), shopData.data.page_size);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        //获取view
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_waimai_shopgoods, null);
        // Binding here fills the view fields that initData and setData use.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initEvent() {
        initData();
    }

    /**
     * load数据
     */
    public void setData(ShopDetail shopDetail, List<ShopDetail.ItemsEntity> typeList, List<Data_WaiMai_ShopDetail.DetailEntity> mGoods, String productId, String pageSize) {
        shop_id = shopDetail.shop_id + "";
        this.shopDetail = shopDetail;
        this.goodsList = (ArrayList<Data_WaiMai_ShopDetail.DetailEntity>) mGoods;
        this.typePages = typeList;
        // pageSize must be a decimal integer string, otherwise parsing throws here.
        this.pageSize = Integer.parseInt(pageSize);
        Yr.d(typeList.size(), mGoods.size(), "商品id" + productId);
        if (mGoods != null && mGoods.size() == 0) {
            statusview.showEmpty();
        } else {
            statusview.showContent();
            types = new ArrayList<>();
            for (int i = 0; i < typeList.size(); i++) {
                ShopDetail.ItemsEntity typeItemsEntity = typeList.get(i);
                // The shop id is stamped on every category so the left adapter can use it.
                typeItemsEntity.shop_id = shop_id;
                types.add(new Type(typeItemsEntity, i));

            }
            if (!LanguageUtils.INSTANCE.isZh()) {
                ((ShopActivity) getActivity()).setTypeList(types);
            }
            Yr.d("商品搜索分类数量" + types.size());
            typeAdapter.setData(types);
            // 编辑数据
            if (mGoods.size() < Integer.parseInt(pageSize)) {
                mSmartRefreshLayout.setEnableLoadMore(false);
                mSmartRefreshLayout.setEnableRefresh(false);
                isOnePage = true;
            } else {
                isOnePage = false;
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
            refreshByGoodsPages(mGoods);
            if (productId != null) {
                requestSearchProduct(productId);
            }

        }

    }

    /**
     * Fetches one product through a separate endpoint with its own callback, so it leaves
     * currentRequestStatus alone. On error code "0" it adds the product as the search category;
     * any other code runs Utils.exit, shows the message and switches to the error state.
     */
    private void requestSearchProduct(String productId) {
        JSONObject json = new JSONObject();

        try {
            json.put("product_id", productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = json.toString();
        HttpUtils.postUrl(getActivity(), "client/v5/waimai/shop/product", jsonStr, false, new OnRequestSuccessCallback() {
            @Override
            public void onSuccess(String url, String str) {
                try {
                    Gson gson = new Gson();
                    Response_WaiMai_ShopDetail response_WaiMai_ShopDetail = gson.fromJson(str, Response_WaiMai_ShopDetail.class);
                    if (response_WaiMai_ShopDetail.error.equals("0")) {
                        buildSearchProduct(response_WaiMai_ShopDetail.data.detail);
                    } else {
                        Utils.exit(getActivity(), response_WaiMai_ShopDetail.error);
                        ToastUtil.show(response_WaiMai_ShopDetail.message);
                        statusview.showError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onErrorAnimate() {

            }

            @Override
            public void onBeforeAnimate() {

            }
        });

    }

    /**
     * Moves the product into a synthetic category placed first in typePages. The real cate_id is
     * kept in searchCateId, and the shared cate_id "-2000" lets sortItemByType and sortGoodsData
     * group the product under that category.
     */
    private void buildSearchProduct(Data_WaiMai_ShopDetail.DetailEntity detail) {
        searchProduct = detail;
        searchProduct.searchCateId = searchProduct.cate_id;
        Yr.d("搜索商品的cate_id" + searchProduct.cate_id);
        searchProduct.cate_id = "-2000";
        ShopDetail.ItemsEntity itemsEntity = new ShopDetail.ItemsEntity();
        itemsEntity.cate_id = searchProduct.cate_id;
        itemsEntity.is_must = "1";
        itemsEntity.title = getString(R.string.store_cate_searcher);
        itemsEntity.shop_id = shop_id;
        typePages.add(0, itemsEntity);
        Yr.d("商品搜索分类数量" + typePages.size());
        // types is rebuilt from scratch so each Type index matches the shifted typePages
        // positions.
        types.clear();
        for (int i = 0; i < typePages.size(); i++) {
            ShopDetail.ItemsEntity typeItemsEntity = typePages.get(i);
            typeItemsEntity.shop_id = shop_id;
            types.add(new Type(typeItemsEntity, i));

        }
        if (!LanguageUtils.INSTANCE.isZh()) {
            ((ShopActivity) getActivity()).setTypeList(types);
        }
        Yr.d("商品搜索分类数量" + types.size());
        typeAdapter.setData(types);
        // The product is put first in goodsList so that its category forms section 0 when the
        // sections are rebuilt.
        goodsList.add(0, searchProduct);
        refreshByGoodsPages(goodsList);
    }

    /**
     * Same walk as findPosByCateId but it matches on productId, counting one row for each header
     * and one for each item with a non-empty id up to and including the match. For sections [A, B]
     * with A matching, it counts -1, 0 and then 1. Returns -1 when nothing matches.
     */
    private int findProductPos(String productId) {
        int currentIndex = -1;
        if (TextUtils.isEmpty(productId)) {
            return currentIndex;
        }
        if (MyHashMap == null || MyHashMap.isEmpty()) {
            return currentIndex;
        }
        boolean isHasData = false;
        for (Map.Entry<Integer, ArrayList<Goods>> stringListEntry : MyHashMap.entrySet()) {
            if (stringListEntry == null)
                continue;
            ArrayList<Goods> childList = stringListEntry.getValue();
            if (childList == null) {
                continue;
            }

            currentIndex++;
            for (int i = 0; i < childList.size(); i++) {
                Goods goodsItem = childList.get(i);
                if (goodsItem == null) {
                    continue;
                }
                if (TextUtils.isEmpty(goodsItem.productId)) {
                    continue;
                }
                currentIndex++;
                if (TextUtils.equals(goodsItem.productId, productId)) {
                    isHasData = true;
                    break;
                }

            }
            if (isHasData) {
                break;
            }

        }
        if (!isHasData) {
            currentIndex = -1;
        }
        return currentIndex;
    }

    /**
     * Throws away all sections and rebuilds them from mGoods alone, so anything loaded earlier is
     * dropped. Section i in MyHashMap holds the goods of currentType[i].
     */
    private void refreshByGoodsPages(List<Data_WaiMai_ShopDetail.DetailEntity> mGoods) {
        // 编辑数据
        MyHashMap = new HashMap<>();
        currentType = sortItemByType(mGoods);
        //当前的二级分类数量
        Yr.d(currentType.size(), mGoods.size());
        for (int i = 0; i < currentType.size(); i++) {
            List<Data_WaiMai_ShopDetail.DetailEntity> sortGoodsData = sortGoodsData(currentType.get(i).itemsEntity, mGoods);
            ArrayList<Goods> goodsList = new ArrayList<>();
            for (int x = 0; x < sortGoodsData.size(); x++) {
                goodsList.add(new Goods(sortGoodsData.get(x), shopDetail.title));
            }
            MyHashMap.put(i, goodsList);

        }


        // 放置右侧列表
        rightListview.setAdapter(myAdapter);
        myAdapter.setData(currentType, MyHashMap);
    }

    /**
     * 将得到的商品数据，根据商城二级分类设置顺序
     */
    public List<Type> sortItemByType(List<Data_WaiMai_ShopDetail.DetailEntity> mItemsList) {
        List<Type> currentType = new ArrayList<>();
        List<ShopDetail.ItemsEntity> sortCateList = new ArrayList<>();
        //获取返回商品去重后的分类ID
        LinkedHashSet<String> getCateList = new LinkedHashSet<>();
        // LinkedHashSet drops repeated category ids but keeps first-seen order, so goods [b, a, b]
        // give the categories b, a.
        for (Data_WaiMai_ShopDetail.DetailEntity item : mItemsList) {
            getCateList.add(item.cate_id);
        }
        //依据商城二级分类排序
        for (String cate : getCateList) {
            for (int i = 0; i < typePages.size(); i++) {
                if (cate.equals(typePages.get(i).cate_id)) {
                    sortCateList.add(typePages.get(i));
                }
            }
        }
        Yr.d(typePages.size());
        for (int i = 0; i < sortCateList.size(); i++) {
            currentType.add(new Type(sortCateList.get(i), i));
        }
        return currentType;
    }

    /**
     * Keeps the goods of one category in their original order, matching on cate_id. The category's
     * cate_id must not be null.
     */
    public List<Data_WaiMai_ShopDetail.DetailEntity> sortGoodsData(ShopDetail.ItemsEntity itemsEntity, List<Data_WaiMai_ShopDetail.DetailEntity> mItemsList) {
        List<Data_WaiMai_ShopDetail.DetailEntity> result = new ArrayList<>();
        for (Data_WaiMai_ShopDetail.DetailEntity item : mItemsList) {
            if (itemsEntity.cate_id.equals(item.cate_id)) {
                result.add(item);
            }
        }
        return result;
    }


    /**
     * 刷新数据
     */
    public void setMyAdapterDataChanged() {
        if (myAdapter != null)
            myAdapter.notifyDataSetChanged();
    }

    public void setTypeAdapterDataChanged() {
        if (typeAdapter != null)
            typeAdapter.notifyDataSetChanged();
    }

    /**
     * 将得到的商品数据，根据商城二级分类队列取出并排序，赋值到对应的键值对
     *
     * @param mItemsList 返回的商品
     * @return 商城二级分类队列展示顺序的键值对
     */
    public List<ArrayList<Goods>> sortItemList(List<Data_WaiMai_ShopDetail.DetailEntity> mItemsList) {
        List<ArrayList<Goods>> mData = new ArrayList<>();
        //遍历商品二级分类
        for (int i = 0; i < typePages.size(); i++) {
            //获取当前二级分类的商品
            List<Data_WaiMai_ShopDetail.DetailEntity> typeGoodsList = sortGoodsData(typePages.get(i), mItemsList);
            if (!typeGoodsList.isEmpty()) {
                ArrayList<Goods> childList = new ArrayList<>();
                for (Data_WaiMai_ShopDetail.DetailEntity item : typeGoodsList) {
                    childList.add(new Goods(item, shopDetail.title));
                }
                mData.add(childList);
            }
        }
        return mData;
    }

    /**
     * Handles every shop/product page. Any response shorter than pageSize ends load-more. An empty
     * page closes the progress dialog and finishes any pending refresh or load-more.
     */
    @Override
    public void onSuccess(String url, String str) {
        try {
            Gson gson = new Gson();
            Data_WaiMai_ShopDetail_Cou data_waiMai_shopCouDetail = gson.fromJson(str, Data_WaiMai_ShopDetail_Cou.class);
            // Only status 1 is merged. Any other status shows the server message and stops the
            // spinners.
            if (data_waiMai_shopCouDetail.status == 1) {
                List<Data_WaiMai_ShopDetail.DetailEntity> mItemsList = data_waiMai_shopCouDetail.data.items;
                Yr.d("获取数据的数量==" + mItemsList.size(), mCurrentTypePosition);
                // An empty page returns before the load-more switch below, so load-more keeps
                // whatever state it had.
                if (mItemsList.size() == 0) {
                    ProgressDialogUtil.dismiss(getContext());
                    finishOnRefreshOrOnLoadMore();
                    return;
                }
                if (mItemsList.size() < pageSize) {
                    mSmartRefreshLayout.setEnableLoadMore(false);
                } else {
                    Yr.d("还有页数");
                    mSmartRefreshLayout.setEnableLoadMore(true);
                }
                switch (currentRequestStatus) {
                    case STATUS_MORE:
                        // Appending a page: length holds the cate_id of the last loaded section
                        // and first holds the first category in the new page. When they match, the
                        // page continues that section.
                        List<Type> currentGetType = sortItemByType(mItemsList);
                        String length = currentType.get(currentType.size() - 1).itemsEntity.cate_id;
                        String first = currentGetType.get(0).itemsEntity.cate_id;
                        // A single-category page that continues the last section is simply
                        // appended to the last section, with no new header.
                        if (currentGetType.size() == 1 && length.equals(first)) {
                            Yr.d("同一分类的数据");
                            //代表本次返回的属于同一分类，取第一个和最后一个分类id取比较
                            //遍历商品详情，set到goods
                            ArrayList<Goods> goodsList = new ArrayList<>();
                            for (int i = 0; i < mItemsList.size(); i++) {
                                goodsList.add(new Goods(mItemsList.get(i), shopDetail.title));
                            }
                            MyHashMap.get(MyHashMap.size() - 1).addAll(goodsList);
                        } else {
                            Yr.d("至少2个分类的数据", currentGetType.size(), currentType.size());
                            //代表至少拼接的2个分类的数据
                            int toIndex = currentType.size();
                            List<ArrayList<Goods>> goodsResult = sortItemList(mItemsList);
                            // Only the continuing case skips currentGetType[0] and merges
                            // goodsResult[0] into the last section; the other case adds every new
                            // category as a new section.
                            if (length.equals(first)) {
                                for (int i = 1; i < currentGetType.size(); i++) {
                                    currentType.add(currentGetType.get(i));
                                }
                                Yr.d(goodsResult.size());
                                MyHashMap.get(toIndex - 1).addAll(goodsResult.get(0));
                                goodsResult.remove(0);
                                for (int i = 0; i < goodsResult.size(); i++) {
                                    Yr.d(i, toIndex, goodsResult.size());
                                    MyHashMap.put(i + toIndex, goodsResult.get(i));
                                }
                            } else {
                                Yr.d("不同分类的第一页");
                                currentType.addAll(currentGetType);
                                for (int i = 0; i < goodsResult.size(); i++) {
                                    Yr.d(i, toIndex, goodsResult.size());
                                    MyHashMap.put(i + toIndex, goodsResult.get(i));
                                }
                            }
                        }
                        finishOnRefreshOrOnLoadMore();
                        myAdapter.notifyDataSetChanged();
                        break;
                    case STATUS_TYPE://点击分类
                        // After a jump the list restarts from the clicked category. The search
                        // product goes back in front only when the search category itself
                        // (position 0) was tapped.
                        if (searchProduct != null && mCurrentTypePosition == 0)
                            mItemsList.add(0, searchProduct);
                        refreshByGoodsPages(mItemsList);
                        // Pulling down after a jump can fetch the categories above, so refresh is
                        // enabled.
                        mSmartRefreshLayout.setEnableRefresh(true);
                        break;
                    case STATUS_REFRESH://下拉刷新
                        List<Data_WaiMai_ShopDetail.DetailEntity> data = mItemsList;
                        // A refresh rebuilds from the page around the current category. The search
                        // product is put back when that page starts at the top, that is for
                        // position 0 or 1.
                        if (mCurrentTypePosition <= 1 && searchProduct != null)
                            data.add(0, searchProduct);
                        refreshByGoodsPages(data);
                        finishOnRefreshOrOnLoadMore();
                        break;
                    // Puts in front of section 0 only those goods whose category is typePages'
                    // first entry, up to the number still missing before the loaded ones. Goods of
                    // any other category in the response are dropped.
                    case STATUS_REFRESH_MORE: //重新填充第一个分类的商品
                        List<Data_WaiMai_ShopDetail.DetailEntity> refreshGoodsData = mItemsList;
                        ArrayList<Goods> list = new ArrayList<>();
                        // keepNum equals the smaller of missingNum and pageSize. For example, with
                        // a count of 30, 10 goods loaded and pageSize 15, missingNum is 20 and 15
                        // goods are prepended. If more goods are loaded than the count, missingNum
                        // is negative and none are added.
                        int missingNum = typePages.get(0).count - MyHashMap.get(0).size();
                        int keepNum = missingNum - Math.max(missingNum - pageSize, 0);
                        for (int i = 0; i < refreshGoodsData.size(); i++) {
                            if (TextUtils.equals(refreshGoodsData.get(i).cate_id, typePages.get(0).cate_id) && list.size() < keepNum) {
                                list.add(new Goods(refreshGoodsData.get(i), shopDetail.title));
                            }

                        }
                        // Inserting at index 0 puts the fetched goods before the ones already
                        // shown, so section 0 grows upward.
                        MyHashMap.get(0).addAll(0, list);

                        myAdapter.notifyDataSetChanged();
                        finishOnRefreshOrOnLoadMore();
                        break;
                }
                ProgressDialogUtil.dismiss(getContext());
            } else {
                ToastUtil.show(data_waiMai_shopCouDetail.msg);
                ProgressDialogUtil.dismiss(getContext());
                finishOnRefreshOrOnLoadMore();
            }
        } catch (Exception e) {
            Yr.d(e);
            ToastUtil.show("数据解析异常");
            ProgressDialogUtil.dismiss(getContext());
            finishOnRefreshOrOnLoadMore();
        }
    }

    @Override
    public void onBeforeAnimate() {

    }

    /**
     * Network failure path: clears isLoad and stops the spinners so the user can retry.
     */
    @Override
    public void onErrorAnimate() {
        isLoad = false;
        finishOnRefreshOrOnLoadMore();
    }

    /**
     * 滚动方法
     *
     * @param view
     * @param firstVisibleItem
     * @param visibleItemCount
     * @param totalItemCount
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // isScroll flips on every call, so the selection sync below runs only on every other
        // onScroll callback. typeAdapterClick clears it so its own jump does not trigger a sync.
        if (isScroll) {
            if (goodsList != null && goodsList.size() > 0) {
                visibleItem = firstVisibleItem;
                // Section index of the top visible row. It is compared with the left selection and
                // only acted on when they differ.
                int sectionPos = myAdapter.getSectionForPosition(visibleItem);
                if (typeAdapter.getSelectTypeId() != sectionPos) {
                    // The first goods item of the section tells which typePages category is on
                    // top. A section with no goods would make get(0) throw.
                    Goods goods = MyHashMap.get(sectionPos).get(0);
                    //最终的postion
                    int mDel = -1;

                    // mDel ends as the index of the matching category in typePages. If no category
                    // matches, it ends at the last index.
                    for (int i = 0; i < typePages.size(); i++) {
                        mDel++;
                        if (goods.productsEntity.cate_id.equals(typePages.get(i).cate_id)) {
                            break;
                        }
                    }

                    leftListView.smoothScrollToPosition(mDel);
                    typeAdapter.setSelectTypeId(mDel);
                    if (!LanguageUtils.INSTANCE.isZh()) {
                        setTypeScrollByPosition(mDel);
                    }
                    mCurrentTypePosition = mDel;
                    // At the very top of a fully loaded first category there is nothing earlier to
                    // fetch, so refresh is switched off.
                    if (firstVisibleItem == 0 && mDel == 0 &&
                            MyHashMap.get(0).size() == typePages.get(0).count) {
                        mSmartRefreshLayout.setEnableRefresh(false);
                    }
                    Yr.d("当前类型位置 = " + mCurrentTypePosition);
                }
            }
            isScroll = false;
        } else {
            isScroll = true;
        }
    }

    /**
     * In the non-Chinese UI the activity keeps its own copy of the category list, and this keeps
     * that copy's position in step.
     */
    public void setTypeScrollByPosition(int position) {
        ((ShopActivity) getActivity()).setTypeListPosition(position);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onMovedToScrapHeap(View view) {
    }

    boolean isLoad = false;
    /**
     * Extra offset added to every computed start index. It starts at 0 and, in this class, is only
     * read in typeAdapterClick and onLoadMore.
     */
    private int mNeedAddNum = 0;

    @Override
    public void onLoadMore() {
        if (MyHashMap == null || MyHashMap.size() == 0) {
            finishOnRefreshOrOnLoadMore();
            return;
        }
        /**
         * 访问网络是否还有数据
         */
        currentRequestStatus = STATUS_MORE;
        Yr.d("ShopGoodsFragment 当前位置 = " + mCurrentTypePosition);
        // The last section's category is taken from its first item, so each section is assumed to
        // be non-empty.
        String lastCateId = MyHashMap.get(MyHashMap.size() - 1).get(0).typeId;
        /**
         * 描点
         */
        int needAddNum = 0;
        // needAddNum is the sum of the counts of the categories before the last loaded one in
        // typePages. For counts a=5, b=8 with the last section b, it is 5.
        for (int i = 0; i < typePages.size(); i++) {

            if (TextUtils.equals(typePages.get(i).cate_id, lastCateId)) {
                break;
            }
            needAddNum += typePages.get(i).count;

            Yr.d(typePages.get(i).title + " = " + typePages.get(i).count);
        }
        Yr.d("ShopGoodsFragment 当前位置的商品数 = [" + typePages.get(mCurrentTypePosition).title + " = " + typePages.get(mCurrentTypePosition).count + "]");
        /**
         * 当前显示的最后一个分类商品数
         */
        int lastSizeCount = MyHashMap.get(MyHashMap.size() - 1).size();
        Yr.d("ShopGoodsFragment 描点 = " + needAddNum + ", 当前显示的最后一个分类商品数 = " + lastSizeCount);
        // sum is the offset just after the last section. If the list started in the middle of the
        // shop, for example only 3 goods of b, then sum is 8 while the total loaded is only 3, and
        // max picks 8.
        int sum = needAddNum + lastSizeCount;
        int initHashMapSize = 0;
        for (int i = 0; i < MyHashMap.size(); i++) {
            ArrayList<Goods> goodsList = MyHashMap.get(i);
            if (!Utils.isEmptyForCollection(goodsList)) {
                initHashMapSize += goodsList.size();
            }
        }
        // The search product is local, not a server row, so it is left out of the loaded total
        // when its category forms section 0.
        if (searchProduct != null && TextUtils.equals(currentType.get(0).itemsEntity.cate_id, searchProduct.cate_id)) {
            initHashMapSize--;
        }
        Yr.d("ShopGoodsFragment 最终描点 = " + Math.max(sum, initHashMapSize));
        postGoodsByIndex(mNeedAddNum + Math.max(sum, initHashMapSize), true);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        Yr.d(mCurrentTypePosition);
        // Different sizes mean some categories have no section yet, so the list is reloaded rather
        // than extended.
        if (types.size() != currentType.size()) {
            //代表二级分类不全，需要重新请求第一页数据
            currentRequestStatus = STATUS_REFRESH;
            //需要重新请求第一页数据
            //设置好一级分类 过去对应的二级分类,计算锚点
            int searchIndex = 0;
            for (int i = 0; i < mCurrentTypePosition; i++) {
                //获取当前分类商品数量
                searchIndex += typePages.get(i).count;
            }
            //需要加好多条商品，重新计算锚点
            postGoodsByIndex(Math.max(searchIndex - pageSize, 0), true);
        } else {
            int goodsNumPosition = 0;
            if (mCurrentTypePosition == 0 &&
                    MyHashMap.get(0).size() < typePages.get(goodsNumPosition).count) {
                currentRequestStatus = STATUS_REFRESH_MORE;
                //处理掉不完整的数据
                //取当前的第一个分类的商品数量
                postGoodsByIndex(Math.max(typePages.get(goodsNumPosition).count - MyHashMap.get(0).size() - pageSize, 0), false);
            } else {
                finishOnRefreshOrOnLoadMore();
            }
        }
    }
}
