/*
 * Connects a SplashActivity to its views. bind looks up each required view by id and casts it into
 * the matching field of the target, and it gives the countdown view a debounced click listener
 * that calls onViewClicked. The returned unbinder keeps that clicked view so unbind can clear its
 * listener before nulling every bound field. Unbinding works only once.
 */
package com.dorlalio.takeaways.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.coorchice.library.SuperTextView;
import com.dorlalio.takeaways.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is missing from the inflated layout, and the description
    // string names the field in that error.
    target.banner = finder.castView(finder.<View>findRequiredView(source, R.id.ad_banner, "field 'banner'"), R.id.ad_banner, "field 'banner'");
    View view;
    view = finder.findRequiredView(source, R.id.count_tv, "field 'countTv' and method 'onViewClicked'");
    target.countTv = finder.castView(view, R.id.count_tv, "field 'countTv'");
    // The view is kept here because unbind nulls target.countTv and must still reach the view to
    // drop its click listener.
    unbinder.countTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ffRoot = finder.castView(finder.<View>findRequiredView(source, R.id.ff_root, "field 'ffRoot'"), R.id.ff_root, "field 'ffRoot'");
    target.ffAd = finder.castView(finder.<View>findRequiredView(source, R.id.ff_ad, "field 'ffAd'"), R.id.ff_ad, "field 'ffAd'");
    target.tvApiType = finder.castView(finder.<View>findRequiredView(source, R.id.tv_api_type, "field 'tvApiType'"), R.id.tv_api_type, "field 'tvApiType'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SplashActivity> implements Unbinder {
    private T target;

    View countTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of touching
      // stale fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.banner = null;
      countTvView.setOnClickListener(null);
      target.countTv = null;
      target.ffRoot = null;
      target.ffAd = null;
      target.tvApiType = null;
    }
  }
}
