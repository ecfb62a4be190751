/*
 * Binds a LinearLayout-rooted layout holding a RecyclerView, a FrameLayout and two TextViews.
 * inflate creates the root detached from any parent, optionally adds it to parent, and passes it
 * to bind. bind checks the four child IDs in order and then casts the root, so an instance exists
 * only when every check passed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

/**
 * A view binding for the layout {@code view_sign_calendar.xml}. View binding is a feature that
 * allows you to easily write code that interacts with views.
 */
public final class ViewSignCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final FrameLayout tagsLayout;

  @NonNull
  public final TextView tvAllPoint;

  @NonNull
  public final TextView tvContinuousDay;

  private ViewSignCalendarBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler,
      @NonNull FrameLayout tagsLayout, @NonNull TextView tvAllPoint,
      @NonNull TextView tvContinuousDay) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.tagsLayout = tagsLayout;
    this.tvAllPoint = tvAllPoint;
    this.tvContinuousDay = tvContinuousDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSignCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters, so a
    // container that adds the root later must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSignCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the return value is the new root rather than parent, which
    // bind needs as its root.
    View root = inflater.inflate(R.layout.view_sign_calendar, parent, false);
    // Requires a non-null parent when true; the root is then added as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSignCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run recycler, tagsLayout, tvAllPoint, tvContinuousDay; the first null breaks out
      // with id naming that view.
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tagsLayout;
      FrameLayout tagsLayout = rootView.findViewById(id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.tvAllPoint;
      TextView tvAllPoint = rootView.findViewById(id);
      if (tvAllPoint == null) {
        break missingId;
      }

      id = R.id.tvContinuousDay;
      TextView tvContinuousDay = rootView.findViewById(id);
      if (tvContinuousDay == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, even if all four
      // children were found.
      return new ViewSignCalendarBinding((LinearLayout) rootView, recycler, tagsLayout, tvAllPoint,
          tvContinuousDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
