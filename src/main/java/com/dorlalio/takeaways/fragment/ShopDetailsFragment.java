/*
 * Shows a shop's details: masked phone, address, opening and delivery hours, promotions, coupon
 * chips, qualification and album image grids, and a banner. initView inflates the layout and binds
 * the view fields. initEvent sets up the two grids and the click handlers, posts the detail
 * request and, when the arguments carry a ShopDetail, fills in name, notice, coupons and activity
 * rows at once. The reply comes back through onSuccess, which parses it with Gson, keeps detail
 * for later clicks, fills the remaining views and switches the MultipleStatusView between loading,
 * content and error. The shop id has to arrive through setArguments before initEvent sends the
 * request.
 */
package com.dorlalio.takeaways.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.classic.common.MultipleStatusView;
import com.coorchice.library.SuperTextView;
import com.dorlalio.common.model.Data_WaiMai_Info;
import com.dorlalio.common.model.Response_WaiMai_Info;
import com.dorlalio.common.model.ShopDetail;
import com.dorlalio.common.utils.Api;
import com.dorlalio.common.utils.HttpUtils;
import com.dorlalio.common.utils.ImageLoaderUtils;
import com.dorlalio.common.utils.NumberFormatUtils;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.common.widget.GridSpacingItemDecoration;
import com.dorlalio.community.activity.QuickLoginActivity;
import com.dorlalio.takeaways.MyApplication;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.activity.PicturePreviewActivity;
import com.dorlalio.takeaways.activity.ShopMapActivityGMS;
import com.dorlalio.takeaways.activity.WebViewActivity;
import com.dorlalio.takeaways.adapter.ShopDetailsImageAdapter;
import com.dorlalio.takeaways.base.BaseLazyLoadFragment;
import com.dorlalio.takeaways.utils.LanguageUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.meiqia.meiqiasdk.util.Yr;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own request callback: requestShopDetail passes this, so replies land in
 * onSuccess.
 */
public class ShopDetailsFragment extends BaseLazyLoadFragment implements OnRequestSuccessCallback {

    /**
     * These fields, up to huodongll, are filled by the view binder when initView binds and set to
     * null on unbind. They are usable only between initView and onDestroyView.
     */
    TextView tvShopPhone;
    LinearLayout llShopPhone;
    TextView tvShopAddress;
    LinearLayout llShopAddress;
    TextView tvYyPeitime;
    LinearLayout allYouhui;
    RecyclerView rvQualification;
    RecyclerView rvRealScene;
    TextView tvPeiType;
    LinearLayout shopBannerLayout;
    LinearLayout shopRealSceneLayout;
    ImageView shopBannerImg;
    MultipleStatusView statusview;
    TextView mPeitimeAstv, mPeitimeNextAstv;
    TextView tvShopName;

    LinearLayout shopInfoLayout;
    TextView tvNote;
    FlexboxLayout flexboxLayout;
    LinearLayout huodongLayouyt;
    /**
     * These point at the views of the row most recently built by initData, since each loop pass
     * overwrites them.
     */
    private TextView tvYouhuiTitle;
    private SuperTextView tvYouhuiWord;
    TextView peitimeEn;
    View huodongll;

    private Unbinder unbinder;

    /**
     * Both are set from the last successful reply. The image, banner and address click handlers
     * read detail, so those clicks rely on a reply having been parsed.
     */
    private Data_WaiMai_Info data;
    private Data_WaiMai_Info.DetailEntity detail;

    /**
     * Holds the masked number as displayed, not the raw one.
     */
    private String phone;
    /**
     * Set in setArguments and sent with every detail request, including retries.
     */
    private String shop_id;

    private ShopDetailsImageAdapter qualificationAdapter;
    private ShopDetailsImageAdapter realSceneAdapter;
    private Response_WaiMai_Info shopInfo;

    /**
     * Kept as strings from the reply and parsed to double only when the address row is tapped.
     */
    private String lat;
    private String lng;

    /**
     * @param allYouhuis 商家优惠
     */
    private void initData(List<Data_WaiMai_Info.DetailEntity.HuodongEntity> allYouhuis) {
        // Cleared first so that a later reply replaces the rows instead of adding to them.
        allYouhui.removeAllViews();
        for (int i = 0; i < allYouhuis.size(); i++) {
            // Each row gets its own LinearLayout wrapper, which serves as the inflate parent for
            // layout params and is then added to allYouhui.
            LinearLayout linearLayout = new LinearLayout(getActivity());
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.youhuiquan, linearLayout, false);
            tvYouhuiWord = inflate.findViewById(R.id.tv_youhui_word);
            tvYouhuiTitle = inflate.findViewById(R.id.tv_youhui_title);
            ImageView ivType = inflate.findViewById(R.id.ivType);
            Drawable onlieDrawble = getResources().getDrawable(R.mipmap.onle);
            ivType.setBackground(onlieDrawble);

            tvYouhuiWord.setText(allYouhuis.get(i).word);
            // The color arrives without the hash; for example, ff6600 becomes #ff6600.
            // Color.parseColor throws IllegalArgumentException on a malformed value, and
            // onSuccess's catch turns that into the error state.
            tvYouhuiWord.setSolid(Color.parseColor(("#" + allYouhuis.get(i).color)));
            tvYouhuiTitle.setText(allYouhuis.get(i).title);
            tvYouhuiTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.txt_color));
            tvYouhuiTitle.setTextSize(16);
            linearLayout.addView(inflate);
            allYouhui.addView(linearLayout);
        }


    }

    /**
     * 请求商家详情
     */
    private void requestShopDetail(String url, String shop_id) {
        // The body is a JSON object with just shop_id, for example {"shop_id":"12"}. With a null
        // id, JSONObject.put removes the key and the body is {}.
        JSONObject ob = new JSONObject();
        try {
            ob.put("shop_id", shop_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String info = ob.toString();
        // The reply is delivered to this fragment's onSuccess.
        HttpUtils.postUrl(getActivity(), url, info, false, this);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // args must be non-null here; the shop id is read from the key TYPE.
        shop_id = args.getString("TYPE");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the superclass call drops every view reference made in initView, so a
        // recreated view gets fresh bindings.
        unbinder.unbind();
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflating with a null parent means the layout root's layout_ attributes are not resolved
        // against any container.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_waimai_details, null);
        // Binding here fills the view fields that initEvent and onSuccess use.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void initEvent() {
        //初始化两个adapter
        qualificationAdapter = new ShopDetailsImageAdapter(getActivity());
        // With nested scrolling off, the grid does not take scroll gestures of its own.
        rvQualification.setNestedScrollingEnabled(false);
        rvQualification.setAdapter(qualificationAdapter);
        // Qualification images sit in 3 columns and album images in 4.
        rvQualification.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        realSceneAdapter = new ShopDetailsImageAdapter(getActivity());
        rvRealScene.setNestedScrollingEnabled(false);
        rvRealScene.setAdapter(realSceneAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        // Spacing for the 4-column grid with dp_5 gaps. The override zeroes the bottom inset and
        // adds a top inset only from the second row on: positions 0 to 3 fill the first row, so
        // position 4 is the first to get top = dp_5.
        rvRealScene.addItemDecoration(new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.dp_5), false) {
            // Read once, when the decoration is created, which needs the fragment to be attached
            // to an activity.
            int top = getActivity().getResources().getDimensionPixelOffset(R.dimen.dp_5);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = 0;
                if (parent.getChildAdapterPosition(view) > 3) {
                    outRect.top = top;
                }
            }
        });
        // Tells RecyclerView that adapter changes do not alter the view's own size, so it can skip
        // requesting a layout for item changes.
        rvRealScene.setHasFixedSize(true);
        rvRealScene.setLayoutManager(gridLayoutManager);
        qualificationAdapter.setOnItemClickListener(new ShopDetailsImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), PicturePreviewActivity.class);
                intent.putExtra(PicturePreviewActivity.POSITION, position);
                // detail.verify must be an ArrayList for this cast. The preview opens at the
                // tapped position over the whole list.
                intent.putStringArrayListExtra(PicturePreviewActivity.IMAGELIST, (ArrayList<String>) detail.verify);
                // The scale-up animation starts from the tapped item's center with zero starting
                // width and height.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, view.getWidth() / 2, view.getHeight() / 2, 0, 0);
                ActivityCompat.startActivity(getActivity(), intent, options.toBundle());

            }
        });
        realSceneAdapter.setOnItemClickListener(new ShopDetailsImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), PicturePreviewActivity.class);
                intent.putExtra(PicturePreviewActivity.POSITION, position);
                intent.putStringArrayListExtra(PicturePreviewActivity.IMAGELIST, (ArrayList<String>) detail.album);
                ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, view.getWidth() / 2, view.getHeight() / 2, 0, 0);
                ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
            }
        });


        statusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry is skipped when Utils.isFastDoubleClick returns true; otherwise it
                // shows loading and resends the same request as the first load.
                if (!Utils.isFastDoubleClick()) {
                    statusview.showLoading();
                    requestShopDetail("client/v5/waimai/shop/info", shop_id);
                }
            }
        });
        shopBannerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no banner, a tap does nothing.
                if (TextUtils.isEmpty(detail.banner)) {
                    return;
                }
                Intent intent = new Intent(getActivity(), PicturePreviewActivity.class);
                intent.putExtra(PicturePreviewActivity.POSITION, 0);
                ArrayList<String> list = new ArrayList<>();
                // Values starting with http are used as they are. Any other value is treated as a
                // file under /upload/ on the API host: for example, a.jpg becomes PREFIX_HTTPS +
                // host + "/upload/a.jpg".
                if (detail.banner.startsWith("http")) {
                    list.add(detail.banner);
                } else {
                    list.add(Api.PREFIX_HTTPS + Api.getApiUrl() + "/upload/" + detail.banner);
                }
                intent.putStringArrayListExtra(PicturePreviewActivity.IMAGELIST, list);
                ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(v, v.getWidth() / 2, v.getHeight() / 2, 0, 0);
                ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
            }
        });

        // The request goes out before the optional ShopDetail is shown. Its reply arrives later in
        // onSuccess, which fills a different set of views.
        requestShopDetail("client/v5/waimai/shop/info", shop_id);
        // getArguments must be non-null. A missing or other-typed shopDetails value skips the
        // block below.
        Serializable shopDetails = getArguments().getSerializable("shopDetails");
        if (shopDetails instanceof ShopDetail) {
            ShopDetail shopDetail = (ShopDetail) shopDetails;
            shopInfoLayout.setVisibility(View.VISIBLE);
            tvShopName.setText(shopDetail.title);
            // The notice falls back to the 暂无公告 string when delcare is empty.
            tvNote.setText(getString(R.string.公告m) + (TextUtils.isEmpty(shopDetail.delcare) ? getString(R.string.暂无公告) : shopDetail.delcare));
            // Each coupon becomes one chip in the flexbox.
            for (ShopDetail.ShopCouponEntity coupon : shopDetail.coupons) {
                View rowView = createView(shopDetail, coupon);
                flexboxLayout.addView(rowView);
            }
            // An empty activity list hides the whole huodongll section, and the loop below then
            // adds nothing.
            if (shopDetail.huodong.isEmpty()) {
                huodongll.setVisibility(View.GONE);
            }
            for (ShopDetail.HuodongEntity huodongEntity : shopDetail.huodong) {
                View viewPei = createHuodongViewEn(huodongEntity);
                huodongLayouyt.addView(viewPei);
            }
        }
    }

    private View createHuodongViewEn(ShopDetail.HuodongEntity huodongEntity) {
        // Inflated with no parent, so the row's margins come only from the params set next.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_huodong_en, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Adds a 4dp gap below each activity row.
        layoutParams.setMargins(0, 0, 0, Utils.dip2px(getContext(), 4));
        view.setLayoutParams(layoutParams);
        TextView tvHuodongName = view.findViewById(R.id.tvHuodongName);
        tvHuodongName.setText(huodongEntity.title);
        return view;
    }

    private View createView(final ShopDetail shopDetail, final ShopDetail.ShopCouponEntity item) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_layout_youhuijuan, null);
        TextView tvCouponAmount = (TextView) view.findViewById(R.id.tvCouponAmount);
        // num counts the digits after the first dot. For example, "12.50" splits into "12" and
        // "50", giving 2; input that is empty or has no dot leaves 0. That count is passed to
        // NumberFormatUtils.getPercentNum.
        int num = 0;
        if (!TextUtils.isEmpty(item.coupon_amount)) {
            String[] s = item.coupon_amount.split("\\.");
            if (s != null && s.length > 1) {
                num = s[1].length();
            }
        }
        String percentNum = NumberFormatUtils.getPercentNum(item.coupon_amount, num);
        tvCouponAmount.setText(percentNum);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, Utils.dip2px(getContext(), 5), Utils.dip2px(getContext(), 5), 0);
        view.setLayoutParams(layoutParams);
        view.setOnClickListener(view1 -> {
            if (!Utils.isFastDoubleClick()) {
                // Without a token, a tap opens the quick-login screen instead of the coupon link.
                if (Api.TOKEN == null || TextUtils.isEmpty(Api.TOKEN)) {
                    Intent intent = new Intent(getContext(), QuickLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    // Every chip opens the same link, shopDetail.shop_coupon.link, whichever
                    // coupon was tapped.
                    intent.putExtra(WebViewActivity.URL, shopDetail.shop_coupon.link);
                    startActivity(intent);
                }
            }
        });
        return view;
    }


    @Override
    public void onSuccess(String Url, String json) {
        try {
            // Any exception in this block, from parsing or from filling views, lands in the catch
            // below, which shows a toast and the error state.
            shopInfo = new Gson().fromJson(json, Response_WaiMai_Info.class);
            // An error value of "0" means success; any other value shows the server message and
            // the error state.
            if (shopInfo.error.equals("0")) {
                data = shopInfo.data;
                detail = data.detail;
                // 电话号码中间部分打码
                if (!TextUtils.isEmpty(detail.phone)) {
                    // The three characters ending four from the end are replaced with four
                    // asterisks. For example, 13812345678 (length 11) calls replace(4, 7, "****")
                    // and gives 1381****5678.
                    StringBuilder tel = new StringBuilder(detail.phone);
                    int length = tel.length();
                    tel.replace(length - 7, length - 4, "****");
                    phone = tel.toString();
                    tvShopPhone.setText(phone);
                }

                // The address row is shown only when show_shop_addr is "1".
                if (TextUtils.equals(detail.show_shop_addr, "1")) {
                    llShopAddress.setVisibility(View.VISIBLE);
                } else {
                    llShopAddress.setVisibility(View.GONE);
                }

                // Saved for onViewClicked, which opens the map at these coordinates.
                lat = detail.lat;
                lng = detail.lng;
                tvShopAddress.setText(detail.addr);


                //商家优惠
                if (detail.huodong != null && detail.huodong.size() > 0) {
                    allYouhui.setVisibility(View.VISIBLE);
                    initData(detail.huodong);
                } else {
                    allYouhui.setVisibility(View.GONE);
                }


                // Each opening period becomes stime-ltime followed by a tab, for example
                // "09:00-14:00\t17:00-22:00\t".
                StringBuilder peitime = new StringBuilder();
                for (int i = 0; i < detail.yy_peitime.size(); i++) {
                    String str = detail.yy_peitime.get(i).stime + "-" + detail.yy_peitime.get(i).ltime;
                    peitime.append(str + "\t");
                }
                // A Chinese locale shows the label and times together in one view; other locales
                // put the times in peitimeEn.
                if (LanguageUtils.INSTANCE.isZh()) {
                    tvYyPeitime.setText(getString(R.string.营业时间m) + peitime);
                } else {
                    tvYyPeitime.setText(getString(R.string.营业时间m));
                    peitimeEn.setText(peitime);
                }
                if (detail.delivery_time != null && detail.delivery_time.size() > 0) {
                    List<Data_WaiMai_Info.DeliveryTimeBean> delivery_time = detail.delivery_time;
                    Data_WaiMai_Info.DeliveryTimeBean deliveryTimeBean = delivery_time.get(0);
                    // The first delivery_time entry becomes its title followed by each period and
                    // a space, for example a title then "10:00-11:00 11:00-12:00 ".
                    StringBuilder time = new StringBuilder(deliveryTimeBean.title);
                    for (Data_WaiMai_Info.DeliveryTimeBean.TimeBean i : deliveryTimeBean.time) {
                        String str = i.stime + "-" + i.ltime;
                        time.append(str + " ");

                    }
                    Yr.d(time.toString());
                    mPeitimeAstv.setText(time.toString());
                }
                // The second row is shown whenever there are two or more entries. If the second
                // entry is null, its text is left as it was.
                if (detail.delivery_time != null && detail.delivery_time.size() >= 2) {
                    if (detail.delivery_time.get(1) != null) {
                        List<Data_WaiMai_Info.DeliveryTimeBean> delivery_time = detail.delivery_time;
                        Data_WaiMai_Info.DeliveryTimeBean deliveryTimeBean = delivery_time.get(1);
                        StringBuilder time = new StringBuilder(deliveryTimeBean.title);
                        for (Data_WaiMai_Info.DeliveryTimeBean.TimeBean i : deliveryTimeBean.time) {
                            String str = i.stime + "-" + i.ltime;
                            time.append(str + " ");

                        }
                        mPeitimeNextAstv.setText(time.toString());
                    }
                    mPeitimeNextAstv.setVisibility(View.VISIBLE);
                } else {
                    mPeitimeNextAstv.setVisibility(View.GONE);
                }
                // Both grids are filled whatever show_shop_images says; that flag only sets the
                // visibility of the banner and album sections.
                qualificationAdapter.setData(detail.verify);
                if ("1".equals(detail.show_shop_images)) {
                    shopBannerLayout.setVisibility(View.VISIBLE);
                    shopRealSceneLayout.setVisibility(View.VISIBLE);
                } else {
                    shopBannerLayout.setVisibility(View.GONE);
                    shopRealSceneLayout.setVisibility(View.GONE);
                }
                realSceneAdapter.setData(detail.album);
                if (!TextUtils.isEmpty(detail.banner)) {
                    String imageUrl = null;
                    if (detail.banner.startsWith("http")) {
                        imageUrl = detail.banner;
                    } else {
                        imageUrl = Api.PREFIX_HTTPS + Api.getApiUrl() + "/upload/" + detail.banner;
                    }
                    // The banner URL is built the same way as in the banner click handler, then
                    // passed through ImageLoaderUtils with 160 by 160.
                    String newImageUrl = ImageLoaderUtils.INSTANCE.imageUriTransform(imageUrl, 160, 160);
                    // With the disk cache off and the memory cache skipped, each load fetches the
                    // image again. Both the placeholder and the error image are the default
                    // banner.
                    Glide.with(this).load(newImageUrl)
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.home_banner_default)
                                    .error(R.mipmap.home_banner_default)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                            .into(shopBannerImg);
                }
                // Content is shown only after every view above has been filled.
                statusview.showContent();
            } else {
                ToastUtil.show(shopInfo.message);
                statusview.showError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(MyApplication.getApp().getString(R.string.接口异常请稍后再试));
            // statusview may already be null here if the view was unbound before the reply
            // arrived, hence the check.
            if (statusview != null) {
                statusview.showError();
            }
            // The exception is also handed to Utils.saveCrashInfo2File.
            Utils.saveCrashInfo2File(e);
        }
    }

    @Override
    public void onBeforeAnimate() {
        statusview.showLoading();
    }

    @Override
    public void onErrorAnimate() {
        statusview.showError();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_shop_address:
                // The tap is ignored when Utils.isFastDoubleClick returns true.
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ShopMapActivityGMS.class);
                    // lat and lng come from the last reply and must parse as doubles.
                    intent.putExtra("lat", Double.parseDouble(lat));
                    intent.putExtra("lng", Double.parseDouble(lng));
                    intent.putExtra("displayType", 35);
                    intent.putExtra("address", detail.addr);
                    startActivity(intent);
                }
                break;
        }
    }
}
