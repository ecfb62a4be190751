/*
 * Collects the eight views of the order status layout, two of them app-specific views for rider
 * info and status progress, into typed fields. inflate attaches the layout's content to a parent
 * and binds that parent, so the parent is the root. bind looks up the ids in a fixed order. It
 * creates the binding only when all are present and otherwise throws with the first absent id's
 * resource name. The binding keeps only these references and holds no other state.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.order.detail.view.OrderDetailRiderView;
import com.dorlalio.takeaways.module.order.detail.view.OrderDetailStatusProgressView;

import java.util.Objects;

public final class ViewOrderDetailStatusBinding implements ViewBinding {
  /**
   * After inflate this is the caller's container, not a view from the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView ivStatus2;

  /**
   * The view at this id must be an OrderDetailRiderView or a subclass, or the cast at lookup
   * throws ClassCastException.
   */
  @NonNull
  public final OrderDetailRiderView orderDetailRiderInfo;

  @NonNull
  public final OrderDetailStatusProgressView statusProgressView;

  @NonNull
  public final TextView tvStatus;

  /**
   * Typed as AppCompatTextView rather than TextView, so a plain TextView at this id fails the cast
   * during bind.
   */
  @NonNull
  public final AppCompatTextView tvStatusPro;

  @NonNull
  public final TextView tvStatusSub;

  @NonNull
  public final TextView tvTips;

  /**
   * Only bind calls this, after all eight lookups returned views.
   */
  private ViewOrderDetailStatusBinding(@NonNull View rootView, @NonNull ImageView ivStatus,
      @NonNull ImageView ivStatus2, @NonNull OrderDetailRiderView orderDetailRiderInfo,
      @NonNull OrderDetailStatusProgressView statusProgressView, @NonNull TextView tvStatus,
      @NonNull AppCompatTextView tvStatusPro, @NonNull TextView tvStatusSub,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.ivStatus2 = ivStatus2;
    this.orderDetailRiderInfo = orderDetailRiderInfo;
    this.statusProgressView = statusProgressView;
    this.tvStatus = tvStatus;
    this.tvStatusPro = tvStatusPro;
    this.tvStatusSub = tvStatusSub;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected before inflating because the layout's content is attached to parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_order_detail_status, parent);
    // Binding parent means the lookups cover everything inside it. An earlier view with one of
    // these ids would be found before the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static ViewOrderDetailStatusBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The return inside the block means the code after it runs only through a break.
    missingId: {
      // Example: if ivStatus and ivStatus2 exist but orderDetailRiderInfo does not, the third
      // check breaks with R.id.orderDetailRiderInfo in id.
      id = R.id.ivStatus;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ivStatus2;
      ImageView ivStatus2 = rootView.findViewById(id);
      if (ivStatus2 == null) {
        break missingId;
      }

      id = R.id.orderDetailRiderInfo;
      OrderDetailRiderView orderDetailRiderInfo = rootView.findViewById(id);
      if (orderDetailRiderInfo == null) {
        break missingId;
      }

      id = R.id.statusProgressView;
      OrderDetailStatusProgressView statusProgressView = rootView.findViewById(id);
      if (statusProgressView == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusPro;
      AppCompatTextView tvStatusPro = rootView.findViewById(id);
      if (tvStatusPro == null) {
        break missingId;
      }

      id = R.id.tvStatusSub;
      TextView tvStatusSub = rootView.findViewById(id);
      if (tvStatusSub == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // All eight lookups succeeded here, so no argument is null.
      return new ViewOrderDetailStatusBinding(rootView, ivStatus, ivStatus2, orderDetailRiderInfo,
          statusProgressView, tvStatus, tvStatusPro, tvStatusSub, tvTips);
    }
    // This runs only after a break and names the failed id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
