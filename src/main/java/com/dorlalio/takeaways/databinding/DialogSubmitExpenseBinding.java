/*
 * Holds the views of the dialog_submit_expense layout: a LinearLayout root with a
 * SubmitTicketsBottomView, a content LinearLayout, a dismissLayout view, an ExpenseDetailsItemView
 * and a close ImageView. inflate builds the tree and hands the root to bind. bind resolves all
 * five children by id up front, so a layout lacking any of them fails when the binding is created
 * rather than on first use. The private constructor sets every field once, and none can change
 * afterwards.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.tickets.submit.view.ExpenseDetailsItemView;
import com.dorlalio.takeaways.module.tickets.submit.view.SubmitTicketsBottomView;

public final class DialogSubmitExpenseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubmitTicketsBottomView bottomView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Typed as plain View, so whatever view class carries this id in the layout is accepted without
   * a cast.
   */
  @NonNull
  public final View dismissLayout;

  @NonNull
  public final ExpenseDetailsItemView expenseView;

  @NonNull
  public final ImageView ivClose;

  private DialogSubmitExpenseBinding(@NonNull LinearLayout rootView,
      @NonNull SubmitTicketsBottomView bottomView, @NonNull LinearLayout contentLayout,
      @NonNull View dismissLayout, @NonNull ExpenseDetailsItemView expenseView,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.contentLayout = contentLayout;
    this.dismissLayout = dismissLayout;
    this.expenseView = expenseView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubmitExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubmitExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. The view is added to
    // it separately and only when attachToParent is true, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_submit_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubmitExpenseBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and each records its id first. The first null result breaks
    // to the code after the block with id still naming the missing view, and the remaining lookups
    // are skipped.
    missingId: {
      id = R.id.bottomView;
      SubmitTicketsBottomView bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dismissLayout;
      View dismissLayout = rootView.findViewById(id);
      if (dismissLayout == null) {
        break missingId;
      }

      id = R.id.expenseView;
      ExpenseDetailsItemView expenseView = rootView.findViewById(id);
      if (expenseView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root class makes this
      // throw ClassCastException.
      return new DialogSubmitExpenseBinding((LinearLayout) rootView, bottomView, contentLayout,
          dismissLayout, expenseView, ivClose);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message shows a
    // readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
