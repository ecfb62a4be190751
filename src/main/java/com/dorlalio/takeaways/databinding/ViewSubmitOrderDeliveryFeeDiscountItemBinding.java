/*
 * Binds the two views of one delivery-fee discount row, an OrderPromotionItemView and a divider,
 * under a ConstraintLayout root. Both inflate overloads build the layout as a standalone view and
 * hand it to bind; the one-argument overload uses no parent and does not attach. bind finds each
 * child by ID, casts the root to ConstraintLayout and returns the binding, or throws naming the
 * first missing ID.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.order.view.OrderPromotionItemView;

public final class ViewSubmitOrderDeliveryFeeDiscountItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot hands callers the concrete layout without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OrderPromotionItemView submitOrderDeliveryFeeDiscountItem;

  @NonNull
  public final View submitOrderDeliveryFeeDivider;

  private ViewSubmitOrderDeliveryFeeDiscountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull OrderPromotionItemView submitOrderDeliveryFeeDiscountItem,
      @NonNull View submitOrderDeliveryFeeDivider) {
    this.rootView = rootView;
    this.submitOrderDeliveryFeeDiscountItem = submitOrderDeliveryFeeDiscountItem;
    this.submitOrderDeliveryFeeDivider = submitOrderDeliveryFeeDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubmitOrderDeliveryFeeDiscountItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater use parent to build layout
   * parameters, while attaching is left to attachToParent. When attachToParent is true, parent
   * must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ViewSubmitOrderDeliveryFeeDiscountItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_submit_order_delivery_fee_discount_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubmitOrderDeliveryFeeDiscountItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so a root that lacks both views reports the promotion item's ID.
    missingId: {
      id = R.id.submitOrderDeliveryFeeDiscountItem;
      OrderPromotionItemView submitOrderDeliveryFeeDiscountItem = rootView.findViewById(id);
      if (submitOrderDeliveryFeeDiscountItem == null) {
        break missingId;
      }

      id = R.id.submitOrderDeliveryFeeDivider;
      View submitOrderDeliveryFeeDivider = rootView.findViewById(id);
      if (submitOrderDeliveryFeeDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, even though
      // both children were found.
      return new ViewSubmitOrderDeliveryFeeDiscountItemBinding((ConstraintLayout) rootView,
          submitOrderDeliveryFeeDiscountItem, submitOrderDeliveryFeeDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
