/*
 * Inflates or binds the dialog_main_ad layout, exposing a close ImageView and a RoundedImageView
 * under a LinearLayout root. inflate forwards to bind. bind checks the close view first, then the
 * image, and throws NullPointerException naming the first one missing.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogMainAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mainAdClose;

  /**
   * Typed as RoundedImageView from the makeramen library. bind casts to that class, so the layout
   * must use it or a subclass for this ID, or ClassCastException follows.
   */
  @NonNull
  public final RoundedImageView mainAdImg;

  private DialogMainAdBinding(@NonNull LinearLayout rootView, @NonNull ImageView mainAdClose,
      @NonNull RoundedImageView mainAdImg) {
    this.rootView = rootView;
    this.mainAdClose = mainAdClose;
    this.mainAdImg = mainAdImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_main_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mainAdClose;
      ImageView mainAdClose = (ImageView) rootView.findViewById(id);
      if (mainAdClose == null) {
        break missingId;
      }

      id = R.id.mainAdImg;
      RoundedImageView mainAdImg = (RoundedImageView) rootView.findViewById(id);
      if (mainAdImg == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null. The remaining risk is the cast of the
      // root to LinearLayout.
      return new DialogMainAdBinding((LinearLayout) rootView, mainAdClose, mainAdImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
