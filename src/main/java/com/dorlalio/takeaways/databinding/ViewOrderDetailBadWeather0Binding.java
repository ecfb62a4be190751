/*
 * Wraps layout view_order_detail_bad_weather0, which has no child view fields: inflate attaches
 * the layout to a parent, and bind just stores that parent as the root.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewOrderDetailBadWeather0Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewOrderDetailBadWeather0Binding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailBadWeather0Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaching to parent makes parent the root that bind receives and getRoot later returns.
    inflater.inflate(R.layout.view_order_detail_bad_weather0, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOrderDetailBadWeather0Binding bind(@NonNull View rootView) {
    // This is the only check bind makes; with no ids to look up, any non-null view is accepted as
    // the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewOrderDetailBadWeather0Binding(rootView);
  }
}
