/*
 * Binds the three views of an address row (root layout, address and sub-address text) to a
 * MyViewHolder's fields by id, failing with the named field if a view is missing or has the wrong
 * type. It sets no click listeners. The returned unbinder nulls those fields, and calling it a
 * second time throws.
 */
package com.dorlalio.takeaways.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.takeaways.R;

public class AddressItemGMSAdapter$MyViewHolder$$ViewBinder<T extends AddressItemGMSAdapter.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.root = finder.castView(finder.<LinearLayout>findRequiredView(source, R.id.ll_root, "field 'root'"), R.id.ll_root, "field 'root'");
    target.address = finder.castView(finder.<TextView>findRequiredView(source, R.id.address, "field 'address'"), R.id.address, "field 'address'");
    target.subAddress = finder.castView(finder.<TextView>findRequiredView(source, R.id.sub_address, "field 'subAddress'"), R.id.sub_address, "field 'subAddress'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AddressItemGMSAdapter.MyViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so a second unbind is rejected.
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
