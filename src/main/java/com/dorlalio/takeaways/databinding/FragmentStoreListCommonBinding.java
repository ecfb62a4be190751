/*
 * Binds the fragment_store_list_common layout, whose root is a SmartRefreshLayout, to a
 * RecyclerView, that refresh layout and a StoreConditionToolbar. inflate inflates the layout
 * detached, optionally adds it to the parent, then calls bind. bind throws a NullPointerException
 * naming the first required view it does not find.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.store.list.view.StoreConditionToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentStoreListCommonBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView storeListCommonRecycler;

  /**
   * The same object as the private rootView, exposed publicly under the layout's own ID name.
   */
  @NonNull
  public final SmartRefreshLayout storeListCommonRefresh;

  @NonNull
  public final StoreConditionToolbar storeListCommonToolbar;

  private FragmentStoreListCommonBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView storeListCommonRecycler,
      @NonNull SmartRefreshLayout storeListCommonRefresh,
      @NonNull StoreConditionToolbar storeListCommonToolbar) {
    this.rootView = rootView;
    this.storeListCommonRecycler = storeListCommonRecycler;
    this.storeListCommonRefresh = storeListCommonRefresh;
    this.storeListCommonToolbar = storeListCommonToolbar;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreListCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreListCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding manually keeps the returned root equal to the layout's top
    // view, which bind casts.
    View root = inflater.inflate(R.layout.fragment_store_list_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreListCommonBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each checked lookup so the error path can name whichever view was
    // missing.
    missingId: {
      id = R.id.storeListCommonRecycler;
      RecyclerView storeListCommonRecycler = rootView.findViewById(id);
      if (storeListCommonRecycler == null) {
        break missingId;
      }

      // The root view itself is the refresh layout.
      SmartRefreshLayout storeListCommonRefresh = (SmartRefreshLayout) rootView;

      id = R.id.storeListCommonToolbar;
      // The toolbar is checked after the recycler. If both are absent, the message names
      // storeListCommonRecycler.
      StoreConditionToolbar storeListCommonToolbar = rootView.findViewById(id);
      if (storeListCommonToolbar == null) {
        break missingId;
      }

      // Both this cast and the earlier one assume the layout's root is a SmartRefreshLayout;
      // otherwise a ClassCastException is thrown before any missing-view error.
      return new FragmentStoreListCommonBinding((SmartRefreshLayout) rootView,
          storeListCommonRecycler, storeListCommonRefresh, storeListCommonToolbar);
    }
    // Runs only after a break, with id still set to the view that failed the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
