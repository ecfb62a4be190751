/*
 * Binds the item_recycler_order_status layout, keeping its root as a plain View and five children
 * as typed fields. inflate creates the layout and forwards its root to bind, which looks up each
 * child by ID in a fixed order and throws on the first one not found.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ItemRecyclerOrderStatusBinding implements ViewBinding {
  /**
   * Typed as View, so any root view type is accepted and bind performs no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView orderStatusDesc;

  @NonNull
  public final View orderStatusIndicator;

  @NonNull
  public final View orderStatusLine1;

  @NonNull
  public final View orderStatusLine2;

  @NonNull
  public final TextView orderStatusTime;

  /**
   * Private; bind is the only caller, after all lookups succeed.
   */
  private ItemRecyclerOrderStatusBinding(@NonNull View rootView,
      @NonNull TextView orderStatusDesc, @NonNull View orderStatusIndicator,
      @NonNull View orderStatusLine1, @NonNull View orderStatusLine2,
      @NonNull TextView orderStatusTime) {
    this.rootView = rootView;
    this.orderStatusDesc = orderStatusDesc;
    this.orderStatusIndicator = orderStatusIndicator;
    this.orderStatusLine1 = orderStatusLine1;
    this.orderStatusLine2 = orderStatusLine2;
    this.orderStatusTime = orderStatusTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done separately, so root is the layout
    // root, not the parent.
    View root = inflater.inflate(R.layout.item_recycler_order_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerOrderStatusBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id precedes its check, so a break leaves id on the failing lookup. For
    // instance, a missing orderStatusLine1 stops the block before orderStatusLine2 and
    // orderStatusTime are searched.
    missingId: {
      id = R.id.orderStatusDesc;
      TextView orderStatusDesc = rootView.findViewById(id);
      if (orderStatusDesc == null) {
        break missingId;
      }

      id = R.id.orderStatusIndicator;
      View orderStatusIndicator = rootView.findViewById(id);
      if (orderStatusIndicator == null) {
        break missingId;
      }

      id = R.id.orderStatusLine1;
      View orderStatusLine1 = rootView.findViewById(id);
      if (orderStatusLine1 == null) {
        break missingId;
      }

      id = R.id.orderStatusLine2;
      View orderStatusLine2 = rootView.findViewById(id);
      if (orderStatusLine2 == null) {
        break missingId;
      }

      id = R.id.orderStatusTime;
      TextView orderStatusTime = rootView.findViewById(id);
      if (orderStatusTime == null) {
        break missingId;
      }

      // rootView is passed unchanged, with no cast.
      return new ItemRecyclerOrderStatusBinding(rootView, orderStatusDesc, orderStatusIndicator,
          orderStatusLine1, orderStatusLine2, orderStatusTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
