/*
 * Binds ComplainDialog's two option TextViews and a plain separator View for ButterKnife. Each
 * option gets a debounced listener that calls the dialog's onClick. The separator is only looked
 * up, needs no cast because its field is a View, and is not kept by the InnerUnbinder. unbind
 * removes both listeners, clears all three fields and fails on a second call.
 */
package com.dorlalio.takeaways.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.takeaways.R;

public class ComplainDialog$$ViewBinder<T extends ComplainDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ComplainDialog$$ViewBinder.InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_call_staff, "field 'tvCallStaff' and method 'onClick'");
    target.tvCallStaff = finder.castView(view, R.id.tv_call_staff, "field 'tvCallStaff'");
    // Stored so that unbind can detach the listener after the dialog's field is nulled.
    viewBinding.tvCallStaffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_call_csd, "field 'tvCallCsd' and method 'onClick'");
    target.tvCallCsd = finder.castView(view, R.id.tv_call_csd, "field 'tvCallCsd'");
    viewBinding.tvCallCsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The separator is still a required view, so bind throws if the layout has no such id.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    return viewBinding;
  }

  protected ComplainDialog$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ComplainDialog$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ComplainDialog> implements Unbinder {
    private T target;

    View tvCallStaffView;

    View tvCallCsdView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is nulled after the first unbind, so this check guards against a repeat call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      tvCallStaffView.setOnClickListener(null);
      target.tvCallStaff = null;

      tvCallCsdView.setOnClickListener(null);
      target.tvCallCsd = null;

      target.line = null;
    }
  }
}
