/*
 * Binds the item_recycler_submit_order_coupons_1 layout, whose root is a CouponItemSubmitView1
 * with no children bound by ID. The binding only holds that root, typed, so callers reach the
 * custom view's own methods through getRoot.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.coupons.view.CouponItemSubmitView1;

public final class ItemRecyclerSubmitOrderCoupons1Binding implements ViewBinding {
  @NonNull
  private final CouponItemSubmitView1 rootView;

  private ItemRecyclerSubmitOrderCoupons1Binding(@NonNull CouponItemSubmitView1 rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CouponItemSubmitView1 getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerSubmitOrderCoupons1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerSubmitOrderCoupons1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching at inflate time makes the inflater return the CouponItemSubmitView1 root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_recycler_submit_order_coupons_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerSubmitOrderCoupons1Binding bind(@NonNull View rootView) {
    // Throws with the message rootView on a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new ItemRecyclerSubmitOrderCoupons1Binding((CouponItemSubmitView1) rootView);
  }
}
