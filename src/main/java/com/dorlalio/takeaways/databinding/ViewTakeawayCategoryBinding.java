/*
 * Binds a paged category area, made of a BannerViewPager for the content and an IndicatorView,
 * both required. inflate adds the view_takeaway_category content to the given parent and binds
 * against that parent. The parent therefore serves as the root, and every lookup searches the
 * parent's whole subtree.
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

public final class ViewTakeawayCategoryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BannerViewPager takeawayCategoryContent;

  @NonNull
  public final IndicatorView takeawayCategoryIndicatorView;

  private ViewTakeawayCategoryBinding(@NonNull View rootView,
      @NonNull BannerViewPager takeawayCategoryContent,
      @NonNull IndicatorView takeawayCategoryIndicatorView) {
    this.rootView = rootView;
    this.takeawayCategoryContent = takeawayCategoryContent;
    this.takeawayCategoryIndicatorView = takeawayCategoryIndicatorView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTakeawayCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a message naming it, before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_takeaway_category, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTakeawayCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order with the content first, so if both views are missing the message
    // names the content pager.
    missingId: {
      id = R.id.takeawayCategoryContent;
      BannerViewPager takeawayCategoryContent = rootView.findViewById(id);
      if (takeawayCategoryContent == null) {
        break missingId;
      }

      id = R.id.takeawayCategoryIndicatorView;
      IndicatorView takeawayCategoryIndicatorView = rootView.findViewById(id);
      if (takeawayCategoryIndicatorView == null) {
        break missingId;
      }

      return new ViewTakeawayCategoryBinding(rootView, takeawayCategoryContent,
          takeawayCategoryIndicatorView);
    }
    // Reached only through a break. getResourceName turns the failing integer ID into its resource
    // name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
