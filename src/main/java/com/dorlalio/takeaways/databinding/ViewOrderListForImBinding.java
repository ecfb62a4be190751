/*
 * Binds the view_order_list_for_im layout, collecting fifteen child views, among them a
 * RecyclerView, an image, a FrameLayout and seven text fields, into one object with final fields.
 * inflate fills a non-null parent and then binds that parent, so the parent becomes the root. bind
 * looks the ids up in a fixed order and either constructs the object or throws with the name of
 * the first missing view.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Objects;

public final class ViewOrderListForImBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clStoreInfo;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final RoundedImageView ivStore;

  /**
   * Declared as a FrameLayout. If the layout puts a different view type under this id, the
   * assignment in bind throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final FrameLayout llLine;

  @NonNull
  public final ConstraintLayout llPrice;

  @NonNull
  public final ConstraintLayout orderListItem;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceSe;

  @NonNull
  public final TextView tvSendOrder;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, after every reference has been checked as non-null.
   */
  private ViewOrderListForImBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clStoreInfo, @NonNull View divider1, @NonNull View divider2,
      @NonNull RoundedImageView ivStore, @NonNull FrameLayout llLine,
      @NonNull ConstraintLayout llPrice, @NonNull ConstraintLayout orderListItem,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCount, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceSe, @NonNull TextView tvSendOrder, @NonNull TextView tvStatus,
      @NonNull TextView tvStoreName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clStoreInfo = clStoreInfo;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.ivStore = ivStore;
    this.llLine = llLine;
    this.llPrice = llPrice;
    this.orderListItem = orderListItem;
    this.recyclerView = recyclerView;
    this.tvCount = tvCount;
    this.tvPrice = tvPrice;
    this.tvPriceSe = tvPriceSe;
    this.tvSendOrder = tvSendOrder;
    this.tvStatus = tvStatus;
    this.tvStoreName = tvStoreName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is checked first, so a null fails with the message "parent". The layout's views go
   * directly into parent, and the binding's root is that same parent.
   */
  @NonNull
  public static ViewOrderListForImBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_order_list_for_im, parent);
    return bind(parent);
  }

  /**
   * Can be called on a tree inflated elsewhere, as long as all fifteen ids resolve below rootView;
   * no cast is applied to rootView itself.
   */
  @NonNull
  public static ViewOrderListForImBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.clStoreInfo;
      ConstraintLayout clStoreInfo = rootView.findViewById(id);
      if (clStoreInfo == null) {
        break missingId;
      }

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

      id = R.id.ivStore;
      RoundedImageView ivStore = rootView.findViewById(id);
      if (ivStore == null) {
        break missingId;
      }

      id = R.id.llLine;
      FrameLayout llLine = rootView.findViewById(id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.llPrice;
      ConstraintLayout llPrice = rootView.findViewById(id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.orderListItem;
      ConstraintLayout orderListItem = rootView.findViewById(id);
      if (orderListItem == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceSe;
      TextView tvPriceSe = rootView.findViewById(id);
      if (tvPriceSe == null) {
        break missingId;
      }

      // A layout that lacks tvSendOrder fails at this step, even when the eleven ids looked up
      // before it all resolved.
      id = R.id.tvSendOrder;
      TextView tvSendOrder = rootView.findViewById(id);
      if (tvSendOrder == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      TextView tvStoreName = rootView.findViewById(id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Argument order must follow the constructor exactly: seven TextViews, three
      // ConstraintLayouts and two plain Views sit side by side. A swap among same-typed arguments
      // would compile but mix up the views.
      return new ViewOrderListForImBinding(rootView, clStoreInfo, divider1, divider2, ivStore,
          llLine, llPrice, orderListItem, recyclerView, tvCount, tvPrice, tvPriceSe, tvSendOrder,
          tvStatus, tvStoreName, tvTime);
    }
    // If llLine is missing, the four lookups before it succeed, id still holds R.id.llLine, and
    // the message names llLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
