/*
 * Binds nine views of a layout that is inflated directly into a required parent, which serves as
 * the root. The nine are three LinearLayouts, two ImageViews, a RecyclerView and three TextViews.
 * inflate attaches the views to parent and hands parent to bind. bind looks up all nine IDs in
 * field order and builds the instance only when none is missing; otherwise it throws, naming the
 * first absent ID.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

/**
 * A view binding for the layout {@code view_store_cart_content.xml}. View binding is a feature that
 * allows you to easily write code that interacts with views.
 */
public final class ViewStoreCartContentBinding implements ViewBinding {
  /**
   * Holds the container passed to inflate or bind, so getRoot returns that container rather than a
   * view of this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bagLayoutSuspension;

  @NonNull
  public final LinearLayout clearSuperLayout;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout selectLayoutSuspension;

  @NonNull
  public final TextView tvBagNum;

  /**
   * Declared and looked up as an ImageView, so the view under this ID must be an ImageView or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvClearCartSuspension;

  @NonNull
  public final TextView tvClearSuper;

  @NonNull
  public final TextView tvPackingFee;

  private ViewStoreCartContentBinding(@NonNull View rootView,
      @NonNull LinearLayout bagLayoutSuspension, @NonNull LinearLayout clearSuperLayout,
      @NonNull ImageView ivSelect, @NonNull RecyclerView recycler,
      @NonNull LinearLayout selectLayoutSuspension, @NonNull TextView tvBagNum,
      @NonNull ImageView tvClearCartSuspension, @NonNull TextView tvClearSuper,
      @NonNull TextView tvPackingFee) {
    this.rootView = rootView;
    this.bagLayoutSuspension = bagLayoutSuspension;
    this.clearSuperLayout = clearSuperLayout;
    this.ivSelect = ivSelect;
    this.recycler = recycler;
    this.selectLayoutSuspension = selectLayoutSuspension;
    this.tvBagNum = tvBagNum;
    this.tvClearCartSuspension = tvClearCartSuspension;
    this.tvClearSuper = tvClearSuper;
    this.tvPackingFee = tvPackingFee;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStoreCartContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit throw gives a NullPointerException whose message is parent before the inflater
    // is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this call attaches the new views and returns parent, so
    // bind(parent) searches the container that now holds them.
    inflater.inflate(R.layout.view_store_cart_content, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStoreCartContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A break jumps past the constructor with id still set to the ID that returned null. For
      // example, with both recycler and tvBagNum missing, the message names recycler.
      id = R.id.bagLayoutSuspension;
      LinearLayout bagLayoutSuspension = rootView.findViewById(id);
      if (bagLayoutSuspension == null) {
        break missingId;
      }

      id = R.id.clearSuperLayout;
      LinearLayout clearSuperLayout = rootView.findViewById(id);
      if (clearSuperLayout == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      // The recycler ID also appears in ViewSignCalendarBinding. findViewById searches only from
      // rootView down, so each binding finds its own view as long as each gets its own root.
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.selectLayoutSuspension;
      LinearLayout selectLayoutSuspension = rootView.findViewById(id);
      if (selectLayoutSuspension == null) {
        break missingId;
      }

      id = R.id.tvBagNum;
      TextView tvBagNum = rootView.findViewById(id);
      if (tvBagNum == null) {
        break missingId;
      }

      id = R.id.tvClearCartSuspension;
      ImageView tvClearCartSuspension = rootView.findViewById(id);
      if (tvClearCartSuspension == null) {
        break missingId;
      }

      id = R.id.tvClearSuper;
      TextView tvClearSuper = rootView.findViewById(id);
      if (tvClearSuper == null) {
        break missingId;
      }

      id = R.id.tvPackingFee;
      TextView tvPackingFee = rootView.findViewById(id);
      if (tvPackingFee == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null views.
      return new ViewStoreCartContentBinding(rootView, bagLayoutSuspension, clearSuperLayout,
          ivSelect, recycler, selectLayoutSuspension, tvBagNum, tvClearCartSuspension, tvClearSuper,
          tvPackingFee);
    }
    // getResourceName maps the int ID back to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
