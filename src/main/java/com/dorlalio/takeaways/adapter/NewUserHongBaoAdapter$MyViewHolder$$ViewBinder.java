/*
 * Fills the four TextView fields of NewUserHongBaoAdapter.MyViewHolder from a view by resource id.
 * It returns an unbinder that later clears those fields.
 */
package com.dorlalio.takeaways.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.takeaways.R;

public class NewUserHongBaoAdapter$MyViewHolder$$ViewBinder<T extends NewUserHongBaoAdapter.MyViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
        target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
        view = finder.findRequiredView(source, R.id.tv_valid_day, "field 'tvValidDay'");
        target.tvValidDay = finder.castView(view, R.id.tv_valid_day, "field 'tvValidDay'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_min_amount, "field 'tvMinAmount'");
        target.tvMinAmount = finder.castView(view, R.id.tv_min_amount, "field 'tvMinAmount'");
        return unbinder;
    }

    /**
     * Protected so a subclass can supply its own unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends NewUserHongBaoAdapter.MyViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Works once: the target reference is dropped after the first call, and a second call
         * throws.
         */
        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        /**
         * Nulls each bound field so the holder no longer references the views.
         */
        protected void unbind(T target) {
            target.tvAmount = null;
            target.tvValidDay = null;
            target.tvTitle = null;
            target.tvMinAmount = null;
        }
    }
}
