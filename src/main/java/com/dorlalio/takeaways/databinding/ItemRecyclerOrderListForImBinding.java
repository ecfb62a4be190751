/*
 * Inflates the item_recycler_order_list_for_im layout, whose LinearLayout root wraps a single
 * OrderListItemImView, and exposes that view. inflate inflates without attaching and adds the root
 * to parent only on request. Both inflate overloads end in bind. bind fails with a
 * NullPointerException naming the id if the item view cannot be found.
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
import com.dorlalio.takeaways.module.order.view.OrderListItemImView;

public final class ItemRecyclerOrderListForImBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OrderListItemImView orderListItemView;

  private ItemRecyclerOrderListForImBinding(@NonNull LinearLayout rootView,
      @NonNull OrderListItemImView orderListItemView) {
    this.rootView = rootView;
    this.orderListItemView = orderListItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerOrderListForImBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerOrderListForImBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent supplies layout params only. addView below runs only
    // when attachToParent is true and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_recycler_order_list_for_im, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerOrderListForImBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.orderListItemView;
      // The lookup result is cast to OrderListItemImView. A different view class under this id
      // throws ClassCastException rather than reaching the missing-id path.
      OrderListItemImView orderListItemView = rootView.findViewById(id);
      if (orderListItemView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ItemRecyclerOrderListForImBinding((LinearLayout) rootView, orderListItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
