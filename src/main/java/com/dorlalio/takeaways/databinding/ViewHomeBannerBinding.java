/*
 * Wraps the single banner pager of the banner layout. inflate attaches the layout into the given
 * parent and binds against that parent, so getRoot returns the caller's own container. bind throws
 * a NullPointerException naming the ID when the pager is not in the subtree.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.zhpan.bannerview.BannerViewPager;

import java.util.Objects;

/**
 * banner轮播图
 */
public final class ViewHomeBannerBinding implements ViewBinding {
  private final View rootView;

  /**
   * banner轮播图控件
   */
  @NonNull
  public final BannerViewPager homeBannerView;

  private ViewHomeBannerBinding(@NonNull View rootView, @NonNull BannerViewPager homeBannerView) {
    this.rootView = rootView;
    this.homeBannerView = homeBannerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to a non-null parent, so no returned view needs adding,
    // and bind then looks inside the parent.
    inflater.inflate(R.layout.view_home_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHomeBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.homeBannerView;
      BannerViewPager homeBannerView = rootView.findViewById(R.id.homeBannerView);
      if (homeBannerView == null) {
        break missingId;
      }

      return new ViewHomeBannerBinding(rootView, homeBannerView);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
