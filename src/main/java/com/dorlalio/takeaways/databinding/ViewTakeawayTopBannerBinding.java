/*
 * Binds a top banner made of a BannerViewPager and a DorlaLioIndicatorView. inflate attaches the
 * layout's views to the required parent and binds from that parent as the root. bind requires both
 * views and checks the indicator before the pager.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.widget.indicator.DorlaLioIndicatorView;
import com.zhpan.bannerview.BannerViewPager;

import java.util.Objects;

public final class ViewTakeawayTopBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DorlaLioIndicatorView takeawayBannerIndicatorView;

  @NonNull
  public final BannerViewPager takeawayBannerView;

  private ViewTakeawayTopBannerBinding(@NonNull View rootView,
      @NonNull DorlaLioIndicatorView takeawayBannerIndicatorView,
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
  public static ViewTakeawayTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_takeaway_top_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTakeawayTopBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.takeawayBannerIndicatorView;
      // Assigning findViewById's result to these types inserts casts, so a view of another class
      // under either ID throws a ClassCastException.
      DorlaLioIndicatorView takeawayBannerIndicatorView = rootView.findViewById(id);
      if (takeawayBannerIndicatorView == null) {
        break missingId;
      }

      id = R.id.takeawayBannerView;
      BannerViewPager takeawayBannerView = rootView.findViewById(id);
      if (takeawayBannerView == null) {
        break missingId;
      }

      return new ViewTakeawayTopBannerBinding(rootView, takeawayBannerIndicatorView,
          takeawayBannerView);
    }
    // If the indicator is missing, the pager is never looked up, so the message names the
    // indicator even when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
