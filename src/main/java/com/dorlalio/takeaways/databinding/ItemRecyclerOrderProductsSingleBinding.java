/*
 * Gives typed access to an image view and four text views of the
 * item_recycler_order_products_single layout. inflate builds the layout and hands its root to
 * bind. bind looks up the five children in a fixed order and throws at the first absent one, so
 * every field of a returned binding is set.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemRecyclerOrderProductsSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivPicture;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSpec;

  /**
   * Private: only bind calls it, after all five lookups have found their views.
   */
  private ItemRecyclerOrderProductsSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivPicture, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvPrice, @NonNull TextView tvSpec) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.tvSpec = tvSpec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerOrderProductsSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerOrderProductsSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout root that bind needs; any attaching is done
    // with addView just below.
    View root = inflater.inflate(R.layout.item_recycler_order_products_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerOrderProductsSingleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ivPicture, tvName, tvNum, tvPrice, tvSpec. If tvPrice and tvSpec
    // were both missing, the break at tvPrice ends the block and only tvPrice's ID reaches the
    // message.
    missingId: {
      id = R.id.ivPicture;
      RoundedImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSpec;
      TextView tvSpec = rootView.findViewById(id);
      if (tvSpec == null) {
        break missingId;
      }

      return new ItemRecyclerOrderProductsSingleBinding((ConstraintLayout) rootView, ivPicture,
          tvName, tvNum, tvPrice, tvSpec);
    }
    // Converts the stored ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
