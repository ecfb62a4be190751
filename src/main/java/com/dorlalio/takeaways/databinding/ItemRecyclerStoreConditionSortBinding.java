/*
 * Binds the item_recycler_store_condition_sort layout, rooted in a ConstraintLayout, to its title
 * TextView. Both inflate overloads funnel into bind, which resolves the title by ID and throws if
 * it is absent, so the field is never null on a returned binding.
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

public final class ItemRecyclerStoreConditionSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView storeConditionSortTitle;

  private ItemRecyclerStoreConditionSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView storeConditionSortTitle) {
    this.rootView = rootView;
    this.storeConditionSortTitle = storeConditionSortTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerStoreConditionSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerStoreConditionSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns this layout's root; attaching, if
    // requested, is done just below with addView.
    View root = inflater.inflate(R.layout.item_recycler_store_condition_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerStoreConditionSortBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.storeConditionSortTitle;
      TextView storeConditionSortTitle = (TextView) rootView.findViewById(id);
      if (storeConditionSortTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemRecyclerStoreConditionSortBinding((ConstraintLayout) rootView,
          storeConditionSortTitle);
    }
    // Reached only after a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
