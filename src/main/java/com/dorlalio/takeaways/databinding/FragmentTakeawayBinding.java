/*
 * Holds references to the root LinearLayout and nine child views of the fragment_takeaway layout,
 * so callers reach each view through a field instead of repeated lookups. Both inflate overloads
 * inflate that layout and pass its root to bind. bind looks up every child by id in a fixed order
 * and builds the instance through the private constructor. An instance therefore exists only when
 * all nine views were found; otherwise bind throws before anything is stored.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.common.view.CommonNoticeView;
import com.dorlalio.takeaways.module.takeaway.view.TakeawayHeaderView;
import com.dorlalio.takeaways.module.takeaway.view.TakeawayStoreCartView;
import com.dorlalio.takeaways.module.takeaway.view.TakeawayStoreFilterView;
import com.dorlalio.takeaways.module.takeaway.view.TakeawayToolbarView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Every field is final and set once, so an instance stays tied to the one view tree bind was
 * given; a re-inflated layout needs a new instance.
 */
public final class FragmentTakeawayBinding implements ViewBinding {
  /**
   * Private and read only through getRoot, which hands it out already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TakeawayStoreCartView takeawayBusinessCartLayout;

  @NonNull
  public final ConstraintLayout takeawayContentLayout;

  @NonNull
  public final AppBarLayout takeawayHomeAppBar;

  @NonNull
  public final TakeawayHeaderView takeawayHomeHeader;

  @NonNull
  public final CommonNoticeView takeawayNoticeView;

  @NonNull
  public final SmartRefreshLayout takeawayRefreshLayout;

  @NonNull
  public final ViewPager2 takeawayRvContent;

  @NonNull
  public final TakeawayStoreFilterView takeawayStoreFilter;

  @NonNull
  public final TakeawayToolbarView takeawayToolbarView;

  /**
   * Private, so bind is the only way to obtain an instance; it only stores the references and
   * checks nothing itself.
   */
  private FragmentTakeawayBinding(@NonNull LinearLayout rootView,
      @NonNull TakeawayStoreCartView takeawayBusinessCartLayout,
      @NonNull ConstraintLayout takeawayContentLayout, @NonNull AppBarLayout takeawayHomeAppBar,
      @NonNull TakeawayHeaderView takeawayHomeHeader, @NonNull CommonNoticeView takeawayNoticeView,
      @NonNull SmartRefreshLayout takeawayRefreshLayout, @NonNull ViewPager2 takeawayRvContent,
      @NonNull TakeawayStoreFilterView takeawayStoreFilter,
      @NonNull TakeawayToolbarView takeawayToolbarView) {
    this.rootView = rootView;
    this.takeawayBusinessCartLayout = takeawayBusinessCartLayout;
    this.takeawayContentLayout = takeawayContentLayout;
    this.takeawayHomeAppBar = takeawayHomeAppBar;
    this.takeawayHomeHeader = takeawayHomeHeader;
    this.takeawayNoticeView = takeawayNoticeView;
    this.takeawayRefreshLayout = takeawayRefreshLayout;
    this.takeawayRvContent = takeawayRvContent;
    this.takeawayStoreFilter = takeawayStoreFilter;
    this.takeawayToolbarView = takeawayToolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build the root's layout params from, so the root's
   * layout_ attributes are not applied and the caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentTakeawayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTakeawayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the result is the layout's own root rather than
    // the parent. parent is still passed so the root's layout params are built for that container.
    View root = inflater.inflate(R.layout.fragment_takeaway, parent, false);
    // Attaching is done by hand after inflation; a true flag with a null parent makes addView
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws after addView ran, the inflated tree stays inside parent.
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, so rootView must top a tree holding all
   * nine ids and must itself be a LinearLayout.
   */
  @NonNull
  public static FragmentTakeawayBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.takeawayBusinessCartLayout;
      TakeawayStoreCartView takeawayBusinessCartLayout = rootView.findViewById(id);
      if (takeawayBusinessCartLayout == null) {
        break missingId;
      }

      id = R.id.takeawayContentLayout;
      ConstraintLayout takeawayContentLayout = rootView.findViewById(id);
      if (takeawayContentLayout == null) {
        break missingId;
      }

      id = R.id.takeawayHomeAppBar;
      AppBarLayout takeawayHomeAppBar = rootView.findViewById(id);
      if (takeawayHomeAppBar == null) {
        break missingId;
      }

      id = R.id.takeawayHomeHeader;
      TakeawayHeaderView takeawayHomeHeader = rootView.findViewById(id);
      if (takeawayHomeHeader == null) {
        break missingId;
      }

      id = R.id.takeawayNoticeView;
      CommonNoticeView takeawayNoticeView = rootView.findViewById(id);
      if (takeawayNoticeView == null) {
        break missingId;
      }

      id = R.id.takeawayRefreshLayout;
      SmartRefreshLayout takeawayRefreshLayout = rootView.findViewById(id);
      if (takeawayRefreshLayout == null) {
        break missingId;
      }

      id = R.id.takeawayRvContent;
      ViewPager2 takeawayRvContent = rootView.findViewById(id);
      if (takeawayRvContent == null) {
        break missingId;
      }

      id = R.id.takeawayStoreFilter;
      TakeawayStoreFilterView takeawayStoreFilter = rootView.findViewById(id);
      if (takeawayStoreFilter == null) {
        break missingId;
      }

      id = R.id.takeawayToolbarView;
      TakeawayToolbarView takeawayToolbarView = rootView.findViewById(id);
      if (takeawayToolbarView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, even after every
      // child was found.
      return new FragmentTakeawayBinding((LinearLayout) rootView, takeawayBusinessCartLayout,
          takeawayContentLayout, takeawayHomeAppBar, takeawayHomeHeader, takeawayNoticeView,
          takeawayRefreshLayout, takeawayRvContent, takeawayStoreFilter, takeawayToolbarView);
    }
    // Reached only by a break, with id holding the first lookup that returned null. For example,
    // if only takeawayHomeAppBar is absent, the first two lookups succeed, the third breaks, and
    // the message names that id by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
