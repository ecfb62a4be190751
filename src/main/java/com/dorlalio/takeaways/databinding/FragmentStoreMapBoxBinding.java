/*
 * Binds the fragment_store_map_box layout, a ConstraintLayout root, to its single required
 * MapBoxMapView. inflate passes the detached root to bind. bind fails with a NullPointerException
 * carrying the view's resource name if the map view is absent.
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
import com.dorlalio.takeaways.widget.map.MapBoxMapView;

public final class FragmentStoreMapBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null after bind; it is found anywhere below the root by findViewById, not only as a
   * direct child.
   */
  @NonNull
  public final MapBoxMapView storeMapBoxView;

  private FragmentStoreMapBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapBoxMapView storeMapBoxView) {
    this.rootView = rootView;
    this.storeMapBoxView = storeMapBoxView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreMapBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreMapBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_store_map_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreMapBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.storeMapBoxView;
      MapBoxMapView storeMapBoxView = rootView.findViewById(id);
      if (storeMapBoxView == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout.
      return new FragmentStoreMapBoxBinding((ConstraintLayout) rootView, storeMapBoxView);
    }
    // Converts the failing numeric ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
