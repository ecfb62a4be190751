/*
 * Binds the indicator and banner pager of the view_takeaway_banner layout, both required, to final
 * fields. inflate puts the layout's content straight into the caller's parent and then binds
 * against that parent. As a result getRoot() returns the parent, not a view of the layout's own.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

import java.util.Objects;

public final class ViewTakeawayBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final IndicatorView takeawayBannerIndicatorView;

  @NonNull
  public final BannerViewPager takeawayBannerView;

  private ViewTakeawayBannerBinding(@NonNull View rootView,
      @NonNull IndicatorView takeawayBannerIndicatorView,
      @NonNull BannerViewPager takeawayBannerView) {
    this.rootView = rootView;
    this.takeawayBannerIndicatorView = takeawayBannerIndicatorView;
    this.takeawayBannerView = takeawayBannerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTakeawayBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, which is why bind is given
    // parent rather than the return value.
    inflater.inflate(R.layout.view_takeaway_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTakeawayBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so after a break id names the view that was not found. For
    // example, if only the banner pager is absent, id is R.id.takeawayBannerView when the throw
    // runs.
    missingId: {
      id = R.id.takeawayBannerIndicatorView;
      IndicatorView takeawayBannerIndicatorView = rootView.findViewById(id);
      if (takeawayBannerIndicatorView == null) {
        break missingId;
      }

      id = R.id.takeawayBannerView;
      BannerViewPager takeawayBannerView = rootView.findViewById(id);
      if (takeawayBannerView == null) {
        break missingId;
      }

      return new ViewTakeawayBannerBinding(rootView, takeawayBannerIndicatorView,
          takeawayBannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
