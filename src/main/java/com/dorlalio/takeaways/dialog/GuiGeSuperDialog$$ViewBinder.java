/*
 * Wires the views of a GuiGeSuperDialog layout to the dialog's fields through ButterKnife, and
 * routes clicks on five views to the dialog's single onViewClicked handler. bind looks up each
 * view in source by id, casts it to the field's type and stores it on the target. It also records
 * every clickable view in an InnerUnbinder. The returned unbinder later clears the same fields and
 * detaches those listeners. So bind must run before the dialog touches any bound field, and unbind
 * may run at most once afterwards.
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

/**
 * T lets the same binder serve GuiGeSuperDialog or a subclass, since every assignment goes through
 * the target's inherited fields.
 */
public class GuiGeSuperDialog$$ViewBinder<T extends com.dorlalio.takeaways.dialog.GuiGeSuperDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each clickable view found below can be recorded on it as soon as it is
    // bound.
    InnerUnbinder unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent from source, naming the field in its message;
    // castView then checks the view against the field's declared type.
    target.tvCommentName = finder.castView(finder.findRequiredView(source, R.id.tv_comment_name, "field 'tvCommentName'"), R.id.tv_comment_name, "field 'tvCommentName'");
    target.tflSpec = finder.castView(finder.findRequiredView(source, R.id.tfl_spec, "field 'tflSpec'"), R.id.tfl_spec, "field 'tflSpec'");
    target.llSpec = finder.castView(finder.findRequiredView(source, R.id.ll_spec, "field 'llSpec'"), R.id.ll_spec, "field 'llSpec'");
    target.rvAttr = finder.castView(finder.findRequiredView(source, R.id.rv_attr, "field 'rvAttr'"), R.id.rv_attr, "field 'rvAttr'");
    target.llAttr = finder.castView(finder.findRequiredView(source, R.id.ll_attr, "field 'llAttr'"), R.id.ll_attr, "field 'llAttr'");
    target.tvCommPices = finder.castView(finder.findRequiredView(source, R.id.tv_comm_pices, "field 'tvCommPices'"), R.id.tv_comm_pices, "field 'tvCommPices'");
    target.tvCommProduct = finder.castView(finder.findRequiredView(source, R.id.tv_comm_product, "field 'tvCommProduct'"), R.id.tv_comm_product, "field 'tvCommProduct'");
    // One local is reused for each view that gets a listener, because the same view object must be
    // cast into the field, saved on the unbinder and given the listener.
    View view;
    view = finder.findRequiredView(source, R.id.tvMinus, "field 'tvMinus' and method 'onViewClicked'");
    target.tvMinus = finder.castView(view, R.id.tvMinus, "field 'tvMinus'");
    unbinder.minusView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks, so a double tap on tvMinus
    // does not run the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners forward to the same handler, which branches on the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvCommCount = finder.castView(finder.findRequiredView(source, R.id.tv_comm_count, "field 'tvCommCount'"), R.id.tv_comm_count, "field 'tvCommCount'");
    view = finder.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = finder.castView(view, R.id.tvAdd, "field 'tvAdd'");
    unbinder.addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvActivitySymbol = finder.castView(finder.findRequiredView(source, R.id.tv_activity_symbol, "field 'tvActivitySymbol'"), R.id.tv_activity_symbol, "field 'tvActivitySymbol'");
    target.tvXiangou = finder.castView(finder.findRequiredView(source, R.id.tv_xiangou, "field 'tvXiangou'"), R.id.tv_xiangou, "field 'tvXiangou'");
    target.tvShenyu = finder.castView(finder.findRequiredView(source, R.id.tv_shenyu, "field 'tvShenyu'"), R.id.tv_shenyu, "field 'tvShenyu'");
    target.llActivity = finder.castView(finder.findRequiredView(source, R.id.ll_activity, "field 'llActivity'"), R.id.ll_activity, "field 'llActivity'");
    target.tvOriginalPrice = finder.castView(finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'"), R.id.tv_original_price, "field 'tvOriginalPrice'");
    target.llIngredients = finder.castView(finder.findRequiredView(source, R.id.ll_ingredients, "field 'llIngredients'"), R.id.ll_ingredients, "field 'llIngredients'");
    target.rvIngredients = finder.castView(finder.findRequiredView(source, R.id.rv_ingredients, "field 'rvIngredients'"), R.id.rv_ingredients, "field 'rvIngredients'");
    view = finder.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = finder.castView(view, R.id.tvOk, "field 'tvOk'");
    unbinder.okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAddFirst, "field 'tvAddFirst' and method 'onViewClicked'");
    target.tvAddFirst = finder.castView(view, R.id.tvAddFirst, "field 'tvAddFirst'");
    unbinder.addFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAddIcon = finder.castView(finder.findRequiredView(source, R.id.llAddIcon, "field 'llAddIcon'"), R.id.llAddIcon, "field 'llAddIcon'");
    target.ivProduct = finder.castView(finder.findRequiredView(source, R.id.ivProduct, "field 'ivProduct'"), R.id.ivProduct, "field 'ivProduct'");
    // iv_close has no field on the dialog; only its view is kept, so that its listener can still
    // be removed on unbind.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subtype that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target until unbind, plus the five views whose click listeners it must remove.
   */
  protected static class InnerUnbinder<T extends com.dorlalio.takeaways.dialog.GuiGeSuperDialog> implements Unbinder {
    private T target;

    View minusView;

    View addView;

    View okView;

    View addFirstView;

    View closeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so a second call fails fast instead
      // of touching the dialog again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each bound field and removes each stored listener, so the dialog no longer holds its
     * views; the five listener views are never null here because bind sets them all before
     * returning.
     */
    protected void unbind(T target) {
      target.tvCommentName = null;
      target.tflSpec = null;
      target.llSpec = null;
      target.rvAttr = null;
      target.llAttr = null;
      target.tvCommPices = null;
      target.tvCommProduct = null;
      minusView.setOnClickListener(null);
      target.tvMinus = null;
      target.tvCommCount = null;
      addView.setOnClickListener(null);
      target.tvAdd = null;
      target.tvActivitySymbol = null;
      target.tvXiangou = null;
      target.tvShenyu = null;
      target.llActivity = null;
      target.tvOriginalPrice = null;
      target.llIngredients = null;
      target.rvIngredients = null;
      okView.setOnClickListener(null);
      target.tvOk = null;
      addFirstView.setOnClickListener(null);
      target.tvAddFirst = null;
      target.llAddIcon = null;
      target.ivProduct = null;
      closeView.setOnClickListener(null);
    }
  }
}
