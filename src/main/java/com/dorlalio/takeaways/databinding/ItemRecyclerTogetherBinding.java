/*
 * Wraps an inflated list row whose only required child is a StoreTogetherItemView, exposing it as
 * a typed field next to the LinearLayout root. Both inflate overloads inflate the row layout,
 * optionally add it to a parent, and then call bind. bind finds the child by id and fails loudly
 * if it is not there, so every binding that is returned holds a non-null view.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.store.together.view.StoreTogetherItemView;

public final class ItemRecyclerTogetherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StoreTogetherItemView itemView;

  private ItemRecyclerTogetherBinding(@NonNull LinearLayout rootView,
      @NonNull StoreTogetherItemView itemView) {
    this.rootView = rootView;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerTogetherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerTogetherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still uses the parent to compute layout params; attaching is
    // then decided solely by attachToParent.
    View root = inflater.inflate(R.layout.item_recycler_together, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerTogetherBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // With a single lookup, reaching the throw always means the itemView id was not found under
    // rootView.
    missingId: {
      id = R.id.itemView;
      StoreTogetherItemView itemView = rootView.findViewById(id);
      if (itemView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemRecyclerTogetherBinding((LinearLayout) rootView, itemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
