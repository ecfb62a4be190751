/*
 * Binds the item_recycler_search_store layout, whose LinearLayout root wraps one StoreItemView.
 * Both inflate overloads end in bind. bind fetches storeItemView by ID and builds the binding, or
 * throws NullPointerException with the ID's name, so the public field is never null on a returned
 * binding.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.takeaway.view.store.StoreItemView;

public final class ItemRecyclerSearchStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StoreItemView storeItemView;

  private ItemRecyclerSearchStoreBinding(@NonNull LinearLayout rootView,
      @NonNull StoreItemView storeItemView) {
    this.rootView = rootView;
    this.storeItemView = storeItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerSearchStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from a container and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerSearchStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only informs layout params here. Attaching is done by the addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recycler_search_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerSearchStoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds R.id.storeItemView before the lookup, so the exception path can name that ID.
    missingId: {
      id = R.id.storeItemView;
      StoreItemView storeItemView = rootView.findViewById(R.id.storeItemView);
      if (storeItemView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root passed to bind is not a LinearLayout.
      return new ItemRecyclerSearchStoreBinding((LinearLayout) rootView, storeItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
