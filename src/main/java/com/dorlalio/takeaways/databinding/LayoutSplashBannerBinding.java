/*
 * Inflates the splash banner layout straight into a parent the caller must supply, then binds
 * against that parent to expose the BannerViewPager inside it. Unlike the other bindings here,
 * there is no parentless inflate and no attachToParent choice: the parent is required and is what
 * getRoot returns.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.zhpan.bannerview.BannerViewPager;

public final class LayoutSplashBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BannerViewPager splashBannerViewContent;

  private LayoutSplashBannerBinding(@NonNull View rootView,
      @NonNull BannerViewPager splashBannerViewContent) {
    this.rootView = rootView;
    this.splashBannerViewContent = splashBannerViewContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSplashBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new content to parent, so the lookup in bind searches
    // parent's whole subtree, including any children it already had.
    inflater.inflate(R.layout.layout_splash_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSplashBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.splashBannerViewContent;
      BannerViewPager splashBannerViewContent = rootView.findViewById(id);
      if (splashBannerViewContent == null) {
        break missingId;
      }

      // rootView is stored without a cast because it is whatever ViewGroup the caller passed, not
      // a fixed layout root.
      return new LayoutSplashBannerBinding(rootView, splashBannerViewContent);
    }
    // The pager is the only required view, so when this line runs the message always names
    // splashBannerViewContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
