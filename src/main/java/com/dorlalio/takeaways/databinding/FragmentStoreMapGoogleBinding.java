/*
 * Binds the fragment_store_map_google layout, whose root is a ConstraintLayout, to its one
 * required GoogleMapView. The inflate overloads inflate the layout detached and hand the root to
 * bind. bind returns a populated instance or throws a NullPointerException naming the absent view.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.widget.map.GoogleMapView;

public final class FragmentStoreMapGoogleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guaranteed non-null, since bind throws instead of constructing when this lookup fails.
   */
  @NonNull
  public final GoogleMapView storeMapGoogleView;

  private FragmentStoreMapGoogleBinding(@NonNull ConstraintLayout rootView,
      @NonNull GoogleMapView storeMapGoogleView) {
    this.rootView = rootView;
    this.storeMapGoogleView = storeMapGoogleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreMapGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent, so the caller decides where it is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreMapGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the root is the layout's top view and not the parent, which
    // is what bind's cast needs.
    View root = inflater.inflate(R.layout.fragment_store_map_google, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreMapGoogleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.storeMapGoogleView;
      GoogleMapView storeMapGoogleView = rootView.findViewById(id);
      if (storeMapGoogleView == null) {
        break missingId;
      }

      // Only reached when the map view was found. The cast requires a ConstraintLayout root.
      return new FragmentStoreMapGoogleBinding((ConstraintLayout) rootView, storeMapGoogleView);
    }
    // getResourceName maps the stored id back to its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
