/*
 * Binds the six required text views of the view_store_status layout, whose root is a LinearLayout.
 * The layout is inflated as a standalone root and only optionally added to a parent afterwards,
 * and bind casts that root to LinearLayout. bind throws a NullPointerException naming the first of
 * tvDeliveryFee, tvDeliveryOldFee, tvDistance, tvScore, tvTime and tvVat it cannot find.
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

public final class ViewStoreStatusBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return the narrower type without a cast at the call site.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeliveryFee;

  @NonNull
  public final TextView tvDeliveryOldFee;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVat;

  private ViewStoreStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDeliveryFee,
      @NonNull TextView tvDeliveryOldFee, @NonNull TextView tvDistance, @NonNull TextView tvScore,
      @NonNull TextView tvTime, @NonNull TextView tvVat) {
    this.rootView = rootView;
    this.tvDeliveryFee = tvDeliveryFee;
    this.tvDeliveryOldFee = tvDeliveryOldFee;
    this.tvDistance = tvDistance;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
    this.tvVat = tvVat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStoreStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStoreStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while keeping the returned view as the layout's own root.
    View root = inflater.inflate(R.layout.view_store_status, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStoreStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.tvDeliveryFee;
      TextView tvDeliveryFee = rootView.findViewById(id);
      if (tvDeliveryFee == null) {
        break missingId;
      }

      id = R.id.tvDeliveryOldFee;
      TextView tvDeliveryOldFee = rootView.findViewById(id);
      if (tvDeliveryOldFee == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvVat;
      TextView tvVat = rootView.findViewById(id);
      if (tvVat == null) {
        break missingId;
      }

      // The cast needs the root view to be a LinearLayout; any other type fails here with a
      // ClassCastException, but only after all six lookups have succeeded.
      return new ViewStoreStatusBinding((LinearLayout) rootView, tvDeliveryFee, tvDeliveryOldFee,
          tvDistance, tvScore, tvTime, tvVat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
