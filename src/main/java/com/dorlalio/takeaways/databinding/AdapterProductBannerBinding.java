/*
 * Binds the adapter_product_banner layout, whose FrameLayout root must contain an ImageView with
 * id itemSplashBannerImage. The splash banner binding needs the same id but also requires
 * llHandler, which this one does not. inflate loads the layout and delegates to bind, which
 * returns the binding or throws naming the missing id.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class AdapterProductBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemSplashBannerImage;

  private AdapterProductBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemSplashBannerImage) {
    this.rootView = rootView;
    this.itemSplashBannerImage = itemSplashBannerImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterProductBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProductBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. addView attaches the root separately, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_product_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterProductBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.itemSplashBannerImage;
      // Searches the root and all descendants. If nothing matches, the block exits and the message
      // names itemSplashBannerImage.
      ImageView itemSplashBannerImage = rootView.findViewById(id);
      if (itemSplashBannerImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new AdapterProductBannerBinding((FrameLayout) rootView, itemSplashBannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
