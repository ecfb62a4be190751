/*
 * Binds a list layout consisting of a DorlaLioRecyclerView and a SmartRefreshLayout. inflate
 * places the layout's views into a required parent and binds against that parent. bind looks both
 * ids up in order and throws with the resource name of whichever is missing first.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.store.view.DorlaLioRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ViewSuperProductListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DorlaLioRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ViewSuperProductListBinding(@NonNull View rootView,
      @NonNull DorlaLioRecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuperProductListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here because the @NonNull annotation is not checked at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent by this call, so the parent, not a new view, is what bind
    // receives and what getRoot later returns.
    inflater.inflate(R.layout.view_super_product_list, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSuperProductListBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labeled block keeps the failing id in id. If both views are absent, recyclerView
    // is reported because it is checked first.
    missingId: {
      id = R.id.recyclerView;
      DorlaLioRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The instance is built only after both lookups succeed, so neither field is ever null.
      return new ViewSuperProductListBinding(rootView, recyclerView, smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
