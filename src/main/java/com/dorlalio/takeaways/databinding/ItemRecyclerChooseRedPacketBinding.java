/*
 * Binds the three child views of item_recycler_choose_red_packet, two TextViews and one ImageView,
 * held in final fields beside the ConstraintLayout root. inflate builds the view and calls bind.
 * bind looks up each id in a fixed order and constructs the wrapper only when all three are found.
 * Otherwise it throws a NullPointerException carrying the name of the first id it could not find.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ItemRecyclerChooseRedPacketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chooseRedPacketItemAmount;

  @NonNull
  public final ImageView chooseRedPacketItemCheck;

  @NonNull
  public final TextView chooseRedPacketItemDesc;

  private ItemRecyclerChooseRedPacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chooseRedPacketItemAmount, @NonNull ImageView chooseRedPacketItemCheck,
      @NonNull TextView chooseRedPacketItemDesc) {
    this.rootView = rootView;
    this.chooseRedPacketItemAmount = chooseRedPacketItemAmount;
    this.chooseRedPacketItemCheck = chooseRedPacketItemCheck;
    this.chooseRedPacketItemDesc = chooseRedPacketItemDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerChooseRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerChooseRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; a true attachToParent then adds
    // it by hand and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_recycler_choose_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerChooseRedPacketBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early skips the return and falls through to the error path, with
    // id set to the last lookup tried.
    missingId: {
      id = R.id.chooseRedPacketItemAmount;
      TextView chooseRedPacketItemAmount = rootView.findViewById(id);
      if (chooseRedPacketItemAmount == null) {
        break missingId;
      }

      id = R.id.chooseRedPacketItemCheck;
      ImageView chooseRedPacketItemCheck = rootView.findViewById(id);
      if (chooseRedPacketItemCheck == null) {
        break missingId;
      }

      id = R.id.chooseRedPacketItemDesc;
      TextView chooseRedPacketItemDesc = rootView.findViewById(id);
      if (chooseRedPacketItemDesc == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root is a ConstraintLayout.
      return new ItemRecyclerChooseRedPacketBinding((ConstraintLayout) rootView,
          chooseRedPacketItemAmount, chooseRedPacketItemCheck, chooseRedPacketItemDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
