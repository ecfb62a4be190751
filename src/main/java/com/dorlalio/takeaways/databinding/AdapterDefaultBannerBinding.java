/*
 * Binds the adapter_default_banner layout, whose root view is itself the RoundedImageView. bind
 * does no child lookup, so it cannot fail on a missing id, only on a null or wrongly typed root.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class AdapterDefaultBannerBinding implements ViewBinding {
  /**
   * This is the same object as defaultBannerItemImage; both fields refer to the single root view.
   */
  @NonNull
  private final RoundedImageView rootView;

  @NonNull
  public final RoundedImageView defaultBannerItemImage;

  private AdapterDefaultBannerBinding(@NonNull RoundedImageView rootView,
      @NonNull RoundedImageView defaultBannerItemImage) {
    this.rootView = rootView;
    this.defaultBannerItemImage = defaultBannerItemImage;
  }

  @Override
  @NonNull
  public RoundedImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDefaultBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDefaultBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_default_banner, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDefaultBannerBinding bind(@NonNull View rootView) {
    // The explicit check fails with the message "rootView" rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a RoundedImageView.
    RoundedImageView defaultBannerItemImage = (RoundedImageView) rootView;

    return new AdapterDefaultBannerBinding((RoundedImageView) rootView, defaultBannerItemImage);
  }
}
