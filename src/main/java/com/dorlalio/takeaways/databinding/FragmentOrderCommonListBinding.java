/*
 * Gives typed access to the common order list fragment, whose root SmartRefreshLayout wraps a
 * MultipleStatusView and a RecyclerView. The inflate overloads pass the inflated root to bind.
 * Bind casts the root once, then looks up the two children by id, and throws a
 * NullPointerException naming the first id not found.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.classic.common.MultipleStatusView;
import com.dorlalio.takeaways.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentOrderCommonListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Refers to the same object as rootView, because the refresh layout is itself the layout's root.
   */
  @NonNull
  public final SmartRefreshLayout commonOrderListRefresh;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentOrderCommonListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout commonOrderListRefresh,
      @NonNull MultipleStatusView multipleStatusView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.commonOrderListRefresh = commonOrderListRefresh;
    this.multipleStatusView = multipleStatusView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root stays detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView below, so bind always gets the SmartRefreshLayout
    // root itself.
    View root = inflater.inflate(R.layout.fragment_order_common_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderCommonListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    SmartRefreshLayout commonOrderListRefresh = (SmartRefreshLayout) rootView;

    // The root cast above runs before any lookup, so a root of another type throws
    // ClassCastException before any child id is checked.
    int id;
    // Only multipleStatusView and recyclerView are searched, in that order; the root needs no
    // lookup because it was taken from rootView directly.
    missingId: {
      id = R.id.multipleStatusView;
      MultipleStatusView multipleStatusView = rootView.findViewById(id);
      if (multipleStatusView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting again yields the same object already held in commonOrderListRefresh, so both
      // fields end up equal.
      return new FragmentOrderCommonListBinding((SmartRefreshLayout) rootView,
          commonOrderListRefresh, multipleStatusView, recyclerView);
    }
    // For example, if multipleStatusView is absent, id is R.id.multipleStatusView and recyclerView
    // is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
