/*
 * Binds the row layout item_recycler_refund_ingredients: a ConstraintLayout root holding a
 * CommonAdderView and three TextViews. inflate builds the tree and passes it to bind. bind finds
 * each child by id in field order, throws naming the first absent one, and otherwise returns an
 * instance holding all four.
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
import com.dorlalio.takeaways.module.common.view.CommonAdderView;

public final class ItemRecyclerRefundIngredientsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A field of type CommonAdderView bound from R.id.addView, not the ViewGroup.addView call used
   * in inflate.
   */
  @NonNull
  public final CommonAdderView addView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductNum;

  private ItemRecyclerRefundIngredientsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonAdderView addView, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvProductNum) {
    this.rootView = rootView;
    this.addView = addView;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvProductNum = tvProductNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerRefundIngredientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is attached by the explicit addView below, never by the inflater; attachToParent true
   * needs a non-null parent.
   */
  @NonNull
  public static ItemRecyclerRefundIngredientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler_refund_ingredients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * addView is checked first, so a layout missing both it and tvName reports addView.
   */
  @NonNull
  public static ItemRecyclerRefundIngredientsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.addView;
      CommonAdderView addView = rootView.findViewById(id);
      if (addView == null) {
        break missingId;
      }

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

      id = R.id.tvProductNum;
      TextView tvProductNum = rootView.findViewById(id);
      if (tvProductNum == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a ConstraintLayout.
      return new ItemRecyclerRefundIngredientsBinding((ConstraintLayout) rootView, addView, tvName,
          tvPrice, tvProductNum);
    }
    // id holds whichever of the four ids failed last; getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
