/*
 * Looks up the five views that ShopGoodsFragment's layout must contain, casts each one to the type
 * of the matching field and writes it straight into that package-visible field. bind returns an
 * InnerUnbinder that holds the fragment and later sets the same five fields back to null, so the
 * fragment can drop its view references when its view goes away.
 */
package com.dorlalio.takeaways.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.classic.common.MultipleStatusView;
import com.dorlalio.common.widget.PinnedHeaderListView;
import com.dorlalio.takeaways.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ShopGoodsFragment$$ViewBinder<T extends ShopGoodsFragment> implements ViewBinder<T> {
  /**
   * Each view is fetched as required and then cast, and the quoted field name is passed along so
   * that a missing or wrongly typed view can be reported by name. The unbinder is created first
   * and only returned after every field has been set.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ShopGoodsFragment$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.left_listView, "field 'leftListView'");
    target.leftListView = finder.castView(view, R.id.left_listView, "field 'leftListView'");
    view = finder.findRequiredView(source, R.id.right_listview, "field 'rightListview'");
    target.rightListview = finder.castView(view, R.id.right_listview, "field 'rightListview'");
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.statusview, "field 'statusview'");
    target.statusview = finder.castView(view, R.id.statusview, "field 'statusview'");
    view = finder.findRequiredView(source, R.id.shop_goods_srl_layout, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = finder.castView(view, R.id.shop_goods_srl_layout, "field 'mSmartRefreshLayout'");
    return unbinder;
  }

  /**
   * Kept as a protected factory so a subclass binder can supply its own InnerUnbinder subclass
   * that clears extra fields.
   */
  protected ShopGoodsFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ShopGoodsFragment$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShopGoodsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the fields are reset, so a second unbind call finds null and
      // throws rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Resets exactly the five fields that bind assigned.
     */
    protected void unbind(T target) {
      target.leftListView = null;
      target.rightListview = null;
      target.contentView = null;
      target.statusview = null;
      target.mSmartRefreshLayout = null;
    }
  }
}
