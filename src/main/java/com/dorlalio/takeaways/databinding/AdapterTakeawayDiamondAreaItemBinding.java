/*
 * Binds the adapter_takeaway_diamond_area_item layout: a LinearLayout root holding a
 * RoundedImageView takeawayDiamondAreaItemImage and a TextView takeawayDiamondAreaItemTitle.
 * inflate loads the layout and hands its root to bind. bind resolves the image and then the title.
 * It builds the binding only when both are found; otherwise it throws a NullPointerException whose
 * message carries the resource name of the first missing id.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class AdapterTakeawayDiamondAreaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView takeawayDiamondAreaItemImage;

  @NonNull
  public final TextView takeawayDiamondAreaItemTitle;

  private AdapterTakeawayDiamondAreaItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView takeawayDiamondAreaItemImage,
      @NonNull TextView takeawayDiamondAreaItemTitle) {
    this.rootView = rootView;
    this.takeawayDiamondAreaItemImage = takeawayDiamondAreaItemImage;
    this.takeawayDiamondAreaItemTitle = takeawayDiamondAreaItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTakeawayDiamondAreaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTakeawayDiamondAreaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToParent true calls addView on it, so the
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.adapter_takeaway_diamond_area_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTakeawayDiamondAreaItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The image is searched first. If both views are missing, only the image id appears in the
      // message.
      id = R.id.takeawayDiamondAreaItemImage;
      RoundedImageView takeawayDiamondAreaItemImage = rootView.findViewById(id);
      if (takeawayDiamondAreaItemImage == null) {
        break missingId;
      }

      id = R.id.takeawayDiamondAreaItemTitle;
      TextView takeawayDiamondAreaItemTitle = rootView.findViewById(id);
      if (takeawayDiamondAreaItemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new AdapterTakeawayDiamondAreaItemBinding((LinearLayout) rootView,
          takeawayDiamondAreaItemImage, takeawayDiamondAreaItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
