/*
 * Binds the item_recycler_select_default_area layout: a LinearLayout root with one TextView,
 * selectDefaultAreaItem. inflate creates and optionally attaches the root, then delegates to bind.
 * bind returns a binding only after the TextView is found, and otherwise throws
 * NullPointerException naming the missing ID.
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

public final class ItemRecyclerSelectDefaultAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectDefaultAreaItem;

  private ItemRecyclerSelectDefaultAreaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectDefaultAreaItem) {
    this.rootView = rootView;
    this.selectDefaultAreaItem = selectDefaultAreaItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerSelectDefaultAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerSelectDefaultAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so only the addView below attaches the root. That call needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_recycler_select_default_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerSelectDefaultAreaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before the single lookup, so the error path reports selectDefaultAreaItem.
    missingId: {
      id = R.id.selectDefaultAreaItem;
      TextView selectDefaultAreaItem = rootView.findViewById(R.id.selectDefaultAreaItem);
      if (selectDefaultAreaItem == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ItemRecyclerSelectDefaultAreaBinding((LinearLayout) rootView, selectDefaultAreaItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
