/*
 * Binds the view fields of MultiPersonOrderActivity to views looked up by id in the given source,
 * and sends clicks on three of those views to the activity's onViewClicked. bind casts each
 * required view into its field on the target. For each clickable view, it records the view in the
 * returned unbinder and attaches a DebouncingOnClickListener. InnerUnbinder keeps the target and
 * those three views, so that unbind can null every bound field and remove the listeners. After the
 * first unbind, a second call throws IllegalStateException.
 */
package com.dorlalio.takeaways.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.takeaways.R;

public class MultiPersonOrderActivity$$ViewBinder<T extends com.dorlalio.takeaways.activity.MultiPersonOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted description when the id is absent from the source,
    // and castView uses the same text when the view is not of the field's type.
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.recyclerViewOrder = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_order, "field 'recyclerViewOrder'"), R.id.rv_order, "field 'recyclerViewOrder'");
    View view;
    // This view is both a field and a click source, so it is looked up once and the single
    // instance is stored, cast and given a listener.
    view = (View) finder.findRequiredView(source, 2131298198, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = (TextView) finder.castView(view, 2131298198, "field 'tvSubmit'");
    unbinder.tvSubmitView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCost = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298144, "field 'tvCost'"), 2131298144, "field 'tvCost'");
    target.tvGoZiTi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_go_ziti, "field 'tvGoZiTi'"), R.id.tv_go_ziti, "field 'tvGoZiTi'");
    View view2;
    view2 = (View) finder.findRequiredView(source, 2131298203, "field 'tvTips' and method 'onViewClicked'");
    target.tvTips = (TextView) finder.castView(view2, 2131298203, "field 'tvTips'");
    unbinder.tvTipsView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCount = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298145, "field 'tvCount'"), 2131298145, "field 'tvCount'");
    target.tvPeiDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPeiDescription, "field 'tvPeiDescription'"), R.id.tvPeiDescription, "field 'tvPeiDescription'");
    target.rlBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_shop_cart_bottom, "field 'rlBottom'"), R.id.ll_shop_cart_bottom, "field 'rlBottom'");
    target.cartLeftLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.cartLeftLayout, "field 'cartLeftLayout'"), R.id.cartLeftLayout, "field 'cartLeftLayout'");
    // The add-bag view has no field on the target, so the unbinder is the only place that keeps it
    // for later listener removal; the local variable is reused for it.
    view = (View) finder.findRequiredView(source, R.id.tv_add_bag, "method 'onViewClicked'");
    unbinder.addBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.dorlalio.takeaways.activity.MultiPersonOrderActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which is how a repeated call is detected.
     */
    private T target;

    /**
     * This and the next two views are held only so their click listeners can be cleared in unbind.
     */
    View tvSubmitView;

    View tvTipsView;

    View addBagView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Each listener is removed from the stored view rather than from the target field, because the
     * add-bag view has no field at all.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.toolbar = null;
      target.recyclerViewOrder = null;
      tvSubmitView.setOnClickListener(null);
      target.tvSubmit = null;
      target.tvCost = null;
      target.tvGoZiTi = null;
      tvTipsView.setOnClickListener(null);
      target.tvTips = null;
      target.tvCount = null;
      target.tvPeiDescription = null;
      target.rlBottom = null;
      target.cartLeftLayout = null;
      addBagView.setOnClickListener(null);
    }
  }
}
