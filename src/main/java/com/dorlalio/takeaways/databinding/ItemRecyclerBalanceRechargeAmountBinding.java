/*
 * Holds typed references to the amount and description TextViews of the
 * item_recycler_balance_recharge_amount layout, whose root must be a ConstraintLayout. Both
 * inflate overloads funnel into bind, which resolves the two children by id, amount first. A
 * returned holder always has both views set. If either is absent, bind throws an exception naming
 * the first missing id instead of returning.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ItemRecyclerBalanceRechargeAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balanceRechargeItemAmount;

  @NonNull
  public final TextView balanceRechargeItemDesc;

  private ItemRecyclerBalanceRechargeAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView balanceRechargeItemAmount, @NonNull TextView balanceRechargeItemDesc) {
    this.rootView = rootView;
    this.balanceRechargeItemAmount = balanceRechargeItemAmount;
    this.balanceRechargeItemDesc = balanceRechargeItemDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerBalanceRechargeAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container is available to resolve the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerBalanceRechargeAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout attributes and attachment is left to the code below, so
    // the inflater returns the root. attachToParent true therefore needs a non-null parent.
    View view = inflater.inflate(R.layout.item_recycler_balance_recharge_amount, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemRecyclerBalanceRechargeAmountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // balanceRechargeItemAmount is checked first. If both views are absent, only the amount view
    // is named, because id is left holding its id when the block is left.
    missingId: {
      id = R.id.balanceRechargeItemAmount;
      TextView balanceRechargeItemAmount = rootView.findViewById(id);
      if (balanceRechargeItemAmount == null) {
        break missingId;
      }

      id = R.id.balanceRechargeItemDesc;
      TextView balanceRechargeItemDesc = rootView.findViewById(id);
      if (balanceRechargeItemDesc == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // root.
      return new ItemRecyclerBalanceRechargeAmountBinding((ConstraintLayout) rootView,
          balanceRechargeItemAmount, balanceRechargeItemDesc);
    }
    // The integer id is converted to its resource name, for example
    // "<package>:id/balanceRechargeItemDesc", for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
