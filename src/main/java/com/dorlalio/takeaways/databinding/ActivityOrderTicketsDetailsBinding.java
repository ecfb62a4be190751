/*
 * Binds the activity_order_tickets_details layout to sixteen typed, final fields, so callers reach
 * its views without repeated lookups. Both inflate overloads build the tree and pass it to bind. A
 * caller holding an already inflated tree can call bind directly. Either way the private
 * constructor is reached only after every lookup has succeeded, so no returned instance holds a
 * null field. The root must be a LinearLayout, because bind casts it to one.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.library.base.view.StatusBarView;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.tickets.order.view.OrderExpenseListView;
import com.dorlalio.takeaways.module.tickets.order.view.OrderTicketsInfoView;
import com.dorlalio.takeaways.module.tickets.order.view.OrderTicketsNoView;
import com.dorlalio.takeaways.module.tickets.order.view.OrderTicketsStatusView;
import com.dorlalio.takeaways.module.tickets.submit.view.SubmitTicketsHeaderView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Every field is final and set once in the constructor, so an instance keeps pointing at the same
 * tree it was bound to for its whole life.
 */
public final class ActivityOrderTicketsDetailsBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, which hands it back typed as LinearLayout rather
   * than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final OrderExpenseListView orderExpenseView;

  @NonNull
  public final OrderTicketsInfoView orderInfoView;

  @NonNull
  public final OrderTicketsStatusView orderStatusView;

  @NonNull
  public final OrderTicketsNoView orderTicketsNo;

  @NonNull
  public final LinearLayout payLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusBarView statusBarView;

  /**
   * ticketsFirstView and ticketsSecondView share the type SubmitTicketsHeaderView, so only their
   * IDs tell them apart. Swapping the IDs in the layout would swap the fields without any error.
   */
  @NonNull
  public final SubmitTicketsHeaderView ticketsFirstView;

  @NonNull
  public final SubmitTicketsHeaderView ticketsSecondView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToPay;

  @NonNull
  public final View viewPay;

  @NonNull
  public final View viewTop;

  /**
   * Reached only from bind, which passes a non-null value for every argument.
   */
  private ActivityOrderTicketsDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTitleBar, @NonNull OrderExpenseListView orderExpenseView,
      @NonNull OrderTicketsInfoView orderInfoView, @NonNull OrderTicketsStatusView orderStatusView,
      @NonNull OrderTicketsNoView orderTicketsNo, @NonNull LinearLayout payLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StatusBarView statusBarView,
      @NonNull SubmitTicketsHeaderView ticketsFirstView,
      @NonNull SubmitTicketsHeaderView ticketsSecondView, @NonNull Toolbar toolbar,
      @NonNull TextView tvCancle, @NonNull TextView tvTitle, @NonNull TextView tvToPay,
      @NonNull View viewPay, @NonNull View viewTop) {
    this.rootView = rootView;
    this.llTitleBar = llTitleBar;
    this.orderExpenseView = orderExpenseView;
    this.orderInfoView = orderInfoView;
    this.orderStatusView = orderStatusView;
    this.orderTicketsNo = orderTicketsNo;
    this.payLayout = payLayout;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.ticketsFirstView = ticketsFirstView;
    this.ticketsSecondView = ticketsSecondView;
    this.toolbar = toolbar;
    this.tvCancle = tvCancle;
    this.tvTitle = tvTitle;
    this.tvToPay = tvToPay;
    this.viewPay = viewPay;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The tree comes back detached, and the
   * caller must place it, for example through setContentView(getRoot()).
   */
  @NonNull
  public static ActivityOrderTicketsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderTicketsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can use it to build the root's
    // layout params without adding the root yet. Adding is left to the next step.
    View root = inflater.inflate(R.layout.activity_order_tickets_details, parent, false);
    // If attachToParent is true while parent is null, the addView call below throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated trees go through the same checks as trees passed straight to bind, so a layout
    // missing a view fails here too.
    return bind(root);
  }

  /**
   * findViewById searches the whole subtree of rootView, not just its direct children. Each result
   * is assigned to a typed local, so a view whose class does not match throws ClassCastException
   * rather than being skipped.
   */
  @NonNull
  public static ActivityOrderTicketsDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // A labelled block: each break jumps past the return at the end of the block, straight to the
    // throw that follows it.
    missingId: {
      id = R.id.llTitleBar;
      LinearLayout llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.orderExpenseView;
      OrderExpenseListView orderExpenseView = rootView.findViewById(id);
      if (orderExpenseView == null) {
        break missingId;
      }

      id = R.id.orderInfoView;
      OrderTicketsInfoView orderInfoView = rootView.findViewById(id);
      if (orderInfoView == null) {
        break missingId;
      }

      id = R.id.orderStatusView;
      OrderTicketsStatusView orderStatusView = rootView.findViewById(id);
      if (orderStatusView == null) {
        break missingId;
      }

      id = R.id.orderTicketsNo;
      OrderTicketsNoView orderTicketsNo = rootView.findViewById(id);
      if (orderTicketsNo == null) {
        break missingId;
      }

      id = R.id.payLayout;
      LinearLayout payLayout = rootView.findViewById(id);
      if (payLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.ticketsFirstView;
      SubmitTicketsHeaderView ticketsFirstView = rootView.findViewById(id);
      if (ticketsFirstView == null) {
        break missingId;
      }

      id = R.id.ticketsSecondView;
      SubmitTicketsHeaderView ticketsSecondView = rootView.findViewById(id);
      if (ticketsSecondView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCancle;
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToPay;
      TextView tvToPay = rootView.findViewById(id);
      if (tvToPay == null) {
        break missingId;
      }

      id = R.id.viewPay;
      View viewPay = rootView.findViewById(id);
      if (viewPay == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // Only reached when all sixteen lookups returned non-null. The cast throws
      // ClassCastException if the tree passed in is not a LinearLayout.
      return new ActivityOrderTicketsDetailsBinding((LinearLayout) rootView, llTitleBar,
          orderExpenseView, orderInfoView, orderStatusView, orderTicketsNo, payLayout,
          refreshLayout, statusBarView, ticketsFirstView, ticketsSecondView, toolbar, tvCancle,
          tvTitle, tvToPay, viewPay, viewTop);
    }
    // Turns the numeric ID of the first view not found into its resource name, so the message
    // reads as text instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if tvToPay is absent, the lookups up to tvTitle succeed and id holds R.id.tvToPay.
    // The message then ends with that resource's name, ending in id/tvToPay.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
