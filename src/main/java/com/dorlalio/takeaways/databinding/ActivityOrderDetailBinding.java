/*
 * Binds the order-detail layout, rooted at a ConstraintLayout, to nine typed fields. Eight of them
 * are views found by id under the root. orderDetailInclude is instead a nested binding, built by
 * handing the included layout's root view to LayoutOrderDetailContentBinding.bind. Both inflate
 * overloads funnel into bind, which constructs the holder only after every lookup succeeds;
 * otherwise it throws a NullPointerException naming the first absent id in field order.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.classic.common.MultipleStatusView;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.order.detail.view.OrderDetailBottomView;
import com.dorlalio.takeaways.module.order.detail.view.OrderDetailNoticeView;
import com.dorlalio.takeaways.module.order.detail.view.OrderDetailToolbarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityOrderDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSpace;

  @NonNull
  public final LinearLayoutCompat llTitleBar;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final OrderDetailBottomView orderDetailBottomView;

  /**
   * Holds a binding object, not a view; its own fields reach the views inside the included
   * section. It is created only after the include's root view has been found under this layout.
   */
  @NonNull
  public final LayoutOrderDetailContentBinding orderDetailInclude;

  @NonNull
  public final OrderDetailNoticeView orderDetailNotice;

  @NonNull
  public final OrderDetailToolbarView orderDetailToolbarView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private and called only from bind, with arguments in field order. Adding a view means
   * extending the field list, this parameter list and the matching lookup in bind together.
   */
  private ActivityOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llSpace, @NonNull LinearLayoutCompat llTitleBar,
      @NonNull MultipleStatusView multipleStatusView, @NonNull NestedScrollView nestedScrollView,
      @NonNull OrderDetailBottomView orderDetailBottomView,
      @NonNull LayoutOrderDetailContentBinding orderDetailInclude,
      @NonNull OrderDetailNoticeView orderDetailNotice,
      @NonNull OrderDetailToolbarView orderDetailToolbarView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.llSpace = llSpace;
    this.llTitleBar = llTitleBar;
    this.multipleStatusView = multipleStatusView;
    this.nestedScrollView = nestedScrollView;
    this.orderDetailBottomView = orderDetailBottomView;
    this.orderDetailInclude = orderDetailInclude;
    this.orderDetailNotice = orderDetailNotice;
    this.orderDetailToolbarView = orderDetailToolbarView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attachment, if asked for, happens on the
    // next lines, so bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    // A true attachToParent with a null parent reaches addView on null, so callers that attach
    // must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      id = R.id.llSpace;
      LinearLayout llSpace = rootView.findViewById(id);
      if (llSpace == null) {
        break missingId;
      }

      id = R.id.llTitleBar;
      LinearLayoutCompat llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.multipleStatusView;
      MultipleStatusView multipleStatusView = rootView.findViewById(id);
      if (multipleStatusView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.orderDetailBottomView;
      OrderDetailBottomView orderDetailBottomView = rootView.findViewById(id);
      if (orderDetailBottomView == null) {
        break missingId;
      }

      id = R.id.orderDetailInclude;
      // Looked up as a plain View, because here it is only checked for presence and then handed on
      // whole to the include's binding.
      View orderDetailInclude = rootView.findViewById(id);
      if (orderDetailInclude == null) {
        break missingId;
      }
      // This runs in the middle of the lookup sequence. Any exception raised while binding the
      // include therefore surfaces before orderDetailNotice and the later ids are checked.
      LayoutOrderDetailContentBinding binding_orderDetailInclude = LayoutOrderDetailContentBinding.bind(orderDetailInclude);

      id = R.id.orderDetailNotice;
      OrderDetailNoticeView orderDetailNotice = rootView.findViewById(id);
      if (orderDetailNotice == null) {
        break missingId;
      }

      id = R.id.orderDetailToolbarView;
      OrderDetailToolbarView orderDetailToolbarView = rootView.findViewById(id);
      if (orderDetailToolbarView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a ConstraintLayout. A root of another class
      // fails here with a ClassCastException, even though every lookup has succeeded.
      return new ActivityOrderDetailBinding((ConstraintLayout) rootView, llSpace, llTitleBar,
          multipleStatusView, nestedScrollView, orderDetailBottomView, binding_orderDetailInclude,
          orderDetailNotice, orderDetailToolbarView, refreshLayout);
    }
    // With llSpace present but llTitleBar absent, the break carries llTitleBar's id here. The
    // message then ends in id/llTitleBar rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
