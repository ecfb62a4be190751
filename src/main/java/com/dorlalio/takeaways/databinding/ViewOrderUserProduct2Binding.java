/*
 * Binds three views of the view_order_user_product2 layout to final fields, using a
 * caller-supplied container as the root. inflate adds the layout's content straight into parent
 * and then runs bind on parent, so getRoot returns that container rather than a view created here.
 * bind looks up orderBagProductList, tvPackageFee and tvUserName under the given root and throws
 * naming the first one that is missing.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewOrderUserProduct2Binding implements ViewBinding {
  /**
   * Kept as a plain View with no cast, since the root is whatever container was supplied rather
   * than a view of a fixed type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout orderBagProductList;

  @NonNull
  public final TextView tvPackageFee;

  @NonNull
  public final TextView tvUserName;

  private ViewOrderUserProduct2Binding(@NonNull View rootView,
      @NonNull LinearLayout orderBagProductList, @NonNull TextView tvPackageFee,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.orderBagProductList = orderBagProductList;
    this.tvPackageFee = tvPackageFee;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderUserProduct2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required: the content is attached to it at once and it becomes the binding root,
    // so a null parent throws a NullPointerException with the message parent before anything is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root the two-argument inflate attaches the content to parent; there is no
    // overload that inflates without a container.
    inflater.inflate(R.layout.view_order_user_product2, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOrderUserProduct2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.orderBagProductList;
      LinearLayout orderBagProductList = rootView.findViewById(id);
      if (orderBagProductList == null) {
        break missingId;
      }

      id = R.id.tvPackageFee;
      TextView tvPackageFee = rootView.findViewById(id);
      if (tvPackageFee == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // findViewById searches the whole container, so if it already holds another view with one of
      // these ids, the first match found is the one bound.
      return new ViewOrderUserProduct2Binding(rootView, orderBagProductList, tvPackageFee,
          tvUserName);
    }
    // Example: if tvPackageFee is missing, id was set to R.id.tvPackageFee before the failed
    // lookup, tvUserName is never checked, and the message names tvPackageFee.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
