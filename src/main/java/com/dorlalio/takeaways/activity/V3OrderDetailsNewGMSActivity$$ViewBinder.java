/*
 * Uses ButterKnife to wire the order-details activity's layout views into its fields and to attach
 * click handling to the views that need it. bind looks up each view by resource id in the given
 * source, casts it to the field's type and assigns it. For clickable views, bind also stores the
 * view in an InnerUnbinder and attaches a debouncing listener that forwards to the activity's
 * onClick. The returned unbinder undoes all of this: unbind nulls every bound field and removes
 * every listener bind attached, and it can run only once.
 */
package com.dorlalio.takeaways.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.iwgang.countdownview.CountdownView;

import com.classic.common.MultipleStatusView;
import com.coorchice.library.SuperTextView;
import com.dorlalio.common.widget.CircleImageView;
import com.dorlalio.common.widget.ListViewForListView;
import com.dorlalio.takeaways.R;
import com.mapbox.mapboxsdk.maps.MapView;

/**
 * T is bounded by V3OrderDetailsNewGMSActivity so that bind can assign the activity's fields and
 * call its onClick directly. Those fields and onClick must therefore stay visible to this package,
 * or this class stops compiling.
 */
public class V3OrderDetailsNewGMSActivity$$ViewBinder<T extends V3OrderDetailsNewGMSActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded as
    // soon as it is found.
    InnerUnbinder unbinder = createUnbinder(target);
    // findRequiredView fetches the view by id from source, and castView converts it to the type of
    // the field on the left. The string is used only to describe the binding if either step fails.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.titleTv, "field 'tvTitle'"), R.id.titleTv, "field 'tvTitle'");
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    // This one local is reused for every clickable binding. Each use reassigns it before the
    // listener is attached, so each listener lands on the view just looked up.
    View view;
    // This view is both a field and a click target, so the description names both and a failure
    // points at either.
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus' and method 'onClick'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    // The view is kept in the unbinder so unbind can later clear its listener through this
    // reference, independent of the activity field.
    unbinder.view2131298342 = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has been
    // posted through. A quick double tap therefore reaches onClick once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener here forwards the clicked view to the same onClick, so the activity has
        // to tell the sources apart from p0 alone.
        target.onClick(p0);
      }
    });
    // Display-only views get a field but no listener and no entry in the unbinder.
    target.mLayOrderDescription = finder.castView(finder.findRequiredView(source, R.id.order_description, "field 'mLayOrderDescription'"), R.id.order_description, "field 'mLayOrderDescription'");
    target.rlStaff = finder.castView(finder.findRequiredView(source, R.id.rl_staff, "field 'rlStaff'"), R.id.rl_staff, "field 'rlStaff'");
    target.tvStaffCall = finder.castView(finder.findRequiredView(source, R.id.tv_staff_call, "field 'tvStaffCall'"), R.id.tv_staff_call, "field 'tvStaffCall'");
    target.tvShopName = finder.castView(finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'"), R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.ll_shop_name, "field 'llShopName' and method 'onClick'");
    target.llShopName = finder.castView(view, R.id.ll_shop_name, "field 'llShopName'");
    unbinder.view2131297151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAllcomm = finder.castView(finder.findRequiredView(source, R.id.ll_allcomm, "field 'llAllcomm'"), R.id.ll_allcomm, "field 'llAllcomm'");
    target.tvDeliveryPrices = finder.castView(finder.findRequiredView(source, R.id.tv_delivery_prices, "field 'tvDeliveryPrices'"), R.id.tv_delivery_prices, "field 'tvDeliveryPrices'");
    target.specialDeliverTv = finder.castView(finder.findRequiredView(source, R.id.special_deliver_tv, "field 'specialDeliverTv'"), R.id.special_deliver_tv, "field 'specialDeliverTv'");
    target.tvPackingPrices = finder.castView(finder.findRequiredView(source, R.id.tv_packing_prices, "field 'tvPackingPrices'"), R.id.tv_packing_prices, "field 'tvPackingPrices'");
    // The field and id names differ here (mYouhuiListview from R.id.youhui). The binding follows
    // the id, so renaming the layout id must be mirrored on this line.
    target.mYouhuiListview = finder.castView(finder.findRequiredView(source, R.id.youhui, "field 'mYouhuiListview'"), R.id.youhui, "field 'mYouhuiListview'");
    target.tvTotalDiscount = finder.castView(finder.findRequiredView(source, R.id.tv_total_discount, "field 'tvTotalDiscount'"), R.id.tv_total_discount, "field 'tvTotalDiscount'");
    target.tvPaidDoller = finder.castView(finder.findRequiredView(source, R.id.tv_paid, "field 'tvPaidDoller'"), R.id.tv_paid, "field 'tvPaidDoller'");
    target.tvPaidRMB = finder.castView(finder.findRequiredView(source, R.id.tv_paid_rmb, "field 'tvPaidRMB'"), R.id.tv_paid_rmb, "field 'tvPaidRMB'");
    target.tvPayIt = finder.castView(finder.findRequiredView(source, R.id.tv_payit, "field 'tvPayIt'"), R.id.tv_payit, "field 'tvPayIt'");
    target.tvDeliveryTime = finder.castView(finder.findRequiredView(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'"), R.id.tv_delivery_time, "field 'tvDeliveryTime'");
    target.tvEstimatedDeliveryTime = finder.castView(finder.findRequiredView(source, R.id.tv_estimated_delivery_time, "field 'tvEstimatedDeliveryTime'"), R.id.tv_estimated_delivery_time, "field 'tvEstimatedDeliveryTime'");
    target.tvDeliveryAddress = finder.castView(finder.findRequiredView(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress'"), R.id.tv_delivery_address, "field 'tvDeliveryAddress'");
    target.tvDeliveryMode = finder.castView(finder.findRequiredView(source, R.id.tv_delivery_mode, "field 'tvDeliveryMode'"), R.id.tv_delivery_mode, "field 'tvDeliveryMode'");
    target.llDelivery = finder.castView(finder.findRequiredView(source, R.id.ll_delivery, "field 'llDelivery'"), R.id.ll_delivery, "field 'llDelivery'");
    target.tvOrderNum = finder.castView(finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'"), R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderPayway = finder.castView(finder.findRequiredView(source, R.id.tv_order_payway, "field 'tvOrderPayway'"), R.id.tv_order_payway, "field 'tvOrderPayway'");
    target.tvOrderTime = finder.castView(finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'"), R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderNote = finder.castView(finder.findRequiredView(source, R.id.tv_order_note, "field 'tvOrderNote'"), R.id.tv_order_note, "field 'tvOrderNote'");
    view = finder.findRequiredView(source, R.id.again, "field 'stvAgain' and method 'onClick'");
    target.stvAgain = finder.castView(view, R.id.again, "field 'stvAgain'");
    unbinder.view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_one_to_pay, "field 'stvOne' and method 'onClick'");
    target.stvOne = finder.castView(view, R.id.stv_one_to_pay, "field 'stvOne'");
    unbinder.view2131297909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_two_remind_order, "field 'stvTwo' and method 'onClick'");
    target.stvTwo = finder.castView(view, R.id.stv_two_remind_order, "field 'stvTwo'");
    unbinder.view2131297911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_three_cancel_order, "field 'stvThree' and method 'onClick'");
    target.stvThree = finder.castView(view, R.id.stv_three_cancel_order, "field 'stvThree'");
    unbinder.view2131297910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_four_customer_apply, "field 'stvFour' and method 'onClick'");
    target.stvFour = finder.castView(view, R.id.stv_four_customer_apply, "field 'stvFour'");
    unbinder.view2131297907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Stvfive_comfirm_send_already, "field 'stvFive' and method 'onClick'");
    target.stvFive = finder.castView(view, R.id.Stvfive_comfirm_send_already, "field 'stvFive'");
    unbinder.view2131296287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.StvSix_applay_refund, "field 'stvSix' and method 'onClick'");
    target.stvSix = finder.castView(view, R.id.StvSix_applay_refund, "field 'stvSix'");
    unbinder.view2131296286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.StvSeven_look_evaluation, "field 'stvSeven' and method 'onClick'");
    target.stvSeven = finder.castView(view, R.id.StvSeven_look_evaluation, "field 'stvSeven'");
    unbinder.view2131296285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.StvEight_to_evaluate, "field 'stvEight' and method 'onClick'");
    target.stvEight = finder.castView(view, R.id.StvEight_to_evaluate, "field 'stvEight'");
    unbinder.view2131296284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_saoma, "field 'ivNineSaoma' and method 'onClick'");
    target.ivNineSaoma = finder.castView(view, R.id.iv_saoma, "field 'ivNineSaoma'");
    unbinder.view2131296976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_redbag, "field 'ivTenRedbag' and method 'onClick'");
    target.ivTenRedbag = finder.castView(view, R.id.iv_redbag, "field 'ivTenRedbag'");
    unbinder.view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_complain, "field 'ivElevenComplain' and method 'onClick'");
    target.ivElevenComplain = finder.castView(view, R.id.iv_complain, "field 'ivElevenComplain'");
    unbinder.view2131296928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onClick'");
    target.ivCall = finder.castView(view, R.id.iv_call, "field 'ivCall'");
    unbinder.view2131296918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_customer, "field 'mCustomerIv' and method 'onClick'");
    target.mCustomerIv = finder.castView(view, R.id.iv_customer, "field 'mCustomerIv'");
    unbinder.view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining field bindings carry no listener. statusview, countdownView, the swipe layout
    // and the map view are only made reachable from the activity.
    target.statusview = finder.castView(finder.findRequiredView(source, R.id.statusview, "field 'statusview'"), R.id.statusview, "field 'statusview'");
    target.countdownView = finder.castView(finder.findRequiredView(source, R.id.countdown, "field 'countdownView'"), R.id.countdown, "field 'countdownView'");
    target.lat_delivery_address = finder.castView(finder.findRequiredView(source, R.id.lat_delivery_address, "field 'lat_delivery_address'"), R.id.lat_delivery_address, "field 'lat_delivery_address'");
    target.persongUser = finder.castView(finder.findRequiredView(source, R.id.personguser, "field 'persongUser'"), R.id.personguser, "field 'persongUser'");
    target.mSwipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.SwipeRefreshLayout, "field 'mSwipeRefreshLayout'"), R.id.SwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.ivStaffHead = finder.castView(finder.findRequiredView(source, R.id.iv_staff_head, "field 'ivStaffHead'"), R.id.iv_staff_head, "field 'ivStaffHead'");
    target.tvStaffName = finder.castView(finder.findRequiredView(source, R.id.tv_staff_name, "field 'tvStaffName'"), R.id.tv_staff_name, "field 'tvStaffName'");
    target.tvStaffTable = finder.castView(finder.findRequiredView(source, R.id.tv_staff_table, "field 'tvStaffTable'"), R.id.tv_staff_table, "field 'tvStaffTable'");
    // The map field comes from R.id.mapbox_staff, which is a different id from R.id.map_staff,
    // bound below for clicks only.
    target.mapTwelveStaff = finder.castView(finder.findRequiredView(source, R.id.mapbox_staff, "field 'mapTwelveStaff'"), R.id.mapbox_staff, "field 'mapTwelveStaff'");
    target.llRMB = finder.castView(finder.findRequiredView(source, R.id.ll_pay_rmb, "field 'llRMB'"), R.id.ll_pay_rmb, "field 'llRMB'");
    target.rlNotify = finder.castView(finder.findRequiredView(source, R.id.rl_notification, "field 'rlNotify'"), R.id.rl_notification, "field 'rlNotify'");
    target.tvOpenNotify = finder.castView(finder.findRequiredView(source, R.id.tv_open_notification, "field 'tvOpenNotify'"), R.id.tv_open_notification, "field 'tvOpenNotify'");
    target.ivCloseNotify = finder.castView(finder.findRequiredView(source, R.id.iv_close_notification, "field 'ivCloseNotify'"), R.id.iv_close_notification, "field 'ivCloseNotify'");
    target.tvPaymentDiscount = finder.castView(finder.findRequiredView(source, R.id.tv_payment_discount, "field 'tvPaymentDiscount'"), R.id.tv_payment_discount, "field 'tvPaymentDiscount'");
    target.tvDiscountTitle = finder.castView(finder.findRequiredView(source, R.id.tv_discount_title, "field 'tvDiscountTitle'"), R.id.tv_discount_title, "field 'tvDiscountTitle'");
    target.vatLl = finder.castView(finder.findRequiredView(source, R.id.vat_ll, "field 'vatLl'"), R.id.vat_ll, "field 'vatLl'");
    target.mBadWetherLl = finder.castView(finder.findRequiredView(source, R.id.bad_wether_ll, "field 'mBadWetherLl'"), R.id.bad_wether_ll, "field 'mBadWetherLl'");
    target.vatNameTv = finder.castView(finder.findRequiredView(source, R.id.vat_name_tv, "field 'vatNameTv'"), R.id.vat_name_tv, "field 'vatNameTv'");
    target.vatAmountTv = finder.castView(finder.findRequiredView(source, R.id.vat_money_tv, "field 'vatAmountTv'"), R.id.vat_money_tv, "field 'vatAmountTv'");
    // Click-only views: no activity field receives them. The unbinder field set here is the only
    // reference kept, and it is what lets unbind remove the listener.
    view = finder.findRequiredView(source, R.id.ll_staff_call, "method 'onClick'");
    unbinder.view2131297159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_staff_bounty, "method 'onClick'");
    unbinder.view2131297158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.map_staff, "method 'onClick'");
    unbinder.view2131297192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must keep this unbinder to release the bindings later.
    return unbinder;
  }

  /**
   * This method is overridable so a subclass can supply its own InnerUnbinder. bind records views
   * in whatever this returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the clickable views from one bind call so that call can be undone. Each
   * View field matches one setOnClickListener call in bind and one removal in unbind(T).
   */
  protected static class InnerUnbinder<T extends V3OrderDetailsNewGMSActivity> implements Unbinder {
    /**
     * Non-null from construction until the first successful unbind; null marks the bindings as
     * cleared.
     */
    private T target;

    /**
     * These fields are set by bind, not by the constructor, so each stays null until bind gets
     * past the matching lookup.
     */
    View view2131298342;

    View view2131297151;

    View view2131296384;

    View view2131297909;

    View view2131297911;

    View view2131297910;

    View view2131297907;

    View view2131296287;

    View view2131296286;

    View view2131296285;

    View view2131296284;

    View view2131296976;

    View view2131296969;

    View view2131296928;

    View view2131296918;

    View view2131296934;

    View view2131297159;

    View view2131297158;

    View view2131297192;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws, so the bindings are cleared only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // target is cleared only after unbind(target) returns. If that call throws, target stays set
      // and the guard lets a retry through.
      this.target = null;
    }

    /**
     * Clears each activity field that bind assigned and removes each listener it set. For
     * clickable views, the listener is removed through the stored reference before the field is
     * nulled. This relies on bind having finished, since every stored view is dereferenced here.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.toolbar = null;
      // setOnClickListener(null) detaches the debouncing listener, which captured target, so the
      // view no longer refers to the activity after unbinding.
      view2131298342.setOnClickListener(null);
      target.tvOrderStatus = null;
      target.mLayOrderDescription = null;
      target.rlStaff = null;
      target.tvStaffCall = null;
      target.tvShopName = null;
      view2131297151.setOnClickListener(null);
      target.llShopName = null;
      target.llAllcomm = null;
      target.tvDeliveryPrices = null;
      target.specialDeliverTv = null;
      target.tvPackingPrices = null;
      target.mYouhuiListview = null;
      target.tvTotalDiscount = null;
      target.tvPaidDoller = null;
      target.tvPaidRMB = null;
      target.tvPayIt = null;
      target.tvDeliveryTime = null;
      target.tvEstimatedDeliveryTime = null;
      target.tvDeliveryAddress = null;
      target.tvDeliveryMode = null;
      target.llDelivery = null;
      target.tvOrderNum = null;
      target.tvOrderPayway = null;
      target.tvOrderTime = null;
      target.tvOrderNote = null;
      view2131296384.setOnClickListener(null);
      target.stvAgain = null;
      view2131297909.setOnClickListener(null);
      target.stvOne = null;
      view2131297911.setOnClickListener(null);
      target.stvTwo = null;
      view2131297910.setOnClickListener(null);
      target.stvThree = null;
      view2131297907.setOnClickListener(null);
      target.stvFour = null;
      view2131296287.setOnClickListener(null);
      target.stvFive = null;
      view2131296286.setOnClickListener(null);
      target.stvSix = null;
      view2131296285.setOnClickListener(null);
      target.stvSeven = null;
      view2131296284.setOnClickListener(null);
      target.stvEight = null;
      view2131296976.setOnClickListener(null);
      target.ivNineSaoma = null;
      view2131296969.setOnClickListener(null);
      target.ivTenRedbag = null;
      view2131296928.setOnClickListener(null);
      target.ivElevenComplain = null;
      view2131296918.setOnClickListener(null);
      target.ivCall = null;
      view2131296934.setOnClickListener(null);
      target.mCustomerIv = null;
      // Display-only fields only need nulling, because no listener was attached to them.
      target.statusview = null;
      target.countdownView = null;
      target.lat_delivery_address = null;
      target.persongUser = null;
      target.mSwipeRefreshLayout = null;
      target.ivStaffHead = null;
      target.tvStaffName = null;
      target.tvStaffTable = null;
      target.mapTwelveStaff = null;
      target.llRMB = null;
      target.rlNotify = null;
      target.tvOpenNotify = null;
      target.ivCloseNotify = null;
      target.tvPaymentDiscount = null;
      target.tvDiscountTitle = null;
      target.vatLl = null;
      target.mBadWetherLl = null;
      target.vatNameTv = null;
      target.vatAmountTv = null;
      // The three click-only views have no target field, so removing their listeners is all that
      // is done for them.
      view2131297159.setOnClickListener(null);
      view2131297158.setOnClickListener(null);
      view2131297192.setOnClickListener(null);
    }
  }
}
