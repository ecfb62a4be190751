/*
 * Binds the two rounded image views of the view_home_image_ad layout so callers can reach them as
 * typed fields. The views are either inflated straight into a caller's parent through inflate or
 * already present under a view passed to bind. Both paths end in bind, which resolves each
 * required id in turn and builds the binding only when all are found.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Objects;

public final class ViewHomeImageAdBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundedImageView homeImageAdOne;

  @NonNull
  public final RoundedImageView homeImageAdTow;

  private ViewHomeImageAdBinding(@NonNull View rootView,
      @NonNull RoundedImageView homeImageAdOne, @NonNull RoundedImageView homeImageAdTow) {
    this.rootView = rootView;
    this.homeImageAdOne = homeImageAdOne;
    this.homeImageAdTow = homeImageAdTow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeImageAdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_home_image_ad, parent);
    // The layout's views were attached directly into parent, so parent itself is the root that
    // bind searches and that getRoot later returns.
    return bind(parent);
  }

  @NonNull
  public static ViewHomeImageAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.homeImageAdOne;
      RoundedImageView homeImageAdOne = rootView.findViewById(id);
      if (homeImageAdOne == null) {
        break missingId;
      }

      id = R.id.homeImageAdTow;
      RoundedImageView homeImageAdTow = rootView.findViewById(id);
      if (homeImageAdTow == null) {
        break missingId;
      }

      return new ViewHomeImageAdBinding(rootView, homeImageAdOne, homeImageAdTow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
