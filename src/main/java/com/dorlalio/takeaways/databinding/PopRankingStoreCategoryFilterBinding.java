/*
 * Wraps the ranking store category filter popup, exposing a MaxHeightRecyclerView for the content
 * and a separate view for the empty case. inflate builds the layout and passes it to bind. bind
 * requires both ids to be present and throws, naming the first one missing.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaway.libs.widget.MaxHeightRecyclerView;
import com.dorlalio.takeaways.R;

public final class PopRankingStoreCategoryFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView rankingStoreCategoryFilterContent;

  /**
   * Typed as plain View, so the layout can use any widget for this id without failing the
   * assignment in bind.
   */
  @NonNull
  public final View rankingStoreCategoryFilterEmpty;

  private PopRankingStoreCategoryFilterBinding(@NonNull FrameLayout rootView,
      @NonNull MaxHeightRecyclerView rankingStoreCategoryFilterContent,
      @NonNull View rankingStoreCategoryFilterEmpty) {
    this.rootView = rootView;
    this.rankingStoreCategoryFilterContent = rankingStoreCategoryFilterContent;
    this.rankingStoreCategoryFilterEmpty = rankingStoreCategoryFilterEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRankingStoreCategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRankingStoreCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. The attaching is done by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_ranking_store_category_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRankingStoreCategoryFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The content list is checked before the empty view, so a layout missing both reports
    // rankingStoreCategoryFilterContent.
    missingId: {
      id = R.id.rankingStoreCategoryFilterContent;
      MaxHeightRecyclerView rankingStoreCategoryFilterContent = rootView.findViewById(id);
      if (rankingStoreCategoryFilterContent == null) {
        break missingId;
      }

      id = R.id.rankingStoreCategoryFilterEmpty;
      View rankingStoreCategoryFilterEmpty = rootView.findViewById(id);
      if (rankingStoreCategoryFilterEmpty == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new PopRankingStoreCategoryFilterBinding((FrameLayout) rootView,
          rankingStoreCategoryFilterContent, rankingStoreCategoryFilterEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
