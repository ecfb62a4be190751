/*
 * Binds view_order_bag_product by adding its views into an existing parent rather than creating a
 * separate root. inflate requires a non-null parent, inflates into it with attachment, and binds
 * the parent, which getRoot then returns. bind needs three views, a plain View, a LinearLayout and
 * a TextView. It builds the binding only when all three are found, otherwise it reports the first
 * missing ID.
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

/**
 * 购物车外部布局
 */
public final class ViewOrderBagProductBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Looked up as plain View, so the view's actual class in the layout does not matter.
   */
  @NonNull
  public final View orderBagProductLine;

  @NonNull
  public final LinearLayout orderBagProductList;

  @NonNull
  public final TextView orderBagProductTitle;

  private ViewOrderBagProductBinding(@NonNull View rootView, @NonNull View orderBagProductLine,
      @NonNull LinearLayout orderBagProductList, @NonNull TextView orderBagProductTitle) {
    this.rootView = rootView;
    this.orderBagProductLine = orderBagProductLine;
    this.orderBagProductList = orderBagProductList;
    this.orderBagProductTitle = orderBagProductTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderBagProductBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches into parent. Inflating twice into the same parent gives it two copies of these
    // children, and findViewById then returns only one match per ID.
    inflater.inflate(R.layout.view_order_bag_product, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOrderBagProductBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so the code after the block can name the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.orderBagProductLine;
      View orderBagProductLine = rootView.findViewById(id);
      if (orderBagProductLine == null) {
        break missingId;
      }

      id = R.id.orderBagProductList;
      LinearLayout orderBagProductList = rootView.findViewById(id);
      if (orderBagProductList == null) {
        break missingId;
      }

      id = R.id.orderBagProductTitle;
      TextView orderBagProductTitle = rootView.findViewById(id);
      if (orderBagProductTitle == null) {
        break missingId;
      }

      return new ViewOrderBagProductBinding(rootView, orderBagProductLine, orderBagProductList,
          orderBagProductTitle);
    }
    // Example: a missing title gives "Missing required view with ID:
    // com.dorlalio.takeaways:id/orderBagProductTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
