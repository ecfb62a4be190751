/*
 * Binds the view_integral_earn_item layout's LinearLayout root, its ivType image and its three
 * text views. Inflation builds the tree detached and adds it to parent only on request. bind then
 * checks the four ids in declaration order and throws NullPointerException with the first missing
 * id's resource name before any instance is built.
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
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ViewIntegralEarnItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvFirstTitle;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvSecondTitle;

  private ViewIntegralEarnItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivType,
      @NonNull TextView tvFirstTitle, @NonNull TextView tvRightTitle,
      @NonNull TextView tvSecondTitle) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.tvFirstTitle = tvFirstTitle;
    this.tvRightTitle = tvRightTitle;
    this.tvSecondTitle = tvSecondTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIntegralEarnItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent with false, so no layout parameters are generated for the root and the
    // caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIntegralEarnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_integral_earn_item, parent, false);
    // Only this branch uses parent directly, so a null parent is accepted as long as
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIntegralEarnItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If ivType and tvSecondTitle are both missing, the break happens here with id set to
      // R.id.ivType, so only ivType is reported.
      id = R.id.ivType;
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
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

      // The cast to LinearLayout runs only after all four lookups succeed. A root of another type
      // therefore raises ClassCastException rather than the missing-view error.
      return new ViewIntegralEarnItemBinding((LinearLayout) rootView, ivType, tvFirstTitle,
          tvRightTitle, tvSecondTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
