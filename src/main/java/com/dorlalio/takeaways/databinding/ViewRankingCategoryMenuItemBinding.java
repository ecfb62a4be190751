/*
 * Wraps one ranking category menu item: a LinearLayout root holding a single required TextView.
 * Callers inflate it, optionally attaching it to a parent, or pass an existing root to bind, which
 * throws with the resource name if the TextView is absent.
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

public final class ViewRankingCategoryMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rankingCategoryMenuItem;

  private ViewRankingCategoryMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rankingCategoryMenuItem) {
    this.rootView = rootView;
    this.rankingCategoryMenuItem = rankingCategoryMenuItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRankingCategoryMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the item detached, without a parent, so it has no container layout params until it
    // is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRankingCategoryMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's layout params apply without adding
    // the view; attachToParent then adds it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_ranking_category_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRankingCategoryMenuItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // There is one required lookup, so a break here always reports rankingCategoryMenuItem.
    missingId: {
      id = R.id.rankingCategoryMenuItem;
      TextView rankingCategoryMenuItem = rootView.findViewById(id);
      if (rankingCategoryMenuItem == null) {
        break missingId;
      }

      // Casts the root, so binding a tree whose root is not a LinearLayout throws
      // ClassCastException.
      return new ViewRankingCategoryMenuItemBinding((LinearLayout) rootView, rankingCategoryMenuItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
