/*
 * Binds view_order_product_info2 by inflating it into a required parent, then finding a divider, a
 * LinearLayout list container and a store-name TextView under that parent. The object is built
 * only when all three are found; otherwise bind throws, naming the first missing id.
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

public final class ViewOrderProductInfo2Binding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, not a view made by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout orderProductInfoList;

  @NonNull
  public final TextView orderProductInfoStoreName;

  private ViewOrderProductInfo2Binding(@NonNull View rootView, @NonNull View divider,
      @NonNull LinearLayout orderProductInfoList, @NonNull TextView orderProductInfoStoreName) {
    this.rootView = rootView;
    this.divider = divider;
    this.orderProductInfoList = orderProductInfoList;
    this.orderProductInfoStoreName = orderProductInfoStoreName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderProductInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first, so a null parent fails with the message "parent" before any inflation.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_order_product_info2, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOrderProductInfo2Binding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.orderProductInfoList;
      LinearLayout orderProductInfoList = rootView.findViewById(id);
      if (orderProductInfoList == null) {
        break missingId;
      }

      id = R.id.orderProductInfoStoreName;
      TextView orderProductInfoStoreName = rootView.findViewById(id);
      if (orderProductInfoStoreName == null) {
        break missingId;
      }

      return new ViewOrderProductInfo2Binding(rootView, divider, orderProductInfoList,
          orderProductInfoStoreName);
    }
    // If divider is present but orderProductInfoList is absent, id still holds the list's id here.
    // The message names orderProductInfoList, and the store-name lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
