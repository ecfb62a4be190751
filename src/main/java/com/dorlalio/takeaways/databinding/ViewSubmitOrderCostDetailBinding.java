/*
 * Gives typed access to the sixteen views of an order cost detail layout: ten TextViews, three
 * ImageViews and three LinearLayouts. The total price and packing fee each have a title and value
 * pair, while coupon, red packet and VAT each have an image, layout, title and value set. inflate
 * adds the layout's views straight into a caller-supplied parent and binds against that parent, so
 * the parent is the root. bind looks the ids up in declaration order and either fills every field
 * or throws naming the first id not found.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewSubmitOrderCostDetailBinding implements ViewBinding {
  /**
   * Typed as plain View because after inflate it is the caller's parent, whose type this class
   * does not fix; getRoot returns it as is.
   */
  @NonNull
  private final View rootView;

  /**
   * Title and value TextViews come in pairs; each field is non-null once the binding exists, so
   * callers can set text without null checks.
   */
  @NonNull
  public final TextView orderProductInfoTotalPriceTitle;

  @NonNull
  public final TextView orderProductInfoTotalPriceValue;

  /**
   * Coupon, red packet and VAT each have an ImageView, a LinearLayout container, a title and a
   * value, bound in that order by bind.
   */
  @NonNull
  public final ImageView submitOrderCouponImage;

  @NonNull
  public final LinearLayout submitOrderCouponLayout;

  @NonNull
  public final TextView submitOrderCouponTitle;

  @NonNull
  public final TextView submitOrderCouponValue;

  @NonNull
  public final TextView submitOrderPackingFeeTitle;

  @NonNull
  public final TextView submitOrderPackingFeeValue;

  @NonNull
  public final ImageView submitOrderRedPacketImage;

  @NonNull
  public final LinearLayout submitOrderRedPacketLayout;

  @NonNull
  public final TextView submitOrderRedPacketTitle;

  @NonNull
  public final TextView submitOrderRedPacketValue;

  @NonNull
  public final ImageView submitOrderVatImage;

  @NonNull
  public final LinearLayout submitOrderVatLayout;

  @NonNull
  public final TextView submitOrderVatTitle;

  @NonNull
  public final TextView submitOrderVatValue;

  /**
   * Private and fed only by bind, so all sixteen references were found before any instance exists.
   */
  private ViewSubmitOrderCostDetailBinding(@NonNull View rootView,
      @NonNull TextView orderProductInfoTotalPriceTitle,
      @NonNull TextView orderProductInfoTotalPriceValue,
      @NonNull ImageView submitOrderCouponImage,
      @NonNull LinearLayout submitOrderCouponLayout, @NonNull TextView submitOrderCouponTitle,
      @NonNull TextView submitOrderCouponValue, @NonNull TextView submitOrderPackingFeeTitle,
      @NonNull TextView submitOrderPackingFeeValue, @NonNull ImageView submitOrderRedPacketImage,
      @NonNull LinearLayout submitOrderRedPacketLayout,
      @NonNull TextView submitOrderRedPacketTitle, @NonNull TextView submitOrderRedPacketValue,
      @NonNull ImageView submitOrderVatImage, @NonNull LinearLayout submitOrderVatLayout,
      @NonNull TextView submitOrderVatTitle, @NonNull TextView submitOrderVatValue) {
    this.rootView = rootView;
    this.orderProductInfoTotalPriceTitle = orderProductInfoTotalPriceTitle;
    this.orderProductInfoTotalPriceValue = orderProductInfoTotalPriceValue;
    this.submitOrderCouponImage = submitOrderCouponImage;
    this.submitOrderCouponLayout = submitOrderCouponLayout;
    this.submitOrderCouponTitle = submitOrderCouponTitle;
    this.submitOrderCouponValue = submitOrderCouponValue;
    this.submitOrderPackingFeeTitle = submitOrderPackingFeeTitle;
    this.submitOrderPackingFeeValue = submitOrderPackingFeeValue;
    this.submitOrderRedPacketImage = submitOrderRedPacketImage;
    this.submitOrderRedPacketLayout = submitOrderRedPacketLayout;
    this.submitOrderRedPacketTitle = submitOrderRedPacketTitle;
    this.submitOrderRedPacketValue = submitOrderRedPacketValue;
    this.submitOrderVatImage = submitOrderVatImage;
    this.submitOrderVatLayout = submitOrderVatLayout;
    this.submitOrderVatTitle = submitOrderVatTitle;
    this.submitOrderVatValue = submitOrderVatValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubmitOrderCostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The views are merged into parent, so a null parent is rejected before inflating, with the
    // message "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null parent attaches the inflated views to it and
    // returns parent, which is why the return value is ignored.
    inflater.inflate(R.layout.view_submit_order_cost_detail, parent);
    // Lookups run over parent's whole subtree; if parent already contains a view with one of these
    // ids, the first one findViewById reaches is the one bound.
    return bind(parent);
  }

  @NonNull
  public static ViewSubmitOrderCostDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so at any break id names exactly the view that was
    // not found.
    missingId: {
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

      // For example, with both total price views present but no submitOrderCouponImage, the block
      // is left here with id set to R.id.submitOrderCouponImage and the remaining thirteen lookups
      // are skipped.
      id = R.id.submitOrderCouponImage;
      ImageView submitOrderCouponImage = rootView.findViewById(id);
      if (submitOrderCouponImage == null) {
        break missingId;
      }

      id = R.id.submitOrderCouponLayout;
      // The assignment casts to the declared type, so a view with this id that is not a
      // LinearLayout throws ClassCastException rather than reaching the missing-id error.
      LinearLayout submitOrderCouponLayout = rootView.findViewById(id);
      if (submitOrderCouponLayout == null) {
        break missingId;
      }

      id = R.id.submitOrderCouponTitle;
      TextView submitOrderCouponTitle = rootView.findViewById(id);
      if (submitOrderCouponTitle == null) {
        break missingId;
      }

      id = R.id.submitOrderCouponValue;
      TextView submitOrderCouponValue = rootView.findViewById(id);
      if (submitOrderCouponValue == null) {
        break missingId;
      }

      id = R.id.submitOrderPackingFeeTitle;
      TextView submitOrderPackingFeeTitle = rootView.findViewById(id);
      if (submitOrderPackingFeeTitle == null) {
        break missingId;
      }

      id = R.id.submitOrderPackingFeeValue;
      TextView submitOrderPackingFeeValue = rootView.findViewById(id);
      if (submitOrderPackingFeeValue == null) {
        break missingId;
      }

      id = R.id.submitOrderRedPacketImage;
      ImageView submitOrderRedPacketImage = rootView.findViewById(id);
      if (submitOrderRedPacketImage == null) {
        break missingId;
      }

      id = R.id.submitOrderRedPacketLayout;
      LinearLayout submitOrderRedPacketLayout = rootView.findViewById(id);
      if (submitOrderRedPacketLayout == null) {
        break missingId;
      }

      id = R.id.submitOrderRedPacketTitle;
      TextView submitOrderRedPacketTitle = rootView.findViewById(id);
      if (submitOrderRedPacketTitle == null) {
        break missingId;
      }

      id = R.id.submitOrderRedPacketValue;
      TextView submitOrderRedPacketValue = rootView.findViewById(id);
      if (submitOrderRedPacketValue == null) {
        break missingId;
      }

      id = R.id.submitOrderVatImage;
      ImageView submitOrderVatImage = rootView.findViewById(id);
      if (submitOrderVatImage == null) {
        break missingId;
      }

      id = R.id.submitOrderVatLayout;
      LinearLayout submitOrderVatLayout = rootView.findViewById(id);
      if (submitOrderVatLayout == null) {
        break missingId;
      }

      id = R.id.submitOrderVatTitle;
      TextView submitOrderVatTitle = rootView.findViewById(id);
      if (submitOrderVatTitle == null) {
        break missingId;
      }

      id = R.id.submitOrderVatValue;
      TextView submitOrderVatValue = rootView.findViewById(id);
      if (submitOrderVatValue == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The arguments follow the constructor's
      // parameter order, and views of the same type could trade places there without a compile
      // error.
      return new ViewSubmitOrderCostDetailBinding(rootView, orderProductInfoTotalPriceTitle,
          orderProductInfoTotalPriceValue, submitOrderCouponImage, submitOrderCouponLayout,
          submitOrderCouponTitle, submitOrderCouponValue, submitOrderPackingFeeTitle,
          submitOrderPackingFeeValue, submitOrderRedPacketImage, submitOrderRedPacketLayout,
          submitOrderRedPacketTitle, submitOrderRedPacketValue, submitOrderVatImage,
          submitOrderVatLayout, submitOrderVatTitle, submitOrderVatValue);
    }
    // getResourceName turns the saved int id into its package:id/name form, so the exception
    // message names the layout view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
