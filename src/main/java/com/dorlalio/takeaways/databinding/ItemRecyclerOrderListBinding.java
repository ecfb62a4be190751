/*
 * Binds the item_recycler_order_list layout, a LinearLayout root holding one OrderListItemView
 * found by ID. inflate builds the layout and passes its root to bind, which returns the binding or
 * throws naming the view ID it could not find.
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
import com.dorlalio.takeaways.module.order.view.OrderListItemView;

public final class ItemRecyclerOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OrderListItemView orderListItemView;

  private ItemRecyclerOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull OrderListItemView orderListItemView) {
    this.rootView = rootView;
    this.orderListItemView = orderListItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching happens below, so root stays the layout
    // root that is passed to bind.
    View root = inflater.inflate(R.layout.item_recycler_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerOrderListBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always reports orderListItemView's ID, the only value id can
    // hold.
    missingId: {
      id = R.id.orderListItemView;
      OrderListItemView orderListItemView = rootView.findViewById(id);
      if (orderListItemView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemRecyclerOrderListBinding((LinearLayout) rootView, orderListItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
