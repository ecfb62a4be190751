/*
 * Binds the views of a WebViewAliPayActivity layout into the activity's fields and routes
 * close-button clicks to the activity, returning an unbinder that later clears them. bind looks up
 * each required view by id through the Finder and casts it into the matching target field. It
 * keeps the close view in the unbinder so that its listener can be removed. Unbinding works once:
 * the unbinder drops its target reference afterwards, and a second call throws.
 */
package com.dorlalio.takeaways.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.takeaways.R;

public class WebViewAliPayActivity$$ViewBinder<T extends WebViewAliPayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // Kept so unbind can detach the click listener; the other views get no listener, so only this
    // one is stored.
    unbinder.ivCloseView = view;
    // The debouncing listener ignores rapid repeated clicks, so onViewClicked runs once per burst
    // of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.Progress, "field 'Progress'");
    target.Progress = finder.castView(view, R.id.Progress, "field 'Progress'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.seach_iv, "field 'seachIv'");
    target.seachIv = finder.castView(view, R.id.seach_iv, "field 'seachIv'");
    view = finder.findRequiredView(source, R.id.rightTitle, "field 'rightTitle'");
    target.rightTitle = finder.castView(view, R.id.rightTitle, "field 'rightTitle'");
    view = finder.findRequiredView(source, R.id.share_iv, "field 'shareIv'");
    target.shareIv = finder.castView(view, R.id.share_iv, "field 'shareIv'");
    view = finder.findRequiredView(source, R.id.LoadMore, "field 'LoadMore'");
    target.LoadMore = finder.castView(view, R.id.LoadMore, "field 'LoadMore'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.PHone_iv, "field 'PHoneIv'");
    target.PHoneIv = finder.castView(view, R.id.PHone_iv, "field 'PHoneIv'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WebViewAliPayActivity> implements Unbinder {
    private T target;

    View ivCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so repeated calls are rejected rather than
      // silently ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the fields are reset; if unbind(target) throws, the target stays set.
      this.target = null;
    }

    protected void unbind(T target) {
      // Detaching first stops the anonymous listener, which captures the activity, from keeping it
      // reachable through the view.
      ivCloseView.setOnClickListener(null);
      target.ivClose = null;
      target.tvTitle = null;
      target.webView = null;
      target.Progress = null;
      target.layout = null;
      target.backIv = null;
      target.seachIv = null;
      target.rightTitle = null;
      target.shareIv = null;
      target.LoadMore = null;
      target.titleLayout = null;
      target.PHoneIv = null;
    }
  }
}
