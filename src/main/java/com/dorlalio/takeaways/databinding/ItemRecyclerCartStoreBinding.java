/*
 * Gives typed access to the six child views of the item_recycler_cart_store layout, found once in
 * bind and kept in final fields. The inflate overloads create the view and hand it to bind. bind
 * builds the wrapper only when every id resolves, and otherwise throws naming the first one
 * missing.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ItemRecyclerCartStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bagLayout;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvBagNum;

  /**
   * Declared as ImageView, and bind looks it up with that same type, whatever its name suggests.
   */
  @NonNull
  public final ImageView tvClearCart;

  @NonNull
  public final TextView tvPackingFee;

  private ItemRecyclerCartStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bagLayout, @NonNull ImageView ivSelect, @NonNull RecyclerView recycler,
      @NonNull TextView tvBagNum, @NonNull ImageView tvClearCart, @NonNull TextView tvPackingFee) {
    this.rootView = rootView;
    this.bagLayout = bagLayout;
    this.ivSelect = ivSelect;
    this.recycler = recycler;
    this.tvBagNum = tvBagNum;
    this.tvClearCart = tvClearCart;
    this.tvPackingFee = tvPackingFee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerCartStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerCartStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the inflated root; the parent, when given,
    // only supplies layout params and is attached to separately below, which needs it non-null.
    View root = inflater.inflate(R.layout.item_recycler_cart_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerCartStoreBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so on a break it names the view that was null. For
    // example, a layout lacking tvBagNum leaves id at R.id.tvBagNum after bagLayout, ivSelect and
    // recycler have succeeded.
    missingId: {
      id = R.id.bagLayout;
      LinearLayout bagLayout = rootView.findViewById(id);
      if (bagLayout == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvBagNum;
      TextView tvBagNum = rootView.findViewById(id);
      if (tvBagNum == null) {
        break missingId;
      }

      id = R.id.tvClearCart;
      ImageView tvClearCart = rootView.findViewById(id);
      if (tvClearCart == null) {
        break missingId;
      }

      id = R.id.tvPackingFee;
      TextView tvPackingFee = rootView.findViewById(id);
      if (tvPackingFee == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemRecyclerCartStoreBinding((ConstraintLayout) rootView, bagLayout, ivSelect,
          recycler, tvBagNum, tvClearCart, tvPackingFee);
    }
    // Only a break reaches here; the message gives the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
