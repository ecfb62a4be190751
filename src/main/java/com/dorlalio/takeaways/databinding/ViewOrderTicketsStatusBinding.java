/*
 * Holds final references to the status views of the view_order_tickets_status layout: two
 * LinearLayout containers and two TextViews. The inflate overloads create the layout, optionally
 * add it to a parent, and then call bind, which looks up each child and builds the holder only if
 * all four exist. A missing child makes bind throw a NullPointerException naming that id; the root
 * must be a LinearLayout.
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

public final class ViewOrderTicketsStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout abnormalLayout;

  @NonNull
  public final LinearLayout payTimeLayout;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvTime;

  private ViewOrderTicketsStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout abnormalLayout, @NonNull LinearLayout payTimeLayout,
      @NonNull TextView tvOrderStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.abnormalLayout = abnormalLayout;
    this.payTimeLayout = payTimeLayout;
    this.tvOrderStatus = tvOrderStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderTicketsStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderTicketsStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout parameters can be resolved; the false flag keeps
    // the inflater from attaching, and the check below attaches instead.
    View root = inflater.inflate(R.layout.view_order_tickets_status, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null despite its Nullable annotation, or this
      // call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderTicketsStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.abnormalLayout;
      // Lookups run in field order, so when several views are missing only the first one, here
      // abnormalLayout, is reported.
      LinearLayout abnormalLayout = rootView.findViewById(id);
      if (abnormalLayout == null) {
        break missingId;
      }

      id = R.id.payTimeLayout;
      LinearLayout payTimeLayout = rootView.findViewById(id);
      if (payTimeLayout == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      TextView tvOrderStatus = rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root passed in is not a LinearLayout, even
      // when all children are present.
      return new ViewOrderTicketsStatusBinding((LinearLayout) rootView, abnormalLayout,
          payTimeLayout, tvOrderStatus, tvTime);
    }
    // Example: with abnormalLayout and payTimeLayout present but tvOrderStatus absent, id is
    // R.id.tvOrderStatus at the break and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
