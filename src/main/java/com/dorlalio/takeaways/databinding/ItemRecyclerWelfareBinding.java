/*
 * Binds the views of the item_recycler_welfare layout to typed fields, inflating it or wrapping an
 * existing view, with bind doing all lookups. Unlike the stricter binding, five children
 * (contentLayout, ivBg, ivMoreDown, ivStatus, moreDownLayout) are optional. They are stored as
 * null when the inflated layout lacks them, so callers must null-check those @Nullable fields. The
 * line view and the six text views are required, and a missing one makes bind throw a
 * NullPointerException naming its ID.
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

public final class ItemRecyclerWelfareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final LinearLayout contentLayout;

  @Nullable
  public final ImageView ivBg;

  @Nullable
  public final ImageView ivMoreDown;

  @Nullable
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout line;

  @Nullable
  public final LinearLayout moreDownLayout;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvLeastAmount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeDate;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUse;

  private ItemRecyclerWelfareBinding(@NonNull ConstraintLayout rootView,
      @Nullable LinearLayout contentLayout, @Nullable ImageView ivBg, @Nullable ImageView ivMoreDown,
      @Nullable ImageView ivStatus, @NonNull LinearLayout line, @Nullable LinearLayout moreDownLayout,
      @NonNull TextView tvAmount, @NonNull TextView tvLeastAmount, @NonNull TextView tvTime,
      @NonNull TextView tvTimeDate, @NonNull TextView tvType, @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivBg = ivBg;
    this.ivMoreDown = ivMoreDown;
    this.ivStatus = ivStatus;
    this.line = line;
    this.moreDownLayout = moreDownLayout;
    this.tvAmount = tvAmount;
    this.tvLeastAmount = tvLeastAmount;
    this.tvTime = tvTime;
    this.tvTimeDate = tvTimeDate;
    this.tvType = tvType;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; the view is added to parent by hand only when
    // attachToParent is true, and the binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.item_recycler_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerWelfareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only required lookups assign id, so after a break id names a required view, never an
    // optional one. For example, if contentLayout and tvAmount are both absent, contentLayout just
    // becomes null and the break reports R.id.tvAmount.
    missingId: {
      // contentLayout, ivBg, ivMoreDown, ivStatus and moreDownLayout are optional
      LinearLayout contentLayout = rootView.findViewById(R.id.contentLayout);

      // Optional lookups are not checked; findViewById returns null when the layout has no such
      // ID, and that null is stored as is.
      ImageView ivBg = rootView.findViewById(R.id.ivBg);

      ImageView ivMoreDown = rootView.findViewById(R.id.ivMoreDown);

      ImageView ivStatus = rootView.findViewById(R.id.ivStatus);

      id = R.id.line;
      LinearLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      LinearLayout moreDownLayout = rootView.findViewById(R.id.moreDownLayout);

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

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeDate;
      TextView tvTimeDate = rootView.findViewById(id);
      if (tvTimeDate == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvUse;
      TextView tvUse = rootView.findViewById(id);
      if (tvUse == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException; the optional
      // views are passed through whether or not they were found.
      return new ItemRecyclerWelfareBinding((ConstraintLayout) rootView, contentLayout, ivBg,
          ivMoreDown, ivStatus, line, moreDownLayout, tvAmount, tvLeastAmount, tvTime, tvTimeDate,
          tvType, tvUse);
    }
    // The numeric ID of the first missing required view is resolved to its resource name so the
    // exception message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
