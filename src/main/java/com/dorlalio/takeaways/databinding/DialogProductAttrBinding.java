/*
 * Binds the dialog_product_attr layout, whose root LinearLayout holds two RecyclerViews, a
 * ProductAdderView, a FlexboxLayout, a RoundedImageView and a set of image and text views. Each
 * inflate overload builds the tree and passes it to bind, the only place an instance is made. bind
 * treats eleven views as required and throws a NullPointerException naming the first one it
 * misses. Fourteen more are read without any check and may be null in the returned binding, so
 * callers must null-check those fields before use.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.cart.view.ProductAdderView;
import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogProductAttrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of the unchecked fields: null when the layout has no view with this id.
   */
  @NonNull
  public final LinearLayout addLayout;

  /**
   * Required; bind checks this first, so a layout lacking it is reported before any other missing
   * view.
   */
  @NonNull
  public final RecyclerView condimentsRecycler;

  @NonNull
  public final LinearLayout discountLayout;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final ImageView ivNumReduce;

  /**
   * A RoundedImageView from the roundedimageview library; unchecked, so possibly null.
   */
  @NonNull
  public final RoundedImageView ivProductLogo;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView line1;

  @NonNull
  public final LinearLayout nameLayout;

  /**
   * Typed as the cart module's ProductAdderView, so the layout must declare that class for this id
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProductAdderView productAdderView;

  /**
   * Typed as a FlexboxLayout here, while the same id is a LinearLayout in DialogProductComBinding;
   * unchecked.
   */
  @NonNull
  public final FlexboxLayout productInfoLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumEn;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductSelect;

  @NonNull
  public final TextView tvProductSelectEn;

  @NonNull
  public final TextView tvProductSelectEnInvalid;

  @NonNull
  public final TextView tvShowOldPrice;

  @NonNull
  public final TextView tvShowPrice;

  private DialogProductAttrBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addLayout,
      @NonNull RecyclerView condimentsRecycler, @NonNull LinearLayout discountLayout,
      @NonNull ImageView ivAdd, @NonNull ImageView ivDialogClose, @NonNull ImageView ivNumReduce,
      @NonNull RoundedImageView ivProductLogo, @NonNull ImageView ivShare, @NonNull TextView line,
      @NonNull TextView line1, @NonNull LinearLayout nameLayout,
      @NonNull ProductAdderView productAdderView, @NonNull FlexboxLayout productInfoLayout,
      @NonNull RecyclerView recycler, @NonNull TextView tvDesc, @NonNull TextView tvDiscount,
      @NonNull TextView tvLimit, @NonNull TextView tvName, @NonNull TextView tvNumEn,
      @NonNull TextView tvPrice, @NonNull TextView tvProductSelect,
      @NonNull TextView tvProductSelectEn, @NonNull TextView tvProductSelectEnInvalid,
      @NonNull TextView tvShowOldPrice, @NonNull TextView tvShowPrice) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.condimentsRecycler = condimentsRecycler;
    this.discountLayout = discountLayout;
    this.ivAdd = ivAdd;
    this.ivDialogClose = ivDialogClose;
    this.ivNumReduce = ivNumReduce;
    this.ivProductLogo = ivProductLogo;
    this.ivShare = ivShare;
    this.line = line;
    this.line1 = line1;
    this.nameLayout = nameLayout;
    this.productAdderView = productAdderView;
    this.productInfoLayout = productInfoLayout;
    this.recycler = recycler;
    this.tvDesc = tvDesc;
    this.tvDiscount = tvDiscount;
    this.tvLimit = tvLimit;
    this.tvName = tvName;
    this.tvNumEn = tvNumEn;
    this.tvPrice = tvPrice;
    this.tvProductSelect = tvProductSelect;
    this.tvProductSelectEn = tvProductSelectEn;
    this.tvProductSelectEnInvalid = tvProductSelectEnInvalid;
    this.tvShowOldPrice = tvShowOldPrice;
    this.tvShowPrice = tvShowPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductAttrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductAttrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root rather than the parent. addView
    // attaches it afterwards and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.dialog_product_attr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductAttrBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id; optional views may stay null.
    int id;
    missingId: {
      // Reading an optional view outside the checked pattern leaves id unchanged, so an error
      // raised later still names a required view.
      LinearLayout addLayout = rootView.findViewById(R.id.addLayout);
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

      // ivAdd is stored as found, null included, as are ivNumReduce, ivProductLogo, ivShare,
      // line1, nameLayout, productInfoLayout, tvDesc and tvNumEn below.
      ImageView ivAdd = rootView.findViewById(R.id.ivAdd);

      id = R.id.ivDialogClose;
      ImageView ivDialogClose = rootView.findViewById(id);
      if (ivDialogClose == null) {
        break missingId;
      }

      ImageView ivNumReduce = rootView.findViewById(R.id.ivNumReduce);
      RoundedImageView ivProductLogo = rootView.findViewById(R.id.ivProductLogo);
      ImageView ivShare = rootView.findViewById(R.id.ivShare);

      // Example: if ivDialogClose is present but line is not, id was just set to R.id.line, so the
      // message names line and not an optional view read in between.
      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      TextView line1 = rootView.findViewById(R.id.line1);
      LinearLayout nameLayout = rootView.findViewById(R.id.nameLayout);

      // findViewById searches the whole subtree, so only the id matters and not how deep the view
      // is nested; if an id repeats, the first match in depth-first order wins.
      id = R.id.productAdderView;
      ProductAdderView productAdderView = rootView.findViewById(id);
      if (productAdderView == null) {
        break missingId;
      }

      FlexboxLayout productInfoLayout = rootView.findViewById(R.id.productInfoLayout);

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      TextView tvDesc = rootView.findViewById(R.id.tvDesc);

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

      TextView tvNumEn = rootView.findViewById(R.id.tvNumEn);

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvProductSelect;
      TextView tvProductSelect = rootView.findViewById(id);
      if (tvProductSelect == null) {
        break missingId;
      }

      // The last four text views are unchecked, so a layout without them still binds; each such
      // field is then null.
      TextView tvProductSelectEn = rootView.findViewById(R.id.tvProductSelectEn);
      TextView tvProductSelectEnInvalid = rootView.findViewById(R.id.tvProductSelectEnInvalid);
      TextView tvShowOldPrice = rootView.findViewById(R.id.tvShowOldPrice);
      TextView tvShowPrice = rootView.findViewById(R.id.tvShowPrice);

      // Arguments follow the constructor's alphabetical order of fields; the cast to LinearLayout
      // throws ClassCastException for any other root type.
      return new DialogProductAttrBinding((LinearLayout) rootView, addLayout, condimentsRecycler,
          discountLayout, ivAdd, ivDialogClose, ivNumReduce, ivProductLogo, ivShare, line, line1,
          nameLayout, productAdderView, productInfoLayout, recycler, tvDesc, tvDiscount, tvLimit,
          tvName, tvNumEn, tvPrice, tvProductSelect, tvProductSelectEn, tvProductSelectEnInvalid,
          tvShowOldPrice, tvShowPrice);
    }
    // getResourceName returns the package:type/entry form of the id, which the message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
