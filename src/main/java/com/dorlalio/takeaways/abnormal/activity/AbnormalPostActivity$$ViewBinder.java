/*
 * Fills AbnormalPostActivity's four view fields by resource id and later clears them. bind looks
 * up each required view in the source, casts it to the field's type, stores it on the target, and
 * returns an InnerUnbinder that holds that target. Calling unbind sets the four fields back to
 * null and forgets the target, so it can succeed only once.
 */
package com.dorlalio.takeaways.abnormal.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.takeaways.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AbnormalPostActivity$$ViewBinder<T extends AbnormalPostActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every id
    // used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'mFlowlayout'");
    target.mFlowlayout = finder.castView(view, R.id.flowlayout, "field 'mFlowlayout'");
    view = finder.findRequiredView(source, R.id.photo_rv, "field 'mPhoneView'");
    target.mPhoneView = finder.castView(view, R.id.photo_rv, "field 'mPhoneView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AbnormalPostActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds the target already null and throws instead of clearing the fields
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.toolbar = null;
      target.mFlowlayout = null;
      target.mPhoneView = null;
    }
  }
}
