/*
 * Gives final, typed access to five views of the view_permission_item layout, whose root is a
 * ConstraintLayout. The inflate overloads produce the layout, optionally attach it, and pass its
 * root to bind. bind looks up forwordLayout and four TextViews in a fixed order and builds the
 * holder only if all are present, otherwise it throws naming the first missing id.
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

public final class ViewPermissionItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot returns that class without a cast at the call site; bind
   * enforces it by casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout forwordLayout;

  @NonNull
  public final TextView tvFirstTitle;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final TextView tvStatus;

  private ViewPermissionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout forwordLayout, @NonNull TextView tvFirstTitle,
      @NonNull TextView tvRightTitle, @NonNull TextView tvSecondTitle,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.forwordLayout = forwordLayout;
    this.tvFirstTitle = tvFirstTitle;
    this.tvRightTitle = tvRightTitle;
    this.tvSecondTitle = tvSecondTitle;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the returned row is detached and gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPermissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so bind always sees this layout's own
    // root; attachToParent is honoured by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_permission_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPermissionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.forwordLayout;
      // Lookups follow field order, so forwordLayout is the one reported when several views are
      // absent.
      LinearLayout forwordLayout = rootView.findViewById(id);
      if (forwordLayout == null) {
        break missingId;
      }

      id = R.id.tvFirstTitle;
      TextView tvFirstTitle = rootView.findViewById(id);
      if (tvFirstTitle == null) {
        break missingId;
      }

      id = R.id.tvRightTitle;
      TextView tvRightTitle = rootView.findViewById(id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.tvSecondTitle;
      TextView tvSecondTitle = rootView.findViewById(id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the view passed to bind is not a ConstraintLayout,
      // even though every child was found.
      return new ViewPermissionItemBinding((ConstraintLayout) rootView, forwordLayout, tvFirstTitle,
          tvRightTitle, tvSecondTitle, tvStatus);
    }
    // Example: with forwordLayout, tvFirstTitle and tvRightTitle found but tvSecondTitle missing,
    // id stays R.id.tvSecondTitle, tvStatus is never checked, and the message names tvSecondTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
