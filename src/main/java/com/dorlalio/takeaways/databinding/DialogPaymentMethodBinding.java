/*
 * Binds the dialog_payment_method layout's nine views to typed fields: containers for the
 * cash-on-delivery and online-pay choices with their text and select images, a close image and an
 * icons container. Either inflate overload builds the view tree and gives its root to bind. bind
 * finds the nine child views by ID in a fixed order and passes them, with the root, to the private
 * constructor. A binding exists only when all nine lookups succeed; the first failure throws a
 * NullPointerException naming that ID.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class DialogPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findViewById searches the whole tree from the root, so these fields bind views at any depth,
   * not only direct children of the root.
   */
  @NonNull
  public final LinearLayout choosePaymentMethodCashOnDelivery;

  @NonNull
  public final TextView choosePaymentMethodCashOnDeliveryDesc;

  @NonNull
  public final ImageView choosePaymentMethodCashOnDeliverySelect;

  @NonNull
  public final TextView choosePaymentMethodCashOnDeliveryTitle;

  @NonNull
  public final ImageView choosePaymentMethodClose;

  @NonNull
  public final LinearLayout choosePaymentMethodIcons;

  @NonNull
  public final LinearLayout choosePaymentMethodOnlinePay;

  @NonNull
  public final TextView choosePaymentMethodOnlinePayDesc;

  @NonNull
  public final ImageView choosePaymentMethodOnlinePaySelect;

  /**
   * Parameters follow the field order, and bind passes them by position. Reordering either side
   * swaps views of the same type without any error.
   */
  private DialogPaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout choosePaymentMethodCashOnDelivery,
      @NonNull TextView choosePaymentMethodCashOnDeliveryDesc,
      @NonNull ImageView choosePaymentMethodCashOnDeliverySelect,
      @NonNull TextView choosePaymentMethodCashOnDeliveryTitle,
      @NonNull ImageView choosePaymentMethodClose, @NonNull LinearLayout choosePaymentMethodIcons,
      @NonNull LinearLayout choosePaymentMethodOnlinePay,
      @NonNull TextView choosePaymentMethodOnlinePayDesc,
      @NonNull ImageView choosePaymentMethodOnlinePaySelect) {
    this.rootView = rootView;
    this.choosePaymentMethodCashOnDelivery = choosePaymentMethodCashOnDelivery;
    this.choosePaymentMethodCashOnDeliveryDesc = choosePaymentMethodCashOnDeliveryDesc;
    this.choosePaymentMethodCashOnDeliverySelect = choosePaymentMethodCashOnDeliverySelect;
    this.choosePaymentMethodCashOnDeliveryTitle = choosePaymentMethodCashOnDeliveryTitle;
    this.choosePaymentMethodClose = choosePaymentMethodClose;
    this.choosePaymentMethodIcons = choosePaymentMethodIcons;
    this.choosePaymentMethodOnlinePay = choosePaymentMethodOnlinePay;
    this.choosePaymentMethodOnlinePayDesc = choosePaymentMethodOnlinePayDesc;
    this.choosePaymentMethodOnlinePaySelect = choosePaymentMethodOnlinePaySelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater return the layout root itself. Attaching is the manual
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id set to that view's ID, so
    // later views are never searched. For example, if choosePaymentMethodIcons is missing, the
    // last three lookups are skipped and the message names it.
    missingId: {
      id = R.id.choosePaymentMethodCashOnDelivery;
      LinearLayout choosePaymentMethodCashOnDelivery = rootView.findViewById(id);
      if (choosePaymentMethodCashOnDelivery == null) {
        break missingId;
      }

      id = R.id.choosePaymentMethodCashOnDeliveryDesc;
      TextView choosePaymentMethodCashOnDeliveryDesc = rootView.findViewById(id);
      if (choosePaymentMethodCashOnDeliveryDesc == null) {
        break missingId;
      }

      id = R.id.choosePaymentMethodCashOnDeliverySelect;
      ImageView choosePaymentMethodCashOnDeliverySelect = rootView.findViewById(id);
      if (choosePaymentMethodCashOnDeliverySelect == null) {
        break missingId;
      }

      id = R.id.choosePaymentMethodCashOnDeliveryTitle;
      TextView choosePaymentMethodCashOnDeliveryTitle = rootView.findViewById(id);
      if (choosePaymentMethodCashOnDeliveryTitle == null) {
        break missingId;
      }

      id = R.id.choosePaymentMethodClose;
      ImageView choosePaymentMethodClose = rootView.findViewById(id);
      if (choosePaymentMethodClose == null) {
        break missingId;
      }

      id = R.id.choosePaymentMethodIcons;
      // The icons holder is typed LinearLayout, so a view with this ID of another class throws
      // ClassCastException at this assignment rather than breaking.
      LinearLayout choosePaymentMethodIcons = rootView.findViewById(id);
      if (choosePaymentMethodIcons == null) {
        break missingId;
      }

      id = R.id.choosePaymentMethodOnlinePay;
      LinearLayout choosePaymentMethodOnlinePay = rootView.findViewById(id);
      if (choosePaymentMethodOnlinePay == null) {
        break missingId;
      }

      id = R.id.choosePaymentMethodOnlinePayDesc;
      TextView choosePaymentMethodOnlinePayDesc = rootView.findViewById(id);
      if (choosePaymentMethodOnlinePayDesc == null) {
        break missingId;
      }

      id = R.id.choosePaymentMethodOnlinePaySelect;
      ImageView choosePaymentMethodOnlinePaySelect = rootView.findViewById(id);
      if (choosePaymentMethodOnlinePaySelect == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root class throws ClassCastException here,
      // after all nine lookups have passed.
      return new DialogPaymentMethodBinding((LinearLayout) rootView, choosePaymentMethodCashOnDelivery, choosePaymentMethodCashOnDeliveryDesc, choosePaymentMethodCashOnDeliverySelect, choosePaymentMethodCashOnDeliveryTitle, choosePaymentMethodClose, choosePaymentMethodIcons, choosePaymentMethodOnlinePay, choosePaymentMethodOnlinePayDesc, choosePaymentMethodOnlinePaySelect);
    }
    // getResourceName returns the full name, such as package:id/choosePaymentMethodIcons, which
    // becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
