/*
 * Binds the adapter_takeaway_category_item layout: a LinearLayout root holding a RoundedImageView
 * takeawayCategoryItemImage and a TextView takeawayCategoryItemTitle. The super category item
 * binding requires the same ids and types from a different layout. inflate loads the layout and
 * passes its root to bind. bind checks both ids in order and returns the binding or throws a
 * NullPointerException naming the first one missing.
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

public final class AdapterTakeawayCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView takeawayCategoryItemImage;

  @NonNull
  public final TextView takeawayCategoryItemTitle;

  private AdapterTakeawayCategoryItemBinding(@NonNull LinearLayout rootView,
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
  public static AdapterTakeawayCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTakeawayCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView attaches the root when requested, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_takeaway_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTakeawayCategoryItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById searches the root and its descendants. Failure here exits with id naming the
      // image, and the title is then never searched.
      id = R.id.takeawayCategoryItemImage;
      RoundedImageView takeawayCategoryItemImage = rootView.findViewById(id);
      if (takeawayCategoryItemImage == null) {
        break missingId;
      }

      id = R.id.takeawayCategoryItemTitle;
      TextView takeawayCategoryItemTitle = rootView.findViewById(id);
      if (takeawayCategoryItemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new AdapterTakeawayCategoryItemBinding((LinearLayout) rootView,
          takeawayCategoryItemImage, takeawayCategoryItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
