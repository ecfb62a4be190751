/*
 * Binds ShopActivity's shop header, toolbar, tabs, cart bar, activity and notice views from the
 * source into the activity's fields. It also attaches a debounced click listener to each clickable
 * view, and every listener forwards the clicked view to target.onBindClick. The views that get
 * listeners are also kept in InnerUnbinder's fields, so unbind can detach those listeners as well
 * as null every bound field. bind has to complete before the activity uses any of these fields,
 * and unbind may run only once.
 */
package com.dorlalio.takeaways.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.classic.common.MultipleStatusView;
import com.dorlalio.takeaways.R;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public class ShopActivity$$ViewBinder<T extends ShopActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder unbinder = createUnbinder(target);
    // One local is reused for every lookup. Each castView converts the view just found to the type
    // of the field it is assigned to, and fails if the layout holds a different type.
    View view;
    view = finder.findRequiredView(source, R.id.iv_shop_logo, "field 'ivShopLogo'");
    target.ivShopLogo = finder.castView(view, R.id.iv_shop_logo, "field 'ivShopLogo'");
    // The description names both the field and the method, so if the id is missing, the failure
    // message mentions both uses.
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName' and method 'onBindClick'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    // Kept so unbind can remove the listener attached below, even after the activity field is
    // nulled.
    unbinder.view2131298400 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the same onBindClick. It receives the clicked view, so it
        // can tell the callers apart, for example by id.
        target.onBindClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
    view = finder.findRequiredView(source, R.id.ll_notice, "field 'llNotice'");
    target.llNotice = finder.castView(view, R.id.ll_notice, "field 'llNotice'");
    view = finder.findRequiredView(source, R.id.head_layout, "field 'headLayout'");
    target.headLayout = finder.castView(view, R.id.head_layout, "field 'headLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    // Some lookups use literal ids instead of R.id constants. Each literal is passed to both
    // findRequiredView and castView, so the two must stay equal if either is changed.
    view = finder.findRequiredView(source, 2131298109, "field 'toolbarTab'");
    target.toolbarTab = finder.castView(view, 2131298109, "field 'toolbarTab'");
    view = finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.appBar, "field 'appBar'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.imgCart, "field 'imgCart'");
    target.imgCart = finder.castView(view, R.id.imgCart, "field 'imgCart'");
    view = finder.findRequiredView(source, 2131298145, "field 'tvCount'");
    target.tvCount = finder.castView(view, 2131298145, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.rl_shopCart, "field 'rlShopCart'");
    target.rlShopCart = finder.castView(view, R.id.rl_shopCart, "field 'rlShopCart'");
    view = finder.findRequiredView(source, 2131298144, "field 'tvCost'");
    target.tvCost = finder.castView(view, 2131298144, "field 'tvCost'");
    // This view gets a field, is recorded on the unbinder and gets a forwarding listener.
    // tvSubmit, ivCoucou, llBottom, llHuodong and tvGoZiTi below follow the same three steps.
    view = finder.findRequiredView(source, 2131298203, "field 'tvTips' and method 'onBindClick'");
    target.tvTips = finder.castView(view, 2131298203, "field 'tvTips'");
    unbinder.view2131298203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131298198, "field 'tvSubmit' and method 'onBindClick'");
    target.tvSubmit = finder.castView(view, 2131298198, "field 'tvSubmit'");
    unbinder.view2131298198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_coucou, "field 'ivCoucou' and method 'onBindClick'");
    target.ivCoucou = finder.castView(view, R.id.iv_coucou, "field 'ivCoucou'");
    unbinder.view2131296930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onBindClick'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    unbinder.view2131297077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // Field names need not match id names: rlBottom is bound to ll_shop_cart_bottom, and
    // anim_mask_layout below is bound to content_view.
    view = finder.findRequiredView(source, R.id.ll_shop_cart_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.ll_shop_cart_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.content_view, "field 'anim_mask_layout'");
    target.anim_mask_layout = finder.castView(view, R.id.content_view, "field 'anim_mask_layout'");
    view = finder.findRequiredView(source, 2131296438, "field 'shopCartLayout'");
    target.shopCartLayout = finder.castView(view, 2131296438, "field 'shopCartLayout'");
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.contentLayout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.tv_huodong_num, "field 'tvHuodongNum'");
    target.tvHuodongNum = finder.castView(view, R.id.tv_huodong_num, "field 'tvHuodongNum'");
    view = finder.findRequiredView(source, R.id.statusview, "field 'statusView'");
    target.statusView = finder.castView(view, R.id.statusview, "field 'statusView'");
    view = finder.findRequiredView(source, R.id.ll_huodong, "field 'llHuodong' and method 'onBindClick'");
    target.llHuodong = finder.castView(view, R.id.ll_huodong, "field 'llHuodong'");
    unbinder.view2131297100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.marquee_view, "field 'marqueeView'");
    target.marqueeView = finder.castView(view, R.id.marquee_view, "field 'marqueeView'");
    view = finder.findRequiredView(source, R.id.ll_go_ziti, "field 'llGoZiTi'");
    target.llGoZiTi = finder.castView(view, R.id.ll_go_ziti, "field 'llGoZiTi'");
    view = finder.findRequiredView(source, R.id.tv_go_ziti, "field 'tvGoZiTi' and method 'onBindClick'");
    target.tvGoZiTi = finder.castView(view, R.id.tv_go_ziti, "field 'tvGoZiTi'");
    unbinder.view2131298285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvShopBrand, "field 'tvShopBrand'");
    target.tvShopBrand = finder.castView(view, R.id.tvShopBrand, "field 'tvShopBrand'");
    view = finder.findRequiredView(source, 2131298177, "field 'tvPingJia'");
    target.tvPingJia = finder.castView(view, 2131298177, "field 'tvPingJia'");
    view = finder.findRequiredView(source, 2131298176, "field 'tvPeiTime'");
    target.tvPeiTime = finder.castView(view, 2131298176, "field 'tvPeiTime'");
    view = finder.findRequiredView(source, 2131298151, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, 2131298151, "field 'tvDistance'");
    view = finder.findRequiredView(source, 2131298175, "field 'tvPeiFei'");
    target.tvPeiFei = finder.castView(view, 2131298175, "field 'tvPeiFei'");
    view = finder.findRequiredView(source, R.id.tvShopStatus, "field 'tvShopStatus'");
    target.tvShopStatus = finder.castView(view, R.id.tvShopStatus, "field 'tvShopStatus'");
    view = finder.findRequiredView(source, R.id.llHouDongExpand, "field 'houDongExpand'");
    target.houDongExpand = finder.castView(view, R.id.llHouDongExpand, "field 'houDongExpand'");
    view = finder.findRequiredView(source, R.id.ivHouDongExpand, "field 'ivHouDongExpand'");
    target.ivHouDongExpand = finder.castView(view, R.id.ivHouDongExpand, "field 'ivHouDongExpand'");
    view = finder.findRequiredView(source, R.id.youhuiLayoutu, "field 'youhuiLayout'");
    target.youhuiLayout = finder.castView(view, R.id.youhuiLayoutu, "field 'youhuiLayout'");
    view = finder.findRequiredView(source, R.id.huoNumLayout, "field 'huoNumLayout'");
    // huoNumLayout is a plain View field, so no cast is applied.
    target.huoNumLayout = view;
    view = finder.findRequiredView(source, R.id.shop_item_tv_close, "field 'tvShopClose'");
    target.tvShopClose = finder.castView(view, R.id.shop_item_tv_close, "field 'tvShopClose'");
    view = finder.findRequiredView(source, 2131298211, "field 'tvZengZhi'");
    target.tvZengZhi = finder.castView(view, 2131298211, "field 'tvZengZhi'");
    view = finder.findRequiredView(source, R.id.tvPeiDescription, "field 'tvPeiDescription'");
    target.tvPeiDescription = finder.castView(view, R.id.tvPeiDescription, "field 'tvPeiDescription'");
    view = finder.findRequiredView(source, R.id.main_vp_container, "field 'mainVpContainer'");
    target.mainVpContainer = finder.castView(view, R.id.main_vp_container, "field 'mainVpContainer'");
    view = finder.findRequiredView(source, R.id.cartLeftLayout, "field 'cartLeftLayout'");
    target.cartLeftLayout = finder.castView(view, R.id.cartLeftLayout, "field 'cartLeftLayout'");
    // This view is bound only for its click listener. No activity field receives it, so the
    // unbinder field is the only reference this binder keeps.
    view = finder.findRequiredView(source, 2131296752, "method 'onBindClick'");
    unbinder.view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // The caller must keep the returned unbinder to release these bindings later.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target plus each view that received a listener. Those view fields let unbind detach
   * listeners, including view2131296752, which has no activity field.
   */
  protected static class InnerUnbinder<T extends ShopActivity> implements Unbinder {
    private T target;

    /**
     * These fields are package-private so bind, in the enclosing class, can assign them directly.
     */
    View view2131298400;

    View view2131298203;

    View view2131298198;

    View view2131296930;

    View view2131297077;

    View view2131297100;

    View view2131298285;

    View view2131296752;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Runs only once: target becomes null after the first call, so a repeated unbind throws
      // instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Setting each recorded view's listener to null drops the anonymous listener and the target
     * reference it captured. Nulling the fields means the activity no longer holds the views.
     */
    protected void unbind(T target) {
      target.ivShopLogo = null;
      view2131298400.setOnClickListener(null);
      target.tvShopName = null;
      target.tvNotice = null;
      target.llNotice = null;
      target.headLayout = null;
      target.toolbar = null;
      target.collapsingToolbar = null;
      target.toolbarTab = null;
      target.appBar = null;
      target.rootLayout = null;
      target.imgCart = null;
      target.tvCount = null;
      target.rlShopCart = null;
      target.tvCost = null;
      view2131298203.setOnClickListener(null);
      target.tvTips = null;
      view2131298198.setOnClickListener(null);
      target.tvSubmit = null;
      view2131296930.setOnClickListener(null);
      target.ivCoucou = null;
      view2131297077.setOnClickListener(null);
      target.llBottom = null;
      target.rlBottom = null;
      target.anim_mask_layout = null;
      target.shopCartLayout = null;
      target.contentLayout = null;
      target.tvHuodongNum = null;
      target.statusView = null;
      view2131297100.setOnClickListener(null);
      target.llHuodong = null;
      target.marqueeView = null;
      target.llGoZiTi = null;
      view2131298285.setOnClickListener(null);
      target.tvGoZiTi = null;
      target.tvShopBrand = null;
      target.tvPingJia = null;
      target.tvPeiTime = null;
      target.tvDistance = null;
      target.tvPeiFei = null;
      target.tvShopStatus = null;
      target.houDongExpand = null;
      target.ivHouDongExpand = null;
      target.youhuiLayout = null;
      target.huoNumLayout = null;
      target.tvShopClose = null;
      target.tvZengZhi = null;
      target.tvPeiDescription = null;
      target.mainVpContainer = null;
      target.cartLeftLayout = null;
      // Removed last. This view has no activity field to clear.
      view2131296752.setOnClickListener(null);
    }
  }
}
