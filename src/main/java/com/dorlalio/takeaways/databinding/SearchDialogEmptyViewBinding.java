/*
 * Binds the search dialog's empty-state layout to typed fields so callers reach its views without
 * repeated lookups. Either inflate overload creates the layout and passes its root to bind, which
 * finds the one required text view and throws if it is absent. The root must be a RelativeLayout,
 * and it is both what getRoot returns and the noResultEmpty field, so both refer to one view.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

/**
 * Search Box No Network UI
 */
public final class SearchDialogEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView noNetworkViewTv;

  @NonNull
  public final RelativeLayout noResultEmpty;

  /**
   * Private, so instances come only from bind, after the required view has been found.
   */
  private SearchDialogEmptyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView noNetworkViewTv, @NonNull RelativeLayout noResultEmpty) {
    this.rootView = rootView;
    this.noNetworkViewTv = noNetworkViewTv;
    this.noResultEmpty = noResultEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDialogEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false yields a detached root that the caller can add somewhere
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDialogEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added by hand below, so the returned root is the inflated
    // view whether or not it joins parent; attachToParent true needs a non-null parent or addView
    // fails.
    View root = inflater.inflate(R.layout.search_dialog_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDialogEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every missing-view check jump to one shared error path; id holds the
    // ID last tried, so the message names the view that was missing.
    missingId: {
      id = R.id.no_network_view_tv;
      TextView noNetworkViewTv = rootView.findViewById(id);
      if (noNetworkViewTv == null) {
        break missingId;
      }

      // The root layout itself serves as the empty-result container
      RelativeLayout noResultEmpty = (RelativeLayout) rootView;

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new SearchDialogEmptyViewBinding((RelativeLayout) rootView, noNetworkViewTv,
          noResultEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
