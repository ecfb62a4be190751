/*
 * Binds a coupon item layout inflated into a caller's parent, exposing an included base coupon
 * block through its own binding and a separate text view. inflate requires the parent, attaches
 * the layout to it and binds the parent. bind resolves the include first, then the text view, and
 * throws naming the first ID not found.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewCouponItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LayoutBaseCouponItemBinding baseCouponItem;

  @NonNull
  public final TextView tvCouponCollar;

  private ViewCouponItemBinding(@NonNull View rootView,
      @NonNull LayoutBaseCouponItemBinding baseCouponItem, @NonNull TextView tvCouponCollar) {
    this.rootView = rootView;
    this.baseCouponItem = baseCouponItem;
    this.tvCouponCollar = tvCouponCollar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_coupon_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCouponItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.baseCouponItem;
      // Because rootView is the whole parent, this search covers every child the parent holds, not
      // only the views this layout added.
      View baseCouponItem = rootView.findViewById(id);
      if (baseCouponItem == null) {
        break missingId;
      }
      LayoutBaseCouponItemBinding binding_baseCouponItem = LayoutBaseCouponItemBinding.bind(baseCouponItem);

      id = R.id.tvCouponCollar;
      TextView tvCouponCollar = rootView.findViewById(id);
      if (tvCouponCollar == null) {
        break missingId;
      }

      return new ViewCouponItemBinding(rootView, binding_baseCouponItem, tvCouponCollar);
    }
    // getResourceName returns the name in package:type/entry form, so the message ends with
    // something like package:id/tvCouponCollar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
