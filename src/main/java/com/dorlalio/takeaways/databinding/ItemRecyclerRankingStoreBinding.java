/*
 * Binds one ranking-list row: a ConstraintLayout root with a StoreItemView, a RankingStoreHeader
 * and a TextView. Both inflate overloads inflate item_recycler_ranking_store and pass the tree to
 * bind. bind looks up the three children in order and builds the binding only when each is
 * non-null. The first missing id stops the lookups and is reported through a NullPointerException.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.ranking.view.RankingStoreHeader;
import com.dorlalio.takeaways.module.takeaway.view.store.StoreItemView;

public final class ItemRecyclerRankingStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StoreItemView commonStoreItem;

  @NonNull
  public final RankingStoreHeader rankingStoreItemHeader;

  @NonNull
  public final TextView shopOutRange;

  /**
   * Private, so each instance comes from bind with all three references already checked to be
   * non-null.
   */
  private ItemRecyclerRankingStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull StoreItemView commonStoreItem, @NonNull RankingStoreHeader rankingStoreItemHeader,
      @NonNull TextView shopOutRange) {
    this.rootView = rootView;
    this.commonStoreItem = commonStoreItem;
    this.rankingStoreItemHeader = rankingStoreItemHeader;
    this.shopOutRange = shopOutRange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerRankingStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the row has no parent layout params until the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerRankingStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the parent only supplies layout params. The view is added below
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recycler_ranking_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerRankingStoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A null lookup breaks out to the error path, and id keeps the resource id of that lookup.
    missingId: {
      id = R.id.commonStoreItem;
      StoreItemView commonStoreItem = rootView.findViewById(id);
      if (commonStoreItem == null) {
        break missingId;
      }

      // Checked after commonStoreItem. If both are missing, only commonStoreItem is reported,
      // because the first break ends the lookups.
      id = R.id.rankingStoreItemHeader;
      RankingStoreHeader rankingStoreItemHeader = rootView.findViewById(id);
      if (rankingStoreItemHeader == null) {
        break missingId;
      }

      id = R.id.shopOutRange;
      TextView shopOutRange = rootView.findViewById(id);
      if (shopOutRange == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. A root that is not a ConstraintLayout still
      // fails this cast with ClassCastException.
      return new ItemRecyclerRankingStoreBinding((ConstraintLayout) rootView, commonStoreItem,
          rankingStoreItemHeader, shopOutRange);
    }
    // Turns the failing id into its package:type/name string. Example: a missing shopOutRange view
    // yields a message ending with that entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
