/*
 * Binds the tickets group layout: a ConstraintLayout root with a title text, a detail text and an
 * optional second icon. The root is stored twice, privately as rootLayout, which getRoot returns,
 * and publicly as rootView, and both refer to the same object. bind does not check ivIcon2,
 * requires the two texts, and throws a NullPointerException naming the first missing ID.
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

public final class LayoutTicketsGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @Nullable
  public final ImageView ivIcon2;

  /**
   * Despite the name, this field is a second handle on the root ConstraintLayout, not a child
   * found by ID.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGroupDetail;

  @NonNull
  public final TextView tvGroupTitle;

  private LayoutTicketsGroupBinding(@NonNull ConstraintLayout rootLayout,
      @Nullable ImageView ivIcon2, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvGroupDetail, @NonNull TextView tvGroupTitle) {
    this.rootLayout = rootLayout;
    this.ivIcon2 = ivIcon2;
    this.rootView = rootView;
    this.tvGroupDetail = tvGroupDetail;
    this.tvGroupTitle = tvGroupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns rootLayout, the same object held in the public rootView field.
    return rootLayout;
  }

  @NonNull
  public static LayoutTicketsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTicketsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tickets_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTicketsGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is optional in this layout and may be null.
      id = R.id.ivIcon2;
      // The result is not checked, so a layout without this ID still binds, with ivIcon2 null.
      ImageView ivIcon2 = rootView.findViewById(id);

      // The cast happens before any text lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here rather than reaching the missing-ID path.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tvGroupDetail;
      TextView tvGroupDetail = rootView.findViewById(id);
      if (tvGroupDetail == null) {
        break missingId;
      }

      id = R.id.tvGroupTitle;
      TextView tvGroupTitle = rootView.findViewById(id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      // rootView is cast again for rootLayout, and rootView_ fills the public field, so both
      // arguments are the same root object.
      return new LayoutTicketsGroupBinding((ConstraintLayout) rootView, ivIcon2, rootView_,
          tvGroupDetail, tvGroupTitle);
    }
    // Only the detail or title ID can reach this line, since the icon lookup never breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
