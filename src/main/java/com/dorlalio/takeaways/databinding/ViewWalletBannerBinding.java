/*
 * Binds a banner pager and its page indicator, both inflated directly into a caller-supplied
 * container. inflate adds the layout's views to parent and binds parent, so getRoot returns that
 * container. Both views must be found for a binding to exist.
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

public final class ViewWalletBannerBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given. No cast is made here, so any View type can serve as root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final IndicatorView takeawayBannerIndicatorView;

  private ViewWalletBannerBinding(@NonNull View rootView, @NonNull BannerViewPager bannerView,
      @NonNull IndicatorView takeawayBannerIndicatorView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.takeawayBannerIndicatorView = takeawayBannerIndicatorView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWalletBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws here with the message "parent" before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    // This two-argument inflate with a non-null root attaches the views to parent. That is why
    // parent, not a separate inflated root, is passed to bind.
    inflater.inflate(R.layout.view_wallet_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewWalletBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // bannerView is looked up first, then the indicator. If bannerView is absent, the indicator is
    // never searched and the error names bannerView.
    missingId: {
      id = R.id.bannerView;
      BannerViewPager bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.takeawayBannerIndicatorView;
      IndicatorView takeawayBannerIndicatorView = rootView.findViewById(id);
      if (takeawayBannerIndicatorView == null) {
        break missingId;
      }

      return new ViewWalletBannerBinding(rootView, bannerView, takeawayBannerIndicatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
