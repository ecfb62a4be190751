/*
 * Finds the search, share and collect views of ShopActivity.CustomBubblePopup in the given source
 * and stores them in the popup's fields. The returned unbinder nulls those five fields again. No
 * listeners are attached here, so clearing the fields is all unbind has to do.
 */
package com.dorlalio.takeaways.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.takeaways.R;

public class ShopActivity$CustomBubblePopup$$ViewBinder<T extends ShopActivity.CustomBubblePopup> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when an id is missing from the source, so all five ids must exist in
    // the popup's layout.
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch'");
    target.rlSearch = finder.castView(view, R.id.rl_search, "field 'rlSearch'");
    view = finder.findRequiredView(source, R.id.rl_share, "field 'rlShare'");
    target.rlShare = finder.castView(view, R.id.rl_share, "field 'rlShare'");
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'");
    target.ivCollect = finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect'");
    target.tvCollect = finder.castView(view, R.id.tv_collect, "field 'tvCollect'");
    view = finder.findRequiredView(source, R.id.rl_collect, "field 'rlCollect'");
    target.rlCollect = finder.castView(view, R.id.rl_collect, "field 'rlCollect'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ShopActivity.CustomBubblePopup> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws, so the owner must call unbind only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rlSearch = null;
      target.rlShare = null;
      target.ivCollect = null;
      target.tvCollect = null;
      target.rlCollect = null;
    }
  }
}
