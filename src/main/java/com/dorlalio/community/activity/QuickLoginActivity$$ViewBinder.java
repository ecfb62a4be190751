/*
 * Connects QuickLoginActivity's fields and click handling to the inflated layout. bind() looks up
 * each required view by id, casts it into the matching field of the target, and gives the
 * clickable views a DebouncingOnClickListener that forwards to target.onClick. Each view that gets
 * a listener is also recorded in an InnerUnbinder. That unbinder's unbind() detaches those
 * listeners and nulls the fields, and it can run only once per bind.
 */
package com.dorlalio.community.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.takeaways.R;

/**
 * The type bound limits the binder to QuickLoginActivity or its subclasses, because it writes the
 * activity's package-private fields directly.
 */
public class QuickLoginActivity$$ViewBinder<T extends com.dorlalio.community.activity.QuickLoginActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each listener view can be stored in it as
    // soon as that view is bound.
    InnerUnbinder unbinder = createUnbinder(target);
    // Reused for every view that needs both a field assignment and a listener, so one lookup
    // serves both.
    View view;

    // findRequiredView fails, quoting the description string, when the id is absent from source,
    // and castView converts the view to the field's declared type.
    target.tvTitle = finder.castView(finder.<View>findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.toolbar = finder.castView(finder.<View>findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.mMobileEt = finder.castView(finder.<View>findRequiredView(source, R.id.mobile_et, "field 'mMobileEt'"), R.id.mobile_et, "field 'mMobileEt'");
    // The description names both the field and the method because this single lookup feeds the
    // tvGetCode field and the click listener.
    view = finder.<View>findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    // Kept so the unbinder can remove this listener later, even after the target field has been
    // nulled.
    unbinder.tvGetCodeView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, and only then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clickedView) {
        // Every listener forwards to the same target.onClick, which chooses its action by the
        // clicked view's id.
        target.onClick(clickedView);
      }

    });
    target.tvCountryCode = finder.castView(finder.<View>findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode'"), R.id.tv_country_code, "field 'tvCountryCode'");
    target.mVerifyEt = finder.castView(finder.<View>findRequiredView(source, R.id.verify_et, "field 'mVerifyEt'"), R.id.verify_et, "field 'mVerifyEt'");
    view = finder.<View>findRequiredView(source, R.id.login_tv, "field 'mLoginTv' and method 'onClick'");
    target.mLoginTv = finder.castView(view, R.id.login_tv, "field 'mLoginTv'");
    unbinder.loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }

    });
    view = finder.<View>findRequiredView(source, R.id.tv_right_title, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right_title, "field 'tvRight'");
    unbinder.tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }

    });
    target.tvLeft = finder.castView(finder.<View>findRequiredView(source, R.id.tv_left_title, "field 'tvLeft'"), R.id.tv_left_title, "field 'tvLeft'");
    target.mLlHuawei = finder.castView(finder.<View>findRequiredView(source, R.id.huwwei_ll, "field 'mLlHuawei'"), R.id.huwwei_ll, "field 'mLlHuawei'");
    // top is looked up with the id from com.facebook.R rather than the app's R, and it is assigned
    // without castView because the field is a plain View.
    target.top = finder.<View>findRequiredView(source, com.facebook.R.id.top, "field 'top'");
    target.mTvAgreement = finder.castView(finder.<View>findRequiredView(source, R.id.mTvAgreement, "field 'mTvAgreement'"), R.id.mTvAgreement, "field 'mTvAgreement'");
    target.ivPrivacyAgreement = finder.castView(finder.<View>findRequiredView(source, R.id.ivPrivacyAgreement, "field 'ivPrivacyAgreement'"), R.id.ivPrivacyAgreement, "field 'ivPrivacyAgreement'");
    target.flPrivacyAgreement = finder.castView(finder.<View>findRequiredView(source, R.id.flPrivacyAgreement, "field 'flPrivacyAgreement'"), R.id.flPrivacyAgreement, "field 'flPrivacyAgreement'");
    // Views that have a listener but no field are still fetched as required, so a layout without
    // wechat_img fails at bind time.
    view = finder.<View>findRequiredView(source, R.id.wechat_img, "method 'onClick'");
    unbinder.wechatImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }

    });
    view = finder.<View>findRequiredView(source, R.id.password_login_tv, "method 'onClick'");
    unbinder.passwordLoginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }

    });
    view = finder.<View>findRequiredView(source, R.id.tv_user_agreement, "method 'onClick'");
    unbinder.tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }

    });
    view = finder.<View>findRequiredView(source, R.id.ll_country_code, "method 'onClick'");
    unbinder.llCountryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }

    });
    view = finder.<View>findRequiredView(source, R.id.facebook_img, "method 'onClick'");
    unbinder.facebookImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }

    });
    view = finder.<View>findRequiredView(source, R.id.huawwei_img, "method 'onClick'");
    unbinder.huawweiImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }

    });
    // The returned unbinder is the only handle that can reverse these bindings.
    return unbinder;
  }

  /**
   * This is an overridable factory, so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target plus every view that received a listener, because unbind needs those views to
   * clear listeners that are not reachable through target fields.
   */
  protected static class InnerUnbinder<T extends com.dorlalio.community.activity.QuickLoginActivity> implements Unbinder {

    /**
     * Non-null means the bindings are live; null marks them as already cleared.
     */
    private T target;

    /**
     * Each of these view fields mirrors one setOnClickListener call in bind.
     */
    View tvGetCodeView;

    View loginTvView;

    View tvRightTitleView;

    View wechatImgView;

    View passwordLoginTvView;

    View tvUserAgreementView;

    View llCountryCodeView;

    View facebookImgView;

    View huawweiImgView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently repeating the clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared only after unbind(target) has finished, so a subclass override still
      // receives a live target.
      target = null;
    }

    /**
     * Removes listeners through the stored views and nulls every field that bind() set, so the
     * activity no longer holds references to its views after unbind.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.toolbar = null;
      target.mMobileEt = null;
      tvGetCodeView.setOnClickListener(null);
      target.tvGetCode = null;
      target.tvCountryCode = null;
      target.mVerifyEt = null;
      loginTvView.setOnClickListener(null);
      target.mLoginTv = null;
      tvRightTitleView.setOnClickListener(null);
      target.tvRight = null;
      target.tvLeft = null;
      target.mLlHuawei = null;
      target.top = null;
      target.mTvAgreement = null;
      target.ivPrivacyAgreement = null;
      target.flPrivacyAgreement = null;
      wechatImgView.setOnClickListener(null);
      passwordLoginTvView.setOnClickListener(null);
      tvUserAgreementView.setOnClickListener(null);
      llCountryCodeView.setOnClickListener(null);
      facebookImgView.setOnClickListener(null);
      huawweiImgView.setOnClickListener(null);
    }
  }
}
