/*
 * Binds three views of the view_order_user_product layout to final fields, with a caller-supplied
 * container serving as the root. inflate places the layout's content directly inside parent and
 * then passes parent to bind, so getRoot hands back that container. bind finds
 * orderBagProductList, tvPackageFee and tvUserName beneath the root and throws naming the first
 * one that cannot be found.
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

public final class ViewOrderUserProductBinding implements ViewBinding {
  /**
   * A plain View because the root is the supplied container, whose class is not fixed by this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout orderBagProductList;

  @NonNull
  public final TextView tvPackageFee;

  @NonNull
  public final TextView tvUserName;

  private ViewOrderUserProductBinding(@NonNull View rootView,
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
  public static ViewOrderUserProductBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent stops here with a NullPointerException whose message is parent, before any
    // inflation, since the content has nowhere else to go.
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated content to parent as a side effect; the return value is not needed
    // because parent itself is bound next.
    inflater.inflate(R.layout.view_order_user_product, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOrderUserProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.orderBagProductList;
      LinearLayout orderBagProductList = rootView.findViewById(id);
      // Each failed lookup breaks out of the labelled block with id still set, skipping the
      // lookups that follow.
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

      // When parent already contains views, findViewById returns the first view carrying each id
      // that it finds, which may lie outside the content just inflated.
      return new ViewOrderUserProductBinding(rootView, orderBagProductList, tvPackageFee,
          tvUserName);
    }
    // Example: with orderBagProductList absent, the break happens on the first lookup, id is
    // R.id.orderBagProductList, and neither TextView is searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
