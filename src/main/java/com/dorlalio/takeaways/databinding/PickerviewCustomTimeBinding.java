/*
 * Wraps the custom time picker layout. It exposes the year, month, day, hour, min and second
 * wheels, the label area, the symbol text, two Space anchors and the picker container as typed
 * fields. inflate builds the layout and passes its root to bind. bind looks each id up in a fixed
 * order and, if all are found, hands them to the private constructor, so a returned binding never
 * holds a null field. The root itself stays private and is reached only through getRoot.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.dorlalio.takeaways.R;

public final class PickerviewCustomTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
   * Takes the views in the same order as the fields and is called only from bind, after every
   * lookup has succeeded.
   */
  private PickerviewCustomTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout dateLabel, @NonNull WheelView day, @NonNull WheelView hour,
      @NonNull WheelView min, @NonNull WheelView month, @NonNull WheelView second,
      @NonNull LinearLayout timepicker, @NonNull TextView tvTimeSymbol,
      @NonNull Space viewAnchorL, @NonNull Space viewAnchorR, @NonNull WheelView year) {
    this.rootView = rootView;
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
  public static PickerviewCustomTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // the root is returned detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerviewCustomTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToParent false lets the inflater read the root's
    // layout params against it without adding the view yet. The explicit addView below does the
    // attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pickerview_custom_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerviewCustomTimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups stop at the first miss. For example, if dateLabel, day and hour are found but min is
    // not, id still holds R.id.min at the break. The message then names that id, and month through
    // year are never looked up.
    missingId: {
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

      return new PickerviewCustomTimeBinding((LinearLayout) rootView, dateLabel, day, hour, min,
          month, second, timepicker, tvTimeSymbol, viewAnchorL, viewAnchorR, year);
    }
    // getResourceName turns the int id into its full resource name, so the error shows a readable
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
