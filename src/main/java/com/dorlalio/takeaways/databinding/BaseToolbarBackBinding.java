/*
 * Binds the base_toolbar_back layout: a LinearLayout root, also exposed as commonToolbarLayout,
 * holding a Toolbar and two TextViews. inflate loads the layout and passes the root to bind. bind
 * checks base_toolbar, common_tv_right and common_tv_title in that order and stops at the first
 * miss, throwing with its resource name. The private constructor leaves bind as the only way to
 * get an instance.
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

public final class BaseToolbarBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar baseToolbar;

  /**
   * The same object as the root view; bind takes it by casting the root rather than by id.
   */
  @NonNull
  public final LinearLayout commonToolbarLayout;

  @NonNull
  public final TextView commonTvRight;

  @NonNull
  public final TextView commonTvTitle;

  private BaseToolbarBackBinding(@NonNull LinearLayout rootView, @NonNull Toolbar baseToolbar,
      @NonNull LinearLayout commonToolbarLayout, @NonNull TextView commonTvRight,
      @NonNull TextView commonTvTitle) {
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
  public static BaseToolbarBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseToolbarBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToParent true calls addView on it, so the
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.base_toolbar_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseToolbarBackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.base_toolbar;
      Toolbar baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so it can never be the missing view. It
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout commonToolbarLayout = (LinearLayout) rootView;

      // Reached only after the toolbar was found. If the right text is also missing, id is
      // R.id.common_tv_right at the exit and the title is not searched.
      id = R.id.common_tv_right;
      TextView commonTvRight = rootView.findViewById(id);
      if (commonTvRight == null) {
        break missingId;
      }

      // A miss here leaves id as R.id.common_tv_title, so the message names it.
      id = R.id.common_tv_title;
      TextView commonTvTitle = rootView.findViewById(id);
      if (commonTvTitle == null) {
        break missingId;
      }

      return new BaseToolbarBackBinding((LinearLayout) rootView, baseToolbar, commonToolbarLayout,
          commonTvRight, commonTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
