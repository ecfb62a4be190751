/*
 * Binds the activity_permission_set layout, whose eight views become final typed fields: two
 * ConstraintLayout containers, an ImageView and five TextViews. The inflate overloads and bind
 * share one path that ends in the private constructor. bind stops at the first ID it cannot find
 * and reports it by resource name. An instance therefore exists only when every view is present
 * and the root is a LinearLayout.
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

/**
 * All references are final and set once, so one instance maps to exactly one inflated tree.
 */
public final class ActivityPermissionSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPermission;

  /**
   * Declared as ConstraintLayout. The layout element with this ID must be one, or the typed lookup
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llPermissionSetting;

  @NonNull
  public final ConstraintLayout noticeLayout;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvPermissionSet;

  @NonNull
  public final TextView tvPermissionTitle1;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded.
   */
  private ActivityPermissionSetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPermission, @NonNull ConstraintLayout llPermissionSetting,
      @NonNull ConstraintLayout noticeLayout, @NonNull TextView tvClose,
      @NonNull TextView tvPermission, @NonNull TextView tvPermissionSet,
      @NonNull TextView tvPermissionTitle1, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivPermission = ivPermission;
    this.llPermissionSetting = llPermissionSetting;
    this.noticeLayout = noticeLayout;
    this.tvClose = tvClose;
    this.tvPermission = tvPermission;
    this.tvPermissionSet = tvPermissionSet;
    this.tvPermissionTitle1 = tvPermissionTitle1;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and attachToParent false, so the returned tree is detached and must be
   * added by the caller.
   */
  @NonNull
  public static ActivityPermissionSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used while inflating, but the root is attached only by the explicit addView
    // below. That call throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_permission_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionSetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // Lookups run top to bottom. On the first null the block is left, with id still naming that
    // view.
    missingId: {
      id = R.id.ivPermission;
      ImageView ivPermission = rootView.findViewById(id);
      if (ivPermission == null) {
        break missingId;
      }

      id = R.id.llPermissionSetting;
      ConstraintLayout llPermissionSetting = rootView.findViewById(id);
      if (llPermissionSetting == null) {
        break missingId;
      }

      id = R.id.noticeLayout;
      ConstraintLayout noticeLayout = rootView.findViewById(id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvPermission;
      TextView tvPermission = rootView.findViewById(id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tvPermissionSet;
      TextView tvPermissionSet = rootView.findViewById(id);
      if (tvPermissionSet == null) {
        break missingId;
      }

      // The ID includes a trailing digit, and the code uses it exactly as the layout defines it.
      id = R.id.tvPermissionTitle1;
      TextView tvPermissionTitle1 = rootView.findViewById(id);
      if (tvPermissionTitle1 == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only with all eight views found. The cast of the root throws if the layout's top
      // element is not a LinearLayout.
      return new ActivityPermissionSetBinding((LinearLayout) rootView, ivPermission,
          llPermissionSetting, noticeLayout, tvClose, tvPermission, tvPermissionSet, tvPermissionTitle1,
          tvStatus);
    }
    // Example: if tvClose is missing, the first three lookups pass, id holds R.id.tvClose, and the
    // exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
