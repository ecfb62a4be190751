/*
 * Binds CommonDialog's views for ButterKnife. Four display views are only looked up and cast into
 * the dialog's fields, while the two buttons also get debounced listeners that call the dialog's
 * onClick. The InnerUnbinder keeps just the two button views, since only they carry listeners to
 * remove. unbind clears all six fields and may run only once.
 */
package com.dorlalio.takeaways.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.takeaways.R;

public class CommonDialog$$ViewBinder<T extends CommonDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    CommonDialog$$ViewBinder.InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // The title and message views get no listener, so the unbinder needs no reference to them.
    target.tipTitle = finder.castView((View) finder.findRequiredView(source, R.id.tip_title, "field 'tipTitle'"), R.id.tip_title, "field 'tipTitle'");
    target.llTipTitle = finder.castView((View) finder.findRequiredView(source, R.id.ll_tip_title, "field 'llTipTitle'"), R.id.ll_tip_title, "field 'llTipTitle'");
    target.tipMessage = finder.castView((View) finder.findRequiredView(source, R.id.tip_message, "field 'tipMessage'"), R.id.tip_message, "field 'tipMessage'");
    target.tipTipMessage = finder.castView((View) finder.findRequiredView(source, R.id.ll_tip_message, "field 'tipTipMessage'"), R.id.ll_tip_message, "field 'tipTipMessage'");
    // findRequiredView throws if the id is absent and castView throws if the type differs; the
    // description string only feeds that error text.
    view = finder.findRequiredView(source, R.id.left_negative, "field 'leftNegative' and method 'onClick'");
    target.leftNegative = finder.castView(view, R.id.left_negative, "field 'leftNegative'");
    viewBinding.leftNegativeView = view;
    // Both buttons route to the same onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_positive, "field 'rightPositive' and method 'onClick'");
    target.rightPositive = finder.castView(view, R.id.right_positive, "field 'rightPositive'");
    viewBinding.rightPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return viewBinding;
  }

  protected CommonDialog$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new CommonDialog$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CommonDialog> implements Unbinder {
    private T target;

    View leftNegativeView;

    View rightPositiveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is nulled after the first unbind, so any later call throws here rather than
      // reaching views that are already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are removed through the stored views because the dialog's own fields are set to
     * null in the same pass.
     */
    protected void unbind(T target) {
      target.tipTitle = null;
      target.llTipTitle = null;
      target.tipMessage = null;
      target.tipTipMessage = null;
      leftNegativeView.setOnClickListener(null);
      target.leftNegative = null;

      rightPositiveView.setOnClickListener(null);
      target.rightPositive = null;
    }
  }
}
