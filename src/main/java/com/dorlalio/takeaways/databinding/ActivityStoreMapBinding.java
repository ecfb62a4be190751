/*
 * Binds the activity_store_map layout, a LinearLayout root with one required FrameLayout, into a
 * holder of final fields. inflate builds the view tree and hands it to bind. bind fails with a
 * NullPointerException naming the id when the FrameLayout is not found.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ActivityStoreMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout storeMapContentLayout;

  private ActivityStoreMapBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout storeMapContentLayout) {
    this.rootView = rootView;
    this.storeMapContentLayout = storeMapContentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, reaches bind. attachToParent
    // true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_store_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreMapBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.storeMapContentLayout;
      FrameLayout storeMapContentLayout = rootView.findViewById(id);
      if (storeMapContentLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, even though the
      // FrameLayout lookup succeeded.
      return new ActivityStoreMapBinding((LinearLayout) rootView, storeMapContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
