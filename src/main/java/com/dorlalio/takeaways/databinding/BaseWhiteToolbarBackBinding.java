/*
 * Binds the base_white_toolbar_back layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks up the toolbar, the right image, the right text and the
 * title text by ID, in that order, then builds the binding through the private constructor. The
 * LinearLayout root is also exposed as commonToolbarLayout. A missing view stops binding with a
 * NullPointerException naming its ID, so a returned binding holds all views.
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

public final class BaseWhiteToolbarBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar baseToolbar;

  @NonNull
  public final ImageView commonIvRight;

  @NonNull
  public final LinearLayout commonToolbarLayout;

  @NonNull
  public final TextView commonTvRight;

  @NonNull
  public final TextView commonTvTitle;

  /**
   * Private; only bind creates instances, after each view has passed its null check.
   */
  private BaseWhiteToolbarBackBinding(@NonNull LinearLayout rootView, @NonNull Toolbar baseToolbar,
      @NonNull ImageView commonIvRight, @NonNull LinearLayout commonToolbarLayout,
      @NonNull TextView commonTvRight, @NonNull TextView commonTvTitle) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.commonIvRight = commonIvRight;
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
  public static BaseWhiteToolbarBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseWhiteToolbarBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout root rather than the parent. The parent only
    // sets the root's layout params, and the addView below handles the optional attach.
    View root = inflater.inflate(R.layout.base_white_toolbar_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseWhiteToolbarBackBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is set to the ID being searched, so a break reports exactly that view.
    // For example, if common_iv_right is missing, the message names it and the later lookups never
    // run.
    missingId: {
      id = R.id.base_toolbar;
      Toolbar baseToolbar = (Toolbar) rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      id = R.id.common_iv_right;
      ImageView commonIvRight = (ImageView) rootView.findViewById(id);
      if (commonIvRight == null) {
        break missingId;
      }

      // The root is cast and reused as commonToolbarLayout; this throws ClassCastException if the
      // root is not a LinearLayout.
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

      return new BaseWhiteToolbarBackBinding((LinearLayout) rootView, baseToolbar, commonIvRight,
          commonToolbarLayout, commonTvRight, commonTvTitle);
    }
    // The numeric ID becomes its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
