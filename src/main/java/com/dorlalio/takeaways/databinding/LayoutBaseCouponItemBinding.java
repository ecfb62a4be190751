/*
 * Gives typed access to the views of the layout_base_coupon_item layout: a LinearLayout root, five
 * TextViews, a plain View split line and a nested LinearLayout contentLayout. Callers get an
 * instance from inflate, which creates the tree, or from bind when the tree already exists. bind
 * checks seven ids in a fixed order and stops at the first one it cannot find. Every public field
 * is final and set once in the private constructor, so each keeps the same view for the life of
 * the binding.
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

public final class LayoutBaseCouponItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView baseCouponsAmount;

  @NonNull
  public final TextView baseCouponsDesc;

  @NonNull
  public final TextView baseCouponsDollar;

  @NonNull
  public final TextView baseCouponsNum;

  /**
   * This child is typed only as View, so no widget-specific type is required of it when it is
   * found.
   */
  @NonNull
  public final View baseCouponsSplitLine;

  @NonNull
  public final TextView baseCouponsValidTime;

  @NonNull
  public final LinearLayout contentLayout;

  private LayoutBaseCouponItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView baseCouponsAmount, @NonNull TextView baseCouponsDesc,
      @NonNull TextView baseCouponsDollar, @NonNull TextView baseCouponsNum,
      @NonNull View baseCouponsSplitLine, @NonNull TextView baseCouponsValidTime,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.baseCouponsAmount = baseCouponsAmount;
    this.baseCouponsDesc = baseCouponsDesc;
    this.baseCouponsDollar = baseCouponsDollar;
    this.baseCouponsNum = baseCouponsNum;
    this.baseCouponsSplitLine = baseCouponsSplitLine;
    this.baseCouponsValidTime = baseCouponsValidTime;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that match parent,
    // and the call returns the inflated root itself.
    View root = inflater.inflate(R.layout.layout_base_coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseCouponItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups search rootView and its descendants. Their order decides which id is reported when
    // several are missing: if both baseCouponsDesc and contentLayout are absent, only
    // baseCouponsDesc is named.
    missingId: {
      id = R.id.baseCouponsAmount;
      TextView baseCouponsAmount = rootView.findViewById(id);
      if (baseCouponsAmount == null) {
        break missingId;
      }

      id = R.id.baseCouponsDesc;
      TextView baseCouponsDesc = rootView.findViewById(id);
      if (baseCouponsDesc == null) {
        break missingId;
      }

      id = R.id.baseCouponsDollar;
      TextView baseCouponsDollar = rootView.findViewById(id);
      if (baseCouponsDollar == null) {
        break missingId;
      }

      id = R.id.baseCouponsNum;
      TextView baseCouponsNum = rootView.findViewById(id);
      if (baseCouponsNum == null) {
        break missingId;
      }

      id = R.id.baseCouponsSplitLine;
      View baseCouponsSplitLine = rootView.findViewById(id);
      if (baseCouponsSplitLine == null) {
        break missingId;
      }

      id = R.id.baseCouponsValidTime;
      TextView baseCouponsValidTime = rootView.findViewById(id);
      if (baseCouponsValidTime == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type makes this line
      // throw ClassCastException.
      return new LayoutBaseCouponItemBinding((LinearLayout) rootView, baseCouponsAmount,
          baseCouponsDesc, baseCouponsDollar, baseCouponsNum, baseCouponsSplitLine,
          baseCouponsValidTime, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
