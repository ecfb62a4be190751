/*
 * Binds the three views of a TjAdapter row holder by resource id and returns an unbinder that
 * clears them again. bind looks each id up in the source through the Finder, which fails when a
 * required view is absent, and casts it to the field's type. The returned InnerUnbinder holds the
 * holder until unbind is called, then drops it.
 */
package com.dorlalio.takeaways.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.takeaways.R;

public class TjAdapter$ViewHolder$$ViewBinder<T extends TjAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.root = finder.castView(finder.findRequiredView(source, R.id.ll_root, "field 'root'"), R.id.ll_root, "field 'root'");
    target.address = finder.castView(finder.findRequiredView(source, R.id.address, "field 'address'"), R.id.address, "field 'address'");
    target.subAddress = finder.castView(finder.findRequiredView(source, R.id.sub_address, "field 'subAddress'"), R.id.sub_address, "field 'subAddress'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends TjAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target null and throws, so each unbinder can be used only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.root = null;
      target.address = null;
      target.subAddress = null;
    }
  }
}
