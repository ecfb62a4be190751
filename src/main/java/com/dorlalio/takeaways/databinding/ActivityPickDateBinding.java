/*
 * Binds six views of the activity_pick_date layout to typed public fields, including a
 * TicketsCalendarView and the start, end, title and confirm texts. inflate builds the tree from
 * that layout and hands the root to bind. bind looks each view up by ID and builds the binding
 * only when all six exist, otherwise it throws naming the first missing ID. The root must be a
 * LinearLayout.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.tickets.pick.view.TicketsCalendarView;

public final class ActivityPickDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TicketsCalendarView, so callers use that class's own methods directly. If the layout
   * holds another class under this ID, bind fails with ClassCastException.
   */
  @NonNull
  public final TicketsCalendarView calendarView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvStartDate;

  /**
   * Private and called only from bind once all six views are non-null. Four parameters are
   * TextViews, so their order must match the call in bind exactly.
   */
  private ActivityPickDateBinding(@NonNull LinearLayout rootView,
      @NonNull TicketsCalendarView calendarView, @NonNull ConstraintLayout clBottom,
      @NonNull TextView tvConfirm, @NonNull TextView tvDateTitle, @NonNull TextView tvEndDate,
      @NonNull TextView tvStartDate) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.clBottom = clBottom;
    this.tvConfirm = tvConfirm;
    this.tvDateTitle = tvDateTitle;
    this.tvEndDate = tvEndDate;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the layout root comes back. The parent, if present, only
    // supplies layout parameters and is required when the flag is true.
    View root = inflater.inflate(R.layout.activity_pick_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // calendarView is searched first and tvStartDate last. The first null ends the block, so the
      // exception reports only the earliest missing view in this order.
      id = R.id.calendarView;
      TicketsCalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDateTitle;
      TextView tvDateTitle = rootView.findViewById(id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = rootView.findViewById(id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = rootView.findViewById(id);
      if (tvStartDate == null) {
        break missingId;
      }

      return new ActivityPickDateBinding((LinearLayout) rootView, calendarView, clBottom, tvConfirm,
          tvDateTitle, tvEndDate, tvStartDate);
    }
    // For example, if tvEndDate is absent, id is R.id.tvEndDate and the message ends with its
    // resource name, of the form package:id/tvEndDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
