/*
 * Binds the item_recycler_store_condition_filter_child layout, whose root is itself the single
 * TextView, so the root and the storeConditionFilterItemName field refer to the same view. bind
 * makes no ID lookup; it only checks for null and casts.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ItemRecyclerStoreConditionFilterChildBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, not a child of it.
   */
  @NonNull
  public final TextView storeConditionFilterItemName;

  private ItemRecyclerStoreConditionFilterChildBinding(@NonNull TextView rootView,
      @NonNull TextView storeConditionFilterItemName) {
    this.rootView = rootView;
    this.storeConditionFilterItemName = storeConditionFilterItemName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerStoreConditionFilterChildBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerStoreConditionFilterChildBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler_store_condition_filter_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerStoreConditionFilterChildBinding bind(@NonNull View rootView) {
    // Null reaches here only when a caller passes null to bind directly, since inflate always
    // hands over an inflated view; it throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView throws ClassCastException.
    TextView storeConditionFilterItemName = (TextView) rootView;
    return new ItemRecyclerStoreConditionFilterChildBinding((TextView) rootView,
        storeConditionFilterItemName);
  }
}
