/*
 * Binds the views of the ticket-order submission layout, R.layout.activity_submit_tickets_order,
 * whose top element is a FrameLayout. inflate builds the tree and calls bind, which looks up
 * twelve children by id in order. bind stops at the first missing one and throws a
 * NullPointerException with its resource name; otherwise it passes all of them to the private
 * constructor. Each field is final and set once. The toolbar here is looked up directly as a
 * Toolbar view rather than through an included layout's binding.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.library.base.view.StatusBarView;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.tickets.submit.view.SubmitContactView;
import com.dorlalio.takeaways.module.tickets.submit.view.SubmitLuggageView;
import com.dorlalio.takeaways.module.tickets.submit.view.SubmitPassengersView;
import com.dorlalio.takeaways.module.tickets.submit.view.SubmitTicketsBottomView;
import com.dorlalio.takeaways.module.tickets.submit.view.SubmitTicketsHeaderView;

public final class ActivitySubmitTicketsOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final SubmitTicketsBottomView submitBottomView;

  @NonNull
  public final SubmitContactView submitContactView;

  /**
   * Shares its type with submitToView; the two are told apart only by their ids,
   * R.id.submitFromView and R.id.submitToView.
   */
  @NonNull
  public final SubmitTicketsHeaderView submitFromView;

  @NonNull
  public final SubmitLuggageView submitLuggageView;

  @NonNull
  public final SubmitPassengersView submitPassengersView;

  @NonNull
  public final SubmitTicketsHeaderView submitToView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTop;

  /**
   * Only bind calls this, after all twelve lookups succeed, so every field receives a non-null
   * view.
   */
  private ActivitySubmitTicketsOrderBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llTitleBar, @NonNull NestedScrollView scrollView,
      @NonNull StatusBarView statusBarView, @NonNull SubmitTicketsBottomView submitBottomView,
      @NonNull SubmitContactView submitContactView, @NonNull SubmitTicketsHeaderView submitFromView,
      @NonNull SubmitLuggageView submitLuggageView,
      @NonNull SubmitPassengersView submitPassengersView,
      @NonNull SubmitTicketsHeaderView submitToView, @NonNull Toolbar toolbar,
      @NonNull TextView tvTitle, @NonNull View viewTop) {
    this.rootView = rootView;
    this.llTitleBar = llTitleBar;
    this.scrollView = scrollView;
    this.statusBarView = statusBarView;
    this.submitBottomView = submitBottomView;
    this.submitContactView = submitContactView;
    this.submitFromView = submitFromView;
    this.submitLuggageView = submitLuggageView;
    this.submitPassengersView = submitPassengersView;
    this.submitToView = submitToView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.viewTop = viewTop;
  }

  /**
   * Covariant override returning the root as a FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach; the root is returned detached.
   */
  @NonNull
  public static ActivitySubmitTicketsOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitTicketsOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for LayoutParams, since attach is false here. The add, if
    // requested, is done below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_submit_tickets_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitTicketsOrderBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can report it by name.
    int id;
    // Lookups run top to bottom, and the first null breaks out with id still naming it. If
    // statusBarView were absent, llTitleBar and scrollView pass, the third lookup breaks, and the
    // exception names R.id.statusBarView.
    missingId: {
      id = R.id.llTitleBar;
      LinearLayout llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.submitBottomView;
      SubmitTicketsBottomView submitBottomView = rootView.findViewById(id);
      if (submitBottomView == null) {
        break missingId;
      }

      id = R.id.submitContactView;
      SubmitContactView submitContactView = rootView.findViewById(id);
      if (submitContactView == null) {
        break missingId;
      }

      id = R.id.submitFromView;
      SubmitTicketsHeaderView submitFromView = rootView.findViewById(id);
      if (submitFromView == null) {
        break missingId;
      }

      id = R.id.submitLuggageView;
      SubmitLuggageView submitLuggageView = rootView.findViewById(id);
      if (submitLuggageView == null) {
        break missingId;
      }

      id = R.id.submitPassengersView;
      SubmitPassengersView submitPassengersView = rootView.findViewById(id);
      if (submitPassengersView == null) {
        break missingId;
      }

      id = R.id.submitToView;
      SubmitTicketsHeaderView submitToView = rootView.findViewById(id);
      if (submitToView == null) {
        break missingId;
      }

      // Found directly as an androidx Toolbar. If the view with this id is of another type, the
      // implicit cast throws ClassCastException instead of breaking to the throw below.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; another root type throws ClassCastException after
      // all lookups pass.
      return new ActivitySubmitTicketsOrderBinding((FrameLayout) rootView, llTitleBar, scrollView,
          statusBarView, submitBottomView, submitContactView, submitFromView, submitLuggageView,
          submitPassengersView, submitToView, toolbar, tvTitle, viewTop);
    }
    // Reached only through a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
