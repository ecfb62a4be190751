/*
 * Attaches the four views SelectCountryActivity uses by resource id and hands back an unbinder for
 * them. bind looks up each required view in the source, casts it to the field's type and assigns
 * it directly to the activity field, so those fields cannot be private. The returned InnerUnbinder
 * keeps the target until unbind nulls the same four fields. Unbinding a second time throws instead
 * of failing silently.
 */
package com.dorlalio.community.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.classic.common.MultipleStatusView;
import com.dorlalio.takeaways.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SelectCountryActivity$$ViewBinder<T extends com.dorlalio.community.activity.SelectCountryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so that subclasses overriding createUnbinder can
    // supply their own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is the text ButterKnife puts in its error when the id is missing from
    // the layout or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.statusView = finder.castView(view, R.id.status_view, "field 'statusView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.dorlalio.community.activity.SelectCountryActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a repeat call always lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the fields in the same order bind set them, dropping the activity's view references.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.toolbar = null;
      target.recyclerView = null;
      target.statusView = null;
    }
  }
}
