/*
 * Binds four TextViews that the layout inflates straight into a caller-supplied container. inflate
 * adds the views to parent and then runs bind on parent itself, so the container becomes the
 * binding's root and the lookups search the whole container. bind can also be given any existing
 * view that holds these IDs.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

/**
 * A view binding for the layout {@code view_search_store_result_bar.xml}. View binding is a feature that
 * allows you to easily write code that interacts with views.
 */
public final class ViewSearchStoreResultBarBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container was passed in, not an element of
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView searchStoreResultBarPos;

  @NonNull
  public final TextView searchStoreResultBarSalesVolume;

  @NonNull
  public final TextView searchStoreResultBarScore;

  @NonNull
  public final TextView searchStoreResultBarSort;

  private ViewSearchStoreResultBarBinding(@NonNull View rootView,
      @NonNull TextView searchStoreResultBarPos, @NonNull TextView searchStoreResultBarSalesVolume,
      @NonNull TextView searchStoreResultBarScore, @NonNull TextView searchStoreResultBarSort) {
    this.rootView = rootView;
    this.searchStoreResultBarPos = searchStoreResultBarPos;
    this.searchStoreResultBarSalesVolume = searchStoreResultBarSalesVolume;
    this.searchStoreResultBarScore = searchStoreResultBarScore;
    this.searchStoreResultBarSort = searchStoreResultBarSort;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchStoreResultBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent instead of somewhere inside the inflater,
    // since there is no container to add the views to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the views are added during this
    // call and its return value, parent itself, is not needed.
    inflater.inflate(R.layout.view_search_store_result_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSearchStoreResultBarBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup. On a break it names the first missing ID in field order:
    // searchStoreResultBarPos, searchStoreResultBarSalesVolume, searchStoreResultBarScore, then
    // searchStoreResultBarSort.
    int id;
    missingId: {
      id = R.id.searchStoreResultBarPos;
      TextView searchStoreResultBarPos = rootView.findViewById(id);
      if (searchStoreResultBarPos == null) {
        break missingId;
      }

      id = R.id.searchStoreResultBarSalesVolume;
      TextView searchStoreResultBarSalesVolume = rootView.findViewById(id);
      if (searchStoreResultBarSalesVolume == null) {
        break missingId;
      }

      id = R.id.searchStoreResultBarScore;
      TextView searchStoreResultBarScore = rootView.findViewById(id);
      if (searchStoreResultBarScore == null) {
        break missingId;
      }

      id = R.id.searchStoreResultBarSort;
      TextView searchStoreResultBarSort = rootView.findViewById(id);
      if (searchStoreResultBarSort == null) {
        break missingId;
      }

      return new ViewSearchStoreResultBarBinding(rootView, searchStoreResultBarPos,
          searchStoreResultBarSalesVolume, searchStoreResultBarScore, searchStoreResultBarSort);
    }
    // Converts the stored int ID to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
