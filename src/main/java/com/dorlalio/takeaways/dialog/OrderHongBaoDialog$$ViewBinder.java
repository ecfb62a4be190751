/*
 * Looks up the dialog's required views in the source by resource id, stores them in the target's
 * fields, and routes clicks on the submit and close views to the target's onViewClicked. bind
 * returns an InnerUnbinder that keeps the two clickable views, so that unbind can detach their
 * listeners and null the target's fields. Once unbind has run, the unbinder drops its target, so a
 * second call throws IllegalStateException.
 */
package com.dorlalio.takeaways.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.takeaways.R;

public class OrderHongBaoDialog$$ViewBinder<T extends OrderHongBaoDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so that each clickable view can be recorded on it as it is
        // bound.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view = finder.findRequiredView(source, R.id.tv_hongbaonum, "field 'tvHongbaonum'");
        target.tvHongbaonum = finder.castView(view, R.id.tv_hongbaonum, "field 'tvHongbaonum'");
        view = finder.findRequiredView(source, R.id.rl_hongbao, "field 'rlHongbao'");
        target.rlHongbao = finder.castView(view, R.id.rl_hongbao, "field 'rlHongbao'");
        view = finder.findRequiredView(source, R.id.iv_hongbao, "field 'ivHongbao'");
        target.ivHongbao = finder.castView(view, R.id.iv_hongbao, "field 'ivHongbao'");
        // The submit view is assigned as a plain View without castView, which matches the target's
        // View-typed field.
        view = finder.findRequiredView(source, R.id.tv_hongbao_submit, "field 'ivHongbaoSubmit' and method 'onViewClicked'");
        target.ivHongbaoSubmit = view;
        // The unbinder keeps its own reference because unbind clears the listener through this
        // field, not through the target's.
        unbinder.submitView = view;
        // Both listeners forward to the same onViewClicked, which tells the two views apart by
        // their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
        unbinder.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        return unbinder;
    }


    /**
     * This is a protected factory, so a subclass of this binder can supply a different unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends OrderHongBaoDialog> implements Unbinder {
        private T target;

        View submitView;

        View closeView;


        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind has already run, so repeated unbinding fails instead of
            // passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Only the submit and close views carry listeners, so only those two are detached before
         * their fields are cleared.
         */
        protected void unbind(T target) {
            target.tvHongbaonum = null;
            target.rlHongbao = null;
            target.ivHongbao = null;
            submitView.setOnClickListener(null);
            target.ivHongbaoSubmit = null;
            closeView.setOnClickListener(null);
            target.ivClose = null;
        }
    }
}
