/*
 * Binds the one ImageView of layout view_order_detail_ad to a root view. inflate attaches the
 * layout's views to a parent and passes that parent to bind, which looks up order_detail_iv_ad_img
 * and either builds the binding or throws, naming the missing id.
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

public final class ViewOrderDetailAdBinding implements ViewBinding {
  /**
   * When the binding is made by inflate, this is the caller's parent, so getRoot returns the
   * caller's own container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView orderDetailIvAdImg;

  private ViewOrderDetailAdBinding(@NonNull View rootView,
      @NonNull ImageView orderDetailIvAdImg) {
    this.rootView = rootView;
    this.orderDetailIvAdImg = orderDetailIvAdImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailAdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The views are attached to parent, so parent is what bind searches.
    inflater.inflate(R.layout.view_order_detail_ad, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOrderDetailAdBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.order_detail_iv_ad_img;
      ImageView orderDetailIvAdImg = rootView.findViewById(id);
      if (orderDetailIvAdImg == null) {
        break missingId;
      }

      return new ViewOrderDetailAdBinding(rootView, orderDetailIvAdImg);
    }
    // With only one lookup, a failure here can only name order_detail_iv_ad_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
