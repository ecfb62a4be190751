/*
 * Binds the item_recycler_store layout, rooted in a ConstraintLayout, to its StoreItemView and a
 * TextView. Inflating goes through bind, which looks both children up by ID and throws if either
 * is absent, so a returned binding always has both fields set.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.takeaway.view.store.StoreItemView;

public final class ItemRecyclerStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StoreItemView commonStoreItem;

  @NonNull
  public final TextView shopOutRange;

  private ItemRecyclerStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull StoreItemView commonStoreItem, @NonNull TextView shopOutRange) {
    this.rootView = rootView;
    this.commonStoreItem = commonStoreItem;
    this.shopOutRange = shopOutRange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the new root rather than the
    // parent, while still applying the parent's layout params; the addView below attaches it when
    // asked.
    View root = inflater.inflate(R.layout.item_recycler_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerStoreBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.commonStoreItem;
      StoreItemView commonStoreItem = (StoreItemView) rootView.findViewById(id);
      if (commonStoreItem == null) {
        break missingId;
      }

      id = R.id.shopOutRange;
      TextView shopOutRange = (TextView) rootView.findViewById(id);
      if (shopOutRange == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another type throws
      // ClassCastException here.
      return new ItemRecyclerStoreBinding((ConstraintLayout) rootView, commonStoreItem,
          shopOutRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
