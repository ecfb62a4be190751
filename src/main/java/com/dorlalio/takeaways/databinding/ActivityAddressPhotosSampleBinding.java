/*
 * Gives the address photo sample screen typed references to its three ImageViews, resolved once
 * from R.layout.activity_address_photos_sample. inflate builds the tree and hands it to bind,
 * which throws naming the first missing id or else returns an instance holding the three views and
 * the root.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ActivityAddressPhotosSampleBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, narrowed to LinearLayout; getRoot returns it with that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPictureJj;

  @NonNull
  public final ImageView ivPictureMp;

  @NonNull
  public final ImageView ivPictureMt;

  private ActivityAddressPhotosSampleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPictureJj, @NonNull ImageView ivPictureMp,
      @NonNull ImageView ivPictureMt) {
    this.rootView = rootView;
    this.ivPictureJj = ivPictureJj;
    this.ivPictureMp = ivPictureMp;
    this.ivPictureMt = ivPictureMt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressPhotosSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the root itself only when attachToParent is true. A true flag with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityAddressPhotosSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_address_photos_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ivPictureJj, then ivPictureMp, then ivPictureMt. If the last two are both missing,
   * ivPictureMp is the one reported.
   */
  @NonNull
  public static ActivityAddressPhotosSampleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivPictureJj;
      ImageView ivPictureJj = rootView.findViewById(id);
      if (ivPictureJj == null) {
        break missingId;
      }

      id = R.id.ivPictureMp;
      ImageView ivPictureMp = rootView.findViewById(id);
      if (ivPictureMp == null) {
        break missingId;
      }

      id = R.id.ivPictureMt;
      ImageView ivPictureMt = rootView.findViewById(id);
      if (ivPictureMt == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityAddressPhotosSampleBinding((LinearLayout) rootView, ivPictureJj,
          ivPictureMp, ivPictureMt);
    }
    // Reached only through a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
