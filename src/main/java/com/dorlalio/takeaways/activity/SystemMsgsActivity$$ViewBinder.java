/*
 * Binds the five view fields of a SystemMsgsActivity to views in its layout and clears them again.
 * bind looks up each required view by its id, casts it to the field's type and assigns it to the
 * target. The InnerUnbinder it returns keeps the target and sets the same fields back to null when
 * unbind is called.
 */
package com.dorlalio.takeaways.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.classic.common.MultipleStatusView;
import com.dorlalio.takeaways.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SystemMsgsActivity$$ViewBinder<T extends SystemMsgsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup, but a missing required view makes
        // findRequiredView throw, so no unbinder is returned then.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        // rvMsg is bound to the content_view id rather than an id named after the field, so the
        // layout must give the list that id.
        target.rvMsg = (LRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.content_view, "field 'rvMsg'"), R.id.content_view, "field 'rvMsg'");
        target.statusview = (MultipleStatusView) finder.castView((View) finder.findRequiredView(source, R.id.statusview, "field 'statusview'"), R.id.statusview, "field 'statusview'");
        target.tvRightMenu = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right_title, "field 'tvRightMenu'"), R.id.tv_right_title, "field 'tvRightMenu'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SystemMsgsActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // After the first unbind the target is null, so a second call throws and each unbinder
            // works only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Drops every bound view reference so the activity no longer holds its views.
         */
        protected void unbind(T target) {
            target.tvTitle = null;
            target.toolbar = null;
            target.rvMsg = null;
            target.statusview = null;
            target.tvRightMenu = null;
        }
    }
}
