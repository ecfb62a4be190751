/*
 * Holds only the root LinearLayout of the cash-delivery tips layout. No child is bound by ID, so
 * bind does no lookups and just casts the root after a null check. Both inflate overloads end in
 * that cast.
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

public final class LayoutSubmitOrderCashDeliveryTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutSubmitOrderCashDeliveryTipsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubmitOrderCashDeliveryTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubmitOrderCashDeliveryTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the LinearLayout is added to it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_submit_order_cash_delivery_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubmitOrderCashDeliveryTipsBinding bind(@NonNull View rootView) {
    // Without this check a null argument would cast cleanly and give a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than LinearLayout throws ClassCastException here.
    return new LayoutSubmitOrderCashDeliveryTipsBinding((LinearLayout) rootView);
  }
}
