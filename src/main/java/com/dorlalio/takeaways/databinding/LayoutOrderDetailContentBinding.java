/*
 * Holds typed references to the eight custom views of the layout_order_detail_content layout, all
 * under one LinearLayout root. Seven come from the order detail view package; the eighth is a
 * SubmitOrderOverTimeView, bound here under the field orderDetailOverTimeView. inflate builds the
 * tree and passes its root to bind, which resolves the eight ids one after another. The binding is
 * created only when all eight resolve; otherwise a NullPointerException names the first missing
 * id. The fields are final and set once in the private constructor.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.order.detail.view.OrderDetailAdView;
import com.dorlalio.takeaways.module.order.detail.view.OrderDetailBadWeatherView;
import com.dorlalio.takeaways.module.order.detail.view.OrderDetailDeliveryInfoView;
import com.dorlalio.takeaways.module.order.detail.view.OrderDetailMapView;
import com.dorlalio.takeaways.module.order.detail.view.OrderDetailOrderInfoView;
import com.dorlalio.takeaways.module.order.detail.view.OrderDetailProductInfoView;
import com.dorlalio.takeaways.module.order.detail.view.OrderDetailStatusView;
import com.dorlalio.takeaways.module.submit_order.view.SubmitOrderOverTimeView;

public final class LayoutOrderDetailContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OrderDetailAdView orderDetailAd;

  @NonNull
  public final OrderDetailBadWeatherView orderDetailBadWeather;

  @NonNull
  public final OrderDetailDeliveryInfoView orderDetailDeliveryInfo;

  @NonNull
  public final OrderDetailMapView orderDetailMap;

  @NonNull
  public final OrderDetailOrderInfoView orderDetailOrderInfo;

  /**
   * Typed as SubmitOrderOverTimeView, so the view found under orderDetailOverTimeView must be of
   * that class or a subclass.
   */
  @NonNull
  public final SubmitOrderOverTimeView orderDetailOverTimeView;

  @NonNull
  public final OrderDetailStatusView orderDetailStatusView;

  @NonNull
  public final OrderDetailProductInfoView orderProductInfoView;

  private LayoutOrderDetailContentBinding(@NonNull LinearLayout rootView,
      @NonNull OrderDetailAdView orderDetailAd,
      @NonNull OrderDetailBadWeatherView orderDetailBadWeather,
      @NonNull OrderDetailDeliveryInfoView orderDetailDeliveryInfo,
      @NonNull OrderDetailMapView orderDetailMap,
      @NonNull OrderDetailOrderInfoView orderDetailOrderInfo,
      @NonNull SubmitOrderOverTimeView orderDetailOverTimeView,
      @NonNull OrderDetailStatusView orderDetailStatusView,
      @NonNull OrderDetailProductInfoView orderProductInfoView) {
    this.rootView = rootView;
    this.orderDetailAd = orderDetailAd;
    this.orderDetailBadWeather = orderDetailBadWeather;
    this.orderDetailDeliveryInfo = orderDetailDeliveryInfo;
    this.orderDetailMap = orderDetailMap;
    this.orderDetailOrderInfo = orderDetailOrderInfo;
    this.orderDetailOverTimeView = orderDetailOverTimeView;
    this.orderDetailStatusView = orderDetailStatusView;
    this.orderProductInfoView = orderProductInfoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and no attaching, so the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static LayoutOrderDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent generate the root's layout params while
    // returning the inflated root, which bind requires. The root is added to parent afterwards
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_order_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDetailContentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. Each failure breaks out of this labeled block with id
    // still set, so the code after the block knows which view was absent.
    missingId: {
      id = R.id.orderDetailAd;
      // findViewById is generic, so a view with this id but of another class throws
      // ClassCastException here instead of returning null.
      OrderDetailAdView orderDetailAd = rootView.findViewById(id);
      if (orderDetailAd == null) {
        break missingId;
      }

      id = R.id.orderDetailBadWeather;
      OrderDetailBadWeatherView orderDetailBadWeather = rootView.findViewById(id);
      if (orderDetailBadWeather == null) {
        break missingId;
      }

      id = R.id.orderDetailDeliveryInfo;
      OrderDetailDeliveryInfoView orderDetailDeliveryInfo = rootView.findViewById(id);
      if (orderDetailDeliveryInfo == null) {
        break missingId;
      }

      id = R.id.orderDetailMap;
      OrderDetailMapView orderDetailMap = rootView.findViewById(id);
      if (orderDetailMap == null) {
        break missingId;
      }

      id = R.id.orderDetailOrderInfo;
      OrderDetailOrderInfoView orderDetailOrderInfo = rootView.findViewById(id);
      if (orderDetailOrderInfo == null) {
        break missingId;
      }

      id = R.id.orderDetailOverTimeView;
      SubmitOrderOverTimeView orderDetailOverTimeView = rootView.findViewById(id);
      if (orderDetailOverTimeView == null) {
        break missingId;
      }

      id = R.id.orderDetailStatusView;
      OrderDetailStatusView orderDetailStatusView = rootView.findViewById(id);
      if (orderDetailStatusView == null) {
        break missingId;
      }

      // This is the last lookup. The order of the eight checks decides which id is reported when
      // more than one is missing: if orderDetailMap and orderProductInfoView are both missing,
      // orderDetailMap is reported.
      id = R.id.orderProductInfoView;
      OrderDetailProductInfoView orderProductInfoView = rootView.findViewById(id);
      if (orderProductInfoView == null) {
        break missingId;
      }

      return new LayoutOrderDetailContentBinding((LinearLayout) rootView, orderDetailAd,
          orderDetailBadWeather, orderDetailDeliveryInfo, orderDetailMap, orderDetailOrderInfo,
          orderDetailOverTimeView, orderDetailStatusView, orderProductInfoView);
    }
    // getResourceName turns the int id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
