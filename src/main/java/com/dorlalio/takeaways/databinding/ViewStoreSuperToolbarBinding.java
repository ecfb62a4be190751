/*
 * Gives typed access to the eight views of the store toolbar layout. inflate adds the layout's
 * views directly into a caller-supplied parent and binds against that parent, so the parent
 * becomes the root. bind looks each id up in a fixed order. It either returns a binding with every
 * field set or throws naming the first id it could not find.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.store.e_commerce.view.SuperSearchView;

import java.util.Objects;

public final class ViewStoreSuperToolbarBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, which may also hold views other than the toolbar's.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout finishLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final ImageView storeFavorite;

  @NonNull
  public final ImageView storeSearch;

  @NonNull
  public final ImageView storeToolbarShare;

  @NonNull
  public final SuperSearchView superSearchView;

  @NonNull
  public final TextView tvStoreName;

  private ViewStoreSuperToolbarBinding(@NonNull View rootView, @NonNull LinearLayout finishLayout,
      @NonNull ImageView ivBack, @NonNull LinearLayout rightLayout,
      @NonNull ImageView storeFavorite, @NonNull ImageView storeSearch,
      @NonNull ImageView storeToolbarShare, @NonNull SuperSearchView superSearchView,
      @NonNull TextView tvStoreName) {
    this.rootView = rootView;
    this.finishLayout = finishLayout;
    this.ivBack = ivBack;
    this.rightLayout = rightLayout;
    this.storeFavorite = storeFavorite;
    this.storeSearch = storeSearch;
    this.storeToolbarShare = storeToolbarShare;
    this.superSearchView = superSearchView;
    this.tvStoreName = tvStoreName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStoreSuperToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the views to parent, so a null parent is rejected up front
    // with the message "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_store_super_toolbar, parent);
    // Every lookup then searches parent's whole subtree; if parent already held a view with one of
    // these ids, the first one findViewById reaches is the one bound.
    return bind(parent);
  }

  @NonNull
  public static ViewStoreSuperToolbarBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id set to the missing view's id and breaks out of this labeled block,
    // skipping construction.
    missingId: {
      id = R.id.finishLayout;
      LinearLayout finishLayout = rootView.findViewById(id);
      if (finishLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      LinearLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.storeFavorite;
      ImageView storeFavorite = rootView.findViewById(id);
      if (storeFavorite == null) {
        break missingId;
      }

      id = R.id.storeSearch;
      ImageView storeSearch = rootView.findViewById(id);
      if (storeSearch == null) {
        break missingId;
      }

      id = R.id.storeToolbarShare;
      ImageView storeToolbarShare = rootView.findViewById(id);
      if (storeToolbarShare == null) {
        break missingId;
      }

      id = R.id.superSearchView;
      // The assignment casts to SuperSearchView, so a view with this id but of another type throws
      // ClassCastException, not the missing-id error.
      SuperSearchView superSearchView = rootView.findViewById(id);
      if (superSearchView == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      TextView tvStoreName = rootView.findViewById(id);
      if (tvStoreName == null) {
        break missingId;
      }

      return new ViewStoreSuperToolbarBinding(rootView, finishLayout, ivBack, rightLayout,
          storeFavorite, storeSearch, storeToolbarShare, superSearchView, tvStoreName);
    }
    // For example, if finishLayout is found but ivBack is not, id still holds R.id.ivBack and
    // getResourceName yields its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
