/*
 * Binds the current-location section of the delivery address picker: an address text, a relocate
 * action and a title. Unlike bindings with their own root, inflate adds the layout's views
 * straight into the given parent and binds the parent, so getRoot returns that parent. bind checks
 * the three text views in a fixed order and reports the first one it cannot find.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

/**
 * 选择配送地址->定位配送地址
 */
public final class ViewAddressCurrentLocationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * 地址
   */
  @NonNull
  public final TextView tvCurrentLocation;

  /**
   * 重新定位
   */
  @NonNull
  public final TextView tvRelocation;

  /**
   * 标题
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * rootView is whatever view bind searched, which after inflate is the caller's parent.
   */
  private ViewAddressCurrentLocationBinding(@NonNull View rootView,
      @NonNull TextView tvCurrentLocation, @NonNull TextView tvRelocation,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCurrentLocation = tvCurrentLocation;
    this.tvRelocation = tvRelocation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddressCurrentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required: without it the views could not be attached, and bind would have
    // nothing to search.
    Objects.requireNonNull(parent, "parent");
    // Two-argument inflate with a non-null parent attaches the inflated views to it, making them
    // parent's descendants.
    inflater.inflate(R.layout.view_address_current_location, parent);
    // Binding parent rather than the inflated result means lookups cover everything inside parent,
    // including views it held before.
    return bind(parent);
  }

  @NonNull
  public static ViewAddressCurrentLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tvRelocation is missing, id still holds R.id.tvRelocation when the block is left, so
      // the exception names that ID and tvTitle is never looked up.
      id = R.id.tvCurrentLocation;
      TextView tvCurrentLocation = rootView.findViewById(id);
      if (tvCurrentLocation == null) {
        break missingId;
      }

      id = R.id.tvRelocation;
      TextView tvRelocation = rootView.findViewById(id);
      if (tvRelocation == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewAddressCurrentLocationBinding(rootView, tvCurrentLocation, tvRelocation,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
