/*
 * Binds the views of the base_toolbar_back_icon layout to typed fields. The inflate overloads turn
 * the layout into a view tree and pass its root to bind. bind looks up the toolbar, the right and
 * title text views and the right icon by ID, then hands them to the private constructor, which
 * stores them in final fields. The root must be a LinearLayout, and it is also exposed as
 * commonToolbarLayout. If any lookup returns null, binding stops with a NullPointerException that
 * names that ID, so a caller gets either a fully filled binding or none.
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

public final class BaseToolbarBackIconBinding implements ViewBinding {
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
   * Private, so instances come only from bind, which has already checked each view argument for
   * null.
   */
  private BaseToolbarBackIconBinding(@NonNull LinearLayout rootView, @NonNull Toolbar baseToolbar,
      @NonNull LinearLayout commonToolbarLayout, @NonNull TextView commonTvRight,
      @NonNull TextView commonTvTitle, @NonNull ImageView rightIcon) {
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
  public static BaseToolbarBackIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseToolbarBackIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attachToParent is true: the parent is used only to
    // build the root's layout params, and the view is added below with addView so that bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.base_toolbar_back_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseToolbarBackIconBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the most recent lookup. When a break leaves this labeled block,
    // the message below names the view that was missing. For example, if base_toolbar is found but
    // common_tv_right is not, id still holds R.id.common_tv_right.
    missingId: {
      id = R.id.base_toolbar;
      Toolbar baseToolbar = (Toolbar) rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      // Reuses the root itself rather than looking up a child; this cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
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

      return new BaseToolbarBackIconBinding((LinearLayout) rootView, baseToolbar,
          commonToolbarLayout, commonTvRight, commonTvTitle, rightIcon);
    }
    // getResourceName turns the int ID into its full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
