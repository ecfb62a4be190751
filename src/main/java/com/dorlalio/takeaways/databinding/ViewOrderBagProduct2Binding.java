/*
 * Binds the view_order_bag_product2 layout, whose views are inflated directly into a caller-given
 * parent. inflate attaches the layout's children to parent and then binds parent itself, so
 * getRoot returns that parent. bind requires a ConstraintLayout, a LinearLayout and a TextView by
 * ID, checked in that order. It throws a NullPointerException naming the first one that is absent.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

/**
 * 购物车外部布局
 */
public final class ViewOrderBagProduct2Binding implements ViewBinding {
  /**
   * Typed View because the root is whatever ViewGroup the caller passed to inflate, or any view
   * handed to bind directly.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clBgNo;

  @NonNull
  public final LinearLayout orderBagProductList;

  @NonNull
  public final TextView tvBgNo;

  private ViewOrderBagProduct2Binding(@NonNull View rootView, @NonNull ConstraintLayout clBgNo,
      @NonNull LinearLayout orderBagProductList, @NonNull TextView tvBgNo) {
    this.rootView = rootView;
    this.clBgNo = clBgNo;
    this.orderBagProductList = orderBagProductList;
    this.tvBgNo = tvBgNo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderBagProduct2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, because parent is both the attach target and the
    // view that bind searches.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_order_bag_product2, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOrderBagProduct2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clBgNo;
      ConstraintLayout clBgNo = rootView.findViewById(id);
      if (clBgNo == null) {
        break missingId;
      }

      id = R.id.orderBagProductList;
      LinearLayout orderBagProductList = rootView.findViewById(id);
      if (orderBagProductList == null) {
        break missingId;
      }

      id = R.id.tvBgNo;
      TextView tvBgNo = rootView.findViewById(id);
      if (tvBgNo == null) {
        break missingId;
      }

      // There is no cast on the root, so any View that contains the three IDs somewhere in its
      // tree can be bound.
      return new ViewOrderBagProduct2Binding(rootView, clBgNo, orderBagProductList, tvBgNo);
    }
    // Example: "com.dorlalio.takeaways:id/clBgNo" if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
