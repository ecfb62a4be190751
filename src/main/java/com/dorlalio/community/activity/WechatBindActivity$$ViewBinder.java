/*
 * Looks up each view the WechatBindActivity screen needs by resource id, casts it into the
 * matching activity field, and sends clicks on the commit button, the get-code button and the
 * country-code row to the activity's single onViewClicked method through ButterKnife's
 * DebouncingOnClickListener. bind fills the fields and returns an InnerUnbinder that keeps the
 * three clickable views. unbind uses those views to detach the listeners and then nulls the
 * fields, and it may run only once.
 */
package com.dorlalio.community.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.common.widget.ClearEditText;
import com.dorlalio.takeaways.R;

public class WechatBindActivity$$ViewBinder<T extends WechatBindActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails for any id missing from source, and the quoted text names the field or
   * method in that error; castView then converts the view to the field's type.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvTitle = finder.castView(finder.<View>findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.toolbar = finder.castView(finder.<View>findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.mobileEt = finder.castView(finder.<View>findRequiredView(source, R.id.mobile_et, "field 'mobileEt'"), R.id.mobile_et, "field 'mobileEt'");
    target.verifyEt = finder.castView(finder.<View>findRequiredView(source, R.id.verify_et, "field 'verifyEt'"), R.id.verify_et, "field 'verifyEt'");
    View view;
    // One lookup serves both the field and the click listener, so the same view is cast into
    // commitBtn and kept for unbinding.
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
    target.commitBtn = finder.castView(view, R.id.commit_btn, "field 'commitBtn'");
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_btn, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = finder.castView(view, R.id.verify_btn, "field 'btnGetCode'");
    unbinder.getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCountryCode = finder.castView(finder.<View>findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode'"), R.id.tv_country_code, "field 'tvCountryCode'");
    target.top = finder.findRequiredView(source, com.facebook.R.id.top, "field 'top'");
    // The country-code row gets a click listener but no field, so the unbinder's reference is the
    // only handle used to detach it.
    view = finder.findRequiredView(source, R.id.ll_country_code, "method 'onViewClicked'");
    unbinder.countryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WechatBindActivity> implements Unbinder {
    private T target;

    View commitView;

    View getCodeView;

    View countryCodeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so a second call throws instead of
      // touching cleared state.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared through the stored views rather than the activity fields, which covers
     * the country-code row that has no field.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.toolbar = null;
      target.mobileEt = null;
      target.verifyEt = null;
      commitView.setOnClickListener(null);
      target.commitBtn = null;
      getCodeView.setOnClickListener(null);
      target.btnGetCode = null;
      target.tvCountryCode = null;
      target.top = null;
      countryCodeView.setOnClickListener(null);
    }
  }
}
