/*
 * Binds the item_recycler_store_condition_all_right layout, rooted in a ConstraintLayout, to an
 * ImageView and a TextView. bind looks up the image first and then the title, throwing on the
 * first absent one, so a returned binding has both set. The inflate overloads build the view tree
 * and then hand the root to bind.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ItemRecyclerStoreConditionAllRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView storeConditionAllRightImage;

  @NonNull
  public final TextView storeConditionAllRightTitle;

  private ItemRecyclerStoreConditionAllRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView storeConditionAllRightImage,
      @NonNull TextView storeConditionAllRightTitle) {
    this.rootView = rootView;
    this.storeConditionAllRightImage = storeConditionAllRightImage;
    this.storeConditionAllRightTitle = storeConditionAllRightTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerStoreConditionAllRightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerStoreConditionAllRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns this layout's root instead of the parent; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_recycler_store_condition_all_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerStoreConditionAllRightBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // The order of lookups decides which ID is reported: if both views are missing, the message
    // names storeConditionAllRightImage, since the block exits at the first failure.
    missingId: {
      id = R.id.storeConditionAllRightImage;
      ImageView storeConditionAllRightImage = (ImageView) rootView.findViewById(id);
      if (storeConditionAllRightImage == null) {
        break missingId;
      }

      id = R.id.storeConditionAllRightTitle;
      TextView storeConditionAllRightTitle = (TextView) rootView.findViewById(id);
      if (storeConditionAllRightTitle == null) {
        break missingId;
      }

      return new ItemRecyclerStoreConditionAllRightBinding((ConstraintLayout) rootView,
          storeConditionAllRightImage, storeConditionAllRightTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
