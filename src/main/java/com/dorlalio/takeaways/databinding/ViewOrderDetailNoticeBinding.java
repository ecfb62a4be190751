/*
 * Holds three child views of layout view_order_detail_notice: one ImageView and two TextViews.
 * inflate attaches the layout's views to a given parent and passes that parent to bind. bind looks
 * up orderDetailNoticeClose, orderDetailNoticeDesc and orderDetailNoticeOpen in that order and
 * either constructs the binding or throws, naming the first absent id.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewOrderDetailNoticeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView orderDetailNoticeClose;

  @NonNull
  public final TextView orderDetailNoticeDesc;

  @NonNull
  public final TextView orderDetailNoticeOpen;

  /**
   * orderDetailNoticeDesc and orderDetailNoticeOpen are both TextView, so bind's argument order
   * must stay aligned with this list.
   */
  private ViewOrderDetailNoticeBinding(@NonNull View rootView,
      @NonNull ImageView orderDetailNoticeClose, @NonNull TextView orderDetailNoticeDesc,
      @NonNull TextView orderDetailNoticeOpen) {
    this.rootView = rootView;
    this.orderDetailNoticeClose = orderDetailNoticeClose;
    this.orderDetailNoticeDesc = orderDetailNoticeDesc;
    this.orderDetailNoticeOpen = orderDetailNoticeOpen;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // After attaching, parent is both the search root for bind and the value getRoot returns.
    inflater.inflate(R.layout.view_order_detail_notice, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOrderDetailNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.orderDetailNoticeClose;
      // A view under this id that is not an ImageView fails the assignment cast with
      // ClassCastException.
      ImageView orderDetailNoticeClose = rootView.findViewById(id);
      if (orderDetailNoticeClose == null) {
        break missingId;
      }

      id = R.id.orderDetailNoticeDesc;
      TextView orderDetailNoticeDesc = rootView.findViewById(id);
      if (orderDetailNoticeDesc == null) {
        break missingId;
      }

      id = R.id.orderDetailNoticeOpen;
      TextView orderDetailNoticeOpen = rootView.findViewById(id);
      if (orderDetailNoticeOpen == null) {
        break missingId;
      }

      return new ViewOrderDetailNoticeBinding(rootView, orderDetailNoticeClose,
          orderDetailNoticeDesc, orderDetailNoticeOpen);
    }
    // Example: if Close and Desc are found but Open is missing, id holds orderDetailNoticeOpen's
    // id and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
