/*
 * Binds the simple ranking store list section, which is inflated into a parent the caller
 * supplies, and gives access to its RecyclerView content, icon image and more text. inflate
 * attaches the layout to parent and passes parent to bind, which requires all three children,
 * throws with the resource name of the first one missing, and keeps parent as the root.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ViewRankingStoreListSimpleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rankingStoreListSimpleContent;

  @NonNull
  public final ImageView rankingStoreListSimpleIcon;

  @NonNull
  public final TextView rankingStoreListSimpleMore;

  private ViewRankingStoreListSimpleBinding(@NonNull View rootView,
      @NonNull RecyclerView rankingStoreListSimpleContent,
      @NonNull ImageView rankingStoreListSimpleIcon,
      @NonNull TextView rankingStoreListSimpleMore) {
    this.rootView = rootView;
    this.rankingStoreListSimpleContent = rankingStoreListSimpleContent;
    this.rankingStoreListSimpleIcon = rankingStoreListSimpleIcon;
    this.rankingStoreListSimpleMore = rankingStoreListSimpleMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRankingStoreListSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated into it; the explicit check gives a
    // NullPointerException naming parent instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated children to parent, which then serves as the root for lookup and for
    // getRoot.
    inflater.inflate(R.layout.view_ranking_store_list_simple, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRankingStoreListSimpleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run content, icon, more; id always holds the id of the lookup that just failed, so
    // the message names the earliest missing view.
    missingId: {
      id = R.id.rankingStoreListSimpleContent;
      RecyclerView rankingStoreListSimpleContent = rootView.findViewById(id);
      if (rankingStoreListSimpleContent == null) {
        break missingId;
      }

      id = R.id.rankingStoreListSimpleIcon;
      ImageView rankingStoreListSimpleIcon = rootView.findViewById(id);
      if (rankingStoreListSimpleIcon == null) {
        break missingId;
      }

      id = R.id.rankingStoreListSimpleMore;
      TextView rankingStoreListSimpleMore = rootView.findViewById(id);
      if (rankingStoreListSimpleMore == null) {
        break missingId;
      }

      // Every required view is non-null at this point, and the root is kept uncast as a plain
      // View.
      return new ViewRankingStoreListSimpleBinding(rootView, rankingStoreListSimpleContent,
          rankingStoreListSimpleIcon, rankingStoreListSimpleMore);
    }
    // Converts the failing int id into its full resource name, of the form
    // package:id/rankingStoreListSimpleIcon, so the NullPointerException names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
