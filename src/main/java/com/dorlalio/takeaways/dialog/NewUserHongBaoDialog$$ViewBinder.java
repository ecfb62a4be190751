/*
 * Wires a NewUserHongBaoDialog's views once its content is set. bind looks up each required view
 * in the source, casts it into the dialog's fields, and attaches debounced click listeners to the
 * use text and the close icon, both calling onViewClicked. The returned InnerUnbinder keeps those
 * two clicked views so that its unbind can detach their listeners and null the dialog's fields. It
 * can run only once per bind.
 */
package com.dorlalio.takeaways.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.takeaways.R;

public class NewUserHongBaoDialog$$ViewBinder<T extends NewUserHongBaoDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clicked view can be stored on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.rvHongbao = finder.castView(finder.<RecyclerView>findRequiredView(source, R.id.rv_hongbao, "field 'rvHongbao'"), R.id.rv_hongbao, "field 'rvHongbao'");
    View view;
    // One lookup serves both the tvUse field and its click listener, so the same view instance is
    // the one kept for unbinding.
    view = finder.findRequiredView(source, R.id.tv_use, "field 'tvUse' and method 'onViewClicked'");
    target.tvUse = finder.castView(view, R.id.tv_use, "field 'tvUse'");
    unbinder.tvUseView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick runs, and both
    // listeners route to the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llRoot = finder.castView(finder.<FrameLayout>findRequiredView(source, R.id.ll_root, "field 'llRoot'"), R.id.ll_root, "field 'llRoot'");
    target.tvTitle = finder.castView(finder.<TextView>findRequiredView(source, 2131298420, "field 'tvTitle'"), 2131298420, "field 'tvTitle'");
    // The close icon has no field on the dialog; it is kept only on the unbinder so its listener
    // can be cleared later.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    unbinder.ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  /** Creates the unbinder to the target. Override to specify a subclass. */
  @UiThread
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /** Simplifies the unbinding of views. */
  @SuppressWarnings("ConstantConditions")
  @UiThread
  protected static class InnerUnbinder<T extends NewUserHongBaoDialog> implements Unbinder {
    View tvUseView;

    View ivCloseView;

    private T target;

    protected InnerUnbinder(final T target) {
      this.target = target;
    }

    @CallSuper
    @Override
    public final void unbind() {
      T target = this.target;
      // target is cleared after unbinding, so a second call throws instead of nulling the fields
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(final T target) {
      target.rvHongbao = null;

      // Listeners are removed because the anonymous listeners capture the dialog, and the views
      // would otherwise keep referencing it.
      tvUseView.setOnClickListener(null);
      target.tvUse = null;
      target.llRoot = null;
      target.tvTitle = null;
      ivCloseView.setOnClickListener(null);
    }
  }
}
