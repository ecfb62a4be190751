/*
 * Binds the view_takeaway_delivery_status layout: a CardView, a BannerViewPager and a
 * DorlaLioIndicatorView, each required. inflate places the content into the caller's parent and
 * then binds against that parent, so getRoot() is the parent. bind checks the three IDs in order
 * and stops at the first one missing.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.widget.indicator.DorlaLioIndicatorView;
import com.zhpan.bannerview.BannerViewPager;

import java.util.Objects;

public final class ViewTakeawayDeliveryStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView deliveryCardView;

  @NonNull
  public final BannerViewPager takeawayBannerView;

  @NonNull
  public final DorlaLioIndicatorView takeawayDeliveryIndicatorView;

  private ViewTakeawayDeliveryStatusBinding(@NonNull View rootView,
      @NonNull CardView deliveryCardView, @NonNull BannerViewPager takeawayBannerView,
      @NonNull DorlaLioIndicatorView takeawayDeliveryIndicatorView) {
    this.rootView = rootView;
    this.deliveryCardView = deliveryCardView;
    this.takeawayBannerView = takeawayBannerView;
    this.takeawayDeliveryIndicatorView = takeawayDeliveryIndicatorView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTakeawayDeliveryStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // requireNonNull rejects a null parent up front, since the parent is both the inflation target
    // and the binding's root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_takeaway_delivery_status, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTakeawayDeliveryStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deliveryCardView;
      CardView deliveryCardView = rootView.findViewById(id);
      if (deliveryCardView == null) {
        break missingId;
      }

      // The banner binding uses the same ID name for its pager. findViewById returns the first
      // match in the subtree, so this lookup gets the intended view only while a single view under
      // rootView carries that ID.
      id = R.id.takeawayBannerView;
      BannerViewPager takeawayBannerView = rootView.findViewById(id);
      if (takeawayBannerView == null) {
        break missingId;
      }

      id = R.id.takeawayDeliveryIndicatorView;
      DorlaLioIndicatorView takeawayDeliveryIndicatorView = rootView.findViewById(id);
      if (takeawayDeliveryIndicatorView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded, so every field of the new binding is
      // non-null.
      return new ViewTakeawayDeliveryStatusBinding(rootView, deliveryCardView, takeawayBannerView,
          takeawayDeliveryIndicatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
