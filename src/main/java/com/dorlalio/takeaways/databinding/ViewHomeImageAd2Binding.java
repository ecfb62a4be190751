/*
 * Binds the image ad layout with a rounded ad image and a banner ad view, both required. inflate
 * attaches the layout into the parent and binds on the parent, so the parent is returned by
 * getRoot. bind checks homeImageAdFour before homeImageAdThree, so when both are missing the error
 * names homeImageAdFour.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.home.view.HomeBannerView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Objects;

/**
 * 图片广告
 */
public final class ViewHomeImageAd2Binding implements ViewBinding {
  private final View rootView;

  /**
   * 广告图 圆角
   */
  @NonNull
  public final RoundedImageView homeImageAdFour;

  /**
   * 广告图
   */
  @NonNull
  public final HomeBannerView homeImageAdThree;

  /**
   * Private so that instances come only from bind, which has already checked both views.
   */
  private ViewHomeImageAd2Binding(@NonNull View rootView, @NonNull RoundedImageView homeImageAdFour,
      @NonNull HomeBannerView homeImageAdThree) {
    this.rootView = rootView;
    this.homeImageAdFour = homeImageAdFour;
    this.homeImageAdThree = homeImageAdThree;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeImageAd2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The layout's views become children of parent here, so bind must search parent rather than a
    // returned view.
    inflater.inflate(R.layout.view_home_image_ad2, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHomeImageAd2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.homeImageAdFour;
      RoundedImageView homeImageAdFour = rootView.findViewById(R.id.homeImageAdFour);
      if (homeImageAdFour == null) {
        break missingId;
      }

      id = R.id.homeImageAdThree;
      HomeBannerView homeImageAdThree = rootView.findViewById(R.id.homeImageAdThree);
      if (homeImageAdThree == null) {
        break missingId;
      }

      return new ViewHomeImageAd2Binding(rootView, homeImageAdFour, homeImageAdThree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
