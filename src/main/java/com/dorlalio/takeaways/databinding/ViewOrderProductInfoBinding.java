/*
 * Binds view_order_product_info: inflates it into a non-null parent, then collects five children,
 * a divider, two LinearLayouts and two TextViews, and keeps the parent as the root. bind checks
 * the ids in a fixed order and either constructs the object or throws, naming the first missing
 * one, so a successful binding has every field set.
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

public final class ViewOrderProductInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llInfoHeader;

  @NonNull
  public final LinearLayout orderProductInfoList;

  @NonNull
  public final TextView orderProductInfoStoreName;

  @NonNull
  public final TextView tvCloseOrderInfo;

  /**
   * Private, so callers get instances only through bind, after every lookup has returned non-null.
   */
  private ViewOrderProductInfoBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull LinearLayout llInfoHeader, @NonNull LinearLayout orderProductInfoList,
      @NonNull TextView orderProductInfoStoreName, @NonNull TextView tvCloseOrderInfo) {
    this.rootView = rootView;
    this.divider = divider;
    this.llInfoHeader = llInfoHeader;
    this.orderProductInfoList = orderProductInfoList;
    this.orderProductInfoStoreName = orderProductInfoStoreName;
    this.tvCloseOrderInfo = tvCloseOrderInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Views are added directly into parent rather than returned as a separate root, so the same
   * parent is passed to bind and becomes the result of getRoot.
   */
  @NonNull
  public static ViewOrderProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_order_product_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOrderProductInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.llInfoHeader;
      LinearLayout llInfoHeader = rootView.findViewById(id);
      if (llInfoHeader == null) {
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

      id = R.id.tvCloseOrderInfo;
      TextView tvCloseOrderInfo = rootView.findViewById(id);
      if (tvCloseOrderInfo == null) {
        break missingId;
      }

      return new ViewOrderProductInfoBinding(rootView, divider, llInfoHeader, orderProductInfoList,
          orderProductInfoStoreName, tvCloseOrderInfo);
    }
    // If only tvCloseOrderInfo is missing, the four earlier lookups succeed, the block breaks at
    // the last check, and the message names tvCloseOrderInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
