/*
 * Binds a TopUpDialog. It stores the root layout, the background layout and the top-up image on
 * the dialog. Clicks on the top-up image go to onClickUse and clicks on the close icon go to
 * onViewClicked, both with no arguments and through debouncing listeners. The returned
 * InnerUnbinder holds the two clickable views so that unbind can detach their listeners. A second
 * unbind call throws.
 */
package com.dorlalio.takeaways.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.takeaways.R;

public class TopUpDialog$$ViewBinder<T extends TopUpDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.rl_background, "field 'rlBackground'");
    target.rlBackground = finder.castView(view, R.id.rl_background, "field 'rlBackground'");
    view = finder.findRequiredView(source, R.id.iv_top_up, "field 'ivTopUp' and method 'onClickUse'");
    target.ivTopUp = finder.castView(view, R.id.iv_top_up, "field 'ivTopUp'");
    // The unbinder keeps its own reference so it can remove this listener during unbind.
    unbinder.ivTopUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUse();
      }
    });
    // The close icon has no dialog field, so only the unbinder keeps a reference to it.
    unbinder.ivClose = view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TopUpDialog> implements Unbinder {
    private T target;

    View ivTopUp;

    View ivClose;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A cleared target means unbind already ran, so this call fails rather than repeating the
      // release.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.llRoot = null;
      target.rlBackground = null;

      ivTopUp.setOnClickListener(null);
      target.ivTopUp = null;
      // ivClose has no matching dialog field, so only its listener is removed.
      ivClose.setOnClickListener(null);
    }
  }
}
