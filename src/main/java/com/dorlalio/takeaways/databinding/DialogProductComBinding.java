/*
 * Binds the dialog_product_com layout: a root LinearLayout with image and text views, a
 * RoundedImageView logo and plain LinearLayout rows, but no list or adder view. inflate builds the
 * tree and bind resolves it. Thirteen views are required, and the first one missing, in bind's
 * lookup order, is named in a NullPointerException. The other seven are read unchecked and can
 * come back null, so callers must test them before use.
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
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogProductComBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unchecked in bind; null if the layout lacks this id.
   */
  @NonNull
  public final LinearLayout addLayout;

  @NonNull
  public final LinearLayout discountLayout;

  /**
   * Required here, whereas DialogProductAttrBinding reads the same id without a check.
   */
  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final ImageView ivNumReduce;

  /**
   * Required RoundedImageView; a view of another class under this id would make the assignment in
   * bind throw ClassCastException.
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
   * A LinearLayout here, so a layout that declares a FlexboxLayout under this id would fail the
   * cast in bind.
   */
  @NonNull
  public final LinearLayout productInfoLayout;

  @NonNull
  public final TextView tvDesc;

  /**
   * tvDiscount and tvLimit are unchecked in this binding and may be null.
   */
  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumEn;

  @NonNull
  public final TextView tvProductSelectEn;

  @NonNull
  public final TextView tvProductSelectEnInvalid;

  /**
   * Required, like tvShowPrice; both must exist in the layout or bind throws.
   */
  @NonNull
  public final TextView tvShowOldPrice;

  @NonNull
  public final TextView tvShowPrice;

  private DialogProductComBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addLayout,
      @NonNull LinearLayout discountLayout, @NonNull ImageView ivAdd,
      @NonNull ImageView ivDialogClose, @NonNull ImageView ivNumReduce,
      @NonNull RoundedImageView ivProductLogo, @NonNull ImageView ivShare, @NonNull TextView line,
      @NonNull TextView line1, @NonNull LinearLayout nameLayout,
      @NonNull LinearLayout productInfoLayout, @NonNull TextView tvDesc,
      @NonNull TextView tvDiscount, @NonNull TextView tvLimit, @NonNull TextView tvName,
      @NonNull TextView tvNumEn, @NonNull TextView tvProductSelectEn,
      @NonNull TextView tvProductSelectEnInvalid, @NonNull TextView tvShowOldPrice,
      @NonNull TextView tvShowPrice) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.discountLayout = discountLayout;
    this.ivAdd = ivAdd;
    this.ivDialogClose = ivDialogClose;
    this.ivNumReduce = ivNumReduce;
    this.ivProductLogo = ivProductLogo;
    this.ivShare = ivShare;
    this.line = line;
    this.line1 = line1;
    this.nameLayout = nameLayout;
    this.productInfoLayout = productInfoLayout;
    this.tvDesc = tvDesc;
    this.tvDiscount = tvDiscount;
    this.tvLimit = tvLimit;
    this.tvName = tvName;
    this.tvNumEn = tvNumEn;
    this.tvProductSelectEn = tvProductSelectEn;
    this.tvProductSelectEnInvalid = tvProductSelectEnInvalid;
    this.tvShowOldPrice = tvShowOldPrice;
    this.tvShowPrice = tvShowPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root LinearLayout that bind was given; add it to a dialog or container to show the
    // views.
    return rootView;
  }

  @NonNull
  public static DialogProductComBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductComBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root instead of the parent. addView attaches
    // it afterwards, and throws when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.dialog_product_com, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductComBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id; optional views may stay null.
    int id;
    missingId: {
      // The optional addLayout read does not touch id, so id stays meaningful for the required
      // check that follows.
      LinearLayout addLayout = rootView.findViewById(R.id.addLayout);
      id = R.id.discountLayout;
      LinearLayout discountLayout = rootView.findViewById(id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivDialogClose;
      ImageView ivDialogClose = rootView.findViewById(id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.ivNumReduce;
      ImageView ivNumReduce = rootView.findViewById(id);
      if (ivNumReduce == null) {
        break missingId;
      }

      id = R.id.ivProductLogo;
      RoundedImageView ivProductLogo = rootView.findViewById(id);
      if (ivProductLogo == null) {
        break missingId;
      }

      // ivShare, line1, nameLayout, tvDiscount, tvLimit and tvProductSelectEnInvalid are stored as
      // found, null included.
      ImageView ivShare = rootView.findViewById(R.id.ivShare);

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      TextView line1 = rootView.findViewById(R.id.line1);
      LinearLayout nameLayout = rootView.findViewById(R.id.nameLayout);

      id = R.id.productInfoLayout;
      LinearLayout productInfoLayout = rootView.findViewById(id);
      if (productInfoLayout == null) {
        break missingId;
      }

      // Example: with tvDesc absent, the lookups from discountLayout through productInfoLayout
      // pass, id is set to R.id.tvDesc, the break fires, and none of the later views are looked
      // up.
      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      TextView tvDiscount = rootView.findViewById(R.id.tvDiscount);
      TextView tvLimit = rootView.findViewById(R.id.tvLimit);

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumEn;
      TextView tvNumEn = rootView.findViewById(id);
      if (tvNumEn == null) {
        break missingId;
      }

      id = R.id.tvProductSelectEn;
      TextView tvProductSelectEn = rootView.findViewById(id);
      if (tvProductSelectEn == null) {
        break missingId;
      }

      TextView tvProductSelectEnInvalid = rootView.findViewById(R.id.tvProductSelectEnInvalid);

      id = R.id.tvShowOldPrice;
      TextView tvShowOldPrice = rootView.findViewById(id);
      if (tvShowOldPrice == null) {
        break missingId;
      }

      // Last required check; passing it means every required field is non-null.
      id = R.id.tvShowPrice;
      TextView tvShowPrice = rootView.findViewById(id);
      if (tvShowPrice == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here rather than
      // the NullPointerException below.
      return new DialogProductComBinding((LinearLayout) rootView, addLayout, discountLayout, ivAdd,
          ivDialogClose, ivNumReduce, ivProductLogo, ivShare, line, line1, nameLayout,
          productInfoLayout, tvDesc, tvDiscount, tvLimit, tvName, tvNumEn, tvProductSelectEn,
          tvProductSelectEnInvalid, tvShowOldPrice, tvShowPrice);
    }
    // getResourceName yields the package:type/entry name of whichever id broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
