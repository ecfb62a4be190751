/*
 * Binds a store filter bar whose single required view is a TabLayoutStateView. inflate places the
 * layout's views into the required parent and binds from it, keeping the parent as the root.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.widget.TabLayoutStateView;

import java.util.Objects;

public final class ViewTakeawayStoreFilterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TabLayoutStateView takeawayStoreFilterTab;

  private ViewTakeawayStoreFilterBinding(@NonNull View rootView,
      @NonNull TabLayoutStateView takeawayStoreFilterTab) {
    this.rootView = rootView;
    this.takeawayStoreFilterTab = takeawayStoreFilterTab;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTakeawayStoreFilterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_takeaway_store_filter, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTakeawayStoreFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.takeawayStoreFilterTab;
      // findViewById's generic result is cast to TabLayoutStateView here, so a view of a different
      // class with this ID throws a ClassCastException.
      TabLayoutStateView takeawayStoreFilterTab = rootView.findViewById(id);
      if (takeawayStoreFilterTab == null) {
        break missingId;
      }

      return new ViewTakeawayStoreFilterBinding(rootView, takeawayStoreFilterTab);
    }
    // This is reachable only when the tab is absent, so the message always names
    // takeawayStoreFilterTab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
