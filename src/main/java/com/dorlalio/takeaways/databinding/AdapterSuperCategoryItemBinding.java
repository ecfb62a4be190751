/*
 * Binds the adapter_super_category_item layout: a LinearLayout root holding a RoundedImageView and
 * a TextView. It uses the same ids, takeawayCategoryItemImage and takeawayCategoryItemTitle, as
 * the takeaway category item binding; only the inflated layout differs. inflate delegates to bind,
 * which resolves both ids in order and returns the binding or throws naming the first missing id.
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

public final class AdapterSuperCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView takeawayCategoryItemImage;

  @NonNull
  public final TextView takeawayCategoryItemTitle;

  private AdapterSuperCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView takeawayCategoryItemImage,
      @NonNull TextView takeawayCategoryItemTitle) {
    this.rootView = rootView;
    this.takeawayCategoryItemImage = takeawayCategoryItemImage;
    this.takeawayCategoryItemTitle = takeawayCategoryItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSuperCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSuperCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToParent true calls addView on it, so it
    // must then be non-null.
    View root = inflater.inflate(R.layout.adapter_super_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSuperCategoryItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The image is searched first. If it is absent, the message names takeawayCategoryItemImage
      // and the title is never looked up.
      id = R.id.takeawayCategoryItemImage;
      RoundedImageView takeawayCategoryItemImage = rootView.findViewById(id);
      if (takeawayCategoryItemImage == null) {
        break missingId;
      }

      id = R.id.takeawayCategoryItemTitle;
      // A miss here leaves id as R.id.takeawayCategoryItemTitle, so that is the name in the
      // exception.
      TextView takeawayCategoryItemTitle = rootView.findViewById(id);
      if (takeawayCategoryItemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new AdapterSuperCategoryItemBinding((LinearLayout) rootView, takeawayCategoryItemImage,
          takeawayCategoryItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
