/*
 * Wraps the ticket variant of the time picker layout. It holds the same six wheels, label area,
 * symbol text, Space anchors and picker container as the plain time picker, plus a cancel image
 * and a submit button. inflate builds the layout and then delegates to bind, so both entry points
 * share one set of checks. bind finds each view by id, stops at the first one that is absent, and
 * otherwise builds the binding, so callers can use every public field without null checks.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.dorlalio.takeaways.R;

public final class PickerviewCustomTimeTicketsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The cancel control is typed as an ImageView while the submit control is a Button. The layout
   * must use those types, because bind assigns each lookup result to them and a mismatch throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button btnSubmit1;

  @NonNull
  public final ConstraintLayout dateLabel;

  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  @NonNull
  public final WheelView second;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final TextView tvTimeSymbol;

  @NonNull
  public final Space viewAnchorL;

  @NonNull
  public final Space viewAnchorR;

  @NonNull
  public final WheelView year;

  /**
   * Reached only from bind after every argument has been found; the parameter order matches the
   * field order.
   */
  private PickerviewCustomTimeTicketsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCancel, @NonNull Button btnSubmit1,
      @NonNull ConstraintLayout dateLabel, @NonNull WheelView day, @NonNull WheelView hour,
      @NonNull WheelView min, @NonNull WheelView month, @NonNull WheelView second,
      @NonNull LinearLayout timepicker, @NonNull TextView tvTimeSymbol,
      @NonNull Space viewAnchorL, @NonNull Space viewAnchorR, @NonNull WheelView year) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit1 = btnSubmit1;
    this.dateLabel = dateLabel;
    this.day = day;
    this.hour = hour;
    this.min = min;
    this.month = month;
    this.second = second;
    this.timepicker = timepicker;
    this.tvTimeSymbol = tvTimeSymbol;
    this.viewAnchorL = viewAnchorL;
    this.viewAnchorR = viewAnchorR;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerviewCustomTimeTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root is
    // detached and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerviewCustomTimeTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, and the parent, if any, only shapes layout
    // params. The manual addView that follows needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.pickerview_custom_time_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerviewCustomTimeTicketsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Each lookup assigns id before calling findViewById, so at a break id names the view that was
    // missing. For example, a layout lacking btnSubmit1 fails with that id, and nothing after it
    // is looked up.
    missingId: {
      id = R.id.btnCancel;
      ImageView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit1;
      Button btnSubmit1 = rootView.findViewById(id);
      if (btnSubmit1 == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      ConstraintLayout dateLabel = rootView.findViewById(id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.day;
      WheelView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = rootView.findViewById(id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView min = rootView.findViewById(id);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView second = rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = rootView.findViewById(id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.tvTimeSymbol;
      TextView tvTimeSymbol = rootView.findViewById(id);
      if (tvTimeSymbol == null) {
        break missingId;
      }

      id = R.id.viewAnchorL;
      Space viewAnchorL = rootView.findViewById(id);
      if (viewAnchorL == null) {
        break missingId;
      }

      id = R.id.viewAnchorR;
      Space viewAnchorR = rootView.findViewById(id);
      if (viewAnchorR == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, otherwise ClassCastException is
      // thrown instead of a binding.
      return new PickerviewCustomTimeTicketsBinding((LinearLayout) rootView, btnCancel, btnSubmit1,
          dateLabel, day, hour, min, month, second, timepicker, tvTimeSymbol, viewAnchorL,
          viewAnchorR, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
