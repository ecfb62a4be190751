/*
 * Binds the dialog_order_status layout: a close image and a MaxHeightRecyclerView under a
 * LinearLayout root. Both inflate overloads funnel into bind, which finds the two views by ID. It
 * then either returns a binding or throws a NullPointerException naming the first missing ID.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaway.libs.widget.MaxHeightRecyclerView;
import com.dorlalio.takeaways.R;

public final class DialogOrderStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView orderStatusClose;

  @NonNull
  public final MaxHeightRecyclerView orderStatusContent;

  private DialogOrderStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView orderStatusClose, @NonNull MaxHeightRecyclerView orderStatusContent) {
    this.rootView = rootView;
    this.orderStatusClose = orderStatusClose;
    this.orderStatusContent = orderStatusContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent, so the returned root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_order_status, parent, false);
    // Attaching after inflation, rather than through the inflater, keeps bind receiving the layout
    // root; parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.orderStatusClose;
      ImageView orderStatusClose = rootView.findViewById(id);
      if (orderStatusClose == null) {
        break missingId;
      }

      id = R.id.orderStatusContent;
      // findViewById returns the type the variable asks for. A view with this ID but of another
      // class therefore fails with ClassCastException, not a break.
      MaxHeightRecyclerView orderStatusContent = rootView.findViewById(id);
      if (orderStatusContent == null) {
        break missingId;
      }

      return new DialogOrderStatusBinding((LinearLayout) rootView, orderStatusClose,
          orderStatusContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
