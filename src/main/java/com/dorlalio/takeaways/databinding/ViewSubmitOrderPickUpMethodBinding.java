/*
 * Collects the views of the pick-up method section of the submit-order form into one object. These
 * include plain layouts and text views plus the custom AddressTipsView and
 * OrderDetailBadWeatherView0. inflate attaches the layout's views to the required parent and binds
 * that parent, so the parent is the root. bind is the only path to an instance. It looks each ID
 * up in declaration order and returns a binding only when every view is present; otherwise it
 * throws with the name of the first absent ID. The fields are final, so a binding never changes
 * which views it points to, even if the hierarchy is edited later.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.order.detail.view.OrderDetailBadWeatherView0;
import com.dorlalio.takeaways.module.submit_order.view.AddressTipsView;

import java.util.Objects;

public final class ViewSubmitOrderPickUpMethodBinding implements ViewBinding {
  /**
   * The view bind received; when built through inflate this is the caller's parent, not a view
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout submitOrderAddressLayout;

  /**
   * A custom view type; the binding only stores the reference and leaves all behaviour to that
   * class.
   */
  @NonNull
  public final AddressTipsView submitOrderAddressTips;

  @NonNull
  public final LinearLayout submitOrderPickUpAddressLayout;

  @NonNull
  public final TextView submitOrderPickUpStore;

  @NonNull
  public final TextView submitOrderStoreAddress;

  @NonNull
  public final TextView submitOrderTakeawayAddress;

  @NonNull
  public final ImageView submitOrderTakeawayAddressArrow;

  @NonNull
  public final LinearLayout submitOrderTakeawayAddressLayout;

  @NonNull
  public final ConstraintLayout submitOrderTakeawayAddressLayoutChild;

  /**
   * Another custom type. Because findViewById is generic, the type here decides the cast applied
   * when the view is found.
   */
  @NonNull
  public final OrderDetailBadWeatherView0 submitOrderTakeawayBadWeather;

  /**
   * Typed as plain View, so any widget with this ID satisfies the lookup without a cast failure.
   */
  @NonNull
  public final View submitOrderTakeawayBadWeatherLine;

  @NonNull
  public final TextView submitOrderTakeawayDelivery;

  @NonNull
  public final LinearLayout submitOrderTakeawayDeliveryMenu;

  @NonNull
  public final TextView submitOrderTakeawayNameAndPhone;

  @NonNull
  public final TextView submitOrderTakeawayTag;

  @NonNull
  public final LinearLayout submitOrderTimeLayout;

  @NonNull
  public final TextView submitOrderTimeTitle;

  @NonNull
  public final TextView submitOrderTimeValue;

  /**
   * Receives views that bind has already checked for null, one per field, in the same order as the
   * field declarations.
   */
  private ViewSubmitOrderPickUpMethodBinding(@NonNull View rootView,
      @NonNull FrameLayout submitOrderAddressLayout,
      @NonNull AddressTipsView submitOrderAddressTips,
      @NonNull LinearLayout submitOrderPickUpAddressLayout, @NonNull TextView submitOrderPickUpStore,
      @NonNull TextView submitOrderStoreAddress, @NonNull TextView submitOrderTakeawayAddress,
      @NonNull ImageView submitOrderTakeawayAddressArrow,
      @NonNull LinearLayout submitOrderTakeawayAddressLayout,
      @NonNull ConstraintLayout submitOrderTakeawayAddressLayoutChild,
      @NonNull OrderDetailBadWeatherView0 submitOrderTakeawayBadWeather,
      @NonNull View submitOrderTakeawayBadWeatherLine,
      @NonNull TextView submitOrderTakeawayDelivery,
      @NonNull LinearLayout submitOrderTakeawayDeliveryMenu,
      @NonNull TextView submitOrderTakeawayNameAndPhone, @NonNull TextView submitOrderTakeawayTag,
      @NonNull LinearLayout submitOrderTimeLayout, @NonNull TextView submitOrderTimeTitle,
      @NonNull TextView submitOrderTimeValue) {
    this.rootView = rootView;
    this.submitOrderAddressLayout = submitOrderAddressLayout;
    this.submitOrderAddressTips = submitOrderAddressTips;
    this.submitOrderPickUpAddressLayout = submitOrderPickUpAddressLayout;
    this.submitOrderPickUpStore = submitOrderPickUpStore;
    this.submitOrderStoreAddress = submitOrderStoreAddress;
    this.submitOrderTakeawayAddress = submitOrderTakeawayAddress;
    this.submitOrderTakeawayAddressArrow = submitOrderTakeawayAddressArrow;
    this.submitOrderTakeawayAddressLayout = submitOrderTakeawayAddressLayout;
    this.submitOrderTakeawayAddressLayoutChild = submitOrderTakeawayAddressLayoutChild;
    this.submitOrderTakeawayBadWeather = submitOrderTakeawayBadWeather;
    this.submitOrderTakeawayBadWeatherLine = submitOrderTakeawayBadWeatherLine;
    this.submitOrderTakeawayDelivery = submitOrderTakeawayDelivery;
    this.submitOrderTakeawayDeliveryMenu = submitOrderTakeawayDeliveryMenu;
    this.submitOrderTakeawayNameAndPhone = submitOrderTakeawayNameAndPhone;
    this.submitOrderTakeawayTag = submitOrderTakeawayTag;
    this.submitOrderTimeLayout = submitOrderTimeLayout;
    this.submitOrderTimeTitle = submitOrderTimeTitle;
    this.submitOrderTimeValue = submitOrderTimeValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubmitOrderPickUpMethodBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first so that a null parent fails here with the message parent rather than deeper in
    // the inflater.
    Objects.requireNonNull(parent, "parent");
    // Without an attachToRoot flag, LayoutInflater attaches the inflated views to parent whenever
    // parent is non-null; bind(parent) relies on that, since the views are searched for beneath
    // parent.
    inflater.inflate(R.layout.view_submit_order_pick_up_method, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSubmitOrderPickUpMethodBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, on a break, it names the view that was missing.
    int id;
    missingId: {
      // The order of these lookups sets which ID is reported when several views are missing: the
      // earliest in this sequence wins.
      id = R.id.submitOrderAddressLayout;
      FrameLayout submitOrderAddressLayout = rootView.findViewById(id);
      if (submitOrderAddressLayout == null) {
        break missingId;
      }

      id = R.id.submitOrderAddressTips;
      // findViewById infers AddressTipsView from the assignment; if the view with this ID has
      // another class, the assignment throws ClassCastException instead of breaking to the
      // missing-ID path.
      AddressTipsView submitOrderAddressTips = rootView.findViewById(id);
      if (submitOrderAddressTips == null) {
        break missingId;
      }

      id = R.id.submitOrderPickUpAddressLayout;
      LinearLayout submitOrderPickUpAddressLayout = rootView.findViewById(id);
      if (submitOrderPickUpAddressLayout == null) {
        break missingId;
      }

      id = R.id.submitOrderPickUpStore;
      TextView submitOrderPickUpStore = rootView.findViewById(id);
      if (submitOrderPickUpStore == null) {
        break missingId;
      }

      id = R.id.submitOrderStoreAddress;
      TextView submitOrderStoreAddress = rootView.findViewById(id);
      if (submitOrderStoreAddress == null) {
        break missingId;
      }

      id = R.id.submitOrderTakeawayAddress;
      TextView submitOrderTakeawayAddress = rootView.findViewById(id);
      if (submitOrderTakeawayAddress == null) {
        break missingId;
      }

      id = R.id.submitOrderTakeawayAddressArrow;
      ImageView submitOrderTakeawayAddressArrow = rootView.findViewById(id);
      if (submitOrderTakeawayAddressArrow == null) {
        break missingId;
      }

      id = R.id.submitOrderTakeawayAddressLayout;
      LinearLayout submitOrderTakeawayAddressLayout = rootView.findViewById(id);
      if (submitOrderTakeawayAddressLayout == null) {
        break missingId;
      }

      id = R.id.submitOrderTakeawayAddressLayoutChild;
      // The same cast rule applies: a view with this ID that is not a ConstraintLayout causes a
      // ClassCastException here rather than a missing-view error.
      ConstraintLayout submitOrderTakeawayAddressLayoutChild = rootView.findViewById(id);
      if (submitOrderTakeawayAddressLayoutChild == null) {
        break missingId;
      }

      id = R.id.submitOrderTakeawayBadWeather;
      OrderDetailBadWeatherView0 submitOrderTakeawayBadWeather = rootView.findViewById(id);
      if (submitOrderTakeawayBadWeather == null) {
        break missingId;
      }

      id = R.id.submitOrderTakeawayBadWeatherLine;
      // No cast risk here, so only absence can stop the binding at this step.
      View submitOrderTakeawayBadWeatherLine = rootView.findViewById(id);
      if (submitOrderTakeawayBadWeatherLine == null) {
        break missingId;
      }

      id = R.id.submitOrderTakeawayDelivery;
      TextView submitOrderTakeawayDelivery = rootView.findViewById(id);
      if (submitOrderTakeawayDelivery == null) {
        break missingId;
      }

      id = R.id.submitOrderTakeawayDeliveryMenu;
      LinearLayout submitOrderTakeawayDeliveryMenu = rootView.findViewById(id);
      if (submitOrderTakeawayDeliveryMenu == null) {
        break missingId;
      }

      id = R.id.submitOrderTakeawayNameAndPhone;
      TextView submitOrderTakeawayNameAndPhone = rootView.findViewById(id);
      if (submitOrderTakeawayNameAndPhone == null) {
        break missingId;
      }

      id = R.id.submitOrderTakeawayTag;
      TextView submitOrderTakeawayTag = rootView.findViewById(id);
      if (submitOrderTakeawayTag == null) {
        break missingId;
      }

      id = R.id.submitOrderTimeLayout;
      LinearLayout submitOrderTimeLayout = rootView.findViewById(id);
      if (submitOrderTimeLayout == null) {
        break missingId;
      }

      id = R.id.submitOrderTimeTitle;
      TextView submitOrderTimeTitle = rootView.findViewById(id);
      if (submitOrderTimeTitle == null) {
        break missingId;
      }

      // Last check; reaching the return means every field below is non-null.
      id = R.id.submitOrderTimeValue;
      TextView submitOrderTimeValue = rootView.findViewById(id);
      if (submitOrderTimeValue == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two of the same type, such as
      // two TextViews, would compile yet bind the wrong views.
      return new ViewSubmitOrderPickUpMethodBinding(rootView, submitOrderAddressLayout,
          submitOrderAddressTips, submitOrderPickUpAddressLayout, submitOrderPickUpStore,
          submitOrderStoreAddress, submitOrderTakeawayAddress, submitOrderTakeawayAddressArrow,
          submitOrderTakeawayAddressLayout, submitOrderTakeawayAddressLayoutChild,
          submitOrderTakeawayBadWeather, submitOrderTakeawayBadWeatherLine,
          submitOrderTakeawayDelivery, submitOrderTakeawayDeliveryMenu,
          submitOrderTakeawayNameAndPhone, submitOrderTakeawayTag, submitOrderTimeLayout,
          submitOrderTimeTitle, submitOrderTimeValue);
    }
    // Reached only through a break, with id set to the missing view's ID; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
