/*
 * Ties a recommendation card layout with a ConstraintLayout root to twenty typed child references.
 * inflate builds the card from its layout resource and passes the root to bind. bind finds each
 * child by id in a fixed order and builds the binding only when all twenty are present. The first
 * missing id in that order ends the lookups and is reported by resource name in a
 * NullPointerException.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemRecyclerTakeawayRecommend2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clProductInfo;

  @NonNull
  public final ConstraintLayout clStoreInfo;

  /**
   * Declared as a plain View, so the layout may use any view type for this id without a cast
   * failing.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final RoundedImageView ivPicture;

  @NonNull
  public final RoundedImageView ivStoreLogo;

  @NonNull
  public final TableLayout llStore;

  @NonNull
  public final TextView tvDeliveryFee;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFavor;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvSales2;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToBuy;

  /**
   * Most parameters share the type TextView, so the order here must match the argument order in
   * bind's return. Swapping two TextView arguments still compiles but points the fields at the
   * wrong views.
   */
  private ItemRecyclerTakeawayRecommend2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProductInfo, @NonNull ConstraintLayout clStoreInfo,
      @NonNull View divider, @NonNull ImageView ivHeader, @NonNull ImageView ivIcon1,
      @NonNull RoundedImageView ivPicture, @NonNull RoundedImageView ivStoreLogo,
      @NonNull TableLayout llStore, @NonNull TextView tvDeliveryFee, @NonNull TextView tvDistance,
      @NonNull TextView tvDuration, @NonNull TextView tvFavor, @NonNull TextView tvOldPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvRating, @NonNull TextView tvSales,
      @NonNull TextView tvSales2, @NonNull TextView tvStoreName, @NonNull TextView tvTitle,
      @NonNull TextView tvToBuy) {
    this.rootView = rootView;
    this.clProductInfo = clProductInfo;
    this.clStoreInfo = clStoreInfo;
    this.divider = divider;
    this.ivHeader = ivHeader;
    this.ivIcon1 = ivIcon1;
    this.ivPicture = ivPicture;
    this.ivStoreLogo = ivStoreLogo;
    this.llStore = llStore;
    this.tvDeliveryFee = tvDeliveryFee;
    this.tvDistance = tvDistance;
    this.tvDuration = tvDuration;
    this.tvFavor = tvFavor;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvRating = tvRating;
    this.tvSales = tvSales;
    this.tvSales2 = tvSales2;
    this.tvStoreName = tvStoreName;
    this.tvTitle = tvTitle;
    this.tvToBuy = tvToBuy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerTakeawayRecommend2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerTakeawayRecommend2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only lets the inflater make fitting layout params. Attaching is done by
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_recycler_takeaway_recommend2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerTakeawayRecommend2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    // Lookups stop at the first failure, so only one missing id is ever reported. Example: if
    // clProductInfo and clStoreInfo are found but divider is absent, the block exits with id equal
    // to R.id.divider, and every later view is never looked up.
    missingId: {
      id = R.id.clProductInfo;
      ConstraintLayout clProductInfo = rootView.findViewById(id);
      if (clProductInfo == null) {
        break missingId;
      }

      id = R.id.clStoreInfo;
      ConstraintLayout clStoreInfo = rootView.findViewById(id);
      if (clStoreInfo == null) {
        break missingId;
      }

      id = R.id.divider;
      // Because the target type is View, a view of any type with this id passes.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivIcon1;
      ImageView ivIcon1 = rootView.findViewById(id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      // A view with this id that is not a RoundedImageView causes a ClassCastException at this
      // assignment, not the missing-view exception.
      RoundedImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.ivStoreLogo;
      RoundedImageView ivStoreLogo = rootView.findViewById(id);
      if (ivStoreLogo == null) {
        break missingId;
      }

      id = R.id.llStore;
      // The field is typed TableLayout, so the view with id llStore in the layout must be a
      // TableLayout or a subclass.
      TableLayout llStore = rootView.findViewById(id);
      if (llStore == null) {
        break missingId;
      }

      id = R.id.tvDeliveryFee;
      TextView tvDeliveryFee = rootView.findViewById(id);
      if (tvDeliveryFee == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvFavor;
      TextView tvFavor = rootView.findViewById(id);
      if (tvFavor == null) {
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

      id = R.id.tvRating;
      TextView tvRating = rootView.findViewById(id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvSales;
      TextView tvSales = rootView.findViewById(id);
      if (tvSales == null) {
        break missingId;
      }

      // tvSales and tvSales2 are separate ids, each looked up and checked on its own.
      id = R.id.tvSales2;
      TextView tvSales2 = rootView.findViewById(id);
      if (tvSales2 == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      TextView tvStoreName = rootView.findViewById(id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToBuy;
      TextView tvToBuy = rootView.findViewById(id);
      if (tvToBuy == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. The nineteen child arguments are passed
      // in the order the constructor declares them after the root and the product-info layout.
      return new ItemRecyclerTakeawayRecommend2Binding((ConstraintLayout) rootView, clProductInfo,
          clStoreInfo, divider, ivHeader, ivIcon1, ivPicture, ivStoreLogo, llStore, tvDeliveryFee,
          tvDistance, tvDuration, tvFavor, tvOldPrice, tvPrice, tvRating, tvSales, tvSales2,
          tvStoreName, tvTitle, tvToBuy);
    }
    // The code is reached only through a break, so id always holds the resource whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
