/*
 * Binds a layout that holds a single ChooseRedItemView under a ConstraintLayout root. Both inflate
 * overloads end in bind, which resolves that one id beneath the root. It either wraps the view or
 * throws a NullPointerException naming the id.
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
import com.dorlalio.takeaways.module.submit_order.view.ChooseRedItemView;

public final class ItemRecyclerChooseRedPacketNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChooseRedItemView chooseRedItemView;

  private ItemRecyclerChooseRedPacketNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChooseRedItemView chooseRedItemView) {
    this.rootView = rootView;
    this.chooseRedItemView = chooseRedItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerChooseRedPacketNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerChooseRedPacketNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the inflated root, not the parent, because attachToRoot is false;
    // attaching, when asked for, is done afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recycler_choose_red_packet_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerChooseRedPacketNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chooseRedItemView;
      // findViewById's generic result is cast to ChooseRedItemView on assignment, so a view of
      // another type under this id fails with a ClassCastException.
      ChooseRedItemView chooseRedItemView = rootView.findViewById(id);
      if (chooseRedItemView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemRecyclerChooseRedPacketNewBinding((ConstraintLayout) rootView,
          chooseRedItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
