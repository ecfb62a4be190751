/*
 * Gives typed access to the eight views of a LinearLayout-rooted status layout: three
 * LinearLayouts, four ImageViews and one TextView. inflate creates the root detached, optionally
 * adds it to a parent, and passes it to bind; bind can also wrap a root inflated elsewhere. bind
 * searches the ids in declaration order and builds the binding only when all are found, so every
 * public field is non-null.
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

public final class ViewStoreTogetherStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout completeLayout;

  @NonNull
  public final ImageView ivLine1;

  @NonNull
  public final ImageView ivLine2;

  @NonNull
  public final ImageView ivStatusComplete;

  @NonNull
  public final ImageView ivStatusSubmit;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final LinearLayout submitLayout;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so the only way to get an instance is through bind after all eight lookups succeeded.
   */
  private ViewStoreTogetherStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout completeLayout, @NonNull ImageView ivLine1, @NonNull ImageView ivLine2,
      @NonNull ImageView ivStatusComplete, @NonNull ImageView ivStatusSubmit,
      @NonNull LinearLayout statusLayout, @NonNull LinearLayout submitLayout,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.completeLayout = completeLayout;
    this.ivLine1 = ivLine1;
    this.ivLine2 = ivLine2;
    this.ivStatusComplete = ivStatusComplete;
    this.ivStatusSubmit = ivStatusSubmit;
    this.statusLayout = statusLayout;
    this.submitLayout = submitLayout;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStoreTogetherStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and no attaching; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStoreTogetherStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its LayoutParams type to the root while attachToRoot stays false. addView then
    // attaches only on request, and a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_store_together_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStoreTogetherStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so these views need not be direct
      // children of the root.
      id = R.id.completeLayout;
      LinearLayout completeLayout = rootView.findViewById(id);
      if (completeLayout == null) {
        break missingId;
      }

      id = R.id.ivLine1;
      ImageView ivLine1 = rootView.findViewById(id);
      if (ivLine1 == null) {
        break missingId;
      }

      // For example, if completeLayout and ivLine1 are found but ivLine2 is not, the block is left
      // with id set to R.id.ivLine2 and the later five ids are never searched.
      id = R.id.ivLine2;
      ImageView ivLine2 = rootView.findViewById(id);
      if (ivLine2 == null) {
        break missingId;
      }

      id = R.id.ivStatusComplete;
      ImageView ivStatusComplete = rootView.findViewById(id);
      if (ivStatusComplete == null) {
        break missingId;
      }

      id = R.id.ivStatusSubmit;
      ImageView ivStatusSubmit = rootView.findViewById(id);
      if (ivStatusSubmit == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.submitLayout;
      LinearLayout submitLayout = rootView.findViewById(id);
      if (submitLayout == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout surfaces as
      // ClassCastException after all ids were found.
      return new ViewStoreTogetherStatusBinding((LinearLayout) rootView, completeLayout, ivLine1,
          ivLine2, ivStatusComplete, ivStatusSubmit, statusLayout, submitLayout, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
