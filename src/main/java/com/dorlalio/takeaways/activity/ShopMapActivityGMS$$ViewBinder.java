/*
 * Binds the three views the map screen uses onto the activity's package-visible fields, and
 * returns an Unbinder that later sets them back to null. bind creates the unbinder first, then
 * looks up each id in source and casts it into its field. The unbinder can be used only once,
 * because it clears its own target reference after the first call.
 */
package com.dorlalio.takeaways.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.takeaways.R;
import com.mapbox.mapboxsdk.maps.MapView;

public class ShopMapActivityGMS$$ViewBinder<T extends ShopMapActivityGMS> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ShopMapActivityGMS$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from source; the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapview, "field 'mapView'");
    return unbinder;
  }

  protected ShopMapActivityGMS$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ShopMapActivityGMS$$ViewBinder.InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ShopMapActivityGMS> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, since the reference is cleared after
      // the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.toolbar = null;
      target.mapView = null;
    }
  }
}
