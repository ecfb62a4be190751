/*
 * Connects the place-picker activity's layout to its view fields and its click handling. bind
 * finds each view by resource id in the source, casts it to the field's type and stores it on the
 * target. It also wires five of those views to the target's onViewClicked through a debouncing
 * listener. The returned InnerUnbinder keeps those five views so that unbind can detach their
 * listeners and null every bound field. An unbinder can be used once.
 */
package com.dorlalio.takeaways.activity.address;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.common.widget.CustomEventMapView;
import com.dorlalio.takeaways.R;

/**
 * Writes directly to the activity's fields, so those fields must not be private.
 */
public class GooglePlacePickerActivity$$ViewBinder<T extends com.dorlalio.takeaways.activity.address.GooglePlacePickerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is bound.
    // createUnbinder is protected so a subclass can supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the description
    // string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.search_back_iv, "field 'mSearchBackIv' and method 'onViewClicked'");
    target.mSearchBackIv = finder.castView(view, R.id.search_back_iv, "field 'mSearchBackIv'");
    unbinder.view2131297687 = view;
    // The debouncing listener drops a click that arrives right after another one, so a fast double
    // tap reaches onViewClicked once. All five clickable views share that handler, which switches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_place_ll, "field 'mSearchPlaceLl'");
    target.mSearchPlaceLl = finder.castView(view, R.id.search_place_ll, "field 'mSearchPlaceLl'");
    view = finder.findRequiredView(source, R.id.search_top_ll, "field 'mSearchTopLl'");
    target.mSearchTopLl = finder.castView(view, R.id.search_top_ll, "field 'mSearchTopLl'");
    view = finder.findRequiredView(source, R.id.search_place_name_tv, "field 'mSearchPlaceNameTv'");
    target.mSearchPlaceNameTv = finder.castView(view, R.id.search_place_name_tv, "field 'mSearchPlaceNameTv'");
    view = finder.findRequiredView(source, R.id.google_map_mv, "field 'mGoogleMapMv'");
    target.mGoogleMapMv = finder.castView(view, R.id.google_map_mv, "field 'mGoogleMapMv'");
    view = finder.findRequiredView(source, R.id.center_dot, "field 'mCenterIv'");
    // The target field is a plain View, so no cast is needed here.
    target.mCenterIv = view;
    view = finder.findRequiredView(source, R.id.confirm_address_tv, "field 'mConfirmAddressTv' and method 'onViewClicked'");
    target.mConfirmAddressTv = finder.castView(view, R.id.confirm_address_tv, "field 'mConfirmAddressTv'");
    unbinder.view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relocation_iv, "field 'mRelocationIv' and method 'onViewClicked'");
    target.mRelocationIv = finder.castView(view, R.id.relocation_iv, "field 'mRelocationIv'");
    unbinder.view2131297586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_place_et, "field 'mSearchPlaceEt'");
    target.mSearchPlaceEt = finder.castView(view, R.id.search_place_et, "field 'mSearchPlaceEt'");
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'mBottomLl'");
    target.mBottomLl = finder.castView(view, R.id.bottom_ll, "field 'mBottomLl'");
    view = finder.findRequiredView(source, R.id.search_result_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.search_result_lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.search_result_rl, "field 'mSearchResultRl' and method 'onViewClicked'");
    target.mSearchResultRl = finder.castView(view, R.id.search_result_rl, "field 'mSearchResultRl'");
    unbinder.view2131297704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clear_iv, "field 'mClearIv' and method 'onViewClicked'");
    target.mClearIv = finder.castView(view, R.id.clear_iv, "field 'mClearIv'");
    unbinder.view2131296521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottomResult, "field 'bottomResult'");
    target.bottomResult = finder.castView(view, R.id.bottomResult, "field 'bottomResult'");
    // Every field is set by now, since any missing id would have thrown earlier.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the clicked views themselves, because their listeners must be removed from the views and
   * not only from the activity fields.
   */
  protected static class InnerUnbinder<T extends com.dorlalio.takeaways.activity.address.GooglePlacePickerActivity> implements Unbinder {
    private T target;

    View view2131297687;

    View view2131296548;

    View view2131297586;

    View view2131297704;

    View view2131296521;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of touching
      // cleared fields.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * Removing each listener drops the anonymous listeners, and with them their captured activity,
     * from the views. Subclasses may override this to clear more bindings.
     */
    protected void unbind(T target) {
      view2131297687.setOnClickListener(null);
      target.mSearchBackIv = null;
      target.mSearchPlaceLl = null;
      target.mSearchTopLl = null;
      target.mSearchPlaceNameTv = null;
      target.mGoogleMapMv = null;
      target.mCenterIv = null;
      view2131296548.setOnClickListener(null);
      target.mConfirmAddressTv = null;
      view2131297586.setOnClickListener(null);
      target.mRelocationIv = null;
      target.mSearchPlaceEt = null;
      target.mBottomLl = null;
      target.listView = null;
      view2131297704.setOnClickListener(null);
      target.mSearchResultRl = null;
      view2131296521.setOnClickListener(null);
      target.mClearIv = null;
      target.bottomResult = null;
    }
  }
}
