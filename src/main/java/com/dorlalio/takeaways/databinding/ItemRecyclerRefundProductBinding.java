/*
 * Holds typed references to the views of the item_recycler_refund_product layout, so callers look
 * each view up once. Callers either call inflate, which builds the layout and passes its root to
 * bind, or call bind directly on a root that is already inflated. bind finds nine child views by
 * ID in a fixed order and passes them to the private constructor, together with the root cast to
 * ConstraintLayout. Because of this, every public field is non-null once an instance exists. The
 * instance keeps no other state, and the views stay owned by their view hierarchy.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.common.view.CommonAdderView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemRecyclerRefundProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final CommonAdderView addView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RoundedImageView ivPicture;

  @NonNull
  public final RecyclerView recyclerViewPl;

  /**
   * Set from the cast root itself, not from a child lookup, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvIsRefund;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  private ItemRecyclerRefundProductBinding(@NonNull ConstraintLayout rootView_,
      @NonNull CommonAdderView addView, @NonNull ImageView ivCheck,
      @NonNull RoundedImageView ivPicture, @NonNull RecyclerView recyclerViewPl,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvIsRefund, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull TextView tvOldPrice, @NonNull TextView tvPrice) {
    this.rootView_ = rootView_;
    this.addView = addView;
    this.ivCheck = ivCheck;
    this.ivPicture = ivPicture;
    this.recyclerViewPl = recyclerViewPl;
    this.rootView = rootView;
    this.tvIsRefund = tvIsRefund;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemRecyclerRefundProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root gets no layout params from a container and
    // the caller must add it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerRefundProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a non-null parent only supplies layout params and attachment
    // happens through the addView below. If attachToParent is true and parent is null, that
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_recycler_refund_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerRefundProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id first, so a break leaves id naming the first view
    // findViewById could not find. For example, if addView is found but ivCheck is absent, id
    // holds R.id.ivCheck and the exception names ivCheck.
    missingId: {
      id = R.id.addView;
      CommonAdderView addView = rootView.findViewById(R.id.addView);
      if (addView == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = rootView.findViewById(R.id.ivCheck);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      RoundedImageView ivPicture = rootView.findViewById(R.id.ivPicture);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.recyclerViewPl;
      RecyclerView recyclerViewPl = rootView.findViewById(R.id.recyclerViewPl);
      if (recyclerViewPl == null) {
        break missingId;
      }

      // The cast sits between the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, before tvIsRefund and the later views are searched.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tvIsRefund;
      TextView tvIsRefund = rootView.findViewById(R.id.tvIsRefund);
      if (tvIsRefund == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(R.id.tvNum);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvOldPrice;
      TextView tvOldPrice = rootView.findViewById(R.id.tvOldPrice);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(R.id.tvPrice);
      if (tvPrice == null) {
        break missingId;
      }

      // The root is passed twice: once as the argument getRoot returns, and once as rootView_,
      // which becomes the public rootView field.
      return new ItemRecyclerRefundProductBinding((ConstraintLayout) rootView, addView, ivCheck,
          ivPicture, recyclerViewPl, rootView_, tvIsRefund, tvName, tvNum, tvOldPrice, tvPrice);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
