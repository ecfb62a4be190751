/*
 * Binds the four required image views of the view_store_right_toolbar layout to fields. inflate
 * adds the layout into the caller's parent and binds that parent. bind looks up storeFavorite,
 * storeSearch, storeToolbarShare and tvMultiBag in that order. It throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewStoreRightToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView storeFavorite;

  @NonNull
  public final ImageView storeSearch;

  @NonNull
  public final ImageView storeToolbarShare;

  @NonNull
  public final ImageView tvMultiBag;

  private ViewStoreRightToolbarBinding(@NonNull View rootView, @NonNull ImageView storeFavorite,
      @NonNull ImageView storeSearch, @NonNull ImageView storeToolbarShare,
      @NonNull ImageView tvMultiBag) {
    this.rootView = rootView;
    this.storeFavorite = storeFavorite;
    this.storeSearch = storeSearch;
    this.storeToolbarShare = storeToolbarShare;
    this.tvMultiBag = tvMultiBag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStoreRightToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the layout is attached to it and it becomes the
    // root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_store_right_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStoreRightToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // A failed check breaks here with id set to the lookup that returned null. Later ids are not
    // looked up, so only one missing view is reported even if several are absent.
    missingId: {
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

      id = R.id.tvMultiBag;
      ImageView tvMultiBag = rootView.findViewById(id);
      if (tvMultiBag == null) {
        break missingId;
      }

      return new ViewStoreRightToolbarBinding(rootView, storeFavorite, storeSearch,
          storeToolbarShare, tvMultiBag);
    }
    // The resource name, not the integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
