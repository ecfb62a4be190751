/*
 * Binds the item_recycler_order_tickets_list layout, a LinearLayout root holding one
 * OrderListTicketsItemView. inflate builds the layout and passes its root to bind, which finds
 * that view by ID and either returns the binding or throws with the view's resource name.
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
import com.dorlalio.takeaways.module.tickets.order.view.OrderListTicketsItemView;

public final class ItemRecyclerOrderTicketsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once from bind and never null in a returned binding.
   */
  @NonNull
  public final OrderListTicketsItemView orderTicketListItemView;

  private ItemRecyclerOrderTicketsListBinding(@NonNull LinearLayout rootView,
      @NonNull OrderListTicketsItemView orderTicketListItemView) {
    this.rootView = rootView;
    this.orderTicketListItemView = orderTicketListItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerOrderTicketsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerOrderTicketsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout root; attachToParent is honored by the addView
    // call below.
    View root = inflater.inflate(R.layout.item_recycler_order_tickets_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerOrderTicketsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.orderTicketListItemView;
      // A view with this ID of another type fails the implicit generic cast with
      // ClassCastException.
      OrderListTicketsItemView orderTicketListItemView = rootView.findViewById(id);
      if (orderTicketListItemView == null) {
        break missingId;
      }

      return new ItemRecyclerOrderTicketsListBinding((LinearLayout) rootView,
          orderTicketListItemView);
    }
    // Only reached via break, so id always names orderTicketListItemView here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
