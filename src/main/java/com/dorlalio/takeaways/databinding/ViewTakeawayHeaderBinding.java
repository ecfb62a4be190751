/*
 * Binds the takeaway header layout, which holds the search, banner, marketing, recommendation and
 * service sections plus several sections that may be absent. inflate adds the view_takeaway_header
 * content to the caller's parent and binds against that parent, so getRoot() returns the parent.
 * bind looks up twelve IDs in field order. Five of them are required and throw when missing. The
 * seven @Nullable ones are stored as whatever findViewById returns, including null.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.home.view_zh.HomeSearchLayout;
import com.dorlalio.takeaways.module.takeaway.view.TakeawayCategoryView;
import com.dorlalio.takeaways.module.takeaway.view.TakeawayDeliveryStatusView;
import com.dorlalio.takeaways.module.takeaway.view.TakeawayMarketingView;
import com.dorlalio.takeaways.module.takeaway.view.TakeawayMarketingView2;
import com.dorlalio.takeaways.module.takeaway.view.TakeawayRecommendView;
import com.dorlalio.takeaways.module.takeaway.view_zh.TakeawayActivityView;
import com.dorlalio.takeaways.module.takeaway.view_zh.TakeawayDiamondAreaView;
import com.dorlalio.takeaways.module.takeaway.view_zh.TakeawaySearchTagView;

import java.util.Objects;

public final class ViewTakeawayHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @Nullable
  public final TakeawayActivityView takeawayActivity;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View takeawayBannerLayout;

  @Nullable
  public final TakeawayCategoryView takeawayCategoryLayout;

  @Nullable
  public final TakeawayDiamondAreaView takeawayCategoryLayout2;

  @Nullable
  public final TakeawayDeliveryStatusView takeawayDelivery;

  @Nullable
  public final LinearLayout takeawayHeaderContentLayout;

  @NonNull
  public final HomeSearchLayout takeawayHeaderSearchLayout;

  @NonNull
  public final TakeawayMarketingView takeawayMarketing;

  @Nullable
  public final TakeawayMarketingView2 takeawayMarketing2;

  @NonNull
  public final TakeawayRecommendView takeawayRecommend;

  @Nullable
  public final TakeawaySearchTagView takeawaySearchTag;

  @NonNull
  public final View takeawayService;

  private ViewTakeawayHeaderBinding(@NonNull View rootView,
      @Nullable TakeawayActivityView takeawayActivity, @NonNull View takeawayBannerLayout,
      @Nullable TakeawayCategoryView takeawayCategoryLayout,
      @Nullable TakeawayDiamondAreaView takeawayCategoryLayout2,
      @Nullable TakeawayDeliveryStatusView takeawayDelivery,
      @Nullable LinearLayout takeawayHeaderContentLayout,
      @NonNull HomeSearchLayout takeawayHeaderSearchLayout,
      @NonNull TakeawayMarketingView takeawayMarketing,
      @Nullable TakeawayMarketingView2 takeawayMarketing2,
      @NonNull TakeawayRecommendView takeawayRecommend,
      @Nullable TakeawaySearchTagView takeawaySearchTag, @NonNull View takeawayService) {
    this.rootView = rootView;
    this.takeawayActivity = takeawayActivity;
    this.takeawayBannerLayout = takeawayBannerLayout;
    this.takeawayCategoryLayout = takeawayCategoryLayout;
    this.takeawayCategoryLayout2 = takeawayCategoryLayout2;
    this.takeawayDelivery = takeawayDelivery;
    this.takeawayHeaderContentLayout = takeawayHeaderContentLayout;
    this.takeawayHeaderSearchLayout = takeawayHeaderSearchLayout;
    this.takeawayMarketing = takeawayMarketing;
    this.takeawayMarketing2 = takeawayMarketing2;
    this.takeawayRecommend = takeawayRecommend;
    this.takeawaySearchTag = takeawaySearchTag;
    this.takeawayService = takeawayService;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTakeawayHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_takeaway_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTakeawayHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No null check follows. An absent optional view just leaves its local null, and the next
      // lookup overwrites id, so this ID never reaches the error message.
      id = R.id.takeawayActivity;
      TakeawayActivityView takeawayActivity = rootView.findViewById(id);

      // Required. If it is missing, id still holds R.id.takeawayBannerLayout when control jumps
      // past the return, so the exception names this view.
      id = R.id.takeawayBannerLayout;
      View takeawayBannerLayout = rootView.findViewById(id);
      if (takeawayBannerLayout == null) {
        break missingId;
      }

      id = R.id.takeawayCategoryLayout;
      TakeawayCategoryView takeawayCategoryLayout = rootView.findViewById(id);

      id = R.id.takeawayCategoryLayout2;
      TakeawayDiamondAreaView takeawayCategoryLayout2 = rootView.findViewById(id);

      id = R.id.takeawayDelivery;
      TakeawayDeliveryStatusView takeawayDelivery = rootView.findViewById(id);

      id = R.id.takeawayHeaderContentLayout;
      LinearLayout takeawayHeaderContentLayout = rootView.findViewById(id);

      id = R.id.takeawayHeaderSearchLayout;
      HomeSearchLayout takeawayHeaderSearchLayout = rootView.findViewById(id);
      if (takeawayHeaderSearchLayout == null) {
        break missingId;
      }

      id = R.id.takeawayMarketing;
      TakeawayMarketingView takeawayMarketing = rootView.findViewById(id);
      if (takeawayMarketing == null) {
        break missingId;
      }

      id = R.id.takeawayMarketing2;
      // Optional, while takeawayMarketing above is required. A tree lacking takeawayMarketing
      // therefore fails even if this second marketing view is present.
      TakeawayMarketingView2 takeawayMarketing2 = rootView.findViewById(id);

      id = R.id.takeawayRecommend;
      TakeawayRecommendView takeawayRecommend = rootView.findViewById(id);
      if (takeawayRecommend == null) {
        break missingId;
      }

      id = R.id.takeawaySearchTag;
      TakeawaySearchTagView takeawaySearchTag = rootView.findViewById(id);

      id = R.id.takeawayService;
      // The last lookup, and a required one. Reaching the return below means all five required
      // views were found.
      View takeawayService = rootView.findViewById(id);
      if (takeawayService == null) {
        break missingId;
      }

      // takeawayBannerLayout and takeawayService are both plain View, so swapping their positions
      // would still compile but wire the wrong views to the fields. Keep this argument order
      // matched to the constructor.
      return new ViewTakeawayHeaderBinding(rootView, takeawayActivity, takeawayBannerLayout,
          takeawayCategoryLayout, takeawayCategoryLayout2, takeawayDelivery,
          takeawayHeaderContentLayout, takeawayHeaderSearchLayout, takeawayMarketing,
          takeawayMarketing2, takeawayRecommend, takeawaySearchTag, takeawayService);
    }
    // Only required lookups break here, so the message can only ever name one of the five required
    // IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
