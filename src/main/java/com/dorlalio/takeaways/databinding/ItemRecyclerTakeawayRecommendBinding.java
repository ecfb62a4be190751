/*
 * Ties a recommended product card with a ConstraintLayout root to eight typed child views. inflate
 * creates the card from its layout resource and delegates to bind. bind finds the children in
 * declaration order and returns a binding only when all of them exist. Otherwise it throws a
 * NullPointerException naming the first id that was not found.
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
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemRecyclerTakeawayRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final RoundedImageView ivPicture;

  @NonNull
  public final LinearLayout llSales;

  @NonNull
  public final TextView tvDeliverFree;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvTitle;

  /**
   * The five TextView parameters are matched by position alone, so this order must stay aligned
   * with the arguments passed in bind.
   */
  private ItemRecyclerTakeawayRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAdd, @NonNull RoundedImageView ivPicture, @NonNull LinearLayout llSales,
      @NonNull TextView tvDeliverFree, @NonNull TextView tvOldPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvSales, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivPicture = ivPicture;
    this.llSales = llSales;
    this.tvDeliverFree = tvDeliverFree;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvSales = tvSales;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerTakeawayRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerTakeawayRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. A true attachToParent relies on a non-null
    // parent for addView, while parent otherwise only shapes layout params.
    View root = inflater.inflate(R.layout.item_recycler_takeaway_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerTakeawayRecommendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    // A break leaves the block with id set to the failed lookup. Example: if ivAdd, ivPicture and
    // llSales are found but tvDeliverFree is not, the message names R.id.tvDeliverFree, and
    // tvOldPrice through tvTitle are not searched.
    missingId: {
      id = R.id.ivAdd;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      // This id must resolve to a RoundedImageView; any other view type fails with
      // ClassCastException here.
      RoundedImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.llSales;
      LinearLayout llSales = rootView.findViewById(id);
      if (llSales == null) {
        break missingId;
      }

      id = R.id.tvDeliverFree;
      TextView tvDeliverFree = rootView.findViewById(id);
      if (tvDeliverFree == null) {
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

      id = R.id.tvSales;
      TextView tvSales = rootView.findViewById(id);
      if (tvSales == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ItemRecyclerTakeawayRecommendBinding((ConstraintLayout) rootView, ivAdd, ivPicture,
          llSales, tvDeliverFree, tvOldPrice, tvPrice, tvSales, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
