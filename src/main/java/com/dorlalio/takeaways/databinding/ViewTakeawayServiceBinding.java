/*
 * Binds a takeaway-service section with a single required LinearLayout. The layout's views are
 * inflated straight into a required parent, and the binding keeps that parent as its root. bind
 * throws if the LinearLayout cannot be found under the root.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewTakeawayServiceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout takeawayServiceLayout;

  private ViewTakeawayServiceBinding(@NonNull View rootView,
      @NonNull LinearLayout takeawayServiceLayout) {
    this.rootView = rootView;
    this.takeawayServiceLayout = takeawayServiceLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTakeawayServiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check runs first so that a null parent fails with the message "parent" rather than
    // somewhere inside the inflater.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_takeaway_service, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTakeawayServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one ID is needed, so id is set once and names this view in any error.
      id = R.id.takeawayServiceLayout;
      LinearLayout takeawayServiceLayout = rootView.findViewById(id);
      if (takeawayServiceLayout == null) {
        break missingId;
      }

      return new ViewTakeawayServiceBinding(rootView, takeawayServiceLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
