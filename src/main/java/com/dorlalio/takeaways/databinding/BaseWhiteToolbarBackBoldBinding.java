/*
 * Binds the base_white_toolbar_back_bold layout to typed fields. inflate turns the layout into a
 * view tree and passes its root to bind. bind finds the toolbar, the right image, the right text
 * and the title text by ID, in that order, and passes them to the private constructor. The
 * LinearLayout root is exposed through getRoot and as commonToolbarLayout. Any lookup that returns
 * null ends binding with a NullPointerException naming that ID, so a returned binding is complete.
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

public final class BaseWhiteToolbarBackBoldBinding implements ViewBinding {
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
   * Reachable only through bind, which checks each child view for null before calling it.
   */
  private BaseWhiteToolbarBackBoldBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar baseToolbar, @NonNull ImageView commonIvRight,
      @NonNull LinearLayout commonToolbarLayout, @NonNull TextView commonTvRight,
      @NonNull TextView commonTvTitle) {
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
  public static BaseWhiteToolbarBackBoldBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseWhiteToolbarBackBoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back even when a parent is given. The parent
    // only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.base_white_toolbar_back_bold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseWhiteToolbarBackBoldBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup and kept on a break, so the message names the first
    // missing view. For example, a layout lacking common_tv_right but having the toolbar and right
    // image reports common_tv_right.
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

      // The same root object is used as commonToolbarLayout; the cast throws ClassCastException if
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

      return new BaseWhiteToolbarBackBoldBinding((LinearLayout) rootView, baseToolbar,
          commonIvRight, commonToolbarLayout, commonTvRight, commonTvTitle);
    }
    // getResourceName yields the readable resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
