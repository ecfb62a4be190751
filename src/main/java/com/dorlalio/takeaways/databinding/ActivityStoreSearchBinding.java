/*
 * Binds the activity_store_search layout, a LinearLayout root with nine required children, into
 * final fields. inflate builds the tree and passes it to bind, which looks each child up by id in
 * declaration order. The first one missing makes bind throw a NullPointerException naming it.
 * Unlike the store binding, multipleStatusView here is a child found by id, not the root, so its
 * absence is reported like any other missing view.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.classic.common.MultipleStatusView;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.cart.view.CartBottomView;
import com.dorlalio.takeaways.module.search.view.SearchToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityStoreSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * cartSearchView and superCartView share the CartBottomView type but are found by different ids,
   * so they are two separate views in the layout.
   */
  @NonNull
  public final CartBottomView cartSearchView;

  /**
   * Typed LinearLayoutCompat here, while the store binding types its cartViewLayout as
   * LinearLayout, so code handling both must go through a shared supertype such as ViewGroup.
   */
  @NonNull
  public final LinearLayoutCompat cartViewLayout;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final ConstraintLayout pickupLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SearchToolbar searchToolbar;

  @NonNull
  public final CartBottomView superCartView;

  @NonNull
  public final TextView tvPickup;

  private ActivityStoreSearchBinding(@NonNull LinearLayout rootView,
      @NonNull CartBottomView cartSearchView, @NonNull LinearLayoutCompat cartViewLayout,
      @NonNull MultipleStatusView multipleStatusView, @NonNull ConstraintLayout pickupLayout,
      @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull SearchToolbar searchToolbar, @NonNull CartBottomView superCartView,
      @NonNull TextView tvPickup) {
    this.rootView = rootView;
    this.cartSearchView = cartSearchView;
    this.cartViewLayout = cartViewLayout;
    this.multipleStatusView = multipleStatusView;
    this.pickupLayout = pickupLayout;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.searchToolbar = searchToolbar;
    this.superCartView = superCartView;
    this.tvPickup = tvPickup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root for bind. attachToParent
    // true requires a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_store_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreSearchBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id and is reported below.
    int id;
    // Each failed lookup breaks out with id still set to the failing id. For example, if recycler
    // is missing, the four earlier lookups succeed, id is left as R.id.recycler and the last four
    // are never tried.
    missingId: {
      id = R.id.cartSearchView;
      CartBottomView cartSearchView = rootView.findViewById(id);
      if (cartSearchView == null) {
        break missingId;
      }

      id = R.id.cartViewLayout;
      LinearLayoutCompat cartViewLayout = rootView.findViewById(id);
      if (cartViewLayout == null) {
        break missingId;
      }

      // Looked up as a descendant by id rather than taken from the root, so the root here can be
      // any LinearLayout.
      id = R.id.multipleStatusView;
      MultipleStatusView multipleStatusView = rootView.findViewById(id);
      if (multipleStatusView == null) {
        break missingId;
      }

      id = R.id.pickupLayout;
      ConstraintLayout pickupLayout = rootView.findViewById(id);
      if (pickupLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.searchToolbar;
      SearchToolbar searchToolbar = rootView.findViewById(id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.superCartView;
      CartBottomView superCartView = rootView.findViewById(id);
      if (superCartView == null) {
        break missingId;
      }

      id = R.id.tvPickup;
      TextView tvPickup = rootView.findViewById(id);
      if (tvPickup == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws a ClassCastException. The arguments
      // are positional with two CartBottomView values, so their order must match the constructor.
      return new ActivityStoreSearchBinding((LinearLayout) rootView, cartSearchView, cartViewLayout,
          multipleStatusView, pickupLayout, recycler, refreshLayout, searchToolbar, superCartView,
          tvPickup);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
