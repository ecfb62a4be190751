/*
 * Binds the store list condition bar: a LinearLayout holding three StoreConditionToolbarItem
 * entries, a shadow view and an optional CardView. Both inflate overloads end in bind. bind looks
 * up the card without checking it, then requires the other four views in order and throws a
 * NullPointerException naming the first one missing. The card field can therefore be null and must
 * be checked before use, while the other fields are non-null in any binding that exists.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.store.list.view.StoreConditionToolbarItem;

public final class LayoutStoreListConditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the inflated layout has no view with this ID; of all the view fields, only this one
   * callers must test.
   */
  @Nullable
  public final CardView cardViewLayout;

  @NonNull
  public final StoreConditionToolbarItem storeListConditionAll;

  @NonNull
  public final StoreConditionToolbarItem storeListConditionFilter;

  /**
   * Typed as plain View, so a view of any class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View storeListConditionShadow;

  @NonNull
  public final StoreConditionToolbarItem storeListConditionSort;

  private LayoutStoreListConditionBinding(@NonNull LinearLayout rootView,
      @Nullable CardView cardViewLayout, @NonNull StoreConditionToolbarItem storeListConditionAll,
      @NonNull StoreConditionToolbarItem storeListConditionFilter,
      @NonNull View storeListConditionShadow,
      @NonNull StoreConditionToolbarItem storeListConditionSort) {
    this.rootView = rootView;
    this.cardViewLayout = cardViewLayout;
    this.storeListConditionAll = storeListConditionAll;
    this.storeListConditionFilter = storeListConditionFilter;
    this.storeListConditionShadow = storeListConditionShadow;
    this.storeListConditionSort = storeListConditionSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreListConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoreListConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_store_list_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoreListConditionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card view is optional in this layout and may be null.
      id = R.id.cardViewLayout;
      // No break follows this lookup, so a missing card never reaches the exception path, and the
      // next assignment overwrites id anyway.
      CardView cardViewLayout = rootView.findViewById(id);

      id = R.id.storeListConditionAll;
      StoreConditionToolbarItem storeListConditionAll = rootView.findViewById(id);
      if (storeListConditionAll == null) {
        break missingId;
      }

      id = R.id.storeListConditionFilter;
      StoreConditionToolbarItem storeListConditionFilter = rootView.findViewById(id);
      if (storeListConditionFilter == null) {
        break missingId;
      }

      id = R.id.storeListConditionShadow;
      View storeListConditionShadow = rootView.findViewById(id);
      if (storeListConditionShadow == null) {
        break missingId;
      }

      id = R.id.storeListConditionSort;
      StoreConditionToolbarItem storeListConditionSort = rootView.findViewById(id);
      if (storeListConditionSort == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the nullable card is passed through unchanged.
      return new LayoutStoreListConditionBinding((LinearLayout) rootView, cardViewLayout,
          storeListConditionAll, storeListConditionFilter, storeListConditionShadow,
          storeListConditionSort);
    }
    // If, for example, storeListConditionSort is missing, id still equals
    // R.id.storeListConditionSort, and getResourceName turns it into the full resource name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
