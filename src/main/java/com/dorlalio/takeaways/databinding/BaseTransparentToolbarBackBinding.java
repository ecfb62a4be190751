/*
 * Binds the base_transparent_toolbar_back layout to typed fields. inflate produces the view tree
 * and passes its root to bind. bind looks up the toolbar, the right and title text views and the
 * right icon by ID, in that order, and stores them through the private constructor. The root must
 * be a LinearLayout and is also exposed as commonToolbarLayout. Any null lookup aborts with a
 * NullPointerException naming that ID, so a returned binding has every field set.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class BaseTransparentToolbarBackBinding implements ViewBinding {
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

  @NonNull
  public final ImageView rightIcon;

  /**
   * Private constructor; bind is the only caller, and it passes views that have already been
   * checked for null.
   */
  private BaseTransparentToolbarBackBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar baseToolbar, @NonNull LinearLayout commonToolbarLayout,
      @NonNull TextView commonTvRight, @NonNull TextView commonTvTitle,
      @NonNull ImageView rightIcon) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.commonToolbarLayout = commonToolbarLayout;
    this.commonTvRight = commonTvRight;
    this.commonTvTitle = commonTvTitle;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTransparentToolbarBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTransparentToolbarBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned view is the layout root that
    // bind expects. When attachToParent is true, the root is added to the parent separately.
    View root = inflater.inflate(R.layout.base_transparent_toolbar_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTransparentToolbarBackBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the ID of the latest lookup, and a break leaves it unchanged. For example, if
    // base_toolbar and common_tv_right are found but common_tv_title is not, the message names
    // common_tv_title.
    missingId: {
      id = R.id.base_toolbar;
      Toolbar baseToolbar = (Toolbar) rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      // commonToolbarLayout is the root itself, not a child; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout commonToolbarLayout = (LinearLayout) rootView;

      id = R.id.common_tv_right;
      TextView commonTvRight = (TextView) rootView.findViewById(id);
      if (commonTvRight == null) {
        break missingId;
      }

      id = R.id.common_tv_title;
      TextView commonTvTitle = (TextView) rootView.findViewById(id);
      if (commonTvTitle == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = (ImageView) rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      return new BaseTransparentToolbarBackBinding((LinearLayout) rootView, baseToolbar,
          commonToolbarLayout, commonTvRight, commonTvTitle, rightIcon);
    }
    // Resolves the int ID to a package:type/name string for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
