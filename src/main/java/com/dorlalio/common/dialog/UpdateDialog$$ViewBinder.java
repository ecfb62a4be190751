/*
 * Connects UpdateDialog's view fields to the views in its layout and sends clicks on the update
 * text and the close icon to UpdateDialog.onClick. Each view is looked up as required and cast to
 * the field's type. The returned unbinder holds the two clickable views so their listeners can be
 * removed later. unbind() clears those listeners and all four fields, and it can run only once.
 */
package com.dorlalio.common.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.takeaways.R;

public class UpdateDialog$$ViewBinder<T extends UpdateDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        target.tipMessage = (TextView) finder.castView(view = (View) finder.findRequiredView(source,
                R.id.tv_message, "field 'tipMessage'"), R.id.tv_message, "field 'tipMessage'");
        target.ivTop = (ImageView) finder.castView(view = (View) finder.findRequiredView(source,
                R.id.iv_top, "field 'ivTop'"), R.id.iv_top, "field 'ivTop'");
        // One lookup serves both the field and the click handler, so the view is kept in the
        // unbinder for removing the listener later.
        view = (View) finder.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onClick'");
        target.tvUpdate = (TextView) finder.castView(view, R.id.tv_update, "field 'tvUpdate'");
        unbinder.updateView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not run onClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'");
        unbinder.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends UpdateDialog> implements Unbinder {
        private T target;
        View updateView;
        View closeView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks bindings already cleared, so a second unbind fails instead of
            // clearing fields again.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {

            target.tipMessage = null;
            target.ivTop = null;
            // Listeners are removed before the fields are nulled so the views no longer call back
            // into the dialog.
            updateView.setOnClickListener(null);
            target.tvUpdate = null;
            closeView.setOnClickListener(null);
            target.ivClose = null;
        }
    }
}
