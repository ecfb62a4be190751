/*
 * Inflates a layout with a ConstraintLayout root and gives typed, non-null access to eight
 * children: an ImageView, a CornersGifView and six TextViews. The one-argument inflate creates a
 * detached root, and the three-argument form takes layout params from a parent and adds the root
 * only when asked. Both end in bind, which finds all eight IDs in a fixed order, stops at the
 * first missing one, and casts the root. bind also works on a view inflated elsewhere, as long as
 * its root is a ConstraintLayout.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.widget.CornersGifView;

public final class ViewCartFragmentItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so that getRoot returns that type; the cast in bind enforces it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivInvalid;

  /**
   * Declared as CornersGifView, so the view found under this ID must be that type or a subclass of
   * it.
   */
  @NonNull
  public final CornersGifView ivProduct;

  @NonNull
  public final TextView tvInvalid;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvSpecDes;

  private ViewCartFragmentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivInvalid, @NonNull CornersGifView ivProduct, @NonNull TextView tvInvalid,
      @NonNull TextView tvNum, @NonNull TextView tvOldPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvProductName, @NonNull TextView tvSpecDes) {
    this.rootView = rootView;
    this.ivInvalid = ivInvalid;
    this.ivProduct = ivProduct;
    this.tvInvalid = tvInvalid;
    this.tvNum = tvNum;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvSpecDes = tvSpecDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCartFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCartFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always off so the returned view is the layout's own root; attaching happens
    // separately below, whereas inflating with attach on would return the parent.
    View root = inflater.inflate(R.layout.view_cart_fragment_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCartFragmentItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivInvalid;
      ImageView ivInvalid = rootView.findViewById(id);
      if (ivInvalid == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      CornersGifView ivProduct = rootView.findViewById(id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tvInvalid;
      TextView tvInvalid = rootView.findViewById(id);
      if (tvInvalid == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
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

      id = R.id.tvSpecDes;
      TextView tvSpecDes = rootView.findViewById(id);
      if (tvSpecDes == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout; any other root throws
      // ClassCastException here, after all eight IDs were found.
      return new ViewCartFragmentItemBinding((ConstraintLayout) rootView, ivInvalid, ivProduct,
          tvInvalid, tvNum, tvOldPrice, tvPrice, tvProductName, tvSpecDes);
    }
    // Reached only through a break, so id holds the first failed lookup; for example, if the first
    // four views are found but tvOldPrice is absent, the message names tvOldPrice and the last
    // three lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
