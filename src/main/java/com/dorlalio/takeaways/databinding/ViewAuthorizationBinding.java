/*
 * Binds the authorization view: a rounded logo, app name, agree and decline texts, and three
 * further text views named useless, useless1 and useless2. Either inflate overload creates a
 * detached LinearLayout root and passes it to bind, which requires all seven views in alphabetical
 * order of ID name and throws naming the first one missing. The root must be a LinearLayout for
 * the final cast in bind.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Built only through bind, so every instance holds all seven views non-null.
 */
public final class ViewAuthorizationBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * appIcon
   */
  @NonNull
  public final RoundedImageView ivLogo;

  /**
   * 同意并授权
   */
  @NonNull
  public final TextView tvAgree;

  /**
   * AppName
   */
  @NonNull
  public final TextView tvAppName;

  /**
   *  暂不登录
   */
  @NonNull
  public final TextView tvDisagree;

  /**
   * Required like the named views: bind throws if this ID is absent, so a layout dropping it
   * cannot be bound.
   */
  @NonNull
  public final TextView useless;

  @NonNull
  public final TextView useless1;

  @NonNull
  public final TextView useless2;

  /**
   * Arguments arrive in the order bind looks them up.
   */
  private ViewAuthorizationBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivLogo, @NonNull TextView tvAgree, @NonNull TextView tvAppName,
      @NonNull TextView tvDisagree, @NonNull TextView useless, @NonNull TextView useless1,
      @NonNull TextView useless2) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvAgree = tvAgree;
    this.tvAppName = tvAppName;
    this.tvDisagree = tvDisagree;
    this.useless = useless;
    this.useless1 = useless1;
    this.useless2 = useless2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root comes back detached, ready for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root and not parent; attaching happens
    // separately below, and attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.view_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuthorizationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivLogo;
      // RoundedImageView comes from a third-party library; the layout must declare ivLogo with
      // that class or the assignment throws ClassCastException.
      RoundedImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvDisagree;
      TextView tvDisagree = rootView.findViewById(id);
      if (tvDisagree == null) {
        break missingId;
      }

      // Checked after tvDisagree, so a layout missing both tvAgree and useless reports only
      // tvAgree.
      id = R.id.useless;
      TextView useless = rootView.findViewById(id);
      if (useless == null) {
        break missingId;
      }

      id = R.id.useless1;
      TextView useless1 = rootView.findViewById(id);
      if (useless1 == null) {
        break missingId;
      }

      id = R.id.useless2;
      TextView useless2 = rootView.findViewById(id);
      if (useless2 == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed; a root that is not a LinearLayout then
      // throws ClassCastException, not the missing-view exception.
      return new ViewAuthorizationBinding((LinearLayout) rootView, ivLogo, tvAgree, tvAppName,
          tvDisagree, useless, useless1, useless2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
