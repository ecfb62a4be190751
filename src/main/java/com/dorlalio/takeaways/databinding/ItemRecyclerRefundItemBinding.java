/*
 * Binds the row layout item_recycler_refund_item, a LinearLayout root holding one RefundItemView.
 * inflate builds the tree and passes it to bind. bind finds the child by id and wraps it with the
 * root, or throws an exception naming the id when the child is absent.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.order.refund.view.RefundItemView;

public final class ItemRecyclerRefundItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The row's only child view, looked up under R.id.refundItemView.
   */
  @NonNull
  public final RefundItemView refundItemView;

  private ItemRecyclerRefundItemBinding(@NonNull LinearLayout rootView,
      @NonNull RefundItemView refundItemView) {
    this.rootView = rootView;
    this.refundItemView = refundItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerRefundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout parameters to the inflater; attaching happens here, so attachToParent
   * true requires a non-null parent.
   */
  @NonNull
  public static ItemRecyclerRefundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler_refund_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerRefundItemBinding bind(@NonNull View rootView) {
    // Leaves the block if the view is missing; id then names it.
    int id;
    missingId: {
      id = R.id.refundItemView;
      RefundItemView refundItemView = rootView.findViewById(id);
      if (refundItemView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemRecyclerRefundItemBinding((LinearLayout) rootView, refundItemView);
    }
    // The only possible break is on refundItemView, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
