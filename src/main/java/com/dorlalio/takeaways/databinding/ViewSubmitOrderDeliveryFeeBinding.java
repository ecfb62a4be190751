/*
 * Gathers the views of the delivery-fee section into one object, so callers read typed fields
 * instead of repeating findViewById. inflate adds the layout's views straight into the parent it
 * is given and then runs bind on that parent, so the parent itself becomes the root. bind also
 * works on any existing hierarchy. It looks each view up by ID in a fixed order and either returns
 * a binding holding all five or throws with the resource name of the first ID it could not find.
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

public final class ViewSubmitOrderDeliveryFeeBinding implements ViewBinding {
  /**
   * This is whatever view bind was called with; after inflate it is the caller's parent, not a
   * view created from the layout, which is why it is typed only as View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout submitOrderDeliveryFeeDiscountLayout;

  @NonNull
  public final ImageView submitOrderDeliveryFeeImg;

  @NonNull
  public final LinearLayout submitOrderDeliveryFeeItemLayout;

  @NonNull
  public final TextView submitOrderDeliveryFeeTitle;

  @NonNull
  public final TextView submitOrderDeliveryFeeValue;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ViewSubmitOrderDeliveryFeeBinding(@NonNull View rootView,
      @NonNull LinearLayout submitOrderDeliveryFeeDiscountLayout,
      @NonNull ImageView submitOrderDeliveryFeeImg,
      @NonNull LinearLayout submitOrderDeliveryFeeItemLayout,
      @NonNull TextView submitOrderDeliveryFeeTitle, @NonNull TextView submitOrderDeliveryFeeValue) {
    this.rootView = rootView;
    this.submitOrderDeliveryFeeDiscountLayout = submitOrderDeliveryFeeDiscountLayout;
    this.submitOrderDeliveryFeeImg = submitOrderDeliveryFeeImg;
    this.submitOrderDeliveryFeeItemLayout = submitOrderDeliveryFeeItemLayout;
    this.submitOrderDeliveryFeeTitle = submitOrderDeliveryFeeTitle;
    this.submitOrderDeliveryFeeValue = submitOrderDeliveryFeeValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubmitOrderDeliveryFeeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument LayoutInflater.inflate attaches the inflated views to parent, and parent is
    // then used as the root, so a null parent could not work; the check fails at once with the
    // message parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_submit_order_delivery_fee, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSubmitOrderDeliveryFeeBinding bind(@NonNull View rootView) {
    // Each step writes the ID into id before searching, so when a lookup returns null the break
    // leaves id naming the failing view. For example, if the image is absent, id is
    // R.id.submitOrderDeliveryFeeImg when control reaches the throw. findViewById searches
    // rootView and its descendants.
    int id;
    missingId: {
      id = R.id.submitOrderDeliveryFeeDiscountLayout;
      LinearLayout submitOrderDeliveryFeeDiscountLayout = rootView.findViewById(id);
      if (submitOrderDeliveryFeeDiscountLayout == null) {
        break missingId;
      }

      id = R.id.submitOrderDeliveryFeeImg;
      ImageView submitOrderDeliveryFeeImg = rootView.findViewById(id);
      if (submitOrderDeliveryFeeImg == null) {
        break missingId;
      }

      id = R.id.submitOrderDeliveryFeeItemLayout;
      LinearLayout submitOrderDeliveryFeeItemLayout = rootView.findViewById(id);
      if (submitOrderDeliveryFeeItemLayout == null) {
        break missingId;
      }

      id = R.id.submitOrderDeliveryFeeTitle;
      TextView submitOrderDeliveryFeeTitle = rootView.findViewById(id);
      if (submitOrderDeliveryFeeTitle == null) {
        break missingId;
      }

      id = R.id.submitOrderDeliveryFeeValue;
      TextView submitOrderDeliveryFeeValue = rootView.findViewById(id);
      if (submitOrderDeliveryFeeValue == null) {
        break missingId;
      }

      return new ViewSubmitOrderDeliveryFeeBinding(rootView, submitOrderDeliveryFeeDiscountLayout,
          submitOrderDeliveryFeeImg, submitOrderDeliveryFeeItemLayout, submitOrderDeliveryFeeTitle,
          submitOrderDeliveryFeeValue);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    // This local missingId does not clash with the label of the same name, because Java keeps
    // labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
