/*
 * Wires a ShareLinkDialog to its layout. bind looks up three required views and stores them in the
 * dialog's fields, then gives each of four icons a click listener that passes the clicked view to
 * onViewClicked. The returned InnerUnbinder keeps its own references to those four icons so that
 * unbind can detach their listeners and clear the dialog's fields. It can be used once; a second
 * unbind call is refused.
 */
package com.dorlalio.takeaways.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.takeaways.R;

public class ShareLinkDialog$$ViewBinder<T extends ShareLinkDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // findRequiredView fails fast when the id is absent from the layout, and the description
    // string names the field in that failure.
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    // The icons are stored only on the unbinder, not on the dialog, because the dialog needs them
    // just as click sources. The shared view variable makes the listener below attach to this
    // icon.
    unbinder.ivFacebook = view = finder.findRequiredView(source, R.id.iv_facebook, "method 'onViewClicked'");
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap on a share icon
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.ivWechat = view = finder.findRequiredView(source, R.id.iv_wechat, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.ivWechatMoments = view = finder.findRequiredView(source, R.id.iv_wechat_moments, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.ivClose = view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory so a subclass binder can supply its own InnerUnbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShareLinkDialog> implements Unbinder {
    private T target;

    View ivFacebook;

    View ivWechat;

    View ivWechatMoments;

    View ivClose;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a repeated call fails instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The unbinder is marked spent only after every binding has been released.
      this.target = null;
    }

    protected void unbind(T target) {
      target.llRoot = null;
      target.tvTitle = null;
      target.tvContent = null;

      // Passing null detaches the forwarding listener, so the icon no longer holds a path back to
      // the dialog.
      ivFacebook.setOnClickListener(null);
      ivWechat.setOnClickListener(null);
      ivWechatMoments.setOnClickListener(null);
      ivClose.setOnClickListener(null);
    }
  }
}
