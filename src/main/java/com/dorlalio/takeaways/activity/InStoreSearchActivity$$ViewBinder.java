/*
 * Wires InStoreSearchActivity to its layout for Butter Knife. bind looks up each annotated view id
 * in source through the Finder, casts it and stores it in the matching target field. Seven of
 * those views also get a debouncing click listener that forwards to target.onViewClicked. The
 * returned InnerUnbinder keeps those seven raw views, so unbind can later detach their listeners
 * and set every field back to null. bind is meant to run once after the layout is set, and unbind
 * may run only once per bind.
 */
package com.dorlalio.takeaways.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.classic.common.MultipleStatusView;
import com.dorlalio.common.widget.ClearEditText;
import com.dorlalio.takeaways.R;
import com.flipboard.bottomsheet.BottomSheetLayout;

/**
 * Generic over T so the same binder also serves subclasses of InStoreSearchActivity. The direct
 * field writes rely on those fields being package-visible in the activity.
 */
public class InStoreSearchActivity$$ViewBinder<T extends InStoreSearchActivity> implements ViewBinder<T> {
  @Override
  @SuppressWarnings("Convert2MethodRef")
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so each click view can be recorded on it as soon as its listener
    // is attached. If a later required lookup fails, this unbinder is never returned.
    InnerUnbinder unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted description when the id is absent, so every id listed
    // here must exist in the layout the activity sets before calling bind.
    target.etContent = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
    // One local is reused for every view that needs both a field and a click listener.
    View view;
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    // Kept on the unbinder so removing the listener does not depend on the target field, which
    // unbind clears.
    unbinder.llSearchView = view;
    // DebouncingOnClickListener drops clicks that arrive while one is already being handled. All
    // seven listeners call the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.rvSearch = finder.castView(finder.findRequiredView(source, R.id.content_view, "field 'rvSearch'"), R.id.content_view, "field 'rvSearch'");
    view = finder.findRequiredView(source, R.id.iv_coucou, "field 'ivCoucou' and method 'onViewClicked'");
    target.ivCoucou = finder.castView(view, R.id.iv_coucou, "field 'ivCoucou'");
    unbinder.ivCoucouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCost = finder.castView(finder.findRequiredView(source, R.id.tv_cost, "field 'tvCost'"), R.id.tv_cost, "field 'tvCost'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method 'onViewClicked'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    unbinder.tvTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    unbinder.tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onViewClicked'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    unbinder.llBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCart = finder.castView(finder.findRequiredView(source, R.id.imgCart, "field 'imgCart'"), R.id.imgCart, "field 'imgCart'");
    target.tvCount = finder.castView(finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.rl_shopCart, "field 'rlShopCart' and method 'onViewClicked'");
    target.rlShopCart = finder.castView(view, R.id.rl_shopCart, "field 'rlShopCart'");
    unbinder.rlShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRoot = finder.castView(finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'"), R.id.rl_root, "field 'rlRoot'");
    target.minatoSheetLayout = finder.castView(finder.findRequiredView(source, R.id.minatoSheetLayout, "field 'minatoSheetLayout'"), R.id.minatoSheetLayout, "field 'minatoSheetLayout'");
    target.shopCartLayout = finder.castView(finder.findRequiredView(source, R.id.shopCartLayout, "field 'shopCartLayout'"), R.id.shopCartLayout, "field 'shopCartLayout'");
    target.formatLayout = finder.castView(finder.findRequiredView(source, R.id.bottomFormatSheetLayout, "field 'formatLayout'"), R.id.bottomFormatSheetLayout, "field 'formatLayout'");
    target.statusView = finder.castView(finder.findRequiredView(source, R.id.statusview, "field 'statusView'"), R.id.statusview, "field 'statusView'");
    target.llGoZiTi = finder.castView(finder.findRequiredView(source, R.id.ll_go_ziti, "field 'llGoZiTi'"), R.id.ll_go_ziti, "field 'llGoZiTi'");
    view = finder.findRequiredView(source, R.id.tv_go_ziti, "field 'tvGoZiTi' and method 'onViewClicked'");
    target.tvGoZiTi = finder.castView(view, R.id.tv_go_ziti, "field 'tvGoZiTi'");
    unbinder.tvGoZiTiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cartLeftLayout = finder.castView(finder.findRequiredView(source, R.id.cartLeftLayout, "field 'cartLeftLayout'"), R.id.cartLeftLayout, "field 'cartLeftLayout'");
    return unbinder;
  }

  /**
   * Subclass binders can override this to return an unbinder that also clears their own bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target only until unbind, plus the seven views whose click listeners it must detach.
   */
  protected static class InnerUnbinder<T extends InStoreSearchActivity> implements Unbinder {
    private T target;

    View llSearchView;

    View ivCoucouView;

    View tvTipsView;

    View tvSubmitView;

    View llBottomView;

    View rlShopCartView;

    View tvGoZiTiView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference is what the check above uses to detect repeated calls.
      target = null;
    }

    /**
     * Protected so a subclass can clear extra bindings and call super. It removes listeners
     * through the stored views and sets every bound field to null, so the activity sees null in
     * those fields afterwards.
     */
    protected void unbind(T target) {
      target.etContent = null;
      llSearchView.setOnClickListener(null);
      target.llSearch = null;
      target.toolbar = null;
      target.rvSearch = null;
      ivCoucouView.setOnClickListener(null);
      target.ivCoucou = null;
      target.tvCost = null;
      tvTipsView.setOnClickListener(null);
      target.tvTips = null;
      tvSubmitView.setOnClickListener(null);
      target.tvSubmit = null;
      llBottomView.setOnClickListener(null);
      target.llBottom = null;
      target.imgCart = null;
      target.tvCount = null;
      rlShopCartView.setOnClickListener(null);
      target.rlShopCart = null;
      target.rlRoot = null;
      target.minatoSheetLayout = null;
      target.shopCartLayout = null;
      target.formatLayout = null;
      target.statusView = null;
      target.llGoZiTi = null;
      tvGoZiTiView.setOnClickListener(null);
      target.tvGoZiTi = null;
      target.cartLeftLayout = null;
    }
  }
}
