/*
 * Wraps a LinearLayout-rooted row and exposes its ten child views, including a RoundedImageView
 * and a StoreActiveItemView, as typed final fields. Both inflate overloads inflate the layout
 * detached and pass the new root to bind. bind looks up every child by ID in a fixed order and
 * only then calls the private constructor. Any instance therefore holds non-null references for
 * all fields. A root that is not a LinearLayout, or that lacks one of the IDs, makes bind throw
 * instead of yielding a partial binding.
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
import com.dorlalio.takeaways.module.takeaway.view.store.StoreActiveItemView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A view binding for the layout {@code view_search_product_item.xml}. View binding is a feature that
 * allows you to easily write code that interacts with views.
 */
public final class ViewSearchProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView roundImage;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceBeyond;

  @NonNull
  public final TextView tvProductClosedStatus;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductOriginPrice;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvProductSaleCount;

  @NonNull
  public final StoreActiveItemView tvStoreActiveItem;

  @NonNull
  public final TextView tvStoreName;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance.
   */
  private ViewSearchProductItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView roundImage, @NonNull TextView tvDistance,
      @NonNull TextView tvDistanceBeyond, @NonNull TextView tvProductClosedStatus,
      @NonNull TextView tvProductName, @NonNull TextView tvProductOriginPrice,
      @NonNull TextView tvProductPrice, @NonNull TextView tvProductSaleCount,
      @NonNull StoreActiveItemView tvStoreActiveItem, @NonNull TextView tvStoreName) {
    this.rootView = rootView;
    this.roundImage = roundImage;
    this.tvDistance = tvDistance;
    this.tvDistanceBeyond = tvDistanceBeyond;
    this.tvProductClosedStatus = tvProductClosedStatus;
    this.tvProductName = tvProductName;
    this.tvProductOriginPrice = tvProductOriginPrice;
    this.tvProductPrice = tvProductPrice;
    this.tvProductSaleCount = tvProductSaleCount;
    this.tvStoreActiveItem = tvStoreActiveItem;
    this.tvStoreName = tvStoreName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout parameters from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ViewSearchProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested. Parent therefore only supplies
    // layout parameters, and the call returns the row root rather than parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.view_search_product_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchProductItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID that was
    // not found.
    int id;
    missingId: {
      // Each step sets id and then searches, and the lookups follow field order, so with
      // roundImage and tvStoreName both absent only roundImage is reported. findViewById also
      // matches rootView itself. Its result is assigned to the declared type, so a view of another
      // class under this ID throws ClassCastException.
      id = R.id.roundImage;
      RoundedImageView roundImage = rootView.findViewById(id);
      if (roundImage == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDistanceBeyond;
      TextView tvDistanceBeyond = rootView.findViewById(id);
      if (tvDistanceBeyond == null) {
        break missingId;
      }

      id = R.id.tvProductClosedStatus;
      TextView tvProductClosedStatus = rootView.findViewById(id);
      if (tvProductClosedStatus == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductOriginPrice;
      TextView tvProductOriginPrice = rootView.findViewById(id);
      if (tvProductOriginPrice == null) {
        break missingId;
      }

      id = R.id.tvProductPrice;
      TextView tvProductPrice = rootView.findViewById(id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.tvProductSaleCount;
      TextView tvProductSaleCount = rootView.findViewById(id);
      if (tvProductSaleCount == null) {
        break missingId;
      }

      id = R.id.tvStoreActiveItem;
      StoreActiveItemView tvStoreActiveItem = rootView.findViewById(id);
      if (tvStoreActiveItem == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      TextView tvStoreName = rootView.findViewById(id);
      if (tvStoreName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all ten
      // children were found.
      return new ViewSearchProductItemBinding((LinearLayout) rootView, roundImage, tvDistance,
          tvDistanceBeyond, tvProductClosedStatus, tvProductName, tvProductOriginPrice,
          tvProductPrice, tvProductSaleCount, tvStoreActiveItem, tvStoreName);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message, for
    // example one ending in id/tvStoreName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
