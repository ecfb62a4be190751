/*
 * Binds the ranking category menu's LinearLayout after its layout is inflated straight into a
 * parent the caller supplies. The parent becomes the binding's root, so getRoot returns that
 * container rather than a new view, and the binding holds only one required child.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ViewRankingCategoryMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout rankingCategoryMenuLayout;

  private ViewRankingCategoryMenuBinding(@NonNull View rootView,
      @NonNull LinearLayout rankingCategoryMenuLayout) {
    this.rootView = rootView;
    this.rankingCategoryMenuLayout = rankingCategoryMenuLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRankingCategoryMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because this layout is always inflated into parent; there is no detached
    // form.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind searches parent
    // itself.
    inflater.inflate(R.layout.view_ranking_category_menu, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRankingCategoryMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rankingCategoryMenuLayout;
      LinearLayout rankingCategoryMenuLayout = rootView.findViewById(id);
      if (rankingCategoryMenuLayout == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any container type works as the root.
      return new ViewRankingCategoryMenuBinding(rootView, rankingCategoryMenuLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
