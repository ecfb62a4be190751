/*
 * Wraps the dialog_cart layout: a LinearLayout root holding two CartBottomDialogView instances, a
 * nested contentLayout, a plain dismissLayout view and a StoreCartContentView. The inflate
 * overloads inflate the layout without attaching it and pass the result to bind. bind looks up the
 * five children in field order and returns a binding only when every one of them is present.
 * Otherwise it throws with the resource name of the first child that is missing.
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
import com.dorlalio.takeaways.module.cart.view.CartBottomDialogView;
import com.dorlalio.takeaways.module.cart.view.StoreCartContentView;

public final class DialogCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CartBottomDialogView cartBottomDialog;

  /**
   * Has the same type as cartBottomDialog but a separate id, so the layout must contain two
   * distinct CartBottomDialogView instances.
   */
  @NonNull
  public final CartBottomDialogView cartBottomSuperDialog;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Typed as a plain View, so any widget type under this id satisfies the lookup.
   */
  @NonNull
  public final View dismissLayout;

  @NonNull
  public final StoreCartContentView storeCartContent;

  private DialogCartBinding(@NonNull LinearLayout rootView,
      @NonNull CartBottomDialogView cartBottomDialog,
      @NonNull CartBottomDialogView cartBottomSuperDialog, @NonNull LinearLayout contentLayout,
      @NonNull View dismissLayout, @NonNull StoreCartContentView storeCartContent) {
    this.rootView = rootView;
    this.cartBottomDialog = cartBottomDialog;
    this.cartBottomSuperDialog = cartBottomSuperDialog;
    this.contentLayout = contentLayout;
    this.dismissLayout = dismissLayout;
    this.storeCartContent = storeCartContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached, and parent only lends layout parameters. With attachToParent
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCartBinding bind(@NonNull View rootView) {
    // Keeps the id of the last lookup so a missing view can be reported by name.
    int id;
    // The lookups follow field order and break at the first null. If cartBottomDialog is missing,
    // the two CartBottomDialogView lookups never reach the second id.
    missingId: {
      id = R.id.cartBottomDialog;
      CartBottomDialogView cartBottomDialog = rootView.findViewById(id);
      if (cartBottomDialog == null) {
        break missingId;
      }

      id = R.id.cartBottomSuperDialog;
      // A separate findViewById call with its own id, so it never returns the view found for
      // cartBottomDialog unless the layout gives both views the same id.
      CartBottomDialogView cartBottomSuperDialog = rootView.findViewById(id);
      if (cartBottomSuperDialog == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      // contentLayout is a LinearLayout nested under the root, and the search covers the whole
      // subtree below rootView.
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dismissLayout;
      View dismissLayout = rootView.findViewById(id);
      if (dismissLayout == null) {
        break missingId;
      }

      id = R.id.storeCartContent;
      StoreCartContentView storeCartContent = rootView.findViewById(id);
      if (storeCartContent == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root is cast to LinearLayout without a
      // check, so any other root type throws ClassCastException here.
      return new DialogCartBinding((LinearLayout) rootView, cartBottomDialog, cartBottomSuperDialog,
          contentLayout, dismissLayout, storeCartContent);
    }
    // Only a break reaches this line, with id holding the failed lookup; it is resolved to the
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
