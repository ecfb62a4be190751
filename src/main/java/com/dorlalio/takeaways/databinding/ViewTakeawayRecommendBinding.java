/*
 * Binds a recommendation block to typed fields: a list, a "more" label and a title. inflate adds
 * the layout's views directly into a caller-supplied parent and then binds against that parent, so
 * the parent becomes the root. bind looks up each required ID in turn and throws on the first one
 * it does not find.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewTakeawayRecommendBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  private ViewTakeawayRecommendBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTakeawayRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated views have no root of their own and are attached
    // to it immediately.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_takeaway_recommend, parent);
    // The lookups start from the parent, so they search its whole subtree, including any children
    // it held before this call.
    return bind(parent);
  }

  @NonNull
  public static ViewTakeawayRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before it is looked up, so a break leaves id naming the view that
    // was not found; later IDs are not checked.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewTakeawayRecommendBinding(rootView, recyclerView, tvMore, tvTitle);
    }
    // getResourceName gives a package:type/entry name, for example one ending in id/tvMore when
    // tvMore is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
