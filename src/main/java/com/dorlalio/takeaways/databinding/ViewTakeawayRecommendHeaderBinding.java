/*
 * Binds a header layout that holds an image and a time label. inflate builds the layout with its
 * own root and adds it to a parent only if asked. It then passes that root to bind, which finds
 * both required children and wraps them together with the root, which must be a ConstraintLayout.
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

public final class ViewTakeawayRecommendHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvTime;

  private ViewTakeawayRecommendHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHeader, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTakeawayRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false inflates a detached view, with no parent layout parameters applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTakeawayRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it; attaching happens in
    // the next step. When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_takeaway_recommend_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTakeawayRecommendHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched for, so the message after a break names that view;
    // ivHeader is checked before tvTime.
    missingId: {
      id = R.id.ivHeader;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ViewTakeawayRecommendHeaderBinding((ConstraintLayout) rootView, ivHeader, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
