/*
 * Binds a store status layout whose root is a LinearLayout holding six TextViews. inflate creates
 * a detached root, attaches it only on request, and binds that root. bind looks up the six ids in
 * order and throws with the name of the first one missing. getRoot returns the root typed as
 * LinearLayout.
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

public final class ViewSuperStoreStatusBinding implements ViewBinding {
  /**
   * This holds the view passed to bind, cast to LinearLayout. A root of any other class causes
   * ClassCastException in bind, but only after all six lookups have succeeded.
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

  private ViewSuperStoreStatusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDeliveryFee, @NonNull TextView tvDeliveryOldFee,
      @NonNull TextView tvDistance, @NonNull TextView tvScore, @NonNull TextView tvTime,
      @NonNull TextView tvVat) {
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

  /**
   * Produces a detached root with no parent, so nothing is added to any container.
   */
  @NonNull
  public static ViewSuperStoreStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called.
   */
  @NonNull
  public static ViewSuperStoreStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout's own root in every case.
    // The optional parent only supplies layout parameters at this point.
    View root = inflater.inflate(R.layout.view_super_store_status, parent, false);
    // Adding the root explicitly keeps bind working on the layout's root whether or not it is
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuperStoreStatusBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the block with id unchanged. If tvScore and tvVat are both absent,
    // tvScore is reported because it is checked first.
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

      // Reached only when all six TextViews were found. The cast is checked only at this point.
      return new ViewSuperStoreStatusBinding((LinearLayout) rootView, tvDeliveryFee,
          tvDeliveryOldFee, tvDistance, tvScore, tvTime, tvVat);
    }
    // The numeric id is converted into its package:type/entry name so the exception identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
