/*
 * Gives typed access to the two views of R.layout.view_header_city_history, a TextView and a
 * CommonTagsView2, both required. inflate attaches the layout to a parent and binds that parent,
 * while bind works on any tree; a missing view makes bind throw with its resource name.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaway.libs.widget.CommonTagsView2;
import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewHeaderCityHistoryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvClearHistory;

  @NonNull
  public final CommonTagsView2 viewTagHistory;

  private ViewHeaderCityHistoryBinding(@NonNull View rootView, @NonNull TextView tvClearHistory,
      @NonNull CommonTagsView2 viewTagHistory) {
    this.rootView = rootView;
    this.tvClearHistory = tvClearHistory;
    this.viewTagHistory = viewTagHistory;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderCityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent receives the inflated views and then serves as the root bind searches, so it must
    // be non-null.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_header_city_history, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHeaderCityHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Either failed check jumps past the return to the throw below, with id naming the view that
    // was missing.
    missingId: {
      id = R.id.tvClearHistory;
      TextView tvClearHistory = rootView.findViewById(R.id.tvClearHistory);
      if (tvClearHistory == null) {
        break missingId;
      }

      id = R.id.viewTagHistory;
      CommonTagsView2 viewTagHistory = rootView.findViewById(R.id.viewTagHistory);
      if (viewTagHistory == null) {
        break missingId;
      }

      // Only reached when both lookups found a view.
      return new ViewHeaderCityHistoryBinding(rootView, tvClearHistory, viewTagHistory);
    }
    // A missing viewTagHistory, for example, gives a message ending in ":id/viewTagHistory".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
