/*
 * Binds the four view fields of a CaptchaActivity to views found by resource id, and clears them
 * again on request. bind looks up each required view in the source, casts it to the field's type
 * and stores it on the target. It then returns an unbinder that keeps the target until unbind is
 * called.
 */
package com.dorlalio.community.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.community.weight.InPutBoxLayoutView;
import com.dorlalio.takeaways.R;

public class CaptchaActivity$$ViewBinder<T extends CaptchaActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tvMobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tvMobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tvCountText, "field 'tvCountText'");
    target.tvCountText = finder.castView(view, R.id.tvCountText, "field 'tvCountText'");
    // The inputBox id fills the inPutBoxLayoutView field; the quoted field name is only used in
    // the lookup's error message.
    view = finder.findRequiredView(source, R.id.inputBox, "field 'inPutBoxLayoutView'");
    target.inPutBoxLayoutView = finder.castView(view, R.id.inputBox, "field 'inPutBoxLayoutView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CaptchaActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first one drops the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.tvMobile = null;
      target.tvCountText = null;
      target.inPutBoxLayoutView = null;
    }
  }
}
