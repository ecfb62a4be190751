/*
 * Butter Knife view binding for the address picker screen. bind looks up the map view and the
 * address label and casts them into the activity's fields. It also attaches click listeners to the
 * back and confirm views, and both listeners call onViewClick. The returned InnerUnbinder keeps
 * those two clickable views so that unbind can null the fields and detach the listeners. unbind
 * works only once.
 */
package com.dorlalio.takeaways.activity.address;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps2d.MapView;
import com.dorlalio.takeaways.R;

public class AMapPickerActivity$$ViewBinder<T extends AMapPickerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so that each click-target view can be stored on it as soon
        // as it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.alimapMapView, "field 'mMapView'");
        target.mMapView = finder.castView(view, R.id.alimapMapView, "field 'mMapView'");
        view = finder.findRequiredView(source, R.id.search_place_name_tv, "field 'tvAddressName'");
        target.tvAddressName = finder.castView(view, R.id.search_place_name_tv, "field 'tvAddressName'");
        // The back view is not assigned to any activity field. Only the unbinder keeps it, which
        // is what lets unbind remove its listener later.
        view = finder.findRequiredView(source, R.id.alimap_back_iv, "method 'onViewClick'");
        unbinder.alimapBackIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onViewClick(clicked);
          }
        });
        view = finder.findRequiredView(source, R.id.confirm_address_tv, "method 'onViewClick'");
        unbinder.confirmAddressTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onViewClick(clicked);
          }
        });
        return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AMapPickerActivity> implements Unbinder {
    private T target;

    View alimapBackIv;

    View confirmAddressTv;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mMapView = null;
      target.tvAddressName = null;

      // Listeners are detached through the views saved during bind, because the activity holds no
      // reference to them.
      alimapBackIv.setOnClickListener(null);
      confirmAddressTv.setOnClickListener(null);
    }
  }
}
