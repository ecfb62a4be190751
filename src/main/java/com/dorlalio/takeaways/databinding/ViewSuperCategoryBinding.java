/*
 * Gives typed access to the two child views of a layout whose root is a LinearLayout: a
 * BannerViewPager and an IndicatorView. The inflate overloads inflate the layout and hand its root
 * to bind. bind finds both children by id and either builds the instance or throws naming the
 * missing id. An instance holds only references into that view tree.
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
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class ViewSuperCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the banner library's BannerViewPager; a different view class under this id makes the
   * lookup in bind fail with a ClassCastException instead of returning null.
   */
  @NonNull
  public final BannerViewPager takeawayCategoryContent;

  @NonNull
  public final IndicatorView takeawayCategoryIndicatorView;

  private ViewSuperCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull BannerViewPager takeawayCategoryContent,
      @NonNull IndicatorView takeawayCategoryIndicatorView) {
    this.rootView = rootView;
    this.takeawayCategoryContent = takeawayCategoryContent;
    this.takeawayCategoryIndicatorView = takeawayCategoryIndicatorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuperCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuperCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the root itself; attaching is done below by hand,
    // while parent still provides suitable layout parameters.
    View root = inflater.inflate(R.layout.view_super_category, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuperCategoryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // If takeawayCategoryContent is missing, the break skips the indicator lookup entirely, so the
    // error names only the first absent id.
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

      // The cast requires the layout's root to be a LinearLayout.
      return new ViewSuperCategoryBinding((LinearLayout) rootView, takeawayCategoryContent,
          takeawayCategoryIndicatorView);
    }
    // id holds the value that failed, and getResourceName turns it into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
