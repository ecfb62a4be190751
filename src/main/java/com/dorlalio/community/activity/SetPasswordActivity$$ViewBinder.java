/*
 * Attaches SetPasswordActivity's views and routes taps on commit_tv to its onViewClicked. bind
 * assigns each required view straight to the activity field. It also puts a
 * DebouncingOnClickListener on the commit view, which drops taps that follow too closely after
 * another. InnerUnbinder keeps that view so unbind can detach the listener as well as null every
 * field. A second unbind throws.
 */
package com.dorlalio.community.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.common.widget.ClearEditText;
import com.dorlalio.takeaways.R;

public class SetPasswordActivity$$ViewBinder<T extends com.dorlalio.community.activity.SetPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'etConfirmPassword'");
    target.etConfirmPassword = finder.castView(view, R.id.et_confirm_password, "field 'etConfirmPassword'");
    // One lookup serves two purposes: the commitTv field and the onViewClicked click route.
    view = finder.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onViewClicked'");
    target.commitTv = finder.castView(view, R.id.commit_tv, "field 'commitTv'");
    // Stored so unbind can remove the listener even after target.commitTv is nulled.
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // top is kept as a plain View with no cast, because it is only used as the anchor for Snackbar
    // messages.
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.dorlalio.community.activity.SetPasswordActivity> implements Unbinder {
    private T target;

    /**
     * Set only by bind. unbind reads it to clear the click listener.
     */
    View commitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeat call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.toolbar = null;
      target.etPassword = null;
      target.etConfirmPassword = null;
      // Without this the listener would stay on the view and keep calling onViewClicked on the
      // unbound activity.
      commitView.setOnClickListener(null);
      target.commitTv = null;
      target.top = null;
    }
  }
}
