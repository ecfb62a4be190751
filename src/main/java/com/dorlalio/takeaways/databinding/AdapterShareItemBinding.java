/*
 * Binds the adapter_share_item layout: a LinearLayout root holding an ImageView shareItemImage and
 * a TextView shareItemTitle. inflate loads the layout and passes its root to bind. bind checks
 * both ids in order and either constructs the binding or throws a NullPointerException naming the
 * first one absent.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class AdapterShareItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView shareItemImage;

  @NonNull
  public final TextView shareItemTitle;

  private AdapterShareItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView shareItemImage, @NonNull TextView shareItemTitle) {
    this.rootView = rootView;
    this.shareItemImage = shareItemImage;
    this.shareItemTitle = shareItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens via addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterShareItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The image is looked up before the title. If both are missing, the message names only
      // shareItemImage, because the title is never searched.
      id = R.id.shareItemImage;
      ImageView shareItemImage = rootView.findViewById(id);
      if (shareItemImage == null) {
        break missingId;
      }

      id = R.id.shareItemTitle;
      TextView shareItemTitle = rootView.findViewById(id);
      if (shareItemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new AdapterShareItemBinding((LinearLayout) rootView, shareItemImage, shareItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
