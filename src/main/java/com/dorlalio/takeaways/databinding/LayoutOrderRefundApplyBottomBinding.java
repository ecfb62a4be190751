/*
 * Binds the refund-apply bottom bar to typed fields: a price tip icon, an amount title, a commit
 * text and a refund amount text under a ConstraintLayout root. Both inflate overloads end in bind.
 * bind looks up each child by ID in a fixed order and builds the holder only when all four are
 * found. The first lookup that returns null ends the search, and its resource name goes into a
 * NullPointerException message.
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

public final class LayoutOrderRefundApplyBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPriceTip;

  @NonNull
  public final TextView tvAmountTitle;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvRefundAmount;

  private LayoutOrderRefundApplyBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPriceTip, @NonNull TextView tvAmountTitle,
      @NonNull TextView tvCommit, @NonNull TextView tvRefundAmount) {
    this.rootView = rootView;
    this.ivPriceTip = ivPriceTip;
    this.tvAmountTitle = tvAmountTitle;
    this.tvCommit = tvCommit;
    this.tvRefundAmount = tvRefundAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderRefundApplyBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderRefundApplyBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // but leaves attaching to the explicit addView below, so root is the layout's own root and not
    // the parent.
    View root = inflater.inflate(R.layout.layout_order_refund_apply_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderRefundApplyBottomBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break out of this labeled block it still holds
    // the ID that failed; if tvCommit is absent, id equals R.id.tvCommit and the message names
    // that resource.
    missingId: {
      id = R.id.ivPriceTip;
      ImageView ivPriceTip = rootView.findViewById(id);
      if (ivPriceTip == null) {
        break missingId;
      }

      id = R.id.tvAmountTitle;
      TextView tvAmountTitle = rootView.findViewById(id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tvCommit;
      TextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tvRefundAmount;
      TextView tvRefundAmount = rootView.findViewById(id);
      if (tvRefundAmount == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root class
      // throws ClassCastException here.
      return new LayoutOrderRefundApplyBottomBinding((ConstraintLayout) rootView, ivPriceTip,
          tvAmountTitle, tvCommit, tvRefundAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
