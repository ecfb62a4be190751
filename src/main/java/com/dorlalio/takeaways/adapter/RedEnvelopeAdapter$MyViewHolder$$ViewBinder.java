/*
 * Binds the four text views of a red-envelope row holder by resource id and returns an unbinder
 * that clears them again. bind looks up each view as required, casts it into the matching holder
 * field, and returns an InnerUnbinder that keeps the target; unbind may run only once per binding,
 * and a second call throws.
 */
package com.dorlalio.takeaways.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.takeaways.R;

public class RedEnvelopeAdapter$MyViewHolder$$ViewBinder<T extends RedEnvelopeAdapter.MyViewHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The quoted field name labels the error ButterKnife raises when no view with this id
        // exists in the row.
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
     * Protected so that a subclass can return its own InnerUnbinder, for example one that clears
     * extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends RedEnvelopeAdapter.MyViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            T target = this.target;
            // A null target means unbind already ran, because the field is cleared only after the
            // views have been nulled.
            if(target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(target);
                this.target = null;
            }
        }

        /**
         * Drops every view reference the bind step set, so the holder no longer points at the
         * row's views.
         */
        protected void unbind(T target) {
            target.tvAmount = null;
            target.tvValidDay = null;
            target.tvTitle = null;
            target.tvMinAmount = null;
        }
    }
}
