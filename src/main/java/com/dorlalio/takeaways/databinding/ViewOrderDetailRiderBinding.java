/*
 * Binds the six views of the rider layout (a divider, two text views and three image views) so
 * callers reach them through fields instead of repeated lookups. inflate attaches the layout's
 * content to the caller's parent and then binds that parent, which makes the parent the root. bind
 * checks each id in turn. It constructs the binding only if every view exists, and otherwise
 * throws naming the first absent one.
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
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Objects;

public final class ViewOrderDetailRiderBinding implements ViewBinding {
  /**
   * Either the parent given to inflate or whatever view was passed to bind; no lookup selects it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView orderDetailRiderClass;

  @NonNull
  public final RoundedImageView orderDetailRiderHead;

  @NonNull
  public final ImageView orderDetailRiderMessage;

  @NonNull
  public final TextView orderDetailRiderName;

  @NonNull
  public final ImageView orderDetailRiderPhone;

  /**
   * Reached only from bind once all six views are found.
   */
  private ViewOrderDetailRiderBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull TextView orderDetailRiderClass, @NonNull RoundedImageView orderDetailRiderHead,
      @NonNull ImageView orderDetailRiderMessage, @NonNull TextView orderDetailRiderName,
      @NonNull ImageView orderDetailRiderPhone) {
    this.rootView = rootView;
    this.divider = divider;
    this.orderDetailRiderClass = orderDetailRiderClass;
    this.orderDetailRiderHead = orderDetailRiderHead;
    this.orderDetailRiderMessage = orderDetailRiderMessage;
    this.orderDetailRiderName = orderDetailRiderName;
    this.orderDetailRiderPhone = orderDetailRiderPhone;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailRiderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here, since the content must be attached somewhere before lookups
    // can succeed.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_order_detail_rider, parent);
    // Lookups search all of parent's descendants, so another child with a matching id that comes
    // earlier in traversal would be bound instead.
    return bind(parent);
  }

  @NonNull
  public static ViewOrderDetailRiderBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The block's only normal exit is the return at its end; each break goes to the error code
    // after it.
    missingId: {
      // Example: with no divider in the subtree, the very first check breaks, and the message
      // names R.id.divider even if the other five exist.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.orderDetailRiderClass;
      TextView orderDetailRiderClass = rootView.findViewById(id);
      if (orderDetailRiderClass == null) {
        break missingId;
      }

      id = R.id.orderDetailRiderHead;
      RoundedImageView orderDetailRiderHead = rootView.findViewById(id);
      if (orderDetailRiderHead == null) {
        break missingId;
      }

      id = R.id.orderDetailRiderMessage;
      ImageView orderDetailRiderMessage = rootView.findViewById(id);
      if (orderDetailRiderMessage == null) {
        break missingId;
      }

      id = R.id.orderDetailRiderName;
      TextView orderDetailRiderName = rootView.findViewById(id);
      if (orderDetailRiderName == null) {
        break missingId;
      }

      id = R.id.orderDetailRiderPhone;
      ImageView orderDetailRiderPhone = rootView.findViewById(id);
      if (orderDetailRiderPhone == null) {
        break missingId;
      }

      // Every lookup succeeded, so each field is non-null.
      return new ViewOrderDetailRiderBinding(rootView, divider, orderDetailRiderClass,
          orderDetailRiderHead, orderDetailRiderMessage, orderDetailRiderName, orderDetailRiderPhone);
    }
    // The numeric id of the failed lookup becomes a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
