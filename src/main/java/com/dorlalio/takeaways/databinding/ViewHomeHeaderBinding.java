/*
 * Binds the home header, whose fields cover the top banner and its container, the banner list with
 * its title, the indicator and its container, the coupon, service and delivery status views, and
 * four module views. bind performs one findViewById per ID with no checks and passes every result
 * straight to the constructor, so it never throws for a missing view and any field except the root
 * may be null. A layout holding only some of these IDs therefore still binds. inflate attaches the
 * layout to the parent and binds against the parent, so getRoot returns that parent.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.home.view.HomeBannerListView;
import com.dorlalio.takeaways.module.home.view.HomeBannerView;
import com.dorlalio.takeaways.module.home.view.HomeCouponView;
import com.dorlalio.takeaways.module.home.view.HomeModuleView;
import com.dorlalio.takeaways.module.home.view.HomeServiceView;
import com.dorlalio.takeaways.module.takeaway.view.TakeawayDeliveryStatusView;
import com.zhpan.indicator.IndicatorView;

import java.util.Objects;

/**
 * 首页顶部
 */
public final class ViewHomeHeaderBinding implements ViewBinding {
  /**
   * The only field guaranteed non-null; every other field reflects what findViewById found under
   * it.
   */
  private final View rootView;

  /**
   * 轮播图标题
   */
  @Nullable
  public final TextView homeBannerListTitle;

  /**
   * 轮播图列表
   */
  @Nullable
  public final HomeBannerListView homeBannerListView;

  /**
   * Null when no view with this ID exists under the root; check before use like the other fields.
   */
  @Nullable
  public final HomeCouponView homeCouponView;

  /**
   * The four module views are looked up by separate IDs, so each may be present or absent
   * independently of the others.
   */
  @Nullable
  public final HomeModuleView homeHeaderGroup;

  @Nullable
  public final HomeModuleView homeHeaderMarket;

  @Nullable
  public final HomeModuleView homeHeaderMarketOrGroup;

  @Nullable
  public final HomeModuleView homeHeaderTakeaway;

  /**
   * 首页顶部广告图
   */
  @Nullable
  public final HomeBannerView homeHeaderTopBanner;

  /**
   * 广告图容器
   */
  @Nullable
  public final ConstraintLayout homeHeaderTopBannerLayout;

  /**
   * 指示器容器
   */
  @Nullable
  public final FrameLayout homeIndicatorItemLayout;

  /**
   * 自定义指示器
   */
  @Nullable
  public final IndicatorView homeIndicatorItemView;

  /**
   * @see HomeServiceView
   */
  @Nullable
  public final HomeServiceView homeServiceLayout;

  /**
   * 外卖配送状态
   */
  @Nullable
  public final TakeawayDeliveryStatusView takeawayDelivery;

  private ViewHomeHeaderBinding(@NonNull View rootView, @Nullable TextView homeBannerListTitle,
      @Nullable HomeBannerListView homeBannerListView, @Nullable HomeCouponView homeCouponView,
      @Nullable HomeModuleView homeHeaderGroup, @Nullable HomeModuleView homeHeaderMarket,
      @Nullable HomeModuleView homeHeaderMarketOrGroup, @Nullable HomeModuleView homeHeaderTakeaway,
      @Nullable HomeBannerView homeHeaderTopBanner,
      @Nullable ConstraintLayout homeHeaderTopBannerLayout,
      @Nullable FrameLayout homeIndicatorItemLayout, @Nullable IndicatorView homeIndicatorItemView,
      @Nullable HomeServiceView homeServiceLayout,
      @Nullable TakeawayDeliveryStatusView takeawayDelivery) {
    this.rootView = rootView;
    this.homeBannerListTitle = homeBannerListTitle;
    this.homeBannerListView = homeBannerListView;
    this.homeCouponView = homeCouponView;
    this.homeHeaderGroup = homeHeaderGroup;
    this.homeHeaderMarket = homeHeaderMarket;
    this.homeHeaderMarketOrGroup = homeHeaderMarketOrGroup;
    this.homeHeaderTakeaway = homeHeaderTakeaway;
    this.homeHeaderTopBanner = homeHeaderTopBanner;
    this.homeHeaderTopBannerLayout = homeHeaderTopBannerLayout;
    this.homeIndicatorItemLayout = homeIndicatorItemLayout;
    this.homeIndicatorItemView = homeIndicatorItemView;
    this.homeServiceLayout = homeServiceLayout;
    this.takeawayDelivery = takeawayDelivery;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // bind itself raises nothing for missing views, so the null check on parent is the only
    // up-front failure; a view found under one of these IDs but of another class still fails with
    // ClassCastException.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_home_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHomeHeaderBinding bind(@NonNull View rootView) {
    // No labeled block or id tracking is needed here, because no lookup result is checked.
    TextView homeBannerListTitle = rootView.findViewById(R.id.homeBannerListTitle);
    HomeBannerListView homeBannerListView = rootView.findViewById(R.id.homeBannerListView);
    HomeCouponView homeCouponView = rootView.findViewById(R.id.homeCouponView);
    HomeModuleView homeHeaderGroup = rootView.findViewById(R.id.homeHeaderGroup);
    HomeModuleView homeHeaderMarket = rootView.findViewById(R.id.homeHeaderMarket);
    HomeModuleView homeHeaderMarketOrGroup = rootView.findViewById(R.id.homeHeaderMarketOrGroup);
    HomeModuleView homeHeaderTakeaway = rootView.findViewById(R.id.homeHeaderTakeaway);
    HomeBannerView homeHeaderTopBanner = rootView.findViewById(R.id.homeHeaderTopBanner);
    ConstraintLayout homeHeaderTopBannerLayout = rootView.findViewById(R.id.homeHeaderTopBannerLayout);
    FrameLayout homeIndicatorItemLayout = rootView.findViewById(R.id.homeIndicatorItemLayout);
    IndicatorView homeIndicatorItemView = rootView.findViewById(R.id.homeIndicatorItemView);
    HomeServiceView homeServiceLayout = rootView.findViewById(R.id.homeServiceLayout);
    TakeawayDeliveryStatusView takeawayDelivery = rootView.findViewById(R.id.takeawayDelivery);
    // Arguments follow the constructor's order, which matches field order; swapping two of the
    // same type, such as the four HomeModuleView values, would compile and silently mis-assign.
    return new ViewHomeHeaderBinding(rootView, homeBannerListTitle, homeBannerListView,
        homeCouponView, homeHeaderGroup, homeHeaderMarket, homeHeaderMarketOrGroup,
        homeHeaderTakeaway, homeHeaderTopBanner, homeHeaderTopBannerLayout, homeIndicatorItemLayout,
        homeIndicatorItemView, homeServiceLayout, takeawayDelivery);
  }
}
