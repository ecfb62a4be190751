/*
 * Binds the two banner views of the ad module layout so callers reach them as typed fields.
 * inflate attaches the layout to the given parent and then runs bind on that parent, so the parent
 * itself becomes the root returned by getRoot. bind searches the root's subtree for each required
 * ID in turn and throws as soon as one is missing.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.home.view.HomeBannerView;

import java.util.Objects;

/**
 * 广告模块
 */
public final class ViewHomeAdModuleBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, which after inflate is the caller's parent rather than a new
   * child.
   */
  private final View rootView;

  /**
   * 广告图
   */
  @NonNull
  public final HomeBannerView homeImageAdModuleOne;

  /**
   * 广告图
   */
  @NonNull
  public final HomeBannerView homeImageAdModuleTwo;

  private ViewHomeAdModuleBinding(@NonNull View rootView,
      @NonNull HomeBannerView homeImageAdModuleOne, @NonNull HomeBannerView homeImageAdModuleTwo) {
    this.rootView = rootView;
    this.homeImageAdModuleOne = homeImageAdModuleOne;
    this.homeImageAdModuleTwo = homeImageAdModuleTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeAdModuleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_home_ad_module, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHomeAdModuleBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a break leaves the block it still names the
    // view that was not found, e.g. homeImageAdModuleTwo when only the first banner exists.
    missingId: {
      id = R.id.homeImageAdModuleOne;
      HomeBannerView homeImageAdModuleOne = rootView.findViewById(R.id.homeImageAdModuleOne);
      if (homeImageAdModuleOne == null) {
        break missingId;
      }

      id = R.id.homeImageAdModuleTwo;
      HomeBannerView homeImageAdModuleTwo = rootView.findViewById(R.id.homeImageAdModuleTwo);
      if (homeImageAdModuleTwo == null) {
        break missingId;
      }

      return new ViewHomeAdModuleBinding(rootView, homeImageAdModuleOne, homeImageAdModuleTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
