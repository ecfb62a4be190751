/*
 * Binds the ranking store category bar, which is inflated into a parent the caller supplies, and
 * exposes its TextView and its Material TabLayout. Both children are required; bind looks them up
 * in turn, throws naming the first one missing, and keeps the parent itself as the root.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.google.android.material.tabs.TabLayout;

public final class ViewRankingStoreCategoryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView rankingStoreCategoryAll;

  @NonNull
  public final TabLayout rankingStoreCategoryTab;

  private ViewRankingStoreCategoryBinding(@NonNull View rootView,
      @NonNull TextView rankingStoreCategoryAll, @NonNull TabLayout rankingStoreCategoryTab) {
    this.rootView = rootView;
    this.rankingStoreCategoryAll = rankingStoreCategoryAll;
    this.rankingStoreCategoryTab = rankingStoreCategoryTab;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRankingStoreCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, because the layout cannot be inflated into nothing.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the inflated views as children of parent, so parent serves as the root passed to bind.
    inflater.inflate(R.layout.view_ranking_store_category, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRankingStoreCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // rankingStoreCategoryAll is checked first, so when both views are absent the error names it
    // rather than the tab layout.
    missingId: {
      id = R.id.rankingStoreCategoryAll;
      TextView rankingStoreCategoryAll = rootView.findViewById(id);
      if (rankingStoreCategoryAll == null) {
        break missingId;
      }

      id = R.id.rankingStoreCategoryTab;
      TabLayout rankingStoreCategoryTab = rootView.findViewById(id);
      if (rankingStoreCategoryTab == null) {
        break missingId;
      }

      // The root is stored as a plain View, so the parent may be any ViewGroup.
      return new ViewRankingStoreCategoryBinding(rootView, rankingStoreCategoryAll,
          rankingStoreCategoryTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
