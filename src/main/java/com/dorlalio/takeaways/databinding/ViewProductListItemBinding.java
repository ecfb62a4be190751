/*
 * Wraps one inflated product list item and exposes its child views as typed final fields, so
 * callers can reach the name, price, label, discount and cart-adder views without repeated
 * lookups. A caller either inflates the layout through inflate, which then hands the new root to
 * bind, or passes an already inflated root straight to bind. bind resolves each id against the
 * root and throws, naming the first required view it cannot find, before it builds the holder.
 * Four views are optional and may be null, so code that uses them must check first.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.cart.view.ProductAdderView;
import com.dorlalio.takeaways.module.store.product.view.LabelTriangleView;
import com.dorlalio.takeaways.widget.CornersGifView;

public final class ViewProductListItemBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts it to ConstraintLayout without
   * checking, so a root of any other type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up without a null check, so this is null whenever the bound tree has no view with this
   * id; numSpace, tvDesc and tvLike behave the same way.
   */
  @Nullable
  public final ConstraintLayout addLayout;

  /**
   * Not found by id: bind stores the cast root itself here, so this field and getRoot return the
   * same object.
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
  public final LabelTriangleView labelView;

  @NonNull
  public final LinearLayout labelViewLayout;

  @Nullable
  public final Space numSpace;

  @NonNull
  public final ProductAdderView productAdder;

  @NonNull
  public final ImageView productAdderInvalid;

  @NonNull
  public final FrameLayout sellOutLayout;

  @Nullable
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvLabel;

  @Nullable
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
   * Only bind calls this, after every required view has been found, so the NonNull fields are
   * never null once construction finishes.
   */
  private ViewProductListItemBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout addLayout, @NonNull ConstraintLayout contentContainer,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout discountLayout,
      @NonNull CornersGifView ivProduct, @NonNull LabelTriangleView labelView,
      @NonNull LinearLayout labelViewLayout, @Nullable Space numSpace,
      @NonNull ProductAdderView productAdder, @NonNull ImageView productAdderInvalid,
      @NonNull FrameLayout sellOutLayout, @Nullable TextView tvDesc, @NonNull TextView tvDiscount,
      @NonNull TextView tvLabel, @Nullable TextView tvLike, @NonNull TextView tvLimit,
      @NonNull TextView tvOldPrice, @NonNull TextView tvPrice, @NonNull TextView tvProductName,
      @NonNull TextView tvProductNum, @NonNull TextView tvProductSelect,
      @NonNull TextView tvSales) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.contentContainer = contentContainer;
    this.contentLayout = contentLayout;
    this.discountLayout = discountLayout;
    this.ivProduct = ivProduct;
    this.labelView = labelView;
    this.labelViewLayout = labelViewLayout;
    this.numSpace = numSpace;
    this.productAdder = productAdder;
    this.productAdderInvalid = productAdderInvalid;
    this.sellOutLayout = sellOutLayout;
    this.tvDesc = tvDesc;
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

  @NonNull
  public static ViewProductListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params, and the attaching is
    // done by hand below; with attachToParent true, a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_product_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated root itself, not the parent, because the layout was not merged into the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ViewProductListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed required lookup breaks out of this labeled block with id holding that view's id,
    // so the error names the first missing view in the order checked here; reaching the return
    // means every required view was found.
    missingId: {
      // Optional: it never sets id and is never null-checked, so its absence raises no error.
      ConstraintLayout addLayout = rootView.findViewById(R.id.addLayout);

      // A root that is not a ConstraintLayout throws ClassCastException here, before any required
      // lookup is tried.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      // id is set before each required lookup so that a break reports exactly this resource.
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
      CornersGifView ivProduct = rootView.findViewById(id);
      if (ivProduct == null) {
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

      // Optional like addLayout; it leaves id at the last required id, which is harmless because
      // no break follows an optional lookup.
      Space numSpace = rootView.findViewById(R.id.numSpace);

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

      // Optional description text; null when the bound tree has no tvDesc.
      TextView tvDesc = rootView.findViewById(R.id.tvDesc);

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

      // Optional and unchecked, like tvDesc.
      TextView tvLike = rootView.findViewById(R.id.tvLike);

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

      // Every required local is non-null here; the root is cast again for the private rootView
      // field.
      return new ViewProductListItemBinding((ConstraintLayout) rootView, addLayout, contentContainer,
          contentLayout, discountLayout, ivProduct, labelView, labelViewLayout, numSpace,
          productAdder, productAdderInvalid, sellOutLayout, tvDesc, tvDiscount, tvLabel, tvLike,
          tvLimit, tvOldPrice, tvPrice, tvProductName, tvProductNum, tvProductSelect, tvSales);
    }
    // Turns the int id into its full resource name, of the form package:id/tvPrice, for the
    // message; only a break reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
