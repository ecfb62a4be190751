/*
 * Binds the collection layout, whose root LinearLayout must contain one FrameLayout under
 * collectionContentLayout. Both inflate overloads inflate and then call bind, which throws if that
 * id is absent.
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

public final class ActivityCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child exposed as a field; any other views in the layout are reachable only through
   * getRoot.
   */
  @NonNull
  public final FrameLayout collectionContentLayout;

  private ActivityCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout collectionContentLayout) {
    this.rootView = rootView;
    this.collectionContentLayout = collectionContentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.activity_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.collectionContentLayout;
      FrameLayout collectionContentLayout = rootView.findViewById(id);
      if (collectionContentLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityCollectionBinding((LinearLayout) rootView, collectionContentLayout);
    }
    // With a single lookup, id can only be R.id.collectionContentLayout when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
