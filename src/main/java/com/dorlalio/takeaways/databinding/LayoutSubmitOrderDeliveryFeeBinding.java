/*
 * Binds the delivery fee tips layout: a LinearLayout root holding a tips text and a triangle
 * image. Its fields, IDs and lookup order match LayoutSubmitOrderTipsBinding, and only the layout
 * resource differs, so the same child IDs are resolved against a different inflated tree. bind
 * requires both children and otherwise throws a NullPointerException naming the missing resource.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class LayoutSubmitOrderDeliveryFeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView submitOrderTipsText;

  @NonNull
  public final ImageView submitOrderTipsTriangle;

  private LayoutSubmitOrderDeliveryFeeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView submitOrderTipsText, @NonNull ImageView submitOrderTipsTriangle) {
    this.rootView = rootView;
    this.submitOrderTipsText = submitOrderTipsText;
    this.submitOrderTipsTriangle = submitOrderTipsTriangle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubmitOrderDeliveryFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubmitOrderDeliveryFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so root is this layout's LinearLayout; the addView below
    // runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_submit_order_delivery_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubmitOrderDeliveryFeeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The text is looked up first, so when both views are missing the message names
      // submitOrderTipsText.
      id = R.id.submitOrderTipsText;
      TextView submitOrderTipsText = rootView.findViewById(id);
      if (submitOrderTipsText == null) {
        break missingId;
      }

      id = R.id.submitOrderTipsTriangle;
      ImageView submitOrderTipsTriangle = rootView.findViewById(id);
      if (submitOrderTipsTriangle == null) {
        break missingId;
      }

      // The cast requires the root element to be a LinearLayout, or ClassCastException is thrown.
      return new LayoutSubmitOrderDeliveryFeeBinding((LinearLayout) rootView, submitOrderTipsText,
          submitOrderTipsTriangle);
    }
    // id holds whichever ID last failed, turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
