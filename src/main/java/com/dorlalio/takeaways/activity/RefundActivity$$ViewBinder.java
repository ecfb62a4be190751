/*
 * Wires a RefundActivity's views and click handlers from a view source and returns an Unbinder
 * that later releases them. bind looks up each required view through the Finder and stores the
 * title, toolbar, text input and phone text on the target. It attaches debounced listeners to
 * three views, all of which call the target's onViewClicked. Those three views are kept on the
 * InnerUnbinder so unbind can detach their listeners, and unbind may be called only once, since a
 * second call throws.
 */
package com.dorlalio.takeaways.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.takeaways.R;

public class RefundActivity$$ViewBinder<T extends RefundActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.editText = finder.castView(finder.findRequiredView(source, R.id.content, "field 'editText'"), R.id.content, "field 'editText'");
    // One lookup serves both the tvPhone field and its click listener, so the same View is cast,
    // recorded and given a listener.
    view = finder.findRequiredView(source, R.id.phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = finder.castView(view, R.id.phone, "field 'tvPhone'");
    unbinder.phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets a listener but no field on the target, so the unbinder's reference is the
    // only one kept.
    view = finder.findRequiredView(source, 2131297917, "method 'onViewClicked'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refund_iv_phone, "method 'onViewClicked'");
    unbinder.phoneIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RefundActivity> implements Unbinder {
    private T target;

    View phoneView;

    View submitView;

    View phoneIconView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is cleared after the first call, a repeated unbind fails here instead of
      // running the cleanup twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.toolbar = null;
      target.editText = null;
      // Listeners are removed through the views stored on the unbinder, because the submit and
      // icon views are not kept on the target.
      phoneView.setOnClickListener(null);
      target.tvPhone = null;
      submitView.setOnClickListener(null);
      phoneIconView.setOnClickListener(null);
    }
  }
}
