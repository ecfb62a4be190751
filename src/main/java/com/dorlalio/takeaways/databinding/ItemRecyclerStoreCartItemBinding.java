/*
 * Binds the item_recycler_store_cart_item layout, a LinearLayout root holding one
 * StoreCartItemView, to a typed reference for that view. bind is the single point that resolves
 * and checks the child, and both inflate overloads pass through it.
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
import com.dorlalio.takeaways.module.cart.view.StoreCartItemView;

public final class ItemRecyclerStoreCartItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StoreCartItemView storeCartItemView;

  private ItemRecyclerStoreCartItemBinding(@NonNull LinearLayout rootView,
      @NonNull StoreCartItemView storeCartItemView) {
    this.rootView = rootView;
    this.storeCartItemView = storeCartItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerStoreCartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerStoreCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns this layout's root; attaching happens
    // separately so bind receives the root, not the parent.
    View root = inflater.inflate(R.layout.item_recycler_store_cart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerStoreCartItemBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, it is reported by its ID.
    int id;
    // Breaking out of this block skips the constructor and falls through to building the exception
    // from id.
    missingId: {
      id = R.id.storeCartItemView;
      StoreCartItemView storeCartItemView = (StoreCartItemView) rootView.findViewById(id);
      if (storeCartItemView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException.
      return new ItemRecyclerStoreCartItemBinding((LinearLayout) rootView, storeCartItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
