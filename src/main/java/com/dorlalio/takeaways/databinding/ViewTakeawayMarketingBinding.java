/*
 * Binds the single required RoundedImageView of the view_takeaway_marketing layout. inflate adds
 * that layout's content to the caller's parent and binds against the parent. getRoot() therefore
 * returns the parent rather than a view of the layout's own.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Objects;

public final class ViewTakeawayMarketingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundedImageView takeawayMarketingImage;

  private ViewTakeawayMarketingBinding(@NonNull View rootView,
      @NonNull RoundedImageView takeawayMarketingImage) {
    this.rootView = rootView;
    this.takeawayMarketingImage = takeawayMarketingImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTakeawayMarketingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since bind is then called on that parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_takeaway_marketing, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTakeawayMarketingBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break always means takeawayMarketingImage is absent, and the
    // exception names it.
    missingId: {
      id = R.id.takeawayMarketingImage;
      RoundedImageView takeawayMarketingImage = rootView.findViewById(id);
      if (takeawayMarketingImage == null) {
        break missingId;
      }

      return new ViewTakeawayMarketingBinding(rootView, takeawayMarketingImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
