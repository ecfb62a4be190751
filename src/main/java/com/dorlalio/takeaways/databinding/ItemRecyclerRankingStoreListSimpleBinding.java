/*
 * Binds the row layout item_recycler_ranking_store_list_simple to typed fields, so callers reach
 * its views without repeated lookups. A caller either inflates the layout through inflate, which
 * hands the new tree to bind, or passes an existing tree straight to bind. bind looks up six child
 * views by id and throws at the first one that is absent. Otherwise it builds an instance whose
 * fields keep those views for its lifetime, and getRoot returns the ConstraintLayout at the top of
 * the tree.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemRecyclerRankingStoreListSimpleBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRankingStoreListSimpleItemNum;

  @NonNull
  public final ImageView ivRankingStoreListSimpleItemNum;

  @NonNull
  public final TextView rankingStoreListSimpleItemDesc;

  @NonNull
  public final RoundedImageView rankingStoreListSimpleItemImg;

  @NonNull
  public final TextView rankingStoreListSimpleItemName;

  @NonNull
  public final TextView tvRankingStoreListSimpleItemNum;

  private ItemRecyclerRankingStoreListSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flRankingStoreListSimpleItemNum,
      @NonNull ImageView ivRankingStoreListSimpleItemNum,
      @NonNull TextView rankingStoreListSimpleItemDesc,
      @NonNull RoundedImageView rankingStoreListSimpleItemImg,
      @NonNull TextView rankingStoreListSimpleItemName,
      @NonNull TextView tvRankingStoreListSimpleItemNum) {
    this.rootView = rootView;
    this.flRankingStoreListSimpleItemNum = flRankingStoreListSimpleItemNum;
    this.ivRankingStoreListSimpleItemNum = ivRankingStoreListSimpleItemNum;
    this.rankingStoreListSimpleItemDesc = rankingStoreListSimpleItemDesc;
    this.rankingStoreListSimpleItemImg = rankingStoreListSimpleItemImg;
    this.rankingStoreListSimpleItemName = rankingStoreListSimpleItemName;
    this.tvRankingStoreListSimpleItemNum = tvRankingStoreListSimpleItemNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout parameters, then adds the
   * view here when asked; attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static ItemRecyclerRankingStoreListSimpleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler_ranking_store_list_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a null parent, LayoutInflater gives the root no layout parameters from a container; they
   * come only when a caller later adds the view somewhere.
   */
  @NonNull
  public static ItemRecyclerRankingStoreListSimpleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The lookups run in field order, so when two views are missing the exception names the one
   * checked first.
   */
  @NonNull
  public static ItemRecyclerRankingStoreListSimpleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.flRankingStoreListSimpleItemNum;
      FrameLayout flRankingStoreListSimpleItemNum = rootView.findViewById(id);
      if (flRankingStoreListSimpleItemNum == null) {
        break missingId;
      }

      id = R.id.ivRankingStoreListSimpleItemNum;
      ImageView ivRankingStoreListSimpleItemNum = rootView.findViewById(id);
      if (ivRankingStoreListSimpleItemNum == null) {
        break missingId;
      }

      id = R.id.rankingStoreListSimpleItemDesc;
      TextView rankingStoreListSimpleItemDesc = rootView.findViewById(id);
      if (rankingStoreListSimpleItemDesc == null) {
        break missingId;
      }

      id = R.id.rankingStoreListSimpleItemImg;
      RoundedImageView rankingStoreListSimpleItemImg = rootView.findViewById(id);
      if (rankingStoreListSimpleItemImg == null) {
        break missingId;
      }

      id = R.id.rankingStoreListSimpleItemName;
      TextView rankingStoreListSimpleItemName = rootView.findViewById(id);
      if (rankingStoreListSimpleItemName == null) {
        break missingId;
      }

      id = R.id.tvRankingStoreListSimpleItemNum;
      TextView tvRankingStoreListSimpleItemNum = rootView.findViewById(id);
      if (tvRankingStoreListSimpleItemNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the tree's top view is not a ConstraintLayout; the
      // null checks above do not cover this.
      return new ItemRecyclerRankingStoreListSimpleBinding((ConstraintLayout) rootView,
          flRankingStoreListSimpleItemNum, ivRankingStoreListSimpleItemNum,
          rankingStoreListSimpleItemDesc, rankingStoreListSimpleItemImg,
          rankingStoreListSimpleItemName, tvRankingStoreListSimpleItemNum);
    }
    // Runs only after a break, with id still holding the last id assigned. For example, if the
    // image is the first missing view, id is R.id.rankingStoreListSimpleItemImg, and
    // getResourceName gives a name of the form package:id/rankingStoreListSimpleItemImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
