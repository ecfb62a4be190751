/*
 * Gathers the fifteen child views of layout view_order_detail_cost_list, thirteen TextViews and
 * two LinearLayouts, into one object whose public fields are final. inflate attaches the layout's
 * views to a caller-supplied parent and passes that parent to bind, so the parent becomes the
 * root. bind looks up each id under the root in the order the fields are declared and stops at the
 * first one that is absent, reporting its resource name in a NullPointerException. A binding
 * therefore exists only when all fifteen views were found.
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

public final class ViewOrderDetailCostListBinding implements ViewBinding {
  /**
   * The root that bind searched; when the binding is built by inflate, this is the parent given to
   * inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView orderDetailCostListDeliveryFreeTitle;

  @NonNull
  public final TextView orderDetailCostListDeliveryFreeValue;

  @NonNull
  public final TextView orderDetailCostListDiscountPrice;

  @NonNull
  public final TextView orderDetailCostListDiscountTitle;

  @NonNull
  public final TextView orderDetailCostListPackingFreeTitle;

  @NonNull
  public final TextView orderDetailCostListPackingFreeValue;

  @NonNull
  public final TextView orderDetailCostListPayTitle;

  @NonNull
  public final TextView orderDetailCostListPayValue;

  /**
   * Declared as LinearLayout, so the view under this id must be a LinearLayout or a subclass, or
   * the cast in bind fails.
   */
  @NonNull
  public final LinearLayout orderDetailCostListPayValueLayout;

  @NonNull
  public final TextView orderDetailCostListPayValueRate;

  /**
   * Also typed as LinearLayout, with the same cast rule as orderDetailCostListPayValueLayout.
   */
  @NonNull
  public final LinearLayout orderDetailCostListRmbLayout;

  @NonNull
  public final TextView orderDetailCostListRmbTitle;

  @NonNull
  public final TextView orderDetailCostListRmbValue;

  @NonNull
  public final TextView orderDetailCostListTaxTitle;

  @NonNull
  public final TextView orderDetailCostListTaxValue;

  /**
   * The parameter order must match the argument order at the return in bind. Every parameter after
   * rootView is a TextView or a LinearLayout, so swapping two of the same type would still compile
   * and silently bind the wrong view.
   */
  private ViewOrderDetailCostListBinding(@NonNull View rootView,
      @NonNull TextView orderDetailCostListDeliveryFreeTitle,
      @NonNull TextView orderDetailCostListDeliveryFreeValue,
      @NonNull TextView orderDetailCostListDiscountPrice,
      @NonNull TextView orderDetailCostListDiscountTitle,
      @NonNull TextView orderDetailCostListPackingFreeTitle,
      @NonNull TextView orderDetailCostListPackingFreeValue,
      @NonNull TextView orderDetailCostListPayTitle, @NonNull TextView orderDetailCostListPayValue,
      @NonNull LinearLayout orderDetailCostListPayValueLayout,
      @NonNull TextView orderDetailCostListPayValueRate,
      @NonNull LinearLayout orderDetailCostListRmbLayout,
      @NonNull TextView orderDetailCostListRmbTitle, @NonNull TextView orderDetailCostListRmbValue,
      @NonNull TextView orderDetailCostListTaxTitle, @NonNull TextView orderDetailCostListTaxValue) {
    this.rootView = rootView;
    this.orderDetailCostListDeliveryFreeTitle = orderDetailCostListDeliveryFreeTitle;
    this.orderDetailCostListDeliveryFreeValue = orderDetailCostListDeliveryFreeValue;
    this.orderDetailCostListDiscountPrice = orderDetailCostListDiscountPrice;
    this.orderDetailCostListDiscountTitle = orderDetailCostListDiscountTitle;
    this.orderDetailCostListPackingFreeTitle = orderDetailCostListPackingFreeTitle;
    this.orderDetailCostListPackingFreeValue = orderDetailCostListPackingFreeValue;
    this.orderDetailCostListPayTitle = orderDetailCostListPayTitle;
    this.orderDetailCostListPayValue = orderDetailCostListPayValue;
    this.orderDetailCostListPayValueLayout = orderDetailCostListPayValueLayout;
    this.orderDetailCostListPayValueRate = orderDetailCostListPayValueRate;
    this.orderDetailCostListRmbLayout = orderDetailCostListRmbLayout;
    this.orderDetailCostListRmbTitle = orderDetailCostListRmbTitle;
    this.orderDetailCostListRmbValue = orderDetailCostListRmbValue;
    this.orderDetailCostListTaxTitle = orderDetailCostListTaxTitle;
    this.orderDetailCostListTaxValue = orderDetailCostListTaxValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailCostListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message parent before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    // Attaching to parent makes the fifteen views descendants of parent, which is why bind is
    // given parent.
    inflater.inflate(R.layout.view_order_detail_cost_list, parent);
    return bind(parent);
  }

  /**
   * Accepts any view whose subtree holds all fifteen ids. findViewById also checks rootView
   * itself, so rootView may carry one of these ids.
   */
  @NonNull
  public static ViewOrderDetailCostListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it.
    int id;
    missingId: {
      // First of fifteen checks; the order of these blocks decides which id a failure reports when
      // several views are missing.
      id = R.id.orderDetailCostListDeliveryFreeTitle;
      TextView orderDetailCostListDeliveryFreeTitle = rootView.findViewById(id);
      if (orderDetailCostListDeliveryFreeTitle == null) {
        break missingId;
      }

      id = R.id.orderDetailCostListDeliveryFreeValue;
      TextView orderDetailCostListDeliveryFreeValue = rootView.findViewById(id);
      if (orderDetailCostListDeliveryFreeValue == null) {
        break missingId;
      }

      id = R.id.orderDetailCostListDiscountPrice;
      TextView orderDetailCostListDiscountPrice = rootView.findViewById(id);
      if (orderDetailCostListDiscountPrice == null) {
        break missingId;
      }

      id = R.id.orderDetailCostListDiscountTitle;
      TextView orderDetailCostListDiscountTitle = rootView.findViewById(id);
      if (orderDetailCostListDiscountTitle == null) {
        break missingId;
      }

      id = R.id.orderDetailCostListPackingFreeTitle;
      TextView orderDetailCostListPackingFreeTitle = rootView.findViewById(id);
      if (orderDetailCostListPackingFreeTitle == null) {
        break missingId;
      }

      id = R.id.orderDetailCostListPackingFreeValue;
      TextView orderDetailCostListPackingFreeValue = rootView.findViewById(id);
      if (orderDetailCostListPackingFreeValue == null) {
        break missingId;
      }

      id = R.id.orderDetailCostListPayTitle;
      TextView orderDetailCostListPayTitle = rootView.findViewById(id);
      if (orderDetailCostListPayTitle == null) {
        break missingId;
      }

      id = R.id.orderDetailCostListPayValue;
      TextView orderDetailCostListPayValue = rootView.findViewById(id);
      if (orderDetailCostListPayValue == null) {
        break missingId;
      }

      id = R.id.orderDetailCostListPayValueLayout;
      // A view under this id that is not a LinearLayout fails the assignment cast with
      // ClassCastException, not with the missing-view error.
      LinearLayout orderDetailCostListPayValueLayout = rootView.findViewById(id);
      if (orderDetailCostListPayValueLayout == null) {
        break missingId;
      }

      id = R.id.orderDetailCostListPayValueRate;
      TextView orderDetailCostListPayValueRate = rootView.findViewById(id);
      if (orderDetailCostListPayValueRate == null) {
        break missingId;
      }

      id = R.id.orderDetailCostListRmbLayout;
      LinearLayout orderDetailCostListRmbLayout = rootView.findViewById(id);
      if (orderDetailCostListRmbLayout == null) {
        break missingId;
      }

      id = R.id.orderDetailCostListRmbTitle;
      TextView orderDetailCostListRmbTitle = rootView.findViewById(id);
      if (orderDetailCostListRmbTitle == null) {
        break missingId;
      }

      id = R.id.orderDetailCostListRmbValue;
      TextView orderDetailCostListRmbValue = rootView.findViewById(id);
      if (orderDetailCostListRmbValue == null) {
        break missingId;
      }

      id = R.id.orderDetailCostListTaxTitle;
      TextView orderDetailCostListTaxTitle = rootView.findViewById(id);
      if (orderDetailCostListTaxTitle == null) {
        break missingId;
      }

      id = R.id.orderDetailCostListTaxValue;
      TextView orderDetailCostListTaxValue = rootView.findViewById(id);
      if (orderDetailCostListTaxValue == null) {
        break missingId;
      }

      // Reached only after every one of the fifteen lookups returned non-null.
      return new ViewOrderDetailCostListBinding(rootView, orderDetailCostListDeliveryFreeTitle,
          orderDetailCostListDeliveryFreeValue, orderDetailCostListDiscountPrice,
          orderDetailCostListDiscountTitle, orderDetailCostListPackingFreeTitle,
          orderDetailCostListPackingFreeValue, orderDetailCostListPayTitle,
          orderDetailCostListPayValue, orderDetailCostListPayValueLayout,
          orderDetailCostListPayValueRate, orderDetailCostListRmbLayout, orderDetailCostListRmbTitle,
          orderDetailCostListRmbValue, orderDetailCostListTaxTitle, orderDetailCostListTaxValue);
    }
    // Example: a root lacking both orderDetailCostListRmbTitle and orderDetailCostListTaxValue
    // reports only RmbTitle, the twelfth lookup, because the block exits there and the later
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
