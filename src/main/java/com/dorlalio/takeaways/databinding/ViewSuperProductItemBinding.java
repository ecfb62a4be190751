/*
 * Holds typed references to the fourteen child views of a product item layout, so callers look
 * each view up once. inflate adds the layout's views directly into a parent the caller supplies
 * and then binds against that parent, so the parent itself becomes the root. bind can also be
 * called on a tree that already exists. It looks up every id in a fixed order and either returns a
 * fully populated instance or throws, naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewSuperProductItemBinding implements ViewBinding {
  /**
   * This is the view that was passed to bind. When the binding comes from inflate, it is the
   * caller's parent rather than a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout discountLayout;

  @NonNull
  public final RoundedImageView ivPic;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final FrameLayout selectLayout;

  @NonNull
  public final ImageView tvAdd;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvProductNum;

  @NonNull
  public final TextView tvProductOldPrice;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvProductSelect;

  @NonNull
  public final TextView tvProductTitle;

  @NonNull
  public final TextView tvProductUnit;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument was found.
   */
  private ViewSuperProductItemBinding(@NonNull View rootView, @NonNull LinearLayout discountLayout,
      @NonNull RoundedImageView ivPic, @NonNull LinearLayout priceLayout,
      @NonNull FrameLayout selectLayout, @NonNull ImageView tvAdd, @NonNull TextView tvClose,
      @NonNull TextView tvDiscount, @NonNull TextView tvLimit, @NonNull TextView tvProductNum,
      @NonNull TextView tvProductOldPrice, @NonNull TextView tvProductPrice,
      @NonNull TextView tvProductSelect, @NonNull TextView tvProductTitle,
      @NonNull TextView tvProductUnit) {
    this.rootView = rootView;
    this.discountLayout = discountLayout;
    this.ivPic = ivPic;
    this.priceLayout = priceLayout;
    this.selectLayout = selectLayout;
    this.tvAdd = tvAdd;
    this.tvClose = tvClose;
    this.tvDiscount = tvDiscount;
    this.tvLimit = tvLimit;
    this.tvProductNum = tvProductNum;
    this.tvProductOldPrice = tvProductOldPrice;
    this.tvProductPrice = tvProductPrice;
    this.tvProductSelect = tvProductSelect;
    this.tvProductTitle = tvProductTitle;
    this.tvProductUnit = tvProductUnit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The caller must supply a parent, because this variant has nowhere else to put the inflated
   * views.
   */
  @NonNull
  public static ViewSuperProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime. A null parent is therefore rejected here, before any
    // inflation, with a NullPointerException whose message is the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated views to parent. After
    // this call the parent already holds them, which is why the returned view is ignored.
    inflater.inflate(R.layout.view_super_product_item, parent);
    // Binding against parent means getRoot returns the caller's container, and the lookups also
    // search children the parent held before. An earlier child carrying one of these ids can be
    // found instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static ViewSuperProductItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the lookup that failed.
    int id;
    // Every lookup follows the same pattern: set id, search the tree, and leave the block on null.
    // The order decides only which id is reported. If ivPic and tvLimit are both absent, the break
    // at ivPic fires first and the message names ivPic.
    missingId: {
      id = R.id.discountLayout;
      // findViewById is generic. A view with this id but an incompatible class fails with
      // ClassCastException at this assignment, not with the missing-id message.
      LinearLayout discountLayout = rootView.findViewById(id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.ivPic;
      RoundedImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.selectLayout;
      FrameLayout selectLayout = rootView.findViewById(id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      ImageView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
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

      id = R.id.tvProductNum;
      TextView tvProductNum = rootView.findViewById(id);
      if (tvProductNum == null) {
        break missingId;
      }

      id = R.id.tvProductOldPrice;
      TextView tvProductOldPrice = rootView.findViewById(id);
      if (tvProductOldPrice == null) {
        break missingId;
      }

      id = R.id.tvProductPrice;
      TextView tvProductPrice = rootView.findViewById(id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.tvProductSelect;
      TextView tvProductSelect = rootView.findViewById(id);
      if (tvProductSelect == null) {
        break missingId;
      }

      id = R.id.tvProductTitle;
      TextView tvProductTitle = rootView.findViewById(id);
      if (tvProductTitle == null) {
        break missingId;
      }

      id = R.id.tvProductUnit;
      TextView tvProductUnit = rootView.findViewById(id);
      if (tvProductUnit == null) {
        break missingId;
      }

      // This is reached only when all fourteen lookups returned non-null views.
      return new ViewSuperProductItemBinding(rootView, discountLayout, ivPic, priceLayout,
          selectLayout, tvAdd, tvClose, tvDiscount, tvLimit, tvProductNum, tvProductOldPrice,
          tvProductPrice, tvProductSelect, tvProductTitle, tvProductUnit);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
