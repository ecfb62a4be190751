/*
 * Binds the item_recycler_store_condition_filter layout, rooted in a LinearLayout, to a
 * RecyclerView for its content and a TextView for its title. Both inflate overloads end in bind,
 * which requires both children and throws on the first one it cannot find.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ItemRecyclerStoreConditionFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This binding sets no adapter or layout manager on the list; it only holds the reference.
   */
  @NonNull
  public final RecyclerView storeConditionFilterItemContent;

  @NonNull
  public final TextView storeConditionFilterItemTitle;

  private ItemRecyclerStoreConditionFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView storeConditionFilterItemContent,
      @NonNull TextView storeConditionFilterItemTitle) {
    this.rootView = rootView;
    this.storeConditionFilterItemContent = storeConditionFilterItemContent;
    this.storeConditionFilterItemTitle = storeConditionFilterItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerStoreConditionFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerStoreConditionFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the new root, so bind below is handed the item and
    // not the parent.
    View root = inflater.inflate(R.layout.item_recycler_store_condition_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerStoreConditionFilterBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // id is set before each lookup so that after a break it holds the ID that failed; e.g. a found
    // list but a missing title leaves id as R.id.storeConditionFilterItemTitle.
    missingId: {
      id = R.id.storeConditionFilterItemContent;
      RecyclerView storeConditionFilterItemContent = (RecyclerView) rootView.findViewById(id);
      if (storeConditionFilterItemContent == null) {
        break missingId;
      }

      id = R.id.storeConditionFilterItemTitle;
      TextView storeConditionFilterItemTitle = (TextView) rootView.findViewById(id);
      if (storeConditionFilterItemTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new ItemRecyclerStoreConditionFilterBinding((LinearLayout) rootView,
          storeConditionFilterItemContent, storeConditionFilterItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
