/*
 * Binds a TiXianDialog to its layout. Two input fields are stored on the dialog, and the two
 * buttons are both stored and given debouncing click listeners that pass the clicked view to
 * onViewClicked. The InnerUnbinder keeps its own references to the buttons, so unbind can detach
 * their listeners and then null the dialog's fields. A second unbind call throws.
 */
package com.dorlalio.takeaways.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.takeaways.R;

public class TiXianDialog$$ViewBinder<T extends TiXianDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.tv_negative, "field 'tvNegative' and method 'onViewClicked'");
    target.tvNegative = finder.castView(view, R.id.tv_negative, "field 'tvNegative'");
    // This copy on the unbinder lets unbind reach the button through its own reference, whatever
    // happens to the dialog's field.
    unbinder.tvNegative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_positive, "field 'tvPositive' and method 'onViewClicked'");
    target.tvPositive = finder.castView(view, R.id.tv_positive, "field 'tvPositive'");
    unbinder.tvPositive = view;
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

  protected static class InnerUnbinder<T extends TiXianDialog> implements Unbinder {
    private T target;

    View tvNegative;

    View tvPositive;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A cleared target marks a repeated unbind, which is rejected instead of running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.etCode = null;
      target.etMoney = null;

      // Each button's listener is removed before its field is nulled, so both the click route and
      // the reference are released.
      tvNegative.setOnClickListener(null);
      target.tvNegative = null;
      tvPositive.setOnClickListener(null);
      target.tvPositive = null;
    }
  }
}
