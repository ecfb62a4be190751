/*
 * Binds the two-slot group module: rounded background, title bar, title row, title text, tag and
 * item views view01 and view02. inflate attaches the layout to the parent and binds on the parent,
 * so the parent becomes the root. bind requires all seven views and reports the first missing one,
 * in declaration order, through a NullPointerException carrying the resource name. The shared
 * views carry the same field names as in ViewHomeGroupModule2Binding, though the two types have no
 * common supertype beyond ViewBinding.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.home.view_zh.HomeModuleItemView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Objects;

/**
 * 首页分组模块
 */
public final class ViewHomeGroupModuleBinding implements ViewBinding {
  /**
   * Returned by getRoot; when inflate was used it is the parent given to it.
   */
  private final View rootView;

  /**
   * 背景图
   */
  @NonNull
  public final RoundedImageView ivBg;

  /**
   * 栏目标题容器
   */
  @NonNull
  public final LinearLayout llTitle;

  /**
   * 标签
   */
  @NonNull
  public final TextView tvTag;

  /**
   * 栏目标题
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * 子项 item
   */
  @NonNull
  public final HomeModuleItemView view01;

  /**
   * 子项 item
   */
  @NonNull
  public final HomeModuleItemView view02;

  /**
   * 标题栏
   */
  @NonNull
  public final ConstraintLayout viewTitle;

  private ViewHomeGroupModuleBinding(@NonNull View rootView, @NonNull RoundedImageView ivBg,
      @NonNull LinearLayout llTitle, @NonNull TextView tvTag, @NonNull TextView tvTitle,
      @NonNull HomeModuleItemView view01, @NonNull HomeModuleItemView view02,
      @NonNull ConstraintLayout viewTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.llTitle = llTitle;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.view01 = view01;
    this.view02 = view02;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeGroupModuleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_home_group_module, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHomeGroupModuleBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set just before each findViewById, a missing viewTitle, the last check, is
    // reported only after the six earlier views were all found.
    missingId: {
      id = R.id.ivBg;
      RoundedImageView ivBg = rootView.findViewById(R.id.ivBg);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(R.id.llTitle);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = rootView.findViewById(R.id.tvTag);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view01;
      HomeModuleItemView view01 = rootView.findViewById(R.id.view01);
      if (view01 == null) {
        break missingId;
      }

      id = R.id.view02;
      HomeModuleItemView view02 = rootView.findViewById(R.id.view02);
      if (view02 == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      ConstraintLayout viewTitle = rootView.findViewById(R.id.viewTitle);
      if (viewTitle == null) {
        break missingId;
      }

      return new ViewHomeGroupModuleBinding(rootView, ivBg, llTitle, tvTag, tvTitle, view01, view02,
          viewTitle);
    }
    // The message is the fixed prefix followed by the full resource name; for a missing tvTag it
    // ends in ":id/tvTag" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
