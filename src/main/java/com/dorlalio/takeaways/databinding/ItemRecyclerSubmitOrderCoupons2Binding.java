/*
 * Binds the item_recycler_submit_order_coupons_2 layout, whose root is a CouponItemSubmitView2 and
 * is the only view this binding holds. getRoot returns it with its custom type, so callers need no
 * cast of their own.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.coupons.view.CouponItemSubmitView2;

public final class ItemRecyclerSubmitOrderCoupons2Binding implements ViewBinding {
  @NonNull
  private final CouponItemSubmitView2 rootView;

  private ItemRecyclerSubmitOrderCoupons2Binding(@NonNull CouponItemSubmitView2 rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CouponItemSubmitView2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerSubmitOrderCoupons2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerSubmitOrderCoupons2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the return value is the inflated CouponItemSubmitView2, which bind
    // needs; the parent only lends layout params.
    View root = inflater.inflate(R.layout.item_recycler_submit_order_coupons_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerSubmitOrderCoupons2Binding bind(@NonNull View rootView) {
    // A null argument ends here with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemRecyclerSubmitOrderCoupons2Binding((CouponItemSubmitView2) rootView);
  }
}
