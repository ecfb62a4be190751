/*
 * Binds a product list row whose root is a ConstraintLayout, exposing its twenty-one child views.
 * Unlike the parent-only bindings, inflate creates a standalone root and attaches it only if
 * asked. bind looks up each required id in a fixed order and throws, naming the first missing one.
 * The root itself doubles as contentContainer instead of being looked up. getRoot returns the root
 * typed as ConstraintLayout, so callers need no cast.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.cart.view.ProductAdderView;
import com.dorlalio.takeaways.module.store.product.view.LabelTriangleView;
import com.dorlalio.takeaways.widget.CornersGifView;

public final class ViewSuperProductListItemBinding implements ViewBinding {
  /**
   * This is the same object as contentContainer. Both are the view given to bind, cast once for
   * each field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addLayout;

  /**
   * This field is not found by id. bind fills it with the root view itself, so it always equals
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout discountLayout;

  @NonNull
  public final CornersGifView ivProduct;

  @NonNull
  public final LinearLayout ivProductLayout;

  @NonNull
  public final LabelTriangleView labelView;

  @NonNull
  public final LinearLayout labelViewLayout;

  @NonNull
  public final ProductAdderView productAdder;

  @NonNull
  public final ImageView productAdderInvalid;

  @NonNull
  public final FrameLayout sellOutLayout;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductNum;

  @NonNull
  public final TextView tvProductSelect;

  @NonNull
  public final TextView tvSales;

  /**
   * The constructor is private. Only bind creates instances, after every required lookup has
   * succeeded.
   */
  private ViewSuperProductListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addLayout, @NonNull ConstraintLayout contentContainer,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout discountLayout,
      @NonNull CornersGifView ivProduct, @NonNull LinearLayout ivProductLayout,
      @NonNull LabelTriangleView labelView, @NonNull LinearLayout labelViewLayout,
      @NonNull ProductAdderView productAdder, @NonNull ImageView productAdderInvalid,
      @NonNull FrameLayout sellOutLayout, @NonNull TextView tvDiscount, @NonNull TextView tvLabel,
      @NonNull TextView tvLike, @NonNull TextView tvLimit, @NonNull TextView tvOldPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvProductName, @NonNull TextView tvProductNum,
      @NonNull TextView tvProductSelect, @NonNull TextView tvSales) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.contentContainer = contentContainer;
    this.contentLayout = contentLayout;
    this.discountLayout = discountLayout;
    this.ivProduct = ivProduct;
    this.ivProductLayout = ivProductLayout;
    this.labelView = labelView;
    this.labelViewLayout = labelViewLayout;
    this.productAdder = productAdder;
    this.productAdderInvalid = productAdderInvalid;
    this.sellOutLayout = sellOutLayout;
    this.tvDiscount = tvDiscount;
    this.tvLabel = tvLabel;
    this.tvLike = tvLike;
    this.tvLimit = tvLimit;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvProductNum = tvProductNum;
    this.tvProductSelect = tvProductSelect;
    this.tvSales = tvSales;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent and false yields a detached root. Without a parent, the root's layout
   * parameters are not resolved against any container.
   */
  @NonNull
  public static ViewSuperProductListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static ViewSuperProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the layout's own root. Passing parent
    // still lets the inflater build layout parameters suited to that container before any explicit
    // add.
    View root = inflater.inflate(R.layout.view_super_product_list_item, parent, false);
    // Attaching happens here rather than inside inflate, so the variable root is the layout's root
    // in both cases. bind then receives that root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns the binding for the detached or newly attached root. The parent is not searched.
    return bind(root);
  }

  @NonNull
  public static ViewSuperProductListItemBinding bind(@NonNull View rootView) {
    // The labeled block lets any failed lookup jump straight to the shared error path, with id
    // still holding the id that failed.
    int id;
    // Lookups run in a fixed order, and the first null one determines the reported id. For
    // example, if both tvLike and tvSales are missing, the message names tvLike.
    missingId: {
      id = R.id.addLayout;
      ConstraintLayout addLayout = rootView.findViewById(id);
      if (addLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after addLayout has
      // been found but before the remaining lookups run.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.discountLayout;
      LinearLayout discountLayout = rootView.findViewById(id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      // ivProduct, labelView and productAdder are custom view types. An element with one of these
      // ids but a different class raises ClassCastException at the assignment, not the missing-id
      // error.
      CornersGifView ivProduct = rootView.findViewById(id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.ivProductLayout;
      LinearLayout ivProductLayout = rootView.findViewById(id);
      if (ivProductLayout == null) {
        break missingId;
      }

      id = R.id.labelView;
      LabelTriangleView labelView = rootView.findViewById(id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.labelViewLayout;
      LinearLayout labelViewLayout = rootView.findViewById(id);
      if (labelViewLayout == null) {
        break missingId;
      }

      id = R.id.productAdder;
      ProductAdderView productAdder = rootView.findViewById(id);
      if (productAdder == null) {
        break missingId;
      }

      id = R.id.productAdderInvalid;
      ImageView productAdderInvalid = rootView.findViewById(id);
      if (productAdderInvalid == null) {
        break missingId;
      }

      id = R.id.sellOutLayout;
      FrameLayout sellOutLayout = rootView.findViewById(id);
      if (sellOutLayout == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvLimit;
      TextView tvLimit = rootView.findViewById(id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tvOldPrice;
      TextView tvOldPrice = rootView.findViewById(id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductNum;
      TextView tvProductNum = rootView.findViewById(id);
      if (tvProductNum == null) {
        break missingId;
      }

      id = R.id.tvProductSelect;
      TextView tvProductSelect = rootView.findViewById(id);
      if (tvProductSelect == null) {
        break missingId;
      }

      id = R.id.tvSales;
      TextView tvSales = rootView.findViewById(id);
      if (tvSales == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the typed rootView
      // field.
      return new ViewSuperProductListItemBinding((ConstraintLayout) rootView, addLayout,
          contentContainer, contentLayout, discountLayout, ivProduct, ivProductLayout, labelView,
          labelViewLayout, productAdder, productAdderInvalid, sellOutLayout, tvDiscount, tvLabel,
          tvLike, tvLimit, tvOldPrice, tvPrice, tvProductName, tvProductNum, tvProductSelect,
          tvSales);
    }
    // The numeric id is converted to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
