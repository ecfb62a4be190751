/*
 * Keeps ready references to the views of the submit-order layout, so callers reach each one
 * without searching the view tree again. Both inflate overloads build the layout from
 * R.layout.activity_submit_order and pass its root to bind. bind looks up every required child by
 * id in a fixed order, wraps the included toolbar in its own binding, and only then calls the
 * private constructor. If any lookup comes back null, bind throws a NullPointerException naming
 * that id instead of returning a partly filled object. The root must be a LinearLayout, and all
 * references are final once built.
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
import com.dorlalio.takeaways.module.order.view.OrderProductInfoView;
import com.dorlalio.takeaways.module.submit_order.view.SubmitOrderCostDetail;
import com.dorlalio.takeaways.module.submit_order.view.SubmitOrderDeliveryFeeView;
import com.dorlalio.takeaways.module.submit_order.view.SubmitOrderOverTimeView;
import com.dorlalio.takeaways.module.submit_order.view.SubmitOrderPickUpMethod;
import com.dorlalio.takeaways.module.submit_order.view.SubmitOrderPromotionList;
import com.dorlalio.takeaways.widget.AutoScrollTextView;

public final class ActivitySubmitOrderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout overTimeLayout;

  @NonNull
  public final SubmitOrderOverTimeView overTimeView;

  /**
   * Holds the binding of the included toolbar layout, not a View; the toolbar's children are
   * reached through that binding's own fields.
   */
  @NonNull
  public final BaseWhiteToolbarBackBinding submitIncludeToolbar;

  @NonNull
  public final TextView submitOrderBtn;

  @NonNull
  public final LinearLayout submitOrderBtnLayout;

  @NonNull
  public final SubmitOrderCostDetail submitOrderCost;

  @NonNull
  public final SubmitOrderDeliveryFeeView submitOrderDeliveryFee;

  @NonNull
  public final AutoScrollTextView submitOrderNotice;

  @NonNull
  public final TextView submitOrderPayPrice;

  @NonNull
  public final TextView submitOrderPayPrice2;

  @NonNull
  public final SubmitOrderPickUpMethod submitOrderPickUpMethod;

  @NonNull
  public final TextView submitOrderPriceTitle;

  @NonNull
  public final TextView submitOrderPriceTitle2;

  @NonNull
  public final OrderProductInfoView submitOrderProduct;

  @NonNull
  public final SubmitOrderPromotionList submitOrderPromotion;

  @NonNull
  public final LinearLayout submitOrderSellerRemarks;

  @NonNull
  public final TextView submitOrderSellerRemarksValue;

  @NonNull
  public final TextView tvTotalAmountTitle;

  /**
   * Private, so bind is the only way to build an instance; bind calls it only after every lookup
   * has returned non-null, which keeps each field's NonNull promise.
   */
  private ActivitySubmitOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout overTimeLayout, @NonNull SubmitOrderOverTimeView overTimeView,
      @NonNull BaseWhiteToolbarBackBinding submitIncludeToolbar, @NonNull TextView submitOrderBtn,
      @NonNull LinearLayout submitOrderBtnLayout, @NonNull SubmitOrderCostDetail submitOrderCost,
      @NonNull SubmitOrderDeliveryFeeView submitOrderDeliveryFee,
      @NonNull AutoScrollTextView submitOrderNotice, @NonNull TextView submitOrderPayPrice,
      @NonNull TextView submitOrderPayPrice2,
      @NonNull SubmitOrderPickUpMethod submitOrderPickUpMethod,
      @NonNull TextView submitOrderPriceTitle, @NonNull TextView submitOrderPriceTitle2,
      @NonNull OrderProductInfoView submitOrderProduct,
      @NonNull SubmitOrderPromotionList submitOrderPromotion,
      @NonNull LinearLayout submitOrderSellerRemarks,
      @NonNull TextView submitOrderSellerRemarksValue, @NonNull TextView tvTotalAmountTitle) {
    // Plain assignments with no checks; the non-null guarantees come entirely from bind.
    this.rootView = rootView;
    this.overTimeLayout = overTimeLayout;
    this.overTimeView = overTimeView;
    this.submitIncludeToolbar = submitIncludeToolbar;
    this.submitOrderBtn = submitOrderBtn;
    this.submitOrderBtnLayout = submitOrderBtnLayout;
    this.submitOrderCost = submitOrderCost;
    this.submitOrderDeliveryFee = submitOrderDeliveryFee;
    this.submitOrderNotice = submitOrderNotice;
    this.submitOrderPayPrice = submitOrderPayPrice;
    this.submitOrderPayPrice2 = submitOrderPayPrice2;
    this.submitOrderPickUpMethod = submitOrderPickUpMethod;
    this.submitOrderPriceTitle = submitOrderPriceTitle;
    this.submitOrderPriceTitle2 = submitOrderPriceTitle2;
    this.submitOrderProduct = submitOrderProduct;
    this.submitOrderPromotion = submitOrderPromotion;
    this.submitOrderSellerRemarks = submitOrderSellerRemarks;
    this.submitOrderSellerRemarksValue = submitOrderSellerRemarksValue;
    this.tvTotalAmountTitle = tvTotalAmountTitle;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, which Java allows as
   * a covariant return.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes are not applied as LayoutParams
   * at this point.
   */
  @NonNull
  public static ActivitySubmitOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build LayoutParams for the
    // root from it; attaching is done by hand below rather than by the inflater.
    View root = inflater.inflate(R.layout.activity_submit_order, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitOrderBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can report it by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw. For example, if submitOrderBtn is absent, the three lookups before it succeed, id is
    // R.id.submitOrderBtn at the break, and the message names that resource.
    missingId: {
      id = R.id.overTimeLayout;
      LinearLayout overTimeLayout = rootView.findViewById(id);
      if (overTimeLayout == null) {
        break missingId;
      }

      id = R.id.overTimeView;
      SubmitOrderOverTimeView overTimeView = rootView.findViewById(id);
      if (overTimeView == null) {
        break missingId;
      }

      id = R.id.submitIncludeToolbar;
      View submitIncludeToolbar = rootView.findViewById(id);
      if (submitIncludeToolbar == null) {
        break missingId;
      }
      // Only the include's root is checked here. The found view is handed to the toolbar binding's
      // own bind, and that binding object, not the view, is what the constructor receives.
      BaseWhiteToolbarBackBinding binding_submitIncludeToolbar = BaseWhiteToolbarBackBinding.bind(submitIncludeToolbar);

      id = R.id.submitOrderBtn;
      TextView submitOrderBtn = rootView.findViewById(id);
      if (submitOrderBtn == null) {
        break missingId;
      }

      id = R.id.submitOrderBtnLayout;
      LinearLayout submitOrderBtnLayout = rootView.findViewById(id);
      if (submitOrderBtnLayout == null) {
        break missingId;
      }

      id = R.id.submitOrderCost;
      SubmitOrderCostDetail submitOrderCost = rootView.findViewById(id);
      if (submitOrderCost == null) {
        break missingId;
      }

      id = R.id.submitOrderDeliveryFee;
      SubmitOrderDeliveryFeeView submitOrderDeliveryFee = rootView.findViewById(id);
      if (submitOrderDeliveryFee == null) {
        break missingId;
      }

      id = R.id.submitOrderNotice;
      AutoScrollTextView submitOrderNotice = rootView.findViewById(id);
      if (submitOrderNotice == null) {
        break missingId;
      }

      id = R.id.submitOrderPayPrice;
      TextView submitOrderPayPrice = rootView.findViewById(id);
      if (submitOrderPayPrice == null) {
        break missingId;
      }

      id = R.id.submitOrderPayPrice2;
      TextView submitOrderPayPrice2 = rootView.findViewById(id);
      if (submitOrderPayPrice2 == null) {
        break missingId;
      }

      id = R.id.submitOrderPickUpMethod;
      SubmitOrderPickUpMethod submitOrderPickUpMethod = rootView.findViewById(id);
      if (submitOrderPickUpMethod == null) {
        break missingId;
      }

      id = R.id.submitOrderPriceTitle;
      TextView submitOrderPriceTitle = rootView.findViewById(id);
      if (submitOrderPriceTitle == null) {
        break missingId;
      }

      id = R.id.submitOrderPriceTitle2;
      TextView submitOrderPriceTitle2 = rootView.findViewById(id);
      if (submitOrderPriceTitle2 == null) {
        break missingId;
      }

      id = R.id.submitOrderProduct;
      OrderProductInfoView submitOrderProduct = rootView.findViewById(id);
      if (submitOrderProduct == null) {
        break missingId;
      }

      id = R.id.submitOrderPromotion;
      SubmitOrderPromotionList submitOrderPromotion = rootView.findViewById(id);
      if (submitOrderPromotion == null) {
        break missingId;
      }

      id = R.id.submitOrderSellerRemarks;
      LinearLayout submitOrderSellerRemarks = rootView.findViewById(id);
      if (submitOrderSellerRemarks == null) {
        break missingId;
      }

      id = R.id.submitOrderSellerRemarksValue;
      TextView submitOrderSellerRemarksValue = rootView.findViewById(id);
      if (submitOrderSellerRemarksValue == null) {
        break missingId;
      }

      id = R.id.tvTotalAmountTitle;
      TextView tvTotalAmountTitle = rootView.findViewById(id);
      if (tvTotalAmountTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivitySubmitOrderBinding((LinearLayout) rootView, overTimeLayout, overTimeView,
          binding_submitIncludeToolbar, submitOrderBtn, submitOrderBtnLayout, submitOrderCost,
          submitOrderDeliveryFee, submitOrderNotice, submitOrderPayPrice, submitOrderPayPrice2,
          submitOrderPickUpMethod, submitOrderPriceTitle, submitOrderPriceTitle2,
          submitOrderProduct, submitOrderPromotion, submitOrderSellerRemarks,
          submitOrderSellerRemarksValue, tvTotalAmountTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable; it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the view's name rather than handing out a binding that would fail
    // later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
