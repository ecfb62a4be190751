/*
 * Binds the adapter_splash_banner layout: a FrameLayout root holding an ImageView
 * itemSplashBannerImage and a LinearLayout llHandler. inflate loads the layout and delegates to
 * bind. bind resolves both ids in order and returns the binding or throws a NullPointerException
 * naming the first missing one. The product banner binding uses the same image id but does not
 * need llHandler.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class AdapterSplashBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemSplashBannerImage;

  @NonNull
  public final LinearLayout llHandler;

  private AdapterSplashBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemSplashBannerImage, @NonNull LinearLayout llHandler) {
    this.rootView = rootView;
    this.itemSplashBannerImage = itemSplashBannerImage;
    this.llHandler = llHandler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSplashBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSplashBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView attaches the root separately and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_splash_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSplashBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.itemSplashBannerImage;
      ImageView itemSplashBannerImage = rootView.findViewById(id);
      if (itemSplashBannerImage == null) {
        break missingId;
      }

      // Reached only when the image was found. A miss here leaves id as R.id.llHandler, so the
      // message names it.
      id = R.id.llHandler;
      LinearLayout llHandler = rootView.findViewById(id);
      if (llHandler == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new AdapterSplashBannerBinding((FrameLayout) rootView, itemSplashBannerImage,
          llHandler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
