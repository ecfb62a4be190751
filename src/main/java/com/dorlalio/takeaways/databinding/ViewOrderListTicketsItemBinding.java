/*
 * Binds view_order_list_tickets_item, a row rooted in a LinearLayout that holds two
 * OrderItemInfoView panels, a bottom operation view, separator views and two text fields. Both
 * inflate overloads create a standalone root and may add it to a parent. bind then resolves nine
 * ids in turn and either builds the object or throws, naming the first absent id.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.tickets.order.view.OrderItemInfoView;
import com.dorlalio.takeaways.module.tickets.order.view.OrderTicketsBottomView;

public final class ViewOrderListTicketsItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, and bind casts the given root to that type, so any other kind of root
   * throws ClassCastException after all nine lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerButton;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final View lienBottom;

  @NonNull
  public final View lienTop;

  @NonNull
  public final OrderTicketsBottomView operationBottomView;

  /**
   * orderInfoBackView and orderInfoGoView share the type OrderItemInfoView and are told apart only
   * by their ids.
   */
  @NonNull
  public final OrderItemInfoView orderInfoBackView;

  @NonNull
  public final OrderItemInfoView orderInfoGoView;

  @NonNull
  public final TextView tvAllPrice;

  @NonNull
  public final TextView tvOrderStatus;

  private ViewOrderListTicketsItemBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerButton, @NonNull LinearLayout itemLayout, @NonNull View lienBottom,
      @NonNull View lienTop, @NonNull OrderTicketsBottomView operationBottomView,
      @NonNull OrderItemInfoView orderInfoBackView, @NonNull OrderItemInfoView orderInfoGoView,
      @NonNull TextView tvAllPrice, @NonNull TextView tvOrderStatus) {
    this.rootView = rootView;
    this.dividerButton = dividerButton;
    this.itemLayout = itemLayout;
    this.lienBottom = lienBottom;
    this.lienTop = lienTop;
    this.operationBottomView = operationBottomView;
    this.orderInfoBackView = orderInfoBackView;
    this.orderInfoGoView = orderInfoGoView;
    this.tvAllPrice = tvAllPrice;
    this.tvOrderStatus = tvOrderStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent passed, the inflated root gets no layout parameters from a parent until it is
   * added somewhere.
   */
  @NonNull
  public static ViewOrderListTicketsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderListTicketsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays false here, so the inflater returns the layout's own root instead of
    // parent; addView below does the attaching, and attachToParent true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.view_order_list_tickets_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderListTicketsItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.dividerButton;
      View dividerButton = rootView.findViewById(id);
      if (dividerButton == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.lienBottom;
      View lienBottom = rootView.findViewById(id);
      if (lienBottom == null) {
        break missingId;
      }

      id = R.id.lienTop;
      View lienTop = rootView.findViewById(id);
      if (lienTop == null) {
        break missingId;
      }

      // Here operationBottomView must be an OrderTicketsBottomView. If the layout places another
      // view type under this id, the assignment throws ClassCastException instead of reporting a
      // missing view.
      id = R.id.operationBottomView;
      OrderTicketsBottomView operationBottomView = rootView.findViewById(id);
      if (operationBottomView == null) {
        break missingId;
      }

      id = R.id.orderInfoBackView;
      OrderItemInfoView orderInfoBackView = rootView.findViewById(id);
      if (orderInfoBackView == null) {
        break missingId;
      }

      id = R.id.orderInfoGoView;
      OrderItemInfoView orderInfoGoView = rootView.findViewById(id);
      if (orderInfoGoView == null) {
        break missingId;
      }

      id = R.id.tvAllPrice;
      TextView tvAllPrice = rootView.findViewById(id);
      if (tvAllPrice == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      TextView tvOrderStatus = rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      return new ViewOrderListTicketsItemBinding((LinearLayout) rootView, dividerButton, itemLayout,
          lienBottom, lienTop, operationBottomView, orderInfoBackView, orderInfoGoView, tvAllPrice,
          tvOrderStatus);
    }
    // If orderInfoGoView is absent, the six lookups before it succeed and id still holds its id,
    // so the message reports orderInfoGoView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
