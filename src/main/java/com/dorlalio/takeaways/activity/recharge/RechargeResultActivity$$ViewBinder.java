/*
 * Binds the views of a RechargeResultActivity layout to its fields and sends clicks on the
 * red-envelope row and the close button to the activity's onViewClicked. bind looks up each
 * required view by id in source and casts it into the target's field. It keeps the two clickable
 * views in the returned unbinder, so unbind can detach their listeners and clear the fields. The
 * unbinder works once: a second unbind call throws.
 */
package com.dorlalio.takeaways.activity.recharge;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.takeaways.R;

public class RechargeResultActivity$$ViewBinder<T extends RechargeResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView and castView fail with the quoted description when the id is absent from
    // source or the view has the wrong type.
    target.tvTitle = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.toolbar = finder.castView(finder.<Toolbar>findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.tvNumber = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_number, "field 'tvNumber'"), R.id.tv_number, "field 'tvNumber'");
    target.tvPayType = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'"), R.id.tv_pay_type, "field 'tvPayType'");
    // A single lookup serves both the field and the click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.ll_red_envelope, "field 'llRedEnvelope' and method 'onViewClicked'");
    target.llRedEnvelope = finder.castView(view, R.id.ll_red_envelope, "field 'llRedEnvelope'");
    unbinder.llRedEnvelopeView = view;
    // The debouncing listener ignores further clicks until the main thread has run once more, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The close button has no field on the target; its view is held only by the unbinder, so that
    // unbind can remove the listener.
    view = finder.findRequiredView(source, R.id.bt_close, "method 'onViewClicked'");
    unbinder.btCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subclass that clears more state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends RechargeResultActivity> implements Unbinder {
    private T target;

    View llRedEnvelopeView;

    View btCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbind that already ran, so a repeated call throws instead of
      // clearing a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared through the saved views rather than target fields, because the close
     * button is not stored on the target.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.toolbar = null;
      target.tvNumber = null;
      target.tvPayType = null;
      llRedEnvelopeView.setOnClickListener(null);
      target.llRedEnvelope = null;
      btCloseView.setOnClickListener(null);
    }
  }
}
