/*
 * Binds a calendar layout whose LinearLayout root holds a day list and a calendar label. inflate
 * creates the layout with its own root, adds it to the parent only when asked, and passes that
 * root to bind. bind requires both children and wraps them, and getRoot returns the root typed as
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ViewTicketsCalendar2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewDay;

  @NonNull
  public final TextView tvCalendar;

  private ViewTicketsCalendar2Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewDay, @NonNull TextView tvCalendar) {
    this.rootView = rootView;
    this.recyclerViewDay = recyclerViewDay;
    this.tvCalendar = tvCalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTicketsCalendar2Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTicketsCalendar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater apply the parent's layout
    // parameters without adding the view. parent may be null only when attachToParent is false,
    // since addView is then skipped.
    View root = inflater.inflate(R.layout.view_tickets_calendar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTicketsCalendar2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // recyclerViewDay is checked before tvCalendar, and id records whichever one is being
      // searched for, for use in the error message.
      id = R.id.recyclerViewDay;
      RecyclerView recyclerViewDay = rootView.findViewById(id);
      if (recyclerViewDay == null) {
        break missingId;
      }

      id = R.id.tvCalendar;
      TextView tvCalendar = rootView.findViewById(id);
      if (tvCalendar == null) {
        break missingId;
      }

      // bind must be given a LinearLayout root; otherwise this cast throws a ClassCastException.
      return new ViewTicketsCalendar2Binding((LinearLayout) rootView, recyclerViewDay, tvCalendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
