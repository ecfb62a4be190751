/*
 * Holds direct references to sixteen child views of the view_order_list layout, among them custom
 * store and order views, a RecyclerView and seven text fields, next to a root view. Its only
 * inflate path requires a parent: the layout is inflated straight into that parent, and the parent
 * itself is then bound as the root. bind walks the ids one by one and builds the object only when
 * all sixteen resolve; otherwise it throws, naming the first missing id. Every reference is final,
 * so one binding describes one view tree for its whole life.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.order.detail.view.OrderDetailBottomView;
import com.dorlalio.takeaways.module.store.view.StoreCollectionOrderView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Objects;

public final class ViewOrderListBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, so bind accepts whatever container it is given; after
   * inflate this is the caller's parent, not a view created by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clStoreInfo;

  @NonNull
  public final StoreCollectionOrderView collectionOrderView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final RoundedImageView ivStore;

  @NonNull
  public final ConstraintLayout llPrice;

  @NonNull
  public final OrderDetailBottomView operationBottomView;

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
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTogetherOrder;

  private ViewOrderListBinding(@NonNull View rootView, @NonNull ConstraintLayout clStoreInfo,
      @NonNull StoreCollectionOrderView collectionOrderView, @NonNull View divider1,
      @NonNull View divider2, @NonNull RoundedImageView ivStore, @NonNull ConstraintLayout llPrice,
      @NonNull OrderDetailBottomView operationBottomView, @NonNull ConstraintLayout orderListItem,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCount, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceSe, @NonNull TextView tvStatus, @NonNull TextView tvStoreName,
      @NonNull TextView tvTime, @NonNull TextView tvTogetherOrder) {
    this.rootView = rootView;
    this.clStoreInfo = clStoreInfo;
    this.collectionOrderView = collectionOrderView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.ivStore = ivStore;
    this.llPrice = llPrice;
    this.operationBottomView = operationBottomView;
    this.orderListItem = orderListItem;
    this.recyclerView = recyclerView;
    this.tvCount = tvCount;
    this.tvPrice = tvPrice;
    this.tvPriceSe = tvPriceSe;
    this.tvStatus = tvStatus;
    this.tvStoreName = tvStoreName;
    this.tvTime = tvTime;
    this.tvTogetherOrder = tvTogetherOrder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The null check makes a null parent fail early with the message "parent" instead of inside the
   * inflater. Inflating with a parent attaches the layout's views to it, which is why bind
   * receives parent rather than a separate root.
   */
  @NonNull
  public static ViewOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_order_list, parent);
    return bind(parent);
  }

  /**
   * Can also be called on an existing tree; findViewById searches the given view and all its
   * descendants, so each id only needs to appear somewhere below rootView.
   */
  @NonNull
  public static ViewOrderListBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out with its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set,
    // so only one throw is needed; reaching the end of the block means every view was found.
    missingId: {
      id = R.id.clStoreInfo;
      ConstraintLayout clStoreInfo = rootView.findViewById(id);
      if (clStoreInfo == null) {
        break missingId;
      }

      id = R.id.collectionOrderView;
      StoreCollectionOrderView collectionOrderView = rootView.findViewById(id);
      if (collectionOrderView == null) {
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

      id = R.id.llPrice;
      ConstraintLayout llPrice = rootView.findViewById(id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.operationBottomView;
      OrderDetailBottomView operationBottomView = rootView.findViewById(id);
      if (operationBottomView == null) {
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

      id = R.id.tvTogetherOrder;
      TextView tvTogetherOrder = rootView.findViewById(id);
      if (tvTogetherOrder == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Several neighbours
      // share a type: three ConstraintLayouts, two plain Views and seven TextViews. Swapping two
      // of them would still compile but bind the wrong views.
      return new ViewOrderListBinding(rootView, clStoreInfo, collectionOrderView, divider1, divider2,
          ivStore, llPrice, operationBottomView, orderListItem, recyclerView, tvCount, tvPrice,
          tvPriceSe, tvStatus, tvStoreName, tvTime, tvTogetherOrder);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view, not a number. If divider2 is missing, for example, the lookups for clStoreInfo through
    // divider1 succeed and the message names divider2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
