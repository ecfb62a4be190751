/*
 * Wraps the custom_empty_welfare_view layout: a ConstraintLayout root with an icon, a title
 * TextView and a tvHistory TextView. The root itself is also exposed as customEmptyWelfare. The
 * inflate overloads inflate the view unattached and delegate to bind. bind casts the root,
 * resolves the three children in a fixed order, and throws with the resource name of the first
 * child that is missing.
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

public final class CustomEmptyWelfareViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and rootView hold one and the same view, since bind fills it with the cast root
   * instead of a child lookup.
   */
  @NonNull
  public final ConstraintLayout customEmptyWelfare;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final TextView tvHistory;

  private CustomEmptyWelfareViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout customEmptyWelfare, @NonNull ImageView emptyIcon,
      @NonNull TextView emptyTitle, @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.customEmptyWelfare = customEmptyWelfare;
    this.emptyIcon = emptyIcon;
    this.emptyTitle = emptyTitle;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEmptyWelfareViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEmptyWelfareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, so parent only contributes layout parameters. A true
    // attachToParent adds the view afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_empty_welfare_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast ahead of the lookups, so a root of the wrong type throws ClassCastException
   * before any child is searched.
   */
  @NonNull
  public static CustomEmptyWelfareViewBinding bind(@NonNull View rootView) {
    // Keeps the id of the last lookup so a missing view can be reported by name.
    ConstraintLayout customEmptyWelfare = (ConstraintLayout) rootView;

    int id;
    // Each check breaks out at its first null. For example, with emptyTitle missing but tvHistory
    // present, the message names emptyTitle and tvHistory is never looked up.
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

      id = R.id.tvHistory;
      TextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      // The root appears twice in this call, as rootView and as customEmptyWelfare, so both
      // references share one view.
      return new CustomEmptyWelfareViewBinding((ConstraintLayout) rootView, customEmptyWelfare,
          emptyIcon, emptyTitle, tvHistory);
    }
    // The id variable still holds the last failed lookup, which is turned into a readable resource
    // name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
