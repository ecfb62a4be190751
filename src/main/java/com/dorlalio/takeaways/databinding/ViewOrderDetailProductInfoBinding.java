/*
 * Finds the eleven views of the product-info layout by id and keeps each in a typed field. Several
 * fields use app-specific view classes, such as the cost, promotion and product-info views.
 * inflate attaches the layout's content to the given parent and binds that parent, so getRoot
 * returns the caller's container. bind checks the ids one after another and builds the binding
 * only when all are present. Otherwise it throws with the resource name of the first absent id.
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
import com.dorlalio.takeaways.module.order.detail.view.OrderDetailCostDetail;
import com.dorlalio.takeaways.module.order.detail.view.OrderDetailPromotionList;
import com.dorlalio.takeaways.module.order.view.OrderProductInfoView2;

import java.util.Objects;

public final class ViewOrderDetailProductInfoBinding implements ViewBinding {
  /**
   * The view bind searched; after inflate this is the caller's parent rather than a view declared
   * in the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * The view found under this id must be an OrderDetailCostDetail or a subclass. Otherwise the
   * cast at the lookup throws ClassCastException, and the missing-view error is never raised.
   */
  @NonNull
  public final OrderDetailCostDetail costInfoView;

  @NonNull
  public final View dividerTotal;

  @NonNull
  public final LinearLayout llSePrice;

  @NonNull
  public final OrderDetailPromotionList orderDetailPromotion;

  @NonNull
  public final TextView orderProductInfoTotalPriceTitle;

  @NonNull
  public final TextView orderProductInfoTotalPriceValue;

  @NonNull
  public final OrderProductInfoView2 productInfoView;

  @NonNull
  public final TextView tvSeAmount;

  @NonNull
  public final TextView tvSeRate;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalAmountTitle;

  /**
   * Only bind calls this, and only after every lookup returned a view.
   */
  private ViewOrderDetailProductInfoBinding(@NonNull View rootView,
      @NonNull OrderDetailCostDetail costInfoView, @NonNull View dividerTotal,
      @NonNull LinearLayout llSePrice, @NonNull OrderDetailPromotionList orderDetailPromotion,
      @NonNull TextView orderProductInfoTotalPriceTitle,
      @NonNull TextView orderProductInfoTotalPriceValue,
      @NonNull OrderProductInfoView2 productInfoView, @NonNull TextView tvSeAmount,
      @NonNull TextView tvSeRate, @NonNull TextView tvTotalAmount,
      @NonNull TextView tvTotalAmountTitle) {
    this.rootView = rootView;
    this.costInfoView = costInfoView;
    this.dividerTotal = dividerTotal;
    this.llSePrice = llSePrice;
    this.orderDetailPromotion = orderDetailPromotion;
    this.orderProductInfoTotalPriceTitle = orderProductInfoTotalPriceTitle;
    this.orderProductInfoTotalPriceValue = orderProductInfoTotalPriceValue;
    this.productInfoView = productInfoView;
    this.tvSeAmount = tvSeAmount;
    this.tvSeRate = tvSeRate;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalAmountTitle = tvTotalAmountTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent, since the inflated content is attached to it and it becomes the
    // root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_order_detail_product_info, parent);
    // The return value of inflate is ignored. bind searches parent's full subtree, so a view
    // already in parent with a matching id can be picked up first.
    return bind(parent);
  }

  @NonNull
  public static ViewOrderDetailProductInfoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Returning from inside the block skips the error code below; only a break reaches it.
    missingId: {
      id = R.id.costInfoView;
      // The implicit cast here applies to every typed lookup below, including the LinearLayout and
      // the two custom views that follow.
      OrderDetailCostDetail costInfoView = rootView.findViewById(id);
      if (costInfoView == null) {
        break missingId;
      }

      id = R.id.dividerTotal;
      View dividerTotal = rootView.findViewById(id);
      if (dividerTotal == null) {
        break missingId;
      }

      id = R.id.llSePrice;
      LinearLayout llSePrice = rootView.findViewById(id);
      if (llSePrice == null) {
        break missingId;
      }

      id = R.id.orderDetailPromotion;
      OrderDetailPromotionList orderDetailPromotion = rootView.findViewById(id);
      if (orderDetailPromotion == null) {
        break missingId;
      }

      id = R.id.orderProductInfoTotalPriceTitle;
      TextView orderProductInfoTotalPriceTitle = rootView.findViewById(id);
      if (orderProductInfoTotalPriceTitle == null) {
        break missingId;
      }

      id = R.id.orderProductInfoTotalPriceValue;
      TextView orderProductInfoTotalPriceValue = rootView.findViewById(id);
      if (orderProductInfoTotalPriceValue == null) {
        break missingId;
      }

      id = R.id.productInfoView;
      OrderProductInfoView2 productInfoView = rootView.findViewById(id);
      if (productInfoView == null) {
        break missingId;
      }

      id = R.id.tvSeAmount;
      TextView tvSeAmount = rootView.findViewById(id);
      if (tvSeAmount == null) {
        break missingId;
      }

      id = R.id.tvSeRate;
      TextView tvSeRate = rootView.findViewById(id);
      if (tvSeRate == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = rootView.findViewById(id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvTotalAmountTitle;
      TextView tvTotalAmountTitle = rootView.findViewById(id);
      if (tvTotalAmountTitle == null) {
        break missingId;
      }

      // All eleven views were found, so the @NonNull fields hold.
      return new ViewOrderDetailProductInfoBinding(rootView, costInfoView, dividerTotal, llSePrice,
          orderDetailPromotion, orderProductInfoTotalPriceTitle, orderProductInfoTotalPriceValue,
          productInfoView, tvSeAmount, tvSeRate, tvTotalAmount, tvTotalAmountTitle);
    }
    // Runs only after a break. The id left from the failed check is resolved to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if every view but tvSeRate exists, the nine checks before it pass, and the message
    // names the tvSeRate resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
