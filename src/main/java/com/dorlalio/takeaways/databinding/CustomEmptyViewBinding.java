/*
 * Wraps the custom_empty_view layout: a ConstraintLayout root holding an icon ImageView and a
 * title TextView. The root is exposed both through getRoot and as the customEmpty field. The
 * inflate overloads create the view and pass it to bind. bind casts the root first, then looks the
 * children up in a fixed order and stops at the first one that is missing.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class CustomEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind stores the cast root here rather than
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout customEmpty;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyTitle;

  private CustomEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout customEmpty, @NonNull ImageView emptyIcon,
      @NonNull TextView emptyTitle) {
    this.rootView = rootView;
    this.customEmpty = customEmpty;
    this.emptyIcon = emptyIcon;
    this.emptyTitle = emptyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself, so parent only provides layout parameters. With
    // attachToParent true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast of the root happens before any lookup. A root that is not a ConstraintLayout
   * therefore fails with ClassCastException rather than with a missing-view message.
   */
  @NonNull
  public static CustomEmptyViewBinding bind(@NonNull View rootView) {
    // Keeps the id of the last lookup so a missing view can be reported by name.
    ConstraintLayout customEmpty = (ConstraintLayout) rootView;

    int id;
    // Lookups run in field order and stop at the first null. If both children were absent, the
    // message would name only emptyIcon, because emptyTitle is never searched.
    missingId: {
      id = R.id.emptyIcon;
      ImageView emptyIcon = rootView.findViewById(id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.emptyTitle;
      TextView emptyTitle = rootView.findViewById(id);
      if (emptyTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as customEmpty, so getRoot and the
      // field return the same view.
      return new CustomEmptyViewBinding((ConstraintLayout) rootView, customEmpty, emptyIcon,
          emptyTitle);
    }
    // Reached only by a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
