/*
 * Binds the home screen layout, with its ConstraintLayout root, to typed fields; inflate loads
 * R.layout.fragment_home and passes it to bind. Only three children are required:
 * homeHeaderSearch, homeRefreshLayout and homeToolbar. A missing one stops binding with a
 * NullPointerException naming it. The app bar, coordinator, scroll view, recycler, coupon view,
 * empty view and top layout are looked up without checks and left null when absent, while
 * homeContentLayout is the root itself.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.home.view.HomeToolbarView;
import com.dorlalio.takeaways.module.home.view_zh.HomeCouponFloatingView;
import com.dorlalio.takeaways.module.home.view_zh.HomeSearchLayout;
import com.dorlalio.takeaways.widget.NestedScrollStateView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and the other Nullable fields of this class may be null after bind; no exception signals
   * their absence, so code using them must null-check.
   */
  @Nullable
  public final HomeCouponFloatingView couponFloatingView;

  @Nullable
  public final View emptyView;

  @Nullable
  public final AppBarLayout homeAppBar;

  @Nullable
  public final CoordinatorLayout homeClContent;

  /**
   * Same object as getRoot, assigned from the root view rather than found by id.
   */
  @NonNull
  public final ConstraintLayout homeContentLayout;

  @NonNull
  public final HomeSearchLayout homeHeaderSearch;

  @Nullable
  public final ConstraintLayout homeMainLayout;

  @Nullable
  public final RecyclerView homeRecyclerView;

  @NonNull
  public final SmartRefreshLayout homeRefreshLayout;

  @Nullable
  public final NestedScrollStateView homeSrContent;

  @NonNull
  public final HomeToolbarView homeToolbar;

  @Nullable
  public final LinearLayout homeTopLayout;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @Nullable HomeCouponFloatingView couponFloatingView, @Nullable View emptyView,
      @Nullable AppBarLayout homeAppBar, @Nullable CoordinatorLayout homeClContent,
      @NonNull ConstraintLayout homeContentLayout, @NonNull HomeSearchLayout homeHeaderSearch,
      @Nullable ConstraintLayout homeMainLayout, @Nullable RecyclerView homeRecyclerView,
      @NonNull SmartRefreshLayout homeRefreshLayout, @Nullable NestedScrollStateView homeSrContent,
      @NonNull HomeToolbarView homeToolbar, @Nullable LinearLayout homeTopLayout) {
    this.rootView = rootView;
    this.couponFloatingView = couponFloatingView;
    this.emptyView = emptyView;
    this.homeAppBar = homeAppBar;
    this.homeClContent = homeClContent;
    this.homeContentLayout = homeContentLayout;
    this.homeHeaderSearch = homeHeaderSearch;
    this.homeMainLayout = homeMainLayout;
    this.homeRecyclerView = homeRecyclerView;
    this.homeRefreshLayout = homeRefreshLayout;
    this.homeSrContent = homeSrContent;
    this.homeToolbar = homeToolbar;
    this.homeTopLayout = homeTopLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; addView below attaches it only on request.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Optional lookups use the id directly and never touch the id variable, so they cannot
      // affect which name the error reports.
      HomeCouponFloatingView couponFloatingView = rootView.findViewById(R.id.couponFloatingView);

      View emptyView = rootView.findViewById(R.id.emptyView);

      AppBarLayout homeAppBar = rootView.findViewById(R.id.homeAppBar);

      CoordinatorLayout homeClContent = rootView.findViewById(R.id.homeClContent);

      // Taken from the root instead of a child lookup, so this field is never null; a root of
      // another type throws ClassCastException.
      ConstraintLayout homeContentLayout = (ConstraintLayout) rootView;

      id = R.id.homeHeaderSearch;
      HomeSearchLayout homeHeaderSearch = rootView.findViewById(id);
      if (homeHeaderSearch == null) {
        break missingId;
      }

      ConstraintLayout homeMainLayout = rootView.findViewById(R.id.homeMainLayout);

      RecyclerView homeRecyclerView = rootView.findViewById(R.id.homeRecyclerView);

      // Example: with homeHeaderSearch found but homeRefreshLayout missing, the break leaves id at
      // R.id.homeRefreshLayout, and homeToolbar is never searched.
      id = R.id.homeRefreshLayout;
      SmartRefreshLayout homeRefreshLayout = rootView.findViewById(id);
      if (homeRefreshLayout == null) {
        break missingId;
      }

      NestedScrollStateView homeSrContent = rootView.findViewById(R.id.homeSrContent);

      id = R.id.homeToolbar;
      HomeToolbarView homeToolbar = rootView.findViewById(id);
      if (homeToolbar == null) {
        break missingId;
      }

      LinearLayout homeTopLayout = rootView.findViewById(R.id.homeTopLayout);

      // Passes the root twice, once as rootView and once as homeContentLayout, plus each optional
      // view whether or not it was found.
      return new FragmentHomeBinding((ConstraintLayout) rootView, couponFloatingView, emptyView,
          homeAppBar, homeClContent, homeContentLayout, homeHeaderSearch, homeMainLayout,
          homeRecyclerView, homeRefreshLayout, homeSrContent, homeToolbar, homeTopLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
