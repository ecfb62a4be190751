/*
 * Inflates or binds the dialog_item_ranking_store_category layout, a LinearLayout with one
 * ImageView and one TextView, and exposes them as final fields. Both inflate overloads end in
 * bind. bind looks up the image first, then the text, and fails on the first absent one.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class DialogItemRankingStoreCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rankingStoreCategoryItemSelect;

  @NonNull
  public final TextView rankingStoreCategoryItemTitle;

  private DialogItemRankingStoreCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rankingStoreCategoryItemSelect,
      @NonNull TextView rankingStoreCategoryItemTitle) {
    this.rootView = rootView;
    this.rankingStoreCategoryItemSelect = rankingStoreCategoryItemSelect;
    this.rankingStoreCategoryItemTitle = rankingStoreCategoryItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemRankingStoreCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root receives no layout params from a
    // container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemRankingStoreCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_item_ranking_store_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemRankingStoreCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rankingStoreCategoryItemSelect;
      ImageView rankingStoreCategoryItemSelect = (ImageView) rootView.findViewById(id);
      if (rankingStoreCategoryItemSelect == null) {
        break missingId;
      }

      id = R.id.rankingStoreCategoryItemTitle;
      TextView rankingStoreCategoryItemTitle = (TextView) rootView.findViewById(id);
      if (rankingStoreCategoryItemTitle == null) {
        break missingId;
      }

      return new DialogItemRankingStoreCategoryBinding((LinearLayout) rootView,
          rankingStoreCategoryItemSelect, rankingStoreCategoryItemTitle);
    }
    // Reached only after a break. Example: a root containing rankingStoreCategoryItemSelect but
    // lacking rankingStoreCategoryItemTitle yields a message ending in the title's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
