/*
 * Binds item_recycler_city_express_category, a ConstraintLayout root with two ImageViews, each
 * reached by id. The inflate overloads create the view and pass it to bind. bind sets id before
 * each lookup, so a null result breaks out with id pointing at the missing view. Otherwise it
 * returns the wrapper with both references filled.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ItemRecyclerCityExpressCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cityExpressCategoryItemImage;

  @NonNull
  public final ImageView cityExpressCategoryItemSelect;

  private ItemRecyclerCityExpressCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cityExpressCategoryItemImage,
      @NonNull ImageView cityExpressCategoryItemSelect) {
    this.rootView = rootView;
    this.cityExpressCategoryItemImage = cityExpressCategoryItemImage;
    this.cityExpressCategoryItemSelect = cityExpressCategoryItemSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerCityExpressCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerCityExpressCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root comes back; parent, if any, only supplies
    // layout params until the root is added below.
    View root = inflater.inflate(R.layout.item_recycler_city_express_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerCityExpressCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cityExpressCategoryItemImage;
      ImageView cityExpressCategoryItemImage = rootView.findViewById(id);
      if (cityExpressCategoryItemImage == null) {
        break missingId;
      }

      // Reached only after the image lookup succeeded; if this one fails, the error names
      // cityExpressCategoryItemSelect.
      id = R.id.cityExpressCategoryItemSelect;
      ImageView cityExpressCategoryItemSelect = rootView.findViewById(id);
      if (cityExpressCategoryItemSelect == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ItemRecyclerCityExpressCategoryBinding((ConstraintLayout) rootView,
          cityExpressCategoryItemImage, cityExpressCategoryItemSelect);
    }
    // Builds the message from the resource name of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
