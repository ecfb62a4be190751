/*
 * Collects the seven required child views of R.layout.view_red_history_item, under a
 * ConstraintLayout root, into one object for callers that fill in an item. inflate builds the
 * tree, attaches it only when asked, and hands it to bind. bind looks the views up by ID in a
 * fixed order and either constructs the binding or throws a NullPointerException naming the first
 * missing ID. The private constructor only stores references, so the binding shares its views with
 * the tree.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ViewRedHistoryItemBinding implements ViewBinding {
  /**
   * A ConstraintLayout here, so getRoot returns that type and bind casts the given root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvLeastAmount;

  @NonNull
  public final TextView tvLimits;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ViewRedHistoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStatus,
      @NonNull LinearLayout statusLayout, @NonNull TextView tvAmount,
      @NonNull TextView tvLeastAmount, @NonNull TextView tvLimits, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.statusLayout = statusLayout;
    this.tvAmount = tvAmount;
    this.tvLeastAmount = tvLeastAmount;
    this.tvLimits = tvLimits;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRedHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRedHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is only used for layout params. Attaching is left to the addView below, so
    // this method always passes the item's own root to bind.
    View root = inflater.inflate(R.layout.view_red_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRedHistoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: with ivStatus and statusLayout present but tvAmount absent, the block is left with
    // id equal to R.id.tvAmount, and the remaining four lookups are skipped.
    missingId: {
      id = R.id.ivStatus;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvLeastAmount;
      TextView tvLeastAmount = rootView.findViewById(id);
      if (tvLeastAmount == null) {
        break missingId;
      }

      id = R.id.tvLimits;
      TextView tvLimits = rootView.findViewById(id);
      if (tvLimits == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast fails with ClassCastException if
      // bind was given a view that is not a ConstraintLayout.
      return new ViewRedHistoryItemBinding((ConstraintLayout) rootView, ivStatus, statusLayout,
          tvAmount, tvLeastAmount, tvLimits, tvTime, tvTitle);
    }
    // getResourceName turns the integer ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
