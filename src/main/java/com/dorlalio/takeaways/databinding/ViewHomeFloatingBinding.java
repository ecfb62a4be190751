/*
 * Binds the floating entry layout: an icon, a close icon and a text label. inflate attaches the
 * layout to the given parent and then binds on that parent, so the parent serves as root. bind
 * looks the three IDs up in the order icon, ivClose, text and throws a NullPointerException naming
 * the first one not found.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

/**
 * 首页悬浮窗
 */
public final class ViewHomeFloatingBinding implements ViewBinding {
  private final View rootView;

  /**
   * 图标
   */
  @NonNull
  public final ImageView icon;

  /**
   * 关闭图标
   */
  @NonNull
  public final ImageView ivClose;

  /**
   * 标题
   */
  @NonNull
  public final TextView text;

  private ViewHomeFloatingBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull ImageView ivClose, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.ivClose = ivClose;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_home_floating, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHomeFloatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches root and all its descendants, so with IDs as common as icon and text
      // the first match in the tree is taken; adding another view with these IDs under the same
      // root can change which one is bound.
      id = R.id.icon;
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      return new ViewHomeFloatingBinding(rootView, icon, ivClose, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
