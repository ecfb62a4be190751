/*
 * Binds the row layout item_recycler_refund_detail_product: a LinearLayout root and fourteen child
 * views found by id. inflate builds the tree and passes it to bind, which checks each child in
 * field order and throws at the first absent one. Otherwise it returns an instance holding them
 * all. The public rootView field and getRoot refer to the same root object, because bind passes
 * the one cast root for both.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemRecyclerRefundDetailProductBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private root apart from the public rootView field; getRoot
   * returns this one.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ConstraintLayout clBgNo;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RoundedImageView ivPicture;

  @NonNull
  public final RoundedImageView ivPicture2;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llPl;

  @NonNull
  public final RecyclerView recyclerViewPl;

  /**
   * Same object as rootView_, set from the cast root rather than a lookup by id, so it can never
   * trigger the missing-view exception.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvBgNo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNumTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTitle;

  /**
   * Parameters follow field order; the first and the ninth receive the same root from bind.
   */
  private ItemRecyclerRefundDetailProductBinding(@NonNull LinearLayout rootView_,
      @NonNull ConstraintLayout clBgNo, @NonNull ConstraintLayout clContent,
      @NonNull RoundedImageView ivPicture, @NonNull RoundedImageView ivPicture2,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llPl,
      @NonNull RecyclerView recyclerViewPl, @NonNull LinearLayout rootView,
      @NonNull TextView tvBgNo, @NonNull TextView tvName, @NonNull TextView tvName2,
      @NonNull TextView tvNum, @NonNull TextView tvNumTitle, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceTitle) {
    this.rootView_ = rootView_;
    this.clBgNo = clBgNo;
    this.clContent = clContent;
    this.ivPicture = ivPicture;
    this.ivPicture2 = ivPicture2;
    this.llContent = llContent;
    this.llPl = llPl;
    this.recyclerViewPl = recyclerViewPl;
    this.rootView = rootView;
    this.tvBgNo = tvBgNo;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.tvNum = tvNum;
    this.tvNumTitle = tvNumTitle;
    this.tvPrice = tvPrice;
    this.tvPriceTitle = tvPriceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemRecyclerRefundDetailProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the view is added here rather than by the
   * inflater.
   */
  @NonNull
  public static ItemRecyclerRefundDetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler_refund_detail_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If several children are missing, the exception names only the earliest in this order.
   */
  @NonNull
  public static ItemRecyclerRefundDetailProductBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.clBgNo;
      ConstraintLayout clBgNo = rootView.findViewById(id);
      if (clBgNo == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      RoundedImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.ivPicture2;
      RoundedImageView ivPicture2 = rootView.findViewById(id);
      if (ivPicture2 == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llPl;
      LinearLayout llPl = rootView.findViewById(id);
      if (llPl == null) {
        break missingId;
      }

      id = R.id.recyclerViewPl;
      RecyclerView recyclerViewPl = rootView.findViewById(id);
      if (recyclerViewPl == null) {
        break missingId;
      }

      // Runs only after the first seven children are found. It throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.tvBgNo;
      TextView tvBgNo = rootView.findViewById(id);
      if (tvBgNo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvName2;
      TextView tvName2 = rootView.findViewById(id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvNumTitle;
      TextView tvNumTitle = rootView.findViewById(id);
      if (tvNumTitle == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceTitle;
      TextView tvPriceTitle = rootView.findViewById(id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      // rootView_ appears twice so that both root fields hold the same view.
      return new ItemRecyclerRefundDetailProductBinding(rootView_, clBgNo, clContent,
          ivPicture, ivPicture2, llContent, llPl, recyclerViewPl, rootView_,
          tvBgNo, tvName, tvName2, tvNum, tvNumTitle, tvPrice, tvPriceTitle);
    }
    // For example, with tvNum and tvPrice both absent, id is R.id.tvNum at the break, because
    // tvNum is checked first; the message then ends in a name of the form package:id/tvNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
