/*
 * Binds the group module with four item slots: a rounded background image, a group icon, a title
 * bar, a title row, title text, a tag and item views view01 to view04. inflate attaches the layout
 * to the parent and binds against that parent, so getRoot returns the caller's container rather
 * than a new child. bind requires all ten views and checks them in declaration order, stopping at
 * the first missing ID. It differs from ViewHomeGroupModuleBinding by the added ivIcon and the
 * third and fourth item slots.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
public final class ViewHomeGroupModule2Binding implements ViewBinding {
  /**
   * After inflate this is the parent passed in, so its other children are also in the subtree bind
   * searches.
   */
  private final View rootView;

  /**
   * 背景图
   */
  @NonNull
  public final RoundedImageView ivBg;

  /**
   * 组图标
   */
  @NonNull
  public final ImageView ivIcon;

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
   * 子项 item
   */
  @NonNull
  public final HomeModuleItemView view03;

  /**
   * 子项 item
   */
  @NonNull
  public final HomeModuleItemView view04;

  /**
   * 标题栏
   */
  @NonNull
  public final ConstraintLayout viewTitle;

  private ViewHomeGroupModule2Binding(@NonNull View rootView, @NonNull RoundedImageView ivBg,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llTitle, @NonNull TextView tvTag,
      @NonNull TextView tvTitle, @NonNull HomeModuleItemView view01,
      @NonNull HomeModuleItemView view02, @NonNull HomeModuleItemView view03,
      @NonNull HomeModuleItemView view04, @NonNull ConstraintLayout viewTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.llTitle = llTitle;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.view01 = view01;
    this.view02 = view02;
    this.view03 = view03;
    this.view04 = view04;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeGroupModule2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message "parent" because the parent is both the attach target and the
    // root that bind searches.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_home_group_module2, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHomeGroupModule2Binding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so if for example view03 is missing the break leaves id at
    // R.id.view03 and the exception names that entry even though view01 and view02 were found.
    missingId: {
      id = R.id.ivBg;
      RoundedImageView ivBg = rootView.findViewById(R.id.ivBg);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(R.id.ivIcon);
      if (ivIcon == null) {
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

      id = R.id.view03;
      HomeModuleItemView view03 = rootView.findViewById(R.id.view03);
      if (view03 == null) {
        break missingId;
      }

      id = R.id.view04;
      HomeModuleItemView view04 = rootView.findViewById(R.id.view04);
      if (view04 == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      ConstraintLayout viewTitle = rootView.findViewById(R.id.viewTitle);
      if (viewTitle == null) {
        break missingId;
      }

      // Only reachable after all ten lookups succeed, which is what lets every field be marked
      // NonNull.
      return new ViewHomeGroupModule2Binding(rootView, ivBg, ivIcon, llTitle, tvTag, tvTitle,
          view01, view02, view03, view04, viewTitle);
    }
    // The resource name lookup runs only on failure, so a successful bind does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
