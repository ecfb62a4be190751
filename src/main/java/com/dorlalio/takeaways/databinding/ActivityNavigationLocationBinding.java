/*
 * Holds typed references to the navigation-location layout: a custom map view, an address text, a
 * button image and the frame around that button. Both inflate overloads end in bind, and callers
 * may also pass an already inflated root straight to bind. bind looks up each view by id under the
 * root and builds the holder only when all four are found, so every public field is non-null for
 * the life of an instance.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.widget.map.CustomMapView;

public final class ActivityNavigationLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomMapView mapView;

  @NonNull
  public final TextView navigationAddress;

  @NonNull
  public final ImageView navigationBtn;

  @NonNull
  public final FrameLayout navigationBtnLayout;

  private ActivityNavigationLocationBinding(@NonNull LinearLayout rootView,
      @NonNull CustomMapView mapView, @NonNull TextView navigationAddress,
      @NonNull ImageView navigationBtn, @NonNull FrameLayout navigationBtnLayout) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.navigationAddress = navigationAddress;
    this.navigationBtn = navigationBtn;
    this.navigationBtnLayout = navigationBtnLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent still supplies layout parameters for the
    // root, and the inflater returns the root itself rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_navigation_location, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationLocationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      id = R.id.mapView;
      // The typed assignment casts the found view, so a view with this id but of another class
      // fails with a ClassCastException rather than the missing-view error.
      CustomMapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.navigationAddress;
      TextView navigationAddress = rootView.findViewById(id);
      if (navigationAddress == null) {
        break missingId;
      }

      id = R.id.navigationBtn;
      ImageView navigationBtn = rootView.findViewById(id);
      if (navigationBtn == null) {
        break missingId;
      }

      id = R.id.navigationBtnLayout;
      FrameLayout navigationBtnLayout = rootView.findViewById(id);
      if (navigationBtnLayout == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout. Any other root fails here,
      // after all four lookups have succeeded.
      return new ActivityNavigationLocationBinding((LinearLayout) rootView, mapView,
          navigationAddress, navigationBtn, navigationBtnLayout);
    }
    // getResourceName turns the int id into its package:type/entry name. If both navigationBtn and
    // navigationBtnLayout are absent, the message ends in id/navigationBtn, since that id is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
