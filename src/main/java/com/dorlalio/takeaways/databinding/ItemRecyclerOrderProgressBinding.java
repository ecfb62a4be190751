/*
 * Binds the item_recycler_order_progress layout: three text views, an image view and two plain
 * views under a ConstraintLayout root. inflate creates the layout and passes its root to bind.
 * bind resolves each child by ID in declaration order and either returns a complete binding or
 * throws with the resource name of the first missing ID.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ItemRecyclerOrderProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView orderProgressItemStatus;

  @NonNull
  public final TextView orderProgressItemStatusDes;

  @NonNull
  public final TextView orderProgressItemTime;

  /**
   * Typed as ImageView, so the view with this ID must be an ImageView or the lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView viewDot;

  /**
   * Typed only as View, so any view type with this ID is accepted.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  private ItemRecyclerOrderProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView orderProgressItemStatus, @NonNull TextView orderProgressItemStatusDes,
      @NonNull TextView orderProgressItemTime, @NonNull ImageView viewDot,
      @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.orderProgressItemStatus = orderProgressItemStatus;
    this.orderProgressItemStatusDes = orderProgressItemStatusDes;
    this.orderProgressItemTime = orderProgressItemTime;
    this.viewDot = viewDot;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerOrderProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerOrderProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler_order_progress, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerOrderProgressBinding bind(@NonNull View rootView) {
    int id;
    // A failed check breaks out of this labeled block, skipping the constructor. Because id was
    // set just before that check, the message names the missing view; for example, if only
    // viewLine2 is missing, id equals R.id.viewLine2.
    missingId: {
      id = R.id.orderProgressItemStatus;
      TextView orderProgressItemStatus = rootView.findViewById(id);
      if (orderProgressItemStatus == null) {
        break missingId;
      }

      id = R.id.orderProgressItemStatusDes;
      TextView orderProgressItemStatusDes = rootView.findViewById(id);
      if (orderProgressItemStatusDes == null) {
        break missingId;
      }

      id = R.id.orderProgressItemTime;
      TextView orderProgressItemTime = rootView.findViewById(id);
      if (orderProgressItemTime == null) {
        break missingId;
      }

      id = R.id.viewDot;
      ImageView viewDot = rootView.findViewById(id);
      if (viewDot == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new ItemRecyclerOrderProgressBinding((ConstraintLayout) rootView,
          orderProgressItemStatus, orderProgressItemStatusDes, orderProgressItemTime, viewDot,
          viewLine1, viewLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
