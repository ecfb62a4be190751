/*
 * Collects nine child views of layout view_order_detail_delivery_info: a TableLayout, seven
 * TextViews and one plain View. inflate attaches the layout's views to a parent and passes that
 * parent to bind. bind checks each id under the root in turn and either returns a binding holding
 * all nine or throws, naming the first missing id.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewOrderDetailDeliveryInfoBinding implements ViewBinding {
  /**
   * When the binding is built through inflate, this is the parent argument itself.
   */
  @NonNull
  private final View rootView;

  /**
   * Must be a TableLayout or a subclass for the cast in bind to pass.
   */
  @NonNull
  public final TableLayout tlContact;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvDeliveryInfo;

  @NonNull
  public final TextView tvDeliveryTitle;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRemarkTitle;

  /**
   * Typed as plain View, so any view class under this id is accepted; its lookup can fail only if
   * the id is absent.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Seven TextView parameters sit side by side, so the argument order in bind must match this list
   * exactly, or the fields point at the wrong views without any compile error.
   */
  private ViewOrderDetailDeliveryInfoBinding(@NonNull View rootView, @NonNull TableLayout tlContact,
      @NonNull TextView tvAddressTitle, @NonNull TextView tvContact,
      @NonNull TextView tvDeliveryInfo, @NonNull TextView tvDeliveryTitle,
      @NonNull TextView tvMobile, @NonNull TextView tvRemark, @NonNull TextView tvRemarkTitle,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.tlContact = tlContact;
    this.tvAddressTitle = tvAddressTitle;
    this.tvContact = tvContact;
    this.tvDeliveryInfo = tvDeliveryInfo;
    this.tvDeliveryTitle = tvDeliveryTitle;
    this.tvMobile = tvMobile;
    this.tvRemark = tvRemark;
    this.tvRemarkTitle = tvRemarkTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The inflated views join parent, making parent the root that bind searches.
    inflater.inflate(R.layout.view_order_detail_delivery_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOrderDetailDeliveryInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.tlContact;
      TableLayout tlContact = rootView.findViewById(id);
      if (tlContact == null) {
        break missingId;
      }

      id = R.id.tvAddressTitle;
      TextView tvAddressTitle = rootView.findViewById(id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tvContact;
      TextView tvContact = rootView.findViewById(id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tvDeliveryInfo;
      TextView tvDeliveryInfo = rootView.findViewById(id);
      if (tvDeliveryInfo == null) {
        break missingId;
      }

      id = R.id.tvDeliveryTitle;
      TextView tvDeliveryTitle = rootView.findViewById(id);
      if (tvDeliveryTitle == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvRemarkTitle;
      TextView tvRemarkTitle = rootView.findViewById(id);
      if (tvRemarkTitle == null) {
        break missingId;
      }

      // This is the last check, after the TextViews, so a root missing both tvMobile and
      // viewDivider reports tvMobile.
      id = R.id.viewDivider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ViewOrderDetailDeliveryInfoBinding(rootView, tlContact, tvAddressTitle, tvContact,
          tvDeliveryInfo, tvDeliveryTitle, tvMobile, tvRemark, tvRemarkTitle, viewDivider);
    }
    // id still holds the last id assigned before the exit, which is the first id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
