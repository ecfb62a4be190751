/*
 * Inflates the expense-list layout, whose root is a LinearLayout, and binds its two child views.
 * Unlike the bindings above, it can leave the root detached or add it to a parent. The
 * one-argument inflate produces a detached root. The three-argument form can add the root to a
 * parent before bind checks the ids and casts the root.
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
import com.dorlalio.takeaways.module.tickets.submit.view.ExpenseDetailsItemView;

public final class ViewOrderExpenseListBinding implements ViewBinding {
  /**
   * Holds the layout's own root, not a caller's parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpenseDetailsItemView expenseDetailsView;

  @NonNull
  public final TextView tvAllPrice;

  private ViewOrderExpenseListBinding(@NonNull LinearLayout rootView,
      @NonNull ExpenseDetailsItemView expenseDetailsView, @NonNull TextView tvAllPrice) {
    this.rootView = rootView;
    this.expenseDetailsView = expenseDetailsView;
    this.tvAllPrice = tvAllPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderExpenseListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderExpenseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent,
    // while the next step decides about attaching.
    View root = inflater.inflate(R.layout.view_order_expense_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderExpenseListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.expenseDetailsView;
      ExpenseDetailsItemView expenseDetailsView = rootView.findViewById(id);
      if (expenseDetailsView == null) {
        break missingId;
      }

      id = R.id.tvAllPrice;
      TextView tvAllPrice = rootView.findViewById(id);
      if (tvAllPrice == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException here, even after both lookups succeed.
      return new ViewOrderExpenseListBinding((LinearLayout) rootView, expenseDetailsView,
          tvAllPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
