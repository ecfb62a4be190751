/*
 * Wires CallPhoneDialog's three contact views for ButterKnife. For each view, bind looks it up in
 * the source, stores it in the dialog's field, records it in an InnerUnbinder and routes its taps
 * to onViewClicked. The returned unbinder reverses this, so bind must run before unbind, and
 * unbind may run only once.
 */
package com.dorlalio.takeaways.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.takeaways.R;

public class CallPhoneDialog$$ViewBinder<T extends CallPhoneDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    CallPhoneDialog$$ViewBinder.InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout lacks this id, and castView throws if the view is not
    // the field's type, so a layout change fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.station_call_ll, "field 'mStationCallLl' and method 'onViewClicked'");
    target.mStationCallLl = finder.castView(view, R.id.station_call_ll, "field 'mStationCallLl'");
    // The unbinder keeps its own reference so that unbind can still remove the listener after the
    // dialog's field is cleared.
    viewBinding.stationCallLlView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the pending one is handled.
    // All three views call the same target method, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.call_staff_ll, "field 'mCallStaffLl' and method 'onViewClicked'");
    target.mCallStaffLl = finder.castView(view, R.id.call_staff_ll, "field 'mCallStaffLl'");
    viewBinding.callStaffLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.call_shop_tv, "field 'mCallShopTv' and method 'onViewClicked'");
    target.mCallShopTv = finder.castView(view, R.id.call_shop_tv, "field 'mCallShopTv'");
    viewBinding.callShopTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return viewBinding;
  }

  /**
   * Kept as a protected factory so a subclass binder can return its own InnerUnbinder.
   */
  protected CallPhoneDialog$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new CallPhoneDialog$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CallPhoneDialog> implements Unbinder {
    private T target;

    View stationCallLlView;

    View callStaffLlView;

    View callShopTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails here instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      stationCallLlView.setOnClickListener(null);
      target.mStationCallLl = null;

      callStaffLlView.setOnClickListener(null);
      target.mCallStaffLl = null;

      callShopTvView.setOnClickListener(null);
      target.mCallShopTv = null;
    }
  }
}
