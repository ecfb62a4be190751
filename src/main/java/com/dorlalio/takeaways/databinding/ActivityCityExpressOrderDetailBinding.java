/*
 * Binds the city-express order-detail layout to its root LinearLayout and 15 child views. Several
 * of these views are classes from the app's own module packages, and two come from outside
 * libraries: MultipleStatusView and SmartRefreshLayout. Either inflate overload ends in bind,
 * which checks each id in turn and then either builds the binding through the private constructor
 * or throws, naming the first id it could not find. All fields are final and non-null once the
 * binding is built.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.classic.common.MultipleStatusView;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.cityexpress.order.view.CityExpressItemInfoView;
import com.dorlalio.takeaways.module.cityexpress.order.view.CityExpressOrderHandleView;
import com.dorlalio.takeaways.module.cityexpress.order.view.CityExpressOtherInfoView;
import com.dorlalio.takeaways.module.cityexpress.order.view.CityExpressStatusView;
import com.dorlalio.takeaways.module.order.detail.view.OrderDetailMapView;
import com.dorlalio.takeaways.module.order.detail.view.OrderDetailRiderView;
import com.dorlalio.takeaways.widget.picture.PictureLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCityExpressOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvMap;

  /**
   * deliverInfoView, orderInfoView and payInfoView share the class CityExpressOtherInfoView and
   * differ only by id, so swapping two of those ids in the layout would still bind without error
   * but leave the sections under the wrong fields.
   */
  @NonNull
  public final CityExpressOtherInfoView deliverInfoView;

  @NonNull
  public final CityExpressItemInfoView itemInfoView;

  @NonNull
  public final CityExpressOrderHandleView llHandler;

  @NonNull
  public final LinearLayout llRiderPicture;

  /**
   * The layout must use the imported library classes for this view and refreshLayout, or the typed
   * assignments in bind fail with ClassCastException.
   */
  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final OrderDetailMapView orderDetailMap;

  @NonNull
  public final OrderDetailRiderView orderDetailRiderInfo;

  @NonNull
  public final TextView orderDetailTitle;

  @NonNull
  public final CityExpressOtherInfoView orderInfoView;

  @NonNull
  public final CityExpressOtherInfoView payInfoView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final PictureLayout riderPictureLayout;

  @NonNull
  public final CityExpressStatusView statusView;

  @NonNull
  public final TextView tvRiderPicTitle;

  /**
   * Called only from bind. Three parameters share CityExpressOtherInfoView and two share TextView,
   * so argument order must match the call in bind exactly.
   */
  private ActivityCityExpressOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvMap, @NonNull CityExpressOtherInfoView deliverInfoView,
      @NonNull CityExpressItemInfoView itemInfoView, @NonNull CityExpressOrderHandleView llHandler,
      @NonNull LinearLayout llRiderPicture, @NonNull MultipleStatusView multipleStatusView,
      @NonNull OrderDetailMapView orderDetailMap, @NonNull OrderDetailRiderView orderDetailRiderInfo,
      @NonNull TextView orderDetailTitle, @NonNull CityExpressOtherInfoView orderInfoView,
      @NonNull CityExpressOtherInfoView payInfoView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull PictureLayout riderPictureLayout, @NonNull CityExpressStatusView statusView,
      @NonNull TextView tvRiderPicTitle) {
    this.rootView = rootView;
    this.cvMap = cvMap;
    this.deliverInfoView = deliverInfoView;
    this.itemInfoView = itemInfoView;
    this.llHandler = llHandler;
    this.llRiderPicture = llRiderPicture;
    this.multipleStatusView = multipleStatusView;
    this.orderDetailMap = orderDetailMap;
    this.orderDetailRiderInfo = orderDetailRiderInfo;
    this.orderDetailTitle = orderDetailTitle;
    this.orderInfoView = orderInfoView;
    this.payInfoView = payInfoView;
    this.refreshLayout = refreshLayout;
    this.riderPictureLayout = riderPictureLayout;
    this.statusView = statusView;
    this.tvRiderPicTitle = tvRiderPicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityExpressOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without parent-generated layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityExpressOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root and not parent, which bind
    // then searches and casts.
    View root = inflater.inflate(R.layout.activity_city_express_order_detail, parent, false);
    // A true flag with a null parent throws when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root and its descendants must hold all 15 ids, and the root must be a LinearLayout.
   */
  @NonNull
  public static ActivityCityExpressOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    // For example, if riderPictureLayout is absent, the first 12 lookups succeed, the 13th returns
    // null with id holding R.id.riderPictureLayout, and the lookups for statusView and
    // tvRiderPicTitle never run.
    missingId: {
      id = R.id.cvMap;
      CardView cvMap = rootView.findViewById(id);
      if (cvMap == null) {
        break missingId;
      }

      id = R.id.deliverInfoView;
      CityExpressOtherInfoView deliverInfoView = rootView.findViewById(id);
      if (deliverInfoView == null) {
        break missingId;
      }

      id = R.id.itemInfoView;
      CityExpressItemInfoView itemInfoView = rootView.findViewById(id);
      if (itemInfoView == null) {
        break missingId;
      }

      id = R.id.llHandler;
      CityExpressOrderHandleView llHandler = rootView.findViewById(id);
      if (llHandler == null) {
        break missingId;
      }

      id = R.id.llRiderPicture;
      LinearLayout llRiderPicture = rootView.findViewById(id);
      if (llRiderPicture == null) {
        break missingId;
      }

      id = R.id.multipleStatusView;
      MultipleStatusView multipleStatusView = rootView.findViewById(id);
      if (multipleStatusView == null) {
        break missingId;
      }

      id = R.id.orderDetailMap;
      OrderDetailMapView orderDetailMap = rootView.findViewById(id);
      if (orderDetailMap == null) {
        break missingId;
      }

      id = R.id.orderDetailRiderInfo;
      OrderDetailRiderView orderDetailRiderInfo = rootView.findViewById(id);
      if (orderDetailRiderInfo == null) {
        break missingId;
      }

      id = R.id.orderDetailTitle;
      TextView orderDetailTitle = rootView.findViewById(id);
      if (orderDetailTitle == null) {
        break missingId;
      }

      id = R.id.orderInfoView;
      CityExpressOtherInfoView orderInfoView = rootView.findViewById(id);
      if (orderInfoView == null) {
        break missingId;
      }

      id = R.id.payInfoView;
      CityExpressOtherInfoView payInfoView = rootView.findViewById(id);
      if (payInfoView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.riderPictureLayout;
      PictureLayout riderPictureLayout = rootView.findViewById(id);
      if (riderPictureLayout == null) {
        break missingId;
      }

      id = R.id.statusView;
      CityExpressStatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tvRiderPicTitle;
      TextView tvRiderPicTitle = rootView.findViewById(id);
      if (tvRiderPicTitle == null) {
        break missingId;
      }

      // The root cast happens only after every child was found, so a wrong root class surfaces as
      // ClassCastException, not as a missing-id error.
      return new ActivityCityExpressOrderDetailBinding((LinearLayout) rootView, cvMap,
          deliverInfoView, itemInfoView, llHandler, llRiderPicture, multipleStatusView,
          orderDetailMap, orderDetailRiderInfo, orderDetailTitle, orderInfoView, payInfoView,
          refreshLayout, riderPictureLayout, statusView, tvRiderPicTitle);
    }
    // id here is the one whose lookup returned null; getResourceName renders it as
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
