/*
 * Connects the order-confirmation screen's views to fields of ConfirmOrderActivity and sends their
 * clicks to its single onClick method, using ButterKnife's Finder and ViewBinder contract. bind
 * finds each view by resource id in one pass, casts it where needed and stores it on the target.
 * For clickable views it also attaches a debounced listener and records the view in an
 * InnerUnbinder. The returned unbinder is the only holder of some of those views, and calling its
 * unbind once after bind clears every field and listener.
 */
package com.dorlalio.takeaways.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.classic.common.MultipleStatusView;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.order_detail.item.OrderDetailGoodsInfoView;
import com.flipboard.bottomsheet.BottomSheetLayout;

/**
 * Generic over subclasses of ConfirmOrderActivity, so the same bindings serve any subclass that
 * keeps these fields.
 */
public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming this description string, if the id is missing from source,
    // so a layout lacking any id here stops binding partway. This field and a few others are
    // assigned without castView, so no type check is made for them here.
    view = finder.findRequiredView(source, R.id.order_confirm_method_ll_layout, "field 'clDriverMethod'");
    target.clDriverMethod = view;
    view = finder.findRequiredView(source, R.id.order_confirm_method_driver, "field 'tvDriverMethod'");
    target.tvDriverMethod = view;
    view = finder.findRequiredView(source, R.id.order_confirm_method_self, "field 'tvSelfMethod'");
    target.tvSelfMethod = view;
    view = finder.findRequiredView(source, R.id.order_confirm_method_view_line, "field 'vMethodLine'");
    target.vMethodLine = view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.toolbar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_tobePaid_dollar, "field 'tvTobePaidDollar'");
    target.tvTobePaidDollar = finder.castView(view, R.id.tv_tobePaid_dollar, "field 'tvTobePaidDollar'");
    view = finder.findRequiredView(source, R.id.tv_tobePaid_rmb, "field 'tvTobePaidRmb'");
    target.tvTobePaidRmb = finder.castView(view, R.id.tv_tobePaid_rmb, "field 'tvTobePaidRmb'");
    // The description names both the field and the method because this view plays both roles. The
    // cast result goes to the field, while the uncast view is kept on the unbinder so its listener
    // can be removed later.
    view = finder.findRequiredView(source, R.id.tv_toPay, "field 'tvToPay' and method 'onClick'");
    target.tvToPay = finder.castView(view, R.id.tv_toPay, "field 'tvToPay'");
    unbinder.toPayView = view;
    // Each listener in this method calls the same target.onClick, so that method must tell the
    // sources apart from the view it receives, for example by its id. DebouncingOnClickListener
    // drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_userInfo, "field 'tvUserInfo'");
    target.tvUserInfo = finder.castView(view, R.id.tv_userInfo, "field 'tvUserInfo'");
    view = finder.findRequiredView(source, R.id.tv_userAddress, "field 'tvUserAddress'");
    target.tvUserAddress = finder.castView(view, R.id.tv_userAddress, "field 'tvUserAddress'");
    // Address, service time, payment method, pick-up and close-image rows follow the same pattern:
    // cast into a field, record on the unbinder, attach a forwarding listener.
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    unbinder.addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_service_time, "field 'tvServiceTime'");
    target.tvServiceTime = finder.castView(view, R.id.tv_service_time, "field 'tvServiceTime'");
    view = finder.findRequiredView(source, R.id.ll_service_time, "field 'llServiceTime' and method 'onClick'");
    target.llServiceTime = finder.castView(view, R.id.ll_service_time, "field 'llServiceTime'");
    unbinder.serviceTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_payment_method, "field 'tvPaymentMethod'");
    target.tvPaymentMethod = finder.castView(view, R.id.tv_payment_method, "field 'tvPaymentMethod'");
    view = finder.findRequiredView(source, R.id.ll_payment_method, "field 'llPaymentMethod' and method 'onClick'");
    target.llPaymentMethod = finder.castView(view, R.id.ll_payment_method, "field 'llPaymentMethod'");
    unbinder.paymentMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bottomsheet, "field 'bottomsheet'");
    target.bottomsheet = finder.castView(view, R.id.bottomsheet, "field 'bottomsheet'");
    view = finder.findRequiredView(source, R.id.tv_ziti, "field 'tvZiti'");
    target.tvZiti = finder.castView(view, R.id.tv_ziti, "field 'tvZiti'");
    view = finder.findRequiredView(source, R.id.tv_timeInfo, "field 'tvTimeInfo'");
    target.tvTimeInfo = finder.castView(view, R.id.tv_timeInfo, "field 'tvTimeInfo'");
    view = finder.findRequiredView(source, R.id.ll_ziti, "field 'llZiti' and method 'onClick'");
    target.llZiti = finder.castView(view, R.id.ll_ziti, "field 'llZiti'");
    unbinder.zitiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.statusView, "field 'statusView'");
    target.statusView = finder.castView(view, R.id.statusView, "field 'statusView'");
    // The alert container and its close icon are bound as plain fields. ivCloseAlert gets no
    // listener here, unlike actionCloseImg below.
    view = finder.findRequiredView(source, R.id.fl_order_alert, "field 'orderAlertView'");
    target.orderAlertView = finder.castView(view, R.id.fl_order_alert, "field 'orderAlertView'");
    view = finder.findRequiredView(source, R.id.iv_close_alert, "field 'ivCloseAlert'");
    target.ivCloseAlert = finder.castView(view, R.id.iv_close_alert, "field 'ivCloseAlert'");
    // Stored uncast, like the first four fields and mBadWetherLl.
    view = finder.findRequiredView(source, R.id.top_ll, "field 'topActionLl'");
    target.topActionLl = view;
    view = finder.findRequiredView(source, R.id.action_close_img, "field 'actionCloseImg' and method 'onClick'");
    target.actionCloseImg = finder.castView(view, R.id.action_close_img, "field 'actionCloseImg'");
    unbinder.closeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.action_tv, "field 'actionTv'");
    target.actionTv = finder.castView(view, R.id.action_tv, "field 'actionTv'");
    view = finder.findRequiredView(source, R.id.order_confirm_method_bad_weather, "field 'mBadWetherLl'");
    target.mBadWetherLl = view;
    view = finder.findRequiredView(source, R.id.order_confirm_tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.order_confirm_tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.order_confirm_layout_goods_info, "field 'mOrderDetailGoodsInfoView'");
    target.mOrderDetailGoodsInfoView = finder.castView(view, R.id.order_confirm_layout_goods_info, "field 'mOrderDetailGoodsInfoView'");
    // ll_red and ll_coupon are bound only for clicks and get no target field. The unbinder's
    // references are the only way unbind can reach them to detach their listeners.
    view = finder.findRequiredView(source, R.id.ll_red, "method 'onClick'");
    unbinder.redView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_coupon, "method 'onClick'");
    unbinder.couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The caller must keep this unbinder to release the bindings. Otherwise the listeners stay
    // attached and keep a reference to the target.
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can return its own InnerUnbinder that clears extra
   * bindings in an overridden unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbinding and the eight clickable views whose listeners must be
   * removed.
   */
  protected static class InnerUnbinder<T extends ConfirmOrderActivity> implements Unbinder {
    private T target;

    /**
     * These view fields are package-private and are filled by bind, not by the constructor.
     * unbind(T) needs all eight to be set.
     */
    View toPayView;

    View addressView;

    View serviceTimeView;

    View paymentMethodView;

    View zitiView;

    View closeImgView;

    View redView;

    View couponView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check makes unbinding one-shot: a second call throws instead of repeating the
      // work on a cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // target is nulled only after the clearing finishes, so if unbind(T) throws, the unbinder
      // still holds its target.
      unbind(target);
      target = null;
    }

    /**
     * Clears fields in the same order bind set them. Where a view is clickable, its listener is
     * removed right before the matching field is nulled.
     */
    protected void unbind(T target) {
      target.clDriverMethod = null;
      target.tvDriverMethod = null;
      target.tvSelfMethod = null;
      target.vMethodLine = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.tvTobePaidDollar = null;
      target.tvTobePaidRmb = null;
      toPayView.setOnClickListener(null);
      target.tvToPay = null;
      target.tvUserInfo = null;
      target.tvUserAddress = null;
      addressView.setOnClickListener(null);
      target.llAddress = null;
      target.tvServiceTime = null;
      serviceTimeView.setOnClickListener(null);
      target.llServiceTime = null;
      target.tvPaymentMethod = null;
      paymentMethodView.setOnClickListener(null);
      target.llPaymentMethod = null;
      target.bottomsheet = null;
      target.tvZiti = null;
      target.tvTimeInfo = null;
      zitiView.setOnClickListener(null);
      target.llZiti = null;
      target.statusView = null;
      target.orderAlertView = null;
      target.ivCloseAlert = null;
      target.topActionLl = null;
      closeImgView.setOnClickListener(null);
      target.actionCloseImg = null;
      target.actionTv = null;
      target.mBadWetherLl = null;
      target.tvRemark = null;
      target.mOrderDetailGoodsInfoView = null;
      // Only listeners are cleared for these two, since bind gave them no target field to null.
      redView.setOnClickListener(null);
      couponView.setOnClickListener(null);
    }
  }
}
