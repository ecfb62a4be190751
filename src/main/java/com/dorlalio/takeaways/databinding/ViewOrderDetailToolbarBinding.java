/*
 * Binds the four views of the order-detail toolbar layout, three image views and a title, into
 * fields. inflate attaches the layout's content to the caller's parent and binds the parent, so
 * getRoot returns that container. bind checks the ids in order and either builds the binding or
 * throws with the resource name of the first absent view.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewOrderDetailToolbarBinding implements ViewBinding {
  /**
   * Set to the parent after inflate, or to whatever view was passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView orderDetailToolbarBack;

  @NonNull
  public final ImageView orderDetailToolbarCustomerService;

  @NonNull
  public final ImageView orderDetailToolbarFeedback;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind invokes it only once every lookup has returned a view.
   */
  private ViewOrderDetailToolbarBinding(@NonNull View rootView,
      @NonNull ImageView orderDetailToolbarBack,
      @NonNull ImageView orderDetailToolbarCustomerService,
      @NonNull ImageView orderDetailToolbarFeedback, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.orderDetailToolbarBack = orderDetailToolbarBack;
    this.orderDetailToolbarCustomerService = orderDetailToolbarCustomerService;
    this.orderDetailToolbarFeedback = orderDetailToolbarFeedback;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, before inflation, since the content must be attached to it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_order_detail_toolbar, parent);
    // The search covers parent's whole subtree, so a matching id already inside parent can be
    // found first.
    return bind(parent);
  }

  @NonNull
  public static ViewOrderDetailToolbarBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Leaving the block normally is impossible because it ends in a return; each break leads to
    // the error path.
    missingId: {
      id = R.id.orderDetailToolbarBack;
      ImageView orderDetailToolbarBack = rootView.findViewById(id);
      if (orderDetailToolbarBack == null) {
        break missingId;
      }

      id = R.id.orderDetailToolbarCustomerService;
      ImageView orderDetailToolbarCustomerService = rootView.findViewById(id);
      if (orderDetailToolbarCustomerService == null) {
        break missingId;
      }

      id = R.id.orderDetailToolbarFeedback;
      ImageView orderDetailToolbarFeedback = rootView.findViewById(id);
      if (orderDetailToolbarFeedback == null) {
        break missingId;
      }

      // Example: if only the title view is absent, the three image lookups pass and the message
      // names R.id.tvTitle.
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four views exist at this point, so every @NonNull field holds.
      return new ViewOrderDetailToolbarBinding(rootView, orderDetailToolbarBack,
          orderDetailToolbarCustomerService, orderDetailToolbarFeedback, tvTitle);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
