/*
 * Binds GuideFragment's single view. bind finds R.id.bg_iv in source, stores it in target.mBgIv
 * and in the unbinder, and attaches a debounced click listener that calls target.onViewClicked().
 * The returned InnerUnbinder later detaches the listener and clears the field.
 */
package com.dorlalio.takeaways.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.takeaways.R;

public class GuideFragment$$ViewBinder<T extends GuideFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the layout has no bg_iv.
    view = finder.findRequiredView(source, R.id.bg_iv, "field 'mBgIv' and method 'onViewClicked'");
    target.mBgIv = finder.castView(view, R.id.bg_iv, "field 'mBgIv'");
    unbinder.bgIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GuideFragment> implements Unbinder {
    View bgIvView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null below, so a second unbind call throws here instead of touching views
      // that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      bgIvView.setOnClickListener(null);
      target.mBgIv = null;
    }
  }
}
