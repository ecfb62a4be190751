/*
 * Holds references to the views of the order payment layout, built from
 * R.layout.activity_submit_order_pay. inflate creates the view tree and passes its root to bind.
 * bind resolves fifteen children by id one after another and constructs the binding only when
 * every one is found. The first id that resolves to null stops the lookups, and bind throws a
 * NullPointerException carrying that id's resource name. The root is cast to LinearLayout, so the
 * layout's top element must be one.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.pay.view.PayChannelView;
import com.dorlalio.takeaways.widget.AutoScrollTextView;

public final class ActivitySubmitOrderPayBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. Unlike the other fields, it is not found by id; it is the
   * view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView balanceRecharge;

  @NonNull
  public final PayChannelView commonPayChannel;

  @NonNull
  public final TextView orderPayAmount;

  @NonNull
  public final TextView orderPayAmountDesc;

  @NonNull
  public final TextView orderPayAmountDesc2;

  @NonNull
  public final TextView orderPayCashOnDelivery;

  @NonNull
  public final AutoScrollTextView orderPayCashOnDeliveryDesc;

  @NonNull
  public final ImageView orderPayCashOnDeliveryIcon;

  @NonNull
  public final LinearLayout orderPayCashOnDeliveryLayout;

  @NonNull
  public final TextView orderPayConfirm;

  @NonNull
  public final LinearLayout orderPayHeadSelect;

  /**
   * Declared as plain View, so the lookup in bind succeeds for any view type carrying this id.
   */
  @NonNull
  public final View orderPayLine;

  @NonNull
  public final TextView orderPayOnLine;

  @NonNull
  public final TextView payChannelCashDeliveryTips;

  @NonNull
  public final FrameLayout payChannelLayout;

  /**
   * Private; bind calls it once all fifteen lookups have produced non-null views, so no field here
   * is ever null.
   */
  private ActivitySubmitOrderPayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView balanceRecharge, @NonNull PayChannelView commonPayChannel,
      @NonNull TextView orderPayAmount, @NonNull TextView orderPayAmountDesc,
      @NonNull TextView orderPayAmountDesc2, @NonNull TextView orderPayCashOnDelivery,
      @NonNull AutoScrollTextView orderPayCashOnDeliveryDesc,
      @NonNull ImageView orderPayCashOnDeliveryIcon,
      @NonNull LinearLayout orderPayCashOnDeliveryLayout, @NonNull TextView orderPayConfirm,
      @NonNull LinearLayout orderPayHeadSelect, @NonNull View orderPayLine,
      @NonNull TextView orderPayOnLine, @NonNull TextView payChannelCashDeliveryTips,
      @NonNull FrameLayout payChannelLayout) {
    this.rootView = rootView;
    this.balanceRecharge = balanceRecharge;
    this.commonPayChannel = commonPayChannel;
    this.orderPayAmount = orderPayAmount;
    this.orderPayAmountDesc = orderPayAmountDesc;
    this.orderPayAmountDesc2 = orderPayAmountDesc2;
    this.orderPayCashOnDelivery = orderPayCashOnDelivery;
    this.orderPayCashOnDeliveryDesc = orderPayCashOnDeliveryDesc;
    this.orderPayCashOnDeliveryIcon = orderPayCashOnDeliveryIcon;
    this.orderPayCashOnDeliveryLayout = orderPayCashOnDeliveryLayout;
    this.orderPayConfirm = orderPayConfirm;
    this.orderPayHeadSelect = orderPayHeadSelect;
    this.orderPayLine = orderPayLine;
    this.orderPayOnLine = orderPayOnLine;
    this.payChannelCashDeliveryTips = payChannelCashDeliveryTips;
    this.payChannelLayout = payChannelLayout;
  }

  /**
   * Returns the root typed as LinearLayout, narrowing ViewBinding's View return.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach; the returned root is not in any
   * hierarchy yet.
   */
  @NonNull
  public static ActivitySubmitOrderPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitOrderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attachToParent is true, so the parent only supplies
    // LayoutParams and the add happens explicitly below.
    View root = inflater.inflate(R.layout.activity_submit_order_pay, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitOrderPayBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can report it by name.
    int id;
    // Any break leaves this block early and falls through to the throw; reaching the return means
    // all lookups succeeded. If orderPayConfirm were absent, the nine lookups before it pass and
    // the message names R.id.orderPayConfirm.
    missingId: {
      id = R.id.balanceRecharge;
      ImageView balanceRecharge = rootView.findViewById(id);
      if (balanceRecharge == null) {
        break missingId;
      }

      id = R.id.commonPayChannel;
      PayChannelView commonPayChannel = rootView.findViewById(id);
      if (commonPayChannel == null) {
        break missingId;
      }

      id = R.id.orderPayAmount;
      TextView orderPayAmount = rootView.findViewById(id);
      if (orderPayAmount == null) {
        break missingId;
      }

      id = R.id.orderPayAmountDesc;
      TextView orderPayAmountDesc = rootView.findViewById(id);
      if (orderPayAmountDesc == null) {
        break missingId;
      }

      id = R.id.orderPayAmountDesc2;
      TextView orderPayAmountDesc2 = rootView.findViewById(id);
      if (orderPayAmountDesc2 == null) {
        break missingId;
      }

      id = R.id.orderPayCashOnDelivery;
      TextView orderPayCashOnDelivery = rootView.findViewById(id);
      if (orderPayCashOnDelivery == null) {
        break missingId;
      }

      id = R.id.orderPayCashOnDeliveryDesc;
      AutoScrollTextView orderPayCashOnDeliveryDesc = rootView.findViewById(id);
      if (orderPayCashOnDeliveryDesc == null) {
        break missingId;
      }

      id = R.id.orderPayCashOnDeliveryIcon;
      ImageView orderPayCashOnDeliveryIcon = rootView.findViewById(id);
      if (orderPayCashOnDeliveryIcon == null) {
        break missingId;
      }

      id = R.id.orderPayCashOnDeliveryLayout;
      LinearLayout orderPayCashOnDeliveryLayout = rootView.findViewById(id);
      if (orderPayCashOnDeliveryLayout == null) {
        break missingId;
      }

      id = R.id.orderPayConfirm;
      TextView orderPayConfirm = rootView.findViewById(id);
      if (orderPayConfirm == null) {
        break missingId;
      }

      id = R.id.orderPayHeadSelect;
      LinearLayout orderPayHeadSelect = rootView.findViewById(id);
      if (orderPayHeadSelect == null) {
        break missingId;
      }

      id = R.id.orderPayLine;
      View orderPayLine = rootView.findViewById(id);
      if (orderPayLine == null) {
        break missingId;
      }

      id = R.id.orderPayOnLine;
      TextView orderPayOnLine = rootView.findViewById(id);
      if (orderPayOnLine == null) {
        break missingId;
      }

      id = R.id.payChannelCashDeliveryTips;
      TextView payChannelCashDeliveryTips = rootView.findViewById(id);
      if (payChannelCashDeliveryTips == null) {
        break missingId;
      }

      id = R.id.payChannelLayout;
      FrameLayout payChannelLayout = rootView.findViewById(id);
      if (payChannelLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root is another type, even
      // though every child was found.
      return new ActivitySubmitOrderPayBinding((LinearLayout) rootView, balanceRecharge,
          commonPayChannel, orderPayAmount, orderPayAmountDesc, orderPayAmountDesc2,
          orderPayCashOnDelivery, orderPayCashOnDeliveryDesc, orderPayCashOnDeliveryIcon,
          orderPayCashOnDeliveryLayout, orderPayConfirm, orderPayHeadSelect, orderPayLine,
          orderPayOnLine, payChannelCashDeliveryTips, payChannelLayout);
    }
    // Resolves the failing id to its resource name only after a lookup has failed, so the success
    // path never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so every binding bind does return has all fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
