/*
 * Binds the adapter_default_banner2 layout, whose ConstraintLayout root must contain a
 * RoundedImageView with id defaultBannerItemImage. inflate loads the layout and hands its root to
 * bind. bind either returns the binding or throws a NullPointerException naming the missing id.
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

public final class AdapterDefaultBanner2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView defaultBannerItemImage;

  private AdapterDefaultBanner2Binding(@NonNull ConstraintLayout rootView,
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
  public static AdapterDefaultBanner2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDefaultBanner2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root from the
    // container's layout params without adding it. addView then attaches it only on request, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_default_banner2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDefaultBanner2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.defaultBannerItemImage;
      // findViewById searches the root and all its descendants, so the image may sit at any depth
      // under the ConstraintLayout.
      RoundedImageView defaultBannerItemImage = rootView.findViewById(id);
      if (defaultBannerItemImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new AdapterDefaultBanner2Binding((ConstraintLayout) rootView, defaultBannerItemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
