/*
 * Binds a diamond-area layout whose content is a ViewPager2 paired with a DorlaLioIndicatorView,
 * both required. inflate adds the view_takeaway_diamond_area content to the given parent and binds
 * against it, so the parent is the root. bind finds the two views by ID and throws if either is
 * absent.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.widget.indicator.DorlaLioIndicatorView;

import java.util.Objects;

public final class ViewTakeawayDiamondAreaBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The field names match the category binding's, but here the content is a ViewPager2, not a
   * BannerViewPager. Code written against one binding therefore does not carry over to the other
   * unchanged.
   */
  @NonNull
  public final ViewPager2 takeawayCategoryContent;

  @NonNull
  public final DorlaLioIndicatorView takeawayCategoryIndicatorView;

  private ViewTakeawayDiamondAreaBinding(@NonNull View rootView,
      @NonNull ViewPager2 takeawayCategoryContent,
      @NonNull DorlaLioIndicatorView takeawayCategoryIndicatorView) {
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
  public static ViewTakeawayDiamondAreaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_takeaway_diamond_area, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTakeawayDiamondAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.takeawayCategoryContent;
      ViewPager2 takeawayCategoryContent = rootView.findViewById(id);
      if (takeawayCategoryContent == null) {
        break missingId;
      }

      id = R.id.takeawayCategoryIndicatorView;
      // findViewById returns the view cast to the declared type. A view with this ID but of
      // another class fails with ClassCastException rather than the missing-view exception.
      DorlaLioIndicatorView takeawayCategoryIndicatorView = rootView.findViewById(id);
      if (takeawayCategoryIndicatorView == null) {
        break missingId;
      }

      return new ViewTakeawayDiamondAreaBinding(rootView, takeawayCategoryContent,
          takeawayCategoryIndicatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
