/*
 * Binds the view_mine_item layout, a ConstraintLayout root holding an ImageView, a TextView and a
 * plain View. inflate creates the layout, optionally adds it to a parent and passes the root to
 * bind. bind requires all three IDs and throws for the first one it cannot find.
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

/**
 * 我的内容
 */
public final class ViewMineItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeftMine;

  @NonNull
  public final TextView tvMineItem;

  /**
   * Plain View type, so any view class in the layout may carry this ID.
   */
  @NonNull
  public final View viewLine;

  private ViewMineItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLeftMine,
      @NonNull TextView tvMineItem, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivLeftMine = ivLeftMine;
    this.tvMineItem = tvMineItem;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the parent's type decide the root's layout parameters.
    // Attaching happens below only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_mine_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMineItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivLeftMine;
      ImageView ivLeftMine = rootView.findViewById(id);
      if (ivLeftMine == null) {
        break missingId;
      }

      id = R.id.tvMineItem;
      TextView tvMineItem = rootView.findViewById(id);
      if (tvMineItem == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout to match getRoot's return type; a different root type
      // throws ClassCastException.
      return new ViewMineItemBinding((ConstraintLayout) rootView, ivLeftMine, tvMineItem, viewLine);
    }
    // Example: a missing divider reports "com.dorlalio.takeaways:id/viewLine".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
