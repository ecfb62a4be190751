/*
 * Binds the ranking store header, whose layout is inflated into a parent the caller supplies, and
 * exposes its description text, tag image and title text. The parent is the root that getRoot
 * returns. bind requires all three children and checks them in the order desc, tag, title, so the
 * reported id is the earliest missing one.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ViewRankingStoreHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView rankingStoreHeaderDesc;

  @NonNull
  public final ImageView rankingStoreHeaderTag;

  @NonNull
  public final TextView rankingStoreHeaderTitle;

  private ViewRankingStoreHeaderBinding(@NonNull View rootView,
      @NonNull TextView rankingStoreHeaderDesc, @NonNull ImageView rankingStoreHeaderTag,
      @NonNull TextView rankingStoreHeaderTitle) {
    this.rootView = rootView;
    this.rankingStoreHeaderDesc = rankingStoreHeaderDesc;
    this.rankingStoreHeaderTag = rankingStoreHeaderTag;
    this.rankingStoreHeaderTitle = rankingStoreHeaderTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRankingStoreHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, because the layout is only ever inflated into a
    // container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so no separate root view is
    // produced.
    inflater.inflate(R.layout.view_ranking_store_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRankingStoreHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Required lookups run desc, then tag, then title; if tag and title were both missing, the
    // message would name the tag.
    missingId: {
      id = R.id.rankingStoreHeaderDesc;
      TextView rankingStoreHeaderDesc = rootView.findViewById(id);
      if (rankingStoreHeaderDesc == null) {
        break missingId;
      }

      id = R.id.rankingStoreHeaderTag;
      ImageView rankingStoreHeaderTag = rootView.findViewById(id);
      if (rankingStoreHeaderTag == null) {
        break missingId;
      }

      id = R.id.rankingStoreHeaderTitle;
      TextView rankingStoreHeaderTitle = rootView.findViewById(id);
      if (rankingStoreHeaderTitle == null) {
        break missingId;
      }

      // All three views were found, and parent, unchanged and uncast, becomes the root.
      return new ViewRankingStoreHeaderBinding(rootView, rankingStoreHeaderDesc,
          rankingStoreHeaderTag, rankingStoreHeaderTitle);
    }
    // Reached only through a break; converts the remembered id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
