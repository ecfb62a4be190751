/*
 * Keeps final references to one line View and four TextViews of the view_passengers_item layout,
 * under a LinearLayout root. The inflate overloads create the layout, optionally attach it, and
 * pass the root to bind. bind checks lineView, tvFirst, tvLeft, tvRight and tvSecond in that order
 * and either returns a fully populated holder or throws naming the first missing id.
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

public final class ViewPassengersItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSecond;

  private ViewPassengersItemBinding(@NonNull LinearLayout rootView, @NonNull View lineView,
      @NonNull TextView tvFirst, @NonNull TextView tvLeft, @NonNull TextView tvRight,
      @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.tvFirst = tvFirst;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPassengersItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the inflated row comes back detached with no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPassengersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout parameters, and addView below
    // does the attaching, so bind receives this layout's root rather than parent.
    View root = inflater.inflate(R.layout.view_passengers_item, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPassengersItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lineView;
      // lineView is typed as plain View, so any view class with this id satisfies the lookup.
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.tvFirst;
      TextView tvFirst = rootView.findViewById(id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      // All five children exist at this point; the root still has to be a LinearLayout or the cast
      // throws a ClassCastException.
      return new ViewPassengersItemBinding((LinearLayout) rootView, lineView, tvFirst, tvLeft,
          tvRight, tvSecond);
    }
    // Example: if tvLeft and tvRight are both missing, the break happens at tvLeft, so id is
    // R.id.tvLeft and only tvLeft is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
