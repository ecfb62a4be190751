/*
 * Binds the item_recycler_store_search layout, a LinearLayout root wrapping one ProductItemView,
 * to a typed reference for that view. Either inflate overload builds the tree and hands its root
 * to bind, which requires the ProductItemView and throws if it is absent.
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
import com.dorlalio.takeaways.module.store.product.view.ProductItemView;

public final class ItemRecyclerStoreSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProductItemView productItemView;

  private ItemRecyclerStoreSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ProductItemView productItemView) {
    this.rootView = rootView;
    this.productItemView = productItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerStoreSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerStoreSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root, which bind needs; the parent only
    // supplies layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.item_recycler_store_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerStoreSearchBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.productItemView;
      ProductItemView productItemView = (ProductItemView) rootView.findViewById(id);
      if (productItemView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemRecyclerStoreSearchBinding((LinearLayout) rootView, productItemView);
    }
    // Reached only after a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
