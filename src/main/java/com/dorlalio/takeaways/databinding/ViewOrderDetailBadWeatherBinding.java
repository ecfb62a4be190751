/*
 * Wraps layout view_order_detail_bad_weather without exposing any child views: inflate attaches
 * the layout's views to the given parent, and bind keeps that parent as the root.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewOrderDetailBadWeatherBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewOrderDetailBadWeatherBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailBadWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // After this call the parent holds the layout's views, and it is the parent, not a new view,
    // that becomes the root.
    inflater.inflate(R.layout.view_order_detail_bad_weather, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOrderDetailBadWeatherBinding bind(@NonNull View rootView) {
    // bind looks up no ids, so a non-null rootView always yields a binding; null fails with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewOrderDetailBadWeatherBinding(rootView);
  }
}
