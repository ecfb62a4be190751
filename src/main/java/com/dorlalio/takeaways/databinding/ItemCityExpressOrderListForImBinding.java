/*
 * Inflates the item_city_express_order_list_for_im layout and keeps typed references to its
 * children: a FrameLayout root holding a divider, an item info view, an order handle view and two
 * fee TextViews. inflate inflates without attaching, adds the root to parent only when
 * attachToParent is true, and then delegates to bind. bind resolves the five children in the order
 * the fields are declared. The first missing child stops it with a NullPointerException naming
 * that id, so every public field of a returned binding is non-null.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.cityexpress.order.view.CityExpressItemInfoImView;
import com.dorlalio.takeaways.module.cityexpress.order.view.CityExpressOrderHandleView;

public final class ItemCityExpressOrderListForImBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider2;

  @NonNull
  public final CityExpressItemInfoImView itemInfoView;

  @NonNull
  public final CityExpressOrderHandleView llHandler;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvFeeTitle;

  private ItemCityExpressOrderListForImBinding(@NonNull FrameLayout rootView,
      @NonNull View divider2, @NonNull CityExpressItemInfoImView itemInfoView,
      @NonNull CityExpressOrderHandleView llHandler, @NonNull TextView tvFee,
      @NonNull TextView tvFeeTitle) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.itemInfoView = itemInfoView;
    this.llHandler = llHandler;
    this.tvFee = tvFee;
    this.tvFeeTitle = tvFeeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityExpressOrderListForImBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityExpressOrderListForImBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false keeps the parent's layout params; attaching happens
    // separately, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_city_express_order_list_for_im, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityExpressOrderListForImBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup. For example, if itemInfoView is missing, id still
    // holds R.id.itemInfoView when control breaks out.
    missingId: {
      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.itemInfoView;
      // findViewById is generic, so the result is cast to the custom view type. A view of another
      // class under this id throws ClassCastException instead of taking the missing-id path.
      CityExpressItemInfoImView itemInfoView = rootView.findViewById(id);
      if (itemInfoView == null) {
        break missingId;
      }

      id = R.id.llHandler;
      CityExpressOrderHandleView llHandler = rootView.findViewById(id);
      if (llHandler == null) {
        break missingId;
      }

      id = R.id.tvFee;
      TextView tvFee = rootView.findViewById(id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tvFeeTitle;
      TextView tvFeeTitle = rootView.findViewById(id);
      if (tvFeeTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws.
      return new ItemCityExpressOrderListForImBinding((FrameLayout) rootView, divider2,
          itemInfoView, llHandler, tvFee, tvFeeTitle);
    }
    // The resolved resource name goes into the exception message. An id with no resource entry
    // makes getResourceName throw its own exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
