/*
 * Binds the row layout item_recycler_redpacket_history, which holds one RedHistoryItemView under a
 * LinearLayout root. The tree comes either from inflate, which then calls bind, or from a caller
 * passing it to bind directly. bind finds the child by id and wraps it, or throws an exception
 * when the child is not there.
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
import com.dorlalio.takeaways.module.walletandwelfare.view.RedHistoryItemView;

public final class ItemRecyclerRedpacketHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The single child view of the row, found under the id of the same name.
   */
  @NonNull
  public final RedHistoryItemView redPacketHistoryItem;

  private ItemRecyclerRedpacketHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RedHistoryItemView redPacketHistoryItem) {
    this.rootView = rootView;
    this.redPacketHistoryItem = redPacketHistoryItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerRedpacketHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation passes parent only for layout parameters; the explicit addView makes attachToParent
   * true require a non-null parent.
   */
  @NonNull
  public static ItemRecyclerRedpacketHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler_redpacket_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerRedpacketHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block if the view is missing; id then names it.
    int id;
    missingId: {
      id = R.id.redPacketHistoryItem;
      RedHistoryItemView redPacketHistoryItem = rootView.findViewById(id);
      if (redPacketHistoryItem == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the top view is not a LinearLayout.
      return new ItemRecyclerRedpacketHistoryBinding((LinearLayout) rootView, redPacketHistoryItem);
    }
    // Only one lookup can break, so id here is always R.id.redPacketHistoryItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
