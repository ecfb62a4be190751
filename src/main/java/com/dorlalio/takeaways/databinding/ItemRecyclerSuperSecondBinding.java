/*
 * Ties a one-line text layout to a typed TextView field. inflate creates the row from its layout
 * resource and passes the root to bind. bind returns the binding only when tvSecondCollection
 * exists, and otherwise throws with the resource name of that id in the message.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ItemRecyclerSuperSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSecondCollection;

  private ItemRecyclerSuperSecondBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSecondCollection) {
    this.rootView = rootView;
    this.tvSecondCollection = tvSecondCollection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerSuperSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerSuperSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; attaching happens only through addView when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_recycler_super_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerSuperSecondBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    // With a single required view, the failure message always names tvSecondCollection.
    missingId: {
      id = R.id.tvSecondCollection;
      TextView tvSecondCollection = rootView.findViewById(id);
      if (tvSecondCollection == null) {
        break missingId;
      }

      // The root view must be a LinearLayout for this cast to succeed.
      return new ItemRecyclerSuperSecondBinding((LinearLayout) rootView, tvSecondCollection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
