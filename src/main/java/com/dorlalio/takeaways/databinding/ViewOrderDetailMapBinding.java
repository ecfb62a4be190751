/*
 * Binds the two child views of layout view_order_detail_map: a SlideMapBoxView and a plain View.
 * inflate attaches the layout's views to a parent and passes that parent to bind, which looks up
 * both ids in turn and either returns the binding or throws, naming the first one missing.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.order.detail.widget.SlideMapBoxView;

import java.util.Objects;

public final class ViewOrderDetailMapBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SlideMapBoxView orderDetailMapView;

  @NonNull
  public final View viewMask;

  private ViewOrderDetailMapBinding(@NonNull View rootView,
      @NonNull SlideMapBoxView orderDetailMapView, @NonNull View viewMask) {
    this.rootView = rootView;
    this.orderDetailMapView = orderDetailMapView;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailMapBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_order_detail_map, parent);
    // The parent receives the inflated views and is used as the root.
    return bind(parent);
  }

  @NonNull
  public static ViewOrderDetailMapBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.orderDetailMapView;
      // Cast to SlideMapBoxView on assignment, so the view under this id must be that class or a
      // subclass.
      SlideMapBoxView orderDetailMapView = rootView.findViewById(id);
      if (orderDetailMapView == null) {
        break missingId;
      }

      id = R.id.viewMask;
      // Plain View type, so any class passes here; only an absent id fails.
      View viewMask = rootView.findViewById(id);
      if (viewMask == null) {
        break missingId;
      }

      return new ViewOrderDetailMapBinding(rootView, orderDetailMapView, viewMask);
    }
    // A root lacking both ids reports orderDetailMapView, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
