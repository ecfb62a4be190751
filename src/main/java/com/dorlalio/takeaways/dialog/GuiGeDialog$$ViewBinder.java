/*
 * Looks up each view the dialog needs by resource id in the given source, casts it to the type of
 * the matching field and stores it on the target dialog. It then attaches click listeners to five
 * views, and each of those listeners forwards to the dialog's single onViewClicked handler. The
 * views that received listeners are kept on the returned unbinder, so that unbind can detach the
 * listeners and null every view field the binding set. The dialog binds right after
 * setContentView, so every id must exist in that layout, and the returned unbinder can be used
 * only once.
 */
package com.dorlalio.takeaways.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.takeaways.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GuiGeDialog$$ViewBinder<T extends GuiGeDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each view given a listener can be recorded
    // on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup fails when the id is absent from the layout instead of leaving a null
    // field, and the description string is only used to name the field in that failure.
    view = finder.findRequiredView(source, R.id.tv_comment_name, "field 'tvCommentName'");
    target.tvCommentName = finder.castView(view, R.id.tv_comment_name, "field 'tvCommentName'");
    view = finder.findRequiredView(source, R.id.tfl_spec, "field 'tflSpec'");
    target.tflSpec = finder.castView(view, R.id.tfl_spec, "field 'tflSpec'");
    view = finder.findRequiredView(source, R.id.ll_spec, "field 'llSpec'");
    target.llSpec = finder.castView(view, R.id.ll_spec, "field 'llSpec'");
    view = finder.findRequiredView(source, R.id.rv_attr, "field 'rvAttr'");
    target.rvAttr = finder.castView(view, R.id.rv_attr, "field 'rvAttr'");
    view = finder.findRequiredView(source, R.id.ll_attr, "field 'llAttr'");
    target.llAttr = finder.castView(view, R.id.ll_attr, "field 'llAttr'");
    view = finder.findRequiredView(source, R.id.tv_comm_pices, "field 'tvCommPices'");
    target.tvCommPices = finder.castView(view, R.id.tv_comm_pices, "field 'tvCommPices'");
    view = finder.findRequiredView(source, R.id.tv_comm_product, "field 'tvCommProduct'");
    target.tvCommProduct = finder.castView(view, R.id.tv_comm_product, "field 'tvCommProduct'");
    // This view is both assigned to a field and wired to the click handler, so its description
    // names both.
    view = finder.findRequiredView(source, R.id.tvMinus, "field 'tvMinus' and method 'onViewClicked'");
    target.tvMinus = finder.castView(view, R.id.tvMinus, "field 'tvMinus'");
    // The raw View is kept here, apart from the cast field, so unbind can clear this listener even
    // after the field has been nulled.
    unbinder.tvMinusView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding, and the dialog
    // tells the buttons apart only by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comm_count, "field 'tvCommCount'");
    target.tvCommCount = finder.castView(view, R.id.tv_comm_count, "field 'tvCommCount'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    unbinder.tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_activity_symbol, "field 'tvActivitySymbol'");
    target.tvActivitySymbol = finder.castView(view, R.id.tv_activity_symbol, "field 'tvActivitySymbol'");
    view = finder.findRequiredView(source, R.id.tv_xiangou, "field 'tvXiangou'");
    target.tvXiangou = finder.castView(view, R.id.tv_xiangou, "field 'tvXiangou'");
    view = finder.findRequiredView(source, R.id.tv_shenyu, "field 'tvShenyu'");
    target.tvShenyu = finder.castView(view, R.id.tv_shenyu, "field 'tvShenyu'");
    view = finder.findRequiredView(source, R.id.ll_activity, "field 'llActivity'");
    target.llActivity = finder.castView(view, R.id.ll_activity, "field 'llActivity'");
    view = finder.findRequiredView(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'");
    target.tvOriginalPrice = finder.castView(view, R.id.tvOriginalPrice, "field 'tvOriginalPrice'");
    view = finder.findRequiredView(source, R.id.ll_ingredients, "field 'llIngredients'");
    target.llIngredients = finder.castView(view, R.id.ll_ingredients, "field 'llIngredients'");
    view = finder.findRequiredView(source, R.id.rv_ingredients, "field 'rvIngredients'");
    target.rvIngredients = finder.castView(view, R.id.rv_ingredients, "field 'rvIngredients'");
    view = finder.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = finder.castView(view, R.id.tvOk, "field 'tvOk'");
    unbinder.tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAddFirst, "field 'tvAddFirst' and method 'onViewClicked'");
    target.tvAddFirst = finder.castView(view, R.id.tvAddFirst, "field 'tvAddFirst'");
    unbinder.tvAddFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llAddIcon, "field 'llAddIcon'");
    target.llAddIcon = finder.castView(view, R.id.llAddIcon, "field 'llAddIcon'");
    // This view has no field on the dialog; only its listener is bound, so the unbinder's
    // reference is the only one kept.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    unbinder.ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept as an overridable factory so a subclass can return its own unbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind runs, plus the five views whose click listeners must be removed;
   * these package fields are filled in by bind.
   */
  protected static class InnerUnbinder<T extends GuiGeDialog> implements Unbinder {
    private T target;

    View tvMinusView;

    View tvAddView;

    View tvOkView;

    View tvAddFirstView;

    View ivCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null target marks an unbinder that was already used, so a second call throws instead
      // of clearing fields on nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target after the per-field work is what arms the guard above for later calls.
      target = null;
    }

    /**
     * Each view field set by bind is nulled, and every stored listener view has its listener
     * removed first so it no longer holds the dialog; the close button only has its listener
     * removed, since it has no field.
     */
    protected void unbind(T target) {
      target.tvCommentName = null;
      target.tflSpec = null;
      target.llSpec = null;
      target.rvAttr = null;
      target.llAttr = null;
      target.tvCommPices = null;
      target.tvCommProduct = null;
      tvMinusView.setOnClickListener(null);
      target.tvMinus = null;
      target.tvCommCount = null;
      tvAddView.setOnClickListener(null);
      target.tvAdd = null;
      target.tvActivitySymbol = null;
      target.tvXiangou = null;
      target.tvShenyu = null;
      target.llActivity = null;
      target.tvOriginalPrice = null;
      target.llIngredients = null;
      target.rvIngredients = null;
      tvOkView.setOnClickListener(null);
      target.tvOk = null;
      tvAddFirstView.setOnClickListener(null);
      target.tvAddFirst = null;
      target.llAddIcon = null;
      ivCloseView.setOnClickListener(null);
    }
  }
}
