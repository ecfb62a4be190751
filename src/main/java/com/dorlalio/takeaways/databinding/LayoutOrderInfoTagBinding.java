/*
 * Gives typed access to the layout_order_info_tag layout, a LinearLayout root with one TextView,
 * orderDetailOrderInfoTag. inflate builds the view tree and passes its root to bind. bind looks up
 * the TextView by id and either returns a binding or throws a NullPointerException that names the
 * missing id.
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

public final class LayoutOrderInfoTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderDetailOrderInfoTag;

  private LayoutOrderInfoTagBinding(@NonNull LinearLayout rootView,
      @NonNull TextView orderDetailOrderInfoTag) {
    this.rootView = rootView;
    this.orderDetailOrderInfoTag = orderDetailOrderInfoTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderInfoTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderInfoTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so root is the layout's own root view. The optional addView
    // follows and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_order_info_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderInfoTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.orderDetailOrderInfoTag;
      TextView orderDetailOrderInfoTag = rootView.findViewById(id);
      if (orderDetailOrderInfoTag == null) {
        break missingId;
      }

      // The root cast assumes the layout's root element is a LinearLayout; any other root type
      // throws ClassCastException.
      return new LayoutOrderInfoTagBinding((LinearLayout) rootView, orderDetailOrderInfoTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
