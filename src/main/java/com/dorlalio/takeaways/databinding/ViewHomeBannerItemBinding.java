/*
 * Collects the five views of a banner item: the pager, its title, title background, description
 * and indicator. inflate attaches the layout to the parent and binds on the parent, so the parent
 * is the root. bind checks the IDs in a fixed order and stops at the first absent one, so a layout
 * missing several reports only the earliest in that order. A view found under an ID but of another
 * class fails with ClassCastException at the assignment, not with the missing-view message.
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
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

import java.util.Objects;

/**
 * 轮播图item
 */
public final class ViewHomeBannerItemBinding implements ViewBinding {
  private final View rootView;

  /**
   * 轮播图
   */
  @NonNull
  public final BannerViewPager homeBannerContent;

  /**
   * 标题描述
   */
  @NonNull
  public final TextView homeBannerDesc;

  /**
   * 自定义指示器
   */
  @NonNull
  public final IndicatorView homeBannerIndicatorView;

  /**
   * 标题
   */
  @NonNull
  public final TextView homeBannerTitle;

  /**
   * 标题背景
   */
  @NonNull
  public final ImageView homeBannerTitleBg;

  private ViewHomeBannerItemBinding(@NonNull View rootView,
      @NonNull BannerViewPager homeBannerContent, @NonNull TextView homeBannerDesc,
      @NonNull IndicatorView homeBannerIndicatorView, @NonNull TextView homeBannerTitle,
      @NonNull ImageView homeBannerTitleBg) {
    this.rootView = rootView;
    this.homeBannerContent = homeBannerContent;
    this.homeBannerDesc = homeBannerDesc;
    this.homeBannerIndicatorView = homeBannerIndicatorView;
    this.homeBannerTitle = homeBannerTitle;
    this.homeBannerTitleBg = homeBannerTitleBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", since inflate attaches to it and
    // bind searches it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_home_banner_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHomeBannerItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the single error path below with id still
    // set to that view's resource.
    missingId: {
      id = R.id.homeBannerContent;
      BannerViewPager homeBannerContent = rootView.findViewById(R.id.homeBannerContent);
      if (homeBannerContent == null) {
        break missingId;
      }

      id = R.id.homeBannerDesc;
      TextView homeBannerDesc = rootView.findViewById(R.id.homeBannerDesc);
      if (homeBannerDesc == null) {
        break missingId;
      }

      id = R.id.homeBannerIndicatorView;
      IndicatorView homeBannerIndicatorView = rootView.findViewById(R.id.homeBannerIndicatorView);
      if (homeBannerIndicatorView == null) {
        break missingId;
      }

      id = R.id.homeBannerTitle;
      TextView homeBannerTitle = rootView.findViewById(R.id.homeBannerTitle);
      if (homeBannerTitle == null) {
        break missingId;
      }

      id = R.id.homeBannerTitleBg;
      ImageView homeBannerTitleBg = rootView.findViewById(R.id.homeBannerTitleBg);
      if (homeBannerTitleBg == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so every field of the new binding is
      // non-null.
      return new ViewHomeBannerItemBinding(rootView, homeBannerContent, homeBannerDesc,
          homeBannerIndicatorView, homeBannerTitle, homeBannerTitleBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
