/*
 * Binds item_recycler_coupon_dialog, a LinearLayout root containing one CouponItemInStoreView
 * found by id as couponDetails. inflate creates the view and passes it to bind. bind returns the
 * wrapper or throws a NullPointerException naming the id it could not find.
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
import com.dorlalio.takeaways.module.coupons.view.CouponItemInStoreView;

public final class ItemRecyclerCouponDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CouponItemInStoreView couponDetails;

  private ItemRecyclerCouponDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CouponItemInStoreView couponDetails) {
    this.rootView = rootView;
    this.couponDetails = couponDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerCouponDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerCouponDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not the parent, since attachToRoot is false; attaching happens
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recycler_coupon_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerCouponDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.couponDetails;
      // Assigning findViewById's generic result to CouponItemInStoreView casts it, so a view of
      // another type under this id throws ClassCastException.
      CouponItemInStoreView couponDetails = rootView.findViewById(id);
      if (couponDetails == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast.
      return new ItemRecyclerCouponDialogBinding((LinearLayout) rootView, couponDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
