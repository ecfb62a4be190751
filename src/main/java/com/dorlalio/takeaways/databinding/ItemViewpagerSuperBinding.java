/*
 * Wraps an inflated pager page whose single required child is a SuperProductListView under a
 * LinearLayout root. Both inflate overloads inflate the page layout, optionally add it to a
 * parent, and then call bind. bind finds the product list by id and returns the binding, or throws
 * with that id's resource name if the product list is absent.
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
import com.dorlalio.takeaways.module.store.view.SuperProductListView;

public final class ItemViewpagerSuperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperProductListView productList;

  private ItemViewpagerSuperBinding(@NonNull LinearLayout rootView,
      @NonNull SuperProductListView productList) {
    this.rootView = rootView;
    this.productList = productList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewpagerSuperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewpagerSuperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; attaching is left to the addView
    // below, and happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_viewpager_super, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewpagerSuperBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Only one lookup happens, so any exception from this block names the productList id.
    missingId: {
      id = R.id.productList;
      SuperProductListView productList = rootView.findViewById(id);
      if (productList == null) {
        break missingId;
      }

      // The page root must be a LinearLayout; any other root type fails this cast.
      return new ItemViewpagerSuperBinding((LinearLayout) rootView, productList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
