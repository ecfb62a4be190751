/*
 * Binds the six view fields of a FeedbackActivity from a view source and clears them again later.
 * bind looks up each required view by its id through the Finder, casts it to the field's type and
 * assigns it, then returns an unbinder that holds the target. Calling unbind on that unbinder
 * nulls the same fields, and it may be called only once.
 */
package com.dorlalio.community.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.takeaways.R;

public class FeedbackActivity$$ViewBinder<T extends com.dorlalio.community.activity.FeedbackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built before any lookup. If a lookup fails, the fields bound up to that
    // point stay assigned on the target.
    com.dorlalio.community.activity.FeedbackActivity$$ViewBinder.InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.<EditText>castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, com.facebook.R.id.content, "field 'mEdContent'");
    target.mEdContent = finder.<EditText>castView(view, com.facebook.R.id.content, "field 'mEdContent'");
    view = finder.findRequiredView(source, R.id.rv_photo, "field 'mPhoneView'");
    target.mPhoneView = finder.<RecyclerView>castView(view, R.id.rv_photo, "field 'mPhoneView'");
    view = finder.findRequiredView(source, 2131297917, "field 'mTvSubmit'");
    target.mTvSubmit = finder.<TextView>castView(view, 2131297917, "field 'mTvSubmit'");
    return (Unbinder)innerUnbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that also clears their own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.dorlalio.community.activity.FeedbackActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target is nulled after the first call, so a second call throws and the bindings are
     * released only once.
     */
    public final void unbind() {
      if (this.target == null)
        throw new IllegalStateException("Bindings already cleared."); 
      unbind((T)this.target);
      this.target = null;
    }

    /**
     * Clears the same fields that bind assigns. A field added to bind must also be nulled here.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.toolbar = null;
      target.mEtPhone = null;
      target.mEdContent = null;
      target.mPhoneView = null;
      target.mTvSubmit = null;
    }
  }
}
