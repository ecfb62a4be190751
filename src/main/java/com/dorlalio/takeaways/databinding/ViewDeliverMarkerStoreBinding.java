/*
 * Binds a layout made of a rounded icon image and a mask image inside a ConstraintLayout root.
 * Callers inflate it detached, or against a parent that receives it only when attachToParent is
 * true. bind then looks up the icon before the mask and wraps both together with the cast root.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewDeliverMarkerStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final ImageView ivMask;

  private ViewDeliverMarkerStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivIcon, @NonNull ImageView ivMask) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivMask = ivMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeliverMarkerStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is created without parent-derived layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeliverMarkerStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_deliver_marker_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeliverMarkerStoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      // The result of findViewById is taken as a RoundedImageView, so a view of another class
      // under this ID fails with a ClassCastException instead of the missing-view error.
      RoundedImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivMask;
      ImageView ivMask = rootView.findViewById(id);
      if (ivMask == null) {
        break missingId;
      }

      return new ViewDeliverMarkerStoreBinding((ConstraintLayout) rootView, ivIcon, ivMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
