/*
 * Binds the bottom bar of the tickets submit screen: a ConstraintLayout, an image, a price-details
 * LinearLayout and two text views under a LinearLayout root. The inflate overloads create the
 * layout without attaching it during inflation; only the three-argument form adds it to parent,
 * and only when attachToParent is true. bind looks up each view in field order and returns the
 * binding, or throws with the resource name of the first missing ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ViewSubmitTicketsBottomBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, matching the cast in bind, so getRoot returns that type directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout freeLayout;

  @NonNull
  public final ImageView imageDown;

  @NonNull
  public final LinearLayout priceDetailsLayout;

  @NonNull
  public final TextView tvAllPrice;

  @NonNull
  public final TextView tvSubmit;

  private ViewSubmitTicketsBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout freeLayout, @NonNull ImageView imageDown,
      @NonNull LinearLayout priceDetailsLayout, @NonNull TextView tvAllPrice,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.freeLayout = freeLayout;
    this.imageDown = imageDown;
    this.priceDetailsLayout = priceDetailsLayout;
    this.tvAllPrice = tvAllPrice;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubmitTicketsBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only for layout parameters; attaching happens afterwards through
   * addView, and only when attachToParent is true. In that case parent must be non-null.
   */
  @NonNull
  public static ViewSubmitTicketsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_submit_tickets_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubmitTicketsBottomBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first; for example, if only tvSubmit is absent, the first
    // four lookups succeed and the message names R.id.tvSubmit.
    int id;
    missingId: {
      id = R.id.freeLayout;
      ConstraintLayout freeLayout = rootView.findViewById(id);
      if (freeLayout == null) {
        break missingId;
      }

      id = R.id.imageDown;
      ImageView imageDown = rootView.findViewById(id);
      if (imageDown == null) {
        break missingId;
      }

      id = R.id.priceDetailsLayout;
      LinearLayout priceDetailsLayout = rootView.findViewById(id);
      if (priceDetailsLayout == null) {
        break missingId;
      }

      id = R.id.tvAllPrice;
      TextView tvAllPrice = rootView.findViewById(id);
      if (tvAllPrice == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast makes bind fail with ClassCastException on a non-LinearLayout root, even when all
      // five children were found.
      return new ViewSubmitTicketsBottomBinding((LinearLayout) rootView, freeLayout, imageDown,
          priceDetailsLayout, tvAllPrice, tvSubmit);
    }
    // getResourceName turns the numeric ID into a readable name; the exception type is
    // NullPointerException even though the cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
