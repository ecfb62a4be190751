/*
 * Gives typed access to the views of the view_location_search layout. Unlike bindings that build a
 * standalone root, inflate puts the layout's content straight into the given parent and then binds
 * that parent. The parent therefore acts as the root, and the seven required views are found
 * beneath it. bind checks them in order and throws on the first one that is missing.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ViewLocationSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final View placeHolderView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Reached through bind, after all seven views have been found.
   */
  private ViewLocationSearchBinding(@NonNull View rootView, @NonNull EditText etSearch,
      @NonNull FrameLayout flSearch, @NonNull ImageView ivBack, @NonNull ImageView ivDel,
      @NonNull View placeHolderView, @NonNull RecyclerView recyclerView, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flSearch = flSearch;
    this.ivBack = ivBack;
    this.ivDel = ivDel;
    this.placeHolderView = placeHolderView;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not checked at run time, so this explicit test fails fast with the
    // message "parent" before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the inflated views to it; its
    // return value is ignored because parent is bound next.
    inflater.inflate(R.layout.view_location_search, parent);
    // Binding parent means getRoot returns the container the caller passed in.
    return bind(parent);
  }

  @NonNull
  public static ViewLocationSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // A missing view breaks out with id set to that view, so the lines after the block report it;
    // success returns from inside.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flSearch;
      FrameLayout flSearch = rootView.findViewById(id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.placeHolderView;
      View placeHolderView = rootView.findViewById(id);
      if (placeHolderView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // No cast is applied, so bind accepts any view type that contains the seven ids.
      return new ViewLocationSearchBinding(rootView, etSearch, flSearch, ivBack, ivDel,
          placeHolderView, recyclerView, tvEmpty);
    }
    // For example, a missing ivDel gives a message ending in id/ivDel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
