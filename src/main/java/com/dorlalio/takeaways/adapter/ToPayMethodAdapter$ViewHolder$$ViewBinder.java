/*
 * Binds the six views of a ToPayMethodAdapter list-item holder to their resource ids and hands
 * back an unbinder that nulls them. Each lookup goes through the Finder, which fails when a
 * required view is missing from the source. It then casts the view to the field's declared type,
 * so the layout must contain every id with a matching view class.
 */
package com.dorlalio.takeaways.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.takeaways.R;

public class ToPayMethodAdapter$ViewHolder$$ViewBinder<T extends ToPayMethodAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.mImg1 = finder.castView(finder.findRequiredView(source, R.id.img1, "field 'mImg1'"), R.id.img1, "field 'mImg1'");
    target.mAlipayDesTv = finder.castView(finder.findRequiredView(source, R.id.alipay_des_tv, "field 'mAlipayDesTv'"), R.id.alipay_des_tv, "field 'mAlipayDesTv'");
    target.tvBalance = finder.castView(finder.findRequiredView(source, R.id.balance_tv, "field 'tvBalance'"), R.id.balance_tv, "field 'tvBalance'");
    target.mPayMethodTv = finder.castView(finder.findRequiredView(source, R.id.pay_method_tv, "field 'mPayMethodTv'"), R.id.pay_method_tv, "field 'mPayMethodTv'");
    target.mIvAlipayBtn = finder.castView(finder.findRequiredView(source, R.id.iv_alipay_btn, "field 'mIvAlipayBtn'"), R.id.iv_alipay_btn, "field 'mIvAlipayBtn'");
    target.mLlAlipay = finder.castView(finder.findRequiredView(source, R.id.ll_alipay, "field 'mLlAlipay'"), R.id.ll_alipay, "field 'mLlAlipay'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ToPayMethodAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once: after the first call target is null, and any later call throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set, so the holder no longer references its row's views.
     */
    protected void unbind(T target) {
      target.mImg1 = null;
      target.mAlipayDesTv = null;
      target.tvBalance = null;
      target.mPayMethodTv = null;
      target.mIvAlipayBtn = null;
      target.mLlAlipay = null;
    }
  }
}
