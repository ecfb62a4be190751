/*
 * Looks up each view of the order-info layout by id and keeps it in a typed, non-null field, so
 * callers can fill the views without their own findViewById calls. inflate adds the layout's
 * content to a parent the caller supplies and then passes that same parent to bind, so the parent
 * becomes the root. bind is the only way to get an instance. It checks all fourteen ids in a fixed
 * order and returns a binding only if every view is present. If one is absent, it throws an
 * exception naming the first absent id.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Objects;

public final class ViewOrderDetailOrderInfoBinding implements ViewBinding {
  /**
   * The view that bind searched, returned unchanged by getRoot. After inflate this is the caller's
   * parent, not a view from the layout, so it may also hold unrelated children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView orderDetailOrderInfoNo;

  @NonNull
  public final TextView orderDetailOrderInfoNoValue;

  @NonNull
  public final TextView orderDetailOrderInfoPayWay;

  @NonNull
  public final RoundedImageView orderDetailOrderInfoPayWayImage;

  @NonNull
  public final TextView orderDetailOrderInfoPayWayValue;

  @NonNull
  public final TextView orderDetailOrderInfoRemarkTitle;

  @NonNull
  public final TextView orderDetailOrderInfoRemarkValue;

  /**
   * The lookup's generic return is cast to this type where it is assigned. A view with this id
   * that is not a FlexboxLayout therefore fails with ClassCastException, not with the missing-view
   * error.
   */
  @NonNull
  public final FlexboxLayout orderDetailOrderInfoTag;

  @NonNull
  public final TextView orderDetailOrderInfoTimeTitle;

  @NonNull
  public final TextView orderDetailOrderInfoTimeValue;

  @NonNull
  public final TextView orderDetailOrderInfoTitle;

  @NonNull
  public final TextView tvCopyOrderNo;

  private ViewOrderDetailOrderInfoBinding(@NonNull View rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull TextView orderDetailOrderInfoNo,
      @NonNull TextView orderDetailOrderInfoNoValue, @NonNull TextView orderDetailOrderInfoPayWay,
      @NonNull RoundedImageView orderDetailOrderInfoPayWayImage,
      @NonNull TextView orderDetailOrderInfoPayWayValue,
      @NonNull TextView orderDetailOrderInfoRemarkTitle,
      @NonNull TextView orderDetailOrderInfoRemarkValue, @NonNull FlexboxLayout orderDetailOrderInfoTag,
      @NonNull TextView orderDetailOrderInfoTimeTitle,
      @NonNull TextView orderDetailOrderInfoTimeValue, @NonNull TextView orderDetailOrderInfoTitle,
      @NonNull TextView tvCopyOrderNo) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.orderDetailOrderInfoNo = orderDetailOrderInfoNo;
    this.orderDetailOrderInfoNoValue = orderDetailOrderInfoNoValue;
    this.orderDetailOrderInfoPayWay = orderDetailOrderInfoPayWay;
    this.orderDetailOrderInfoPayWayImage = orderDetailOrderInfoPayWayImage;
    this.orderDetailOrderInfoPayWayValue = orderDetailOrderInfoPayWayValue;
    this.orderDetailOrderInfoRemarkTitle = orderDetailOrderInfoRemarkTitle;
    this.orderDetailOrderInfoRemarkValue = orderDetailOrderInfoRemarkValue;
    this.orderDetailOrderInfoTag = orderDetailOrderInfoTag;
    this.orderDetailOrderInfoTimeTitle = orderDetailOrderInfoTimeTitle;
    this.orderDetailOrderInfoTimeValue = orderDetailOrderInfoTimeValue;
    this.orderDetailOrderInfoTitle = orderDetailOrderInfoTitle;
    this.tvCopyOrderNo = tvCopyOrderNo;
  }

  @Override
  @NonNull
  public View getRoot() {
    // No lookup happens here; the stored reference comes back as it is.
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent stops here with the message "parent", before any inflation, because the
    // layout's views need a container to join.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent, so the views now sit
    // inside parent's subtree where bind can find them.
    inflater.inflate(R.layout.view_order_detail_order_info, parent);
    // Binding the whole parent means each lookup walks its entire subtree. If parent already holds
    // a view with one of these ids, findViewById returns the first match in traversal order, which
    // may be that earlier view.
    return bind(parent);
  }

  /**
   * Accepts any view whose subtree holds all fourteen ids. The order of the checks only decides
   * which id the error names when more than one is absent.
   */
  @NonNull
  public static ViewOrderDetailOrderInfoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The block ends in a return, so the code after it runs only when a break jumps there.
    missingId: {
      // Example: if divider1 is found but divider2 is not, the break at the second check leaves
      // R.id.divider2 in id, and the message names that resource.
      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.orderDetailOrderInfoNo;
      TextView orderDetailOrderInfoNo = rootView.findViewById(id);
      if (orderDetailOrderInfoNo == null) {
        break missingId;
      }

      id = R.id.orderDetailOrderInfoNoValue;
      TextView orderDetailOrderInfoNoValue = rootView.findViewById(id);
      if (orderDetailOrderInfoNoValue == null) {
        break missingId;
      }

      id = R.id.orderDetailOrderInfoPayWay;
      TextView orderDetailOrderInfoPayWay = rootView.findViewById(id);
      if (orderDetailOrderInfoPayWay == null) {
        break missingId;
      }

      id = R.id.orderDetailOrderInfoPayWayImage;
      RoundedImageView orderDetailOrderInfoPayWayImage = rootView.findViewById(id);
      if (orderDetailOrderInfoPayWayImage == null) {
        break missingId;
      }

      id = R.id.orderDetailOrderInfoPayWayValue;
      TextView orderDetailOrderInfoPayWayValue = rootView.findViewById(id);
      if (orderDetailOrderInfoPayWayValue == null) {
        break missingId;
      }

      id = R.id.orderDetailOrderInfoRemarkTitle;
      TextView orderDetailOrderInfoRemarkTitle = rootView.findViewById(id);
      if (orderDetailOrderInfoRemarkTitle == null) {
        break missingId;
      }

      id = R.id.orderDetailOrderInfoRemarkValue;
      TextView orderDetailOrderInfoRemarkValue = rootView.findViewById(id);
      if (orderDetailOrderInfoRemarkValue == null) {
        break missingId;
      }

      id = R.id.orderDetailOrderInfoTag;
      FlexboxLayout orderDetailOrderInfoTag = rootView.findViewById(id);
      if (orderDetailOrderInfoTag == null) {
        break missingId;
      }

      id = R.id.orderDetailOrderInfoTimeTitle;
      TextView orderDetailOrderInfoTimeTitle = rootView.findViewById(id);
      if (orderDetailOrderInfoTimeTitle == null) {
        break missingId;
      }

      id = R.id.orderDetailOrderInfoTimeValue;
      TextView orderDetailOrderInfoTimeValue = rootView.findViewById(id);
      if (orderDetailOrderInfoTimeValue == null) {
        break missingId;
      }

      id = R.id.orderDetailOrderInfoTitle;
      TextView orderDetailOrderInfoTitle = rootView.findViewById(id);
      if (orderDetailOrderInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvCopyOrderNo;
      TextView tvCopyOrderNo = rootView.findViewById(id);
      if (tvCopyOrderNo == null) {
        break missingId;
      }

      // Reaching this point means all fourteen lookups succeeded, so no constructor argument is
      // null.
      return new ViewOrderDetailOrderInfoBinding(rootView, divider1, divider2, orderDetailOrderInfoNo,
          orderDetailOrderInfoNoValue, orderDetailOrderInfoPayWay, orderDetailOrderInfoPayWayImage,
          orderDetailOrderInfoPayWayValue, orderDetailOrderInfoRemarkTitle,
          orderDetailOrderInfoRemarkValue, orderDetailOrderInfoTag, orderDetailOrderInfoTimeTitle,
          orderDetailOrderInfoTimeValue, orderDetailOrderInfoTitle, tvCopyOrderNo);
    }
    // getResourceName turns the numeric id into its full resource name for the message. This runs
    // only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException. The message carries the resource name, so the
    // log shows which layout entry was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
