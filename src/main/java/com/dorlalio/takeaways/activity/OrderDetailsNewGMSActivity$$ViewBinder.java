/*
 * Looks up the order-details screen's views in a given source and stores each one in a field of
 * the target activity. It also attaches click listeners that all forward to the activity's single
 * onClick method, and later undoes both steps. bind walks the layout in one fixed pass: each
 * required view is found, cast to its field's type, and for clickable views remembered in an
 * InnerUnbinder together with its listener. The returned Unbinder is the only handle that can
 * reverse the binding. Its unbind method nulls every field and clears every listener it recorded,
 * and it may be called only once.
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
 * Bound on T rather than on the activity class itself, so the same binder can fill fields of a
 * subclass of OrderDetailsNewGMSActivity. The Finder supplies the lookup strategy for whatever
 * object is passed as source.
 */
public class OrderDetailsNewGMSActivity$$ViewBinder<T extends OrderDetailsNewGMSActivity>
    implements ViewBinder<T> {
  /**
   * Fills the fields of target from source in a single top-to-bottom pass and returns the unbinder
   * that records the clickable views. A required id that cannot be found, or that holds a view of
   * the wrong type, aborts the pass with an exception. Fields assigned before that point stay set,
   * and no unbinder is returned for them.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so that each clickable view can be recorded in it as soon as it is
    // found. Going through createUnbinder lets a subclass supply its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused holder for each view that needs both a field and a click listener, so the same found
    // instance is cast, recorded and wired. This avoids a second lookup of the same id.
    View view;
    // findRequiredView fails rather than returning null when the id is absent. The quoted
    // description appears in that error, so it must keep naming the field being filled. castView
    // then checks the found view against the field's declared type.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    // The description names both the field and onClick because this view serves both. A lookup
    // failure here therefore reports both bindings.
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus' and method 'onClick'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    // Recorded so that unbind can later remove the listener from this exact view, after the
    // activity's field has already been cleared.
    unbinder.viewOrderStatus = view;
    // Every clickable view gets its own DebouncingOnClickListener, but all of them call the same
    // target.onClick. That method must therefore tell the views apart by the id of the view it
    // receives. The debouncing listener drops a click that arrives while an earlier click is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLayOrderDescription = finder.castView(finder.findRequiredView(source, R.id.order_description, "field 'mLayOrderDescription'"), R.id.order_description, "field 'mLayOrderDescription'");
    target.rlStaff = finder.castView(finder.findRequiredView(source, R.id.rl_staff, "field 'rlStaff'"), R.id.rl_staff, "field 'rlStaff'");
    target.tvStaffCall = finder.castView(finder.findRequiredView(source, R.id.tv_staff_call, "field 'tvStaffCall'"), R.id.tv_staff_call, "field 'tvStaffCall'");
    target.tvShopName = finder.castView(finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'"), R.id.tv_shop_name, "field 'tvShopName'");
    // Same pattern as the order status view: the field holds the cast view, and the unbinder keeps
    // the plain View for listener removal.
    view = finder.findRequiredView(source, R.id.ll_shop_name, "field 'llShopName' and method 'onClick'");
    target.llShopName = finder.castView(view, R.id.ll_shop_name, "field 'llShopName'");
    unbinder.viewShopName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain field bindings like this one have no listener and nothing recorded in the unbinder.
    // unbind only has to null the field for them.
    target.llAllcomm = finder.castView(finder.findRequiredView(source, R.id.ll_allcomm, "field 'llAllcomm'"), R.id.ll_allcomm, "field 'llAllcomm'");
    target.tvDeliveryPrices = finder.castView(finder.findRequiredView(source, R.id.tv_delivery_prices, "field 'tvDeliveryPrices'"), R.id.tv_delivery_prices, "field 'tvDeliveryPrices'");
    target.specialDeliverTv = finder.castView(finder.findRequiredView(source, R.id.special_deliver_tv, "field 'specialDeliverTv'"), R.id.special_deliver_tv, "field 'specialDeliverTv'");
    target.tvPackingPrices = finder.castView(finder.findRequiredView(source, R.id.tv_packing_prices, "field 'tvPackingPrices'"), R.id.tv_packing_prices, "field 'tvPackingPrices'");
    target.mYouhuiListview = finder.castView(finder.findRequiredView(source, R.id.youhui, "field 'mYouhuiListview'"), R.id.youhui, "field 'mYouhuiListview'");
    target.tvTotalDiscount = finder.castView(finder.findRequiredView(source, R.id.tv_total_discount, "field 'tvTotalDiscount'"), R.id.tv_total_discount, "field 'tvTotalDiscount'");
    target.tvPaidDollar = finder.castView(finder.findRequiredView(source, R.id.tv_paid, "field 'tvPaidDollar'"), R.id.tv_paid, "field 'tvPaidDollar'");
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
    unbinder.viewAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The numbered action views from stvOne to stvEight are bound one after another, each with its
    // own unbinder slot. Adding a button to this run means adding a matching View field to
    // InnerUnbinder and a matching listener-clear line in unbind(T).
    view = finder.findRequiredView(source, R.id.stv_one_to_pay, "field 'stvOne' and method 'onClick'");
    target.stvOne = finder.castView(view, R.id.stv_one_to_pay, "field 'stvOne'");
    unbinder.viewOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_two_remind_order, "field 'stvTwo' and method 'onClick'");
    target.stvTwo = finder.castView(view, R.id.stv_two_remind_order, "field 'stvTwo'");
    unbinder.viewTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_three_cancel_order, "field 'stvThree' and method 'onClick'");
    target.stvThree = finder.castView(view, R.id.stv_three_cancel_order, "field 'stvThree'");
    unbinder.viewThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_four_customer_apply, "field 'stvFour' and method 'onClick'");
    target.stvFour = finder.castView(view, R.id.stv_four_customer_apply, "field 'stvFour'");
    unbinder.viewFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.Stvfive_comfirm_send_already, "field 'stvFive' and method 'onClick'");
    target.stvFive = finder.castView(view, R.id.Stvfive_comfirm_send_already, "field 'stvFive'");
    unbinder.viewFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.StvSix_applay_refund, "field 'stvSix' and method 'onClick'");
    target.stvSix = finder.castView(view, R.id.StvSix_applay_refund, "field 'stvSix'");
    unbinder.viewSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.StvSeven_look_evaluation, "field 'stvSeven' and method 'onClick'");
    target.stvSeven = finder.castView(view, R.id.StvSeven_look_evaluation, "field 'stvSeven'");
    unbinder.viewSeven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.StvEight_to_evaluate, "field 'stvEight' and method 'onClick'");
    target.stvEight = finder.castView(view, R.id.StvEight_to_evaluate, "field 'stvEight'");
    unbinder.viewEight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three image actions that follow use unbinder slots named after their ids rather than
    // after their fields. For example, ivNineSaoma is recorded as viewSaoma, so both names must be
    // kept in step when either changes.
    view = finder.findRequiredView(source, R.id.iv_saoma, "field 'ivNineSaoma' and method 'onClick'");
    target.ivNineSaoma = finder.castView(view, R.id.iv_saoma, "field 'ivNineSaoma'");
    unbinder.viewSaoma = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_redbag, "field 'ivTenRedbag' and method 'onClick'");
    target.ivTenRedbag = finder.castView(view, R.id.iv_redbag, "field 'ivTenRedbag'");
    unbinder.viewRedbag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_complain, "field 'ivElevenComplain' and method 'onClick'");
    target.ivElevenComplain = finder.castView(view, R.id.iv_complain, "field 'ivElevenComplain'");
    unbinder.viewComplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onClick'");
    target.ivCall = finder.castView(view, R.id.iv_call, "field 'ivCall'");
    unbinder.viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_customer, "field 'mCustomerIv' and method 'onClick'");
    target.mCustomerIv = finder.castView(view, R.id.iv_customer, "field 'mCustomerIv'");
    unbinder.viewCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.statusview = finder.castView(finder.findRequiredView(source, 2131297271, "field 'statusview'"), 2131297271, "field 'statusview'");
    // countdownView, the map view and the swipe-refresh layout are only stored here; nothing in
    // this pass starts, sizes or configures them.
    target.countdownView = finder.castView(finder.findRequiredView(source, R.id.countdown, "field 'countdownView'"), R.id.countdown, "field 'countdownView'");
    target.lat_delivery_address = finder.castView(finder.findRequiredView(source, R.id.lat_delivery_address, "field 'lat_delivery_address'"), R.id.lat_delivery_address, "field 'lat_delivery_address'");
    target.persongUser = finder.castView(finder.findRequiredView(source, R.id.personguser, "field 'persongUser'"), R.id.personguser, "field 'persongUser'");
    target.mSwipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.SwipeRefreshLayout, "field 'mSwipeRefreshLayout'"), R.id.SwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.ivStaffHead = finder.castView(finder.findRequiredView(source, R.id.iv_staff_head, "field 'ivStaffHead'"), R.id.iv_staff_head, "field 'ivStaffHead'");
    target.tvStaffName = finder.castView(finder.findRequiredView(source, R.id.tv_staff_name, "field 'tvStaffName'"), R.id.tv_staff_name, "field 'tvStaffName'");
    target.tvStaffTable = finder.castView(finder.findRequiredView(source, R.id.tv_staff_table, "field 'tvStaffTable'"), R.id.tv_staff_table, "field 'tvStaffTable'");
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
    target.tvExchange = finder.castView(finder.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange'"), R.id.tv_exchange, "field 'tvExchange'");
    target.llPackingFee = finder.castView(finder.findRequiredView(source, R.id.ll_packing_fee, "field 'llPackingFee'"), R.id.ll_packing_fee, "field 'llPackingFee'");
    // The last view that gets both a field and a click handler. The plain ivShareRedBag binding
    // that follows is a separate image view with no listener.
    view = finder.findRequiredView(source, R.id.rl_share_red, "field 'rlShareRed' and method 'onClick'");
    target.rlShareRed = finder.castView(view, R.id.rl_share_red, "field 'rlShareRed'");
    unbinder.viewShareRed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivShareRedBag = finder.castView(finder.findRequiredView(source, R.id.iv_share_red, "field 'ivShareRedBag'"), R.id.iv_share_red, "field 'ivShareRedBag'");
    // This view and the two after it have no field in the activity. The unbinder slot is the only
    // reference kept to them, which is the sole way unbind can reach them to remove their
    // listeners.
    view = finder.findRequiredView(source, R.id.ll_staff_call, "method 'onClick'");
    unbinder.viewStaffCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_staff_bounty, "method 'onClick'");
    unbinder.viewStaffBounty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Looks up map_staff, a different id from mapbox_staff, which fills mapTwelveStaff above.
    // Clicks on this view also arrive in onClick.
    view = finder.findRequiredView(source, R.id.map_staff, "method 'onClick'");
    unbinder.viewMapStaff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Returned only after every lookup has succeeded, so a caller that holds an unbinder knows all
    // of its slots are non-null.
    return unbinder;
  }

  /**
   * The single point where the unbinder is built. Overriding it changes what bind returns without
   * touching the lookup pass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that received a listener, so the binding can be reversed
   * later. Each View slot is filled exactly once by bind and read only in unbind(T).
   */
  protected static class InnerUnbinder<T extends OrderDetailsNewGMSActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind. Its null value is what marks the bindings
     * as already cleared.
     */
    private T target;

    /**
     * Package-private so that bind, in the enclosing class, can write each slot directly while the
     * view is being wired.
     */
    View viewOrderStatus;

    View viewShopName;

    View viewAgain;

    View viewOne;

    View viewTwo;

    View viewThree;

    View viewFour;

    View viewFive;

    View viewSix;

    View viewSeven;

    View viewEight;

    View viewSaoma;

    View viewRedbag;

    View viewComplain;

    View viewCall;

    View viewCustomer;

    View viewShareRed;

    /**
     * viewStaffCall, viewStaffBounty and viewMapStaff are the only slots whose view has no
     * matching activity field.
     */
    View viewStaffCall;

    View viewStaffBounty;

    View viewMapStaff;

    /**
     * Kept protected so that only createUnbinder or a subclass decides when an unbinder exists.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so that the once-only check and the clearing of target cannot be bypassed. Subclasses
     * change the clearing work by overriding unbind(T) instead.
     */
    @Override public final void unbind() {
      T target = this.target;
      // A second call reaches this line after target has been set to null and fails here. Without
      // the check it would rerun the clearing work against a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) returns. If the clearing throws, target stays set and
      // the state is not marked as cleared.
      this.target = null;
    }

    /**
     * Reverses bind in the same order: for each clickable view, the listener is removed through
     * the recorded View before the activity field is nulled. Plain fields are simply set to null.
     * The recorded View slots themselves are left as they are, so the unbinder still refers to
     * those views after this runs.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.toolbar = null;
      // Removing the listener drops the anonymous listener, which holds the target. After this, a
      // click on the view can no longer call onClick on the activity.
      viewOrderStatus.setOnClickListener(null);
      target.tvOrderStatus = null;
      target.mLayOrderDescription = null;
      target.rlStaff = null;
      target.tvStaffCall = null;
      target.tvShopName = null;
      viewShopName.setOnClickListener(null);
      target.llShopName = null;
      target.llAllcomm = null;
      target.tvDeliveryPrices = null;
      target.specialDeliverTv = null;
      target.tvPackingPrices = null;
      target.mYouhuiListview = null;
      target.tvTotalDiscount = null;
      target.tvPaidDollar = null;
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
      viewAgain.setOnClickListener(null);
      target.stvAgain = null;
      viewOne.setOnClickListener(null);
      target.stvOne = null;
      viewTwo.setOnClickListener(null);
      target.stvTwo = null;
      viewThree.setOnClickListener(null);
      target.stvThree = null;
      viewFour.setOnClickListener(null);
      target.stvFour = null;
      viewFive.setOnClickListener(null);
      target.stvFive = null;
      viewSix.setOnClickListener(null);
      target.stvSix = null;
      viewSeven.setOnClickListener(null);
      target.stvSeven = null;
      viewEight.setOnClickListener(null);
      target.stvEight = null;
      viewSaoma.setOnClickListener(null);
      target.ivNineSaoma = null;
      viewRedbag.setOnClickListener(null);
      target.ivTenRedbag = null;
      viewComplain.setOnClickListener(null);
      target.ivElevenComplain = null;
      viewCall.setOnClickListener(null);
      target.ivCall = null;
      viewCustomer.setOnClickListener(null);
      target.mCustomerIv = null;
      // The remaining fields up to llPackingFee were bound without listeners, so unbind only nulls
      // them and no recorded View is involved.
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
      target.tvExchange = null;
      target.llPackingFee = null;
      viewShareRed.setOnClickListener(null);
      target.rlShareRed = null;
      target.ivShareRedBag = null;
      // These three views were recorded with no field, so clearing their listeners is the only
      // cleanup they need. Nothing on the target is nulled for them.
      viewStaffCall.setOnClickListener(null);
      viewStaffBounty.setOnClickListener(null);
      viewMapStaff.setOnClickListener(null);
    }
  }
}
