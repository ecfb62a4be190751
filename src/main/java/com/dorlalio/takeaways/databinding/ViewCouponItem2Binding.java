/*
 * Binds a coupon item layout inflated straight into a caller's parent, which serves as root, and
 * which supplies an included base coupon block plus a check icon. bind locates the include's root
 * view and wraps it in a LayoutBaseCouponItemBinding before looking up the check icon, then
 * returns both together.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewCouponItem2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Built by passing the view found under R.id.baseCouponsItem to
   * LayoutBaseCouponItemBinding.bind.
   */
  @NonNull
  public final LayoutBaseCouponItemBinding baseCouponsItem;

  @NonNull
  public final ImageView chooseCouponsCheck;

  private ViewCouponItem2Binding(@NonNull View rootView,
      @NonNull LayoutBaseCouponItemBinding baseCouponsItem,
      @NonNull ImageView chooseCouponsCheck) {
    this.rootView = rootView;
    this.baseCouponsItem = baseCouponsItem;
    this.chooseCouponsCheck = chooseCouponsCheck;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCouponItem2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this inflate overload attaches the views to parent and returns parent,
    // so the result is ignored and parent itself is bound next.
    inflater.inflate(R.layout.view_coupon_item2, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCouponItem2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.baseCouponsItem;
      View baseCouponsItem = rootView.findViewById(id);
      if (baseCouponsItem == null) {
        break missingId;
      }
      // The nested binding is created as soon as the include's root is found, before
      // chooseCouponsCheck is searched for.
      LayoutBaseCouponItemBinding binding_baseCouponsItem = LayoutBaseCouponItemBinding.bind(baseCouponsItem);

      id = R.id.chooseCouponsCheck;
      ImageView chooseCouponsCheck = rootView.findViewById(id);
      if (chooseCouponsCheck == null) {
        break missingId;
      }

      return new ViewCouponItem2Binding(rootView, binding_baseCouponsItem, chooseCouponsCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
