/*
 * Binds the dialog_product_super_attr layout: a root LinearLayout with a ConstraintLayout header,
 * two RecyclerViews, a ProductAdderView, and image and text views. inflate builds the tree and
 * bind resolves all twelve fields with a null check. So, unlike the other product dialog bindings,
 * no field of a returned instance can be null. The first missing id, in bind's lookup order, is
 * named in a NullPointerException.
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
import com.dorlalio.takeaways.module.cart.view.ProductAdderView;

public final class DialogProductSuperAttrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView condimentsRecycler;

  @NonNull
  public final LinearLayout discountLayout;

  /**
   * A ConstraintLayout; the layout must use that class, or a subclass, under this id or bind
   * throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout headerInfo;

  @NonNull
  public final ImageView ivDialogClose;

  /**
   * A plain ImageView, where the other product dialogs use a RoundedImageView named ivProductLogo.
   */
  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView line;

  /**
   * The cart module's own view type; required here, as in DialogProductAttrBinding.
   */
  @NonNull
  public final ProductAdderView productAdderView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  private DialogProductSuperAttrBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView condimentsRecycler, @NonNull LinearLayout discountLayout,
      @NonNull ConstraintLayout headerInfo, @NonNull ImageView ivDialogClose,
      @NonNull ImageView ivProduct, @NonNull TextView line,
      @NonNull ProductAdderView productAdderView, @NonNull RecyclerView recycler,
      @NonNull TextView tvDiscount, @NonNull TextView tvLimit, @NonNull TextView tvName,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.condimentsRecycler = condimentsRecycler;
    this.discountLayout = discountLayout;
    this.headerInfo = headerInfo;
    this.ivDialogClose = ivDialogClose;
    this.ivProduct = ivProduct;
    this.line = line;
    this.productAdderView = productAdderView;
    this.recycler = recycler;
    this.tvDiscount = tvDiscount;
    this.tvLimit = tvLimit;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductSuperAttrBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductSuperAttrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind expects. addView
    // attaches it and throws when attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.dialog_product_super_attr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductSuperAttrBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    // Lookups run in alphabetical order of field name, which is also the order in which a missing
    // view is reported: if both tvDiscount and tvLimit are absent, only tvDiscount is named.
    missingId: {
      id = R.id.condimentsRecycler;
      RecyclerView condimentsRecycler = rootView.findViewById(id);
      if (condimentsRecycler == null) {
        break missingId;
      }

      id = R.id.discountLayout;
      LinearLayout discountLayout = rootView.findViewById(id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.headerInfo;
      ConstraintLayout headerInfo = rootView.findViewById(id);
      if (headerInfo == null) {
        break missingId;
      }

      id = R.id.ivDialogClose;
      ImageView ivDialogClose = rootView.findViewById(id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      ImageView ivProduct = rootView.findViewById(id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.productAdderView;
      ProductAdderView productAdderView = rootView.findViewById(id);
      if (productAdderView == null) {
        break missingId;
      }

      // If the layout repeats an id, findViewById returns the first match in a depth-first walk
      // from rootView, which counts itself.
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvLimit;
      TextView tvLimit = rootView.findViewById(id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogProductSuperAttrBinding((LinearLayout) rootView, condimentsRecycler,
          discountLayout, headerInfo, ivDialogClose, ivProduct, line, productAdderView, recycler,
          tvDiscount, tvLimit, tvName, tvPrice);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
