/*
 * Binds the row layout item_recycler_refund_ingredients2: a ConstraintLayout root with five
 * TextViews found by id. inflate builds the tree and hands it to bind. bind checks each TextView
 * in field order and throws at the first missing one. Otherwise it returns an instance whose
 * fields keep the views.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ItemRecyclerRefundIngredients2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvProductNum;

  @NonNull
  public final TextView tvProductNumTitle;

  /**
   * Private, so instances come only from bind, after every view has passed its null check.
   */
  private ItemRecyclerRefundIngredients2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvPriceTitle,
      @NonNull TextView tvProductNum, @NonNull TextView tvProductNumTitle) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvPriceTitle = tvPriceTitle;
    this.tvProductNum = tvProductNum;
    this.tvProductNumTitle = tvProductNumTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerRefundIngredients2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater only borrows parent for layout parameters; the view is attached here, so
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ItemRecyclerRefundIngredients2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler_refund_ingredients2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is tvName, tvPrice, tvPriceTitle, tvProductNum, tvProductNumTitle; the earliest
   * missing one is the one reported.
   */
  @NonNull
  public static ItemRecyclerRefundIngredients2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it.
    int id;
    missingId: {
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

      id = R.id.tvPriceTitle;
      TextView tvPriceTitle = rootView.findViewById(id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvProductNum;
      TextView tvProductNum = rootView.findViewById(id);
      if (tvProductNum == null) {
        break missingId;
      }

      id = R.id.tvProductNumTitle;
      TextView tvProductNumTitle = rootView.findViewById(id);
      if (tvProductNumTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ItemRecyclerRefundIngredients2Binding((ConstraintLayout) rootView, tvName, tvPrice,
          tvPriceTitle, tvProductNum, tvProductNumTitle);
    }
    // For example, a layout lacking only tvProductNumTitle passes four checks and breaks on the
    // fifth, so the message names tvProductNumTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
