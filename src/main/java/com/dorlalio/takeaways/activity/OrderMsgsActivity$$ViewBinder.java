/*
 * Binds the views of an OrderMsgsActivity layout to its fields and clears them again. bind looks
 * up each required view by id in source, casts it and stores it on the target, then returns an
 * unbinder that holds that target. The unbinder's unbind nulls the same five fields and drops its
 * reference to the target, so a second unbind call throws IllegalStateException.
 */
package com.dorlalio.takeaways.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.takeaways.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class OrderMsgsActivity$$ViewBinder<T extends OrderMsgsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The quoted description names the target field, so a lookup or cast failure reports which
        // field could not be bound.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.content_view, "field 'rvMsg'");
        target.rvMsg = (LRecyclerView) finder.castView(view, R.id.content_view, "field 'rvMsg'");
        view = finder.findRequiredView(source, R.id.statusview, "field 'statusview'");
        target.statusview = finder.castView(view, R.id.statusview, "field 'statusview'");
        view = finder.findRequiredView(source, R.id.tv_right_title, "field 'tvRightMenu'");
        target.tvRightMenu = (TextView) finder.castView(view, R.id.tv_right_title, "field 'tvRightMenu'");
        return unbinder;
    }

    /**
     * Subclasses can override this to supply an unbinder that also clears fields they add.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends OrderMsgsActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, which is why a repeated call fails instead
            // of silently passing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                unbind(target);
                target = null;
            }
        }

        /**
         * Must null every field that bind sets, so the activity keeps no view references after
         * unbinding.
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
