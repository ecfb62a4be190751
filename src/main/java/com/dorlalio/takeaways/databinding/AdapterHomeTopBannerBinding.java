/*
 * Binds the adapter_home_top_banner layout. Its ConstraintLayout root must hold a RoundedImageView
 * with id defaultBannerItemImage, the same id and type the default banner2 binding requires; only
 * the inflated layout differs. inflate delegates to bind, which returns the binding or throws
 * naming the missing id.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class AdapterHomeTopBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView defaultBannerItemImage;

  private AdapterHomeTopBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView defaultBannerItemImage) {
    this.rootView = rootView;
    this.defaultBannerItemImage = defaultBannerItemImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_home_top_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeTopBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.defaultBannerItemImage;
      // Searches the root and its descendants. A null result exits the block with id still set, so
      // the message names defaultBannerItemImage.
      RoundedImageView defaultBannerItemImage = rootView.findViewById(id);
      if (defaultBannerItemImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new AdapterHomeTopBannerBinding((ConstraintLayout) rootView, defaultBannerItemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
