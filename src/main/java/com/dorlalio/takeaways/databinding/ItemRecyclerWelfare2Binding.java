/*
 * Binds the views of the item_recycler_welfare_2 layout to typed final fields, either by inflating
 * the layout or by wrapping an existing view. inflate always ends in bind, which finds every
 * required child by ID. bind returns an instance only when all eleven children are present, so
 * each public field is non-null. If a child is absent, bind throws a NullPointerException naming
 * the first missing ID.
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

public final class ItemRecyclerWelfare2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivMoreDown;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout line;

  @NonNull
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

  private ItemRecyclerWelfare2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivMoreDown, @NonNull ImageView ivStatus, @NonNull LinearLayout line,
      @NonNull LinearLayout moreDownLayout, @NonNull TextView tvAmount,
      @NonNull TextView tvLeastAmount, @NonNull TextView tvTime, @NonNull TextView tvTimeDate,
      @NonNull TextView tvType, @NonNull TextView tvUse) {
    this.rootView = rootView;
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
  public static ItemRecyclerWelfare2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerWelfare2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachment always false, so the inflated
    // root is returned rather than the parent; it is added manually only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_recycler_welfare_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerWelfare2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before calling findViewById, so a break leaves id set to the
    // first missing view. For example, if ivBg and ivMoreDown exist but ivStatus does not, id is
    // R.id.ivStatus and none of the later views is looked up.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivMoreDown;
      ImageView ivMoreDown = rootView.findViewById(id);
      if (ivMoreDown == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.moreDownLayout;
      LinearLayout moreDownLayout = rootView.findViewById(id);
      if (moreDownLayout == null) {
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

      // The cast requires the root view to be a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new ItemRecyclerWelfare2Binding((ConstraintLayout) rootView, ivBg, ivMoreDown,
          ivStatus, line, moreDownLayout, tvAmount, tvLeastAmount, tvTime, tvTimeDate, tvType, tvUse
          );
    }
    // getResourceName turns the numeric ID into its readable package:type/entry form, such as an
    // id/ivStatus entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
