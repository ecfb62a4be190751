/*
 * Binds the base_toolbar_back_no_title layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind finds the toolbar and the right and title text views by ID and
 * stores them, with the root, through the private constructor. The root must be a LinearLayout and
 * is also exposed as commonToolbarLayout. A missing toolbar or right text view stops binding with
 * a NullPointerException naming that ID.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class BaseToolbarBackNoTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar baseToolbar;

  @NonNull
  public final LinearLayout commonToolbarLayout;

  @NonNull
  public final TextView commonTvRight;

  @NonNull
  public final TextView commonTvTitle;

  private BaseToolbarBackNoTitleBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar baseToolbar, @NonNull LinearLayout commonToolbarLayout,
      @NonNull TextView commonTvRight, @NonNull TextView commonTvTitle) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.commonToolbarLayout = commonToolbarLayout;
    this.commonTvRight = commonTvRight;
    this.commonTvTitle = commonTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseToolbarBackNoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view tree without a parent, so it is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseToolbarBackNoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root. The parent only supplies
    // layout params, and the optional attach is done by the addView call below.
    View root = inflater.inflate(R.layout.base_toolbar_back_no_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseToolbarBackNoTitleBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the last ID looked up, so after a break it identifies the view that was not found.
    // For example, a missing common_tv_right leaves id at R.id.common_tv_right.
    missingId: {
      id = R.id.base_toolbar;
      Toolbar baseToolbar = (Toolbar) rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      // The root doubles as commonToolbarLayout; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout commonToolbarLayout = (LinearLayout) rootView;

      id = R.id.common_tv_right;
      TextView commonTvRight = (TextView) rootView.findViewById(id);
      if (commonTvRight == null) {
        break missingId;
      }

      TextView commonTvTitle = (TextView) rootView.findViewById(R.id.common_tv_title);

      return new BaseToolbarBackNoTitleBinding((LinearLayout) rootView, baseToolbar,
          commonToolbarLayout, commonTvRight, commonTvTitle);
    }
    // Converts the numeric ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
