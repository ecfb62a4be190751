/*
 * Binds GuiGeENDialog's layout views to its fields and wires its click handlers, then returns an
 * unbinder that reverses both. bind looks up each view in source by resource id and requires it to
 * be present. It casts the view to the type of the field it fills. Six clickable views get a
 * DebouncingOnClickListener that forwards to target.onViewClicked, and each of those views is also
 * stored on the InnerUnbinder so its listener can be removed later. unbind may run only once per
 * bind, after which the target's bound fields are null.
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

public class GuiGeENDialog$$ViewBinder<T extends GuiGeENDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is not in source, and its description string names the
    // field in the error; castView then casts to the field's declared type, here TextView.
    target.tvCommentName = finder.castView(finder.findRequiredView(source, R.id.tv_comment_name, "field 'tvCommentName'"), R.id.tv_comment_name, "field 'tvCommentName'");
    target.tflSpec = finder.castView(finder.findRequiredView(source, R.id.tfl_spec, "field 'tflSpec'"), R.id.tfl_spec, "field 'tflSpec'");
    target.llSpec = finder.castView(finder.findRequiredView(source, R.id.ll_spec, "field 'llSpec'"), R.id.ll_spec, "field 'llSpec'");
    target.rvAttr = finder.castView(finder.findRequiredView(source, R.id.rv_attr, "field 'rvAttr'"), R.id.rv_attr, "field 'rvAttr'");
    target.llAttr = finder.castView(finder.findRequiredView(source, R.id.ll_attr, "field 'llAttr'"), R.id.ll_attr, "field 'llAttr'");
    View view;
    // This view fills a field and also gets a listener, so its description names both the field
    // and the method.
    view = finder.findRequiredView(source, R.id.tv_comm_pices, "field 'tvCommPices' and method 'onViewClicked'");
    target.tvCommPices = finder.castView(view, R.id.tv_comm_pices, "field 'tvCommPices'");
    // The view is kept on the unbinder because the listener lives on the view itself and has to be
    // cleared in unbind.
    unbinder.view2131298239 = view;
    // The debouncing listener ignores further clicks that arrive before the current one has been
    // handled, so a double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, which tells the views apart by their id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMinus, "field 'tvMinus' and method 'onViewClicked'");
    target.tvMinus = finder.castView(view, R.id.tvMinus, "field 'tvMinus'");
    unbinder.view2131298167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommCount = finder.castView(finder.findRequiredView(source, R.id.tv_comm_count, "field 'tvCommCount'"), R.id.tv_comm_count, "field 'tvCommCount'");
    view = finder.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = finder.castView(view, R.id.tvAdd, "field 'tvAdd'");
    unbinder.view2131298133 = view;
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
    target.llIngredients = finder.castView(finder.findRequiredView(source, R.id.ll_ingredients, "field 'llIngredients'"), R.id.ll_ingredients, "field 'llIngredients'");
    target.rvIngredients = finder.castView(finder.findRequiredView(source, R.id.rv_ingredients, "field 'rvIngredients'"), R.id.rv_ingredients, "field 'rvIngredients'");
    target.ivShopLogo = finder.castView(finder.findRequiredView(source, R.id.ivShopLogo, "field 'ivShopLogo'"), R.id.ivShopLogo, "field 'ivShopLogo'");
    target.tvShowPrice = finder.castView(finder.findRequiredView(source, R.id.tvPrice, "field 'tvShowPrice'"), R.id.tvPrice, "field 'tvShowPrice'");
    target.tvShowOldPrice = finder.castView(finder.findRequiredView(source, R.id.tvOldPrice, "field 'tvShowOldPrice'"), R.id.tvOldPrice, "field 'tvShowOldPrice'");
    // detailsLayout, peiLayout and optionsLayout are plain View fields, so no cast is needed.
    target.detailsLayout = finder.findRequiredView(source, R.id.detailsLayout, "field 'detailsLayout'");
    target.tvIntro = finder.castView(finder.findRequiredView(source, R.id.tv_comm_intro, "field 'tvIntro'"), R.id.tv_comm_intro, "field 'tvIntro'");
    target.peiLayout = finder.findRequiredView(source, R.id.peiLayout, "field 'peiLayout'");
    target.optionsLayout = finder.findRequiredView(source, R.id.optionsLayout, "field 'optionsLayout'");
    target.tvCount = finder.castView(finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'"), R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = finder.castView(view, R.id.ivAdd, "field 'ivAdd'");
    unbinder.view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_close and ivMinus have no field, only a listener, but they are still required to be in
    // the layout.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    unbinder.view2131296921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivMinus, "method 'onViewClicked'");
    unbinder.view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GuiGeENDialog> implements Unbinder {
    /**
     * Cleared after the first unbind and used as the already-unbound flag.
     */
    private T target;

    View view2131298239;

    View view2131298167;

    View view2131298133;

    View view2131296882;

    View view2131296921;

    View view2131296901;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is dropped only after every field and listener has been cleared.
      this.target = null;
    }

    /**
     * Nulls every bound field and removes the listeners from the six stored views, so the dialog
     * no longer holds the views or their handlers; iv_close and ivMinus only lose their listener
     * because they have no field.
     */
    protected void unbind(final T target) {
      target.tvCommentName = null;
      target.tflSpec = null;
      target.llSpec = null;
      target.rvAttr = null;
      target.llAttr = null;
      view2131298239.setOnClickListener(null);
      target.tvCommPices = null;
      view2131298167.setOnClickListener(null);
      target.tvMinus = null;
      target.tvCommCount = null;
      view2131298133.setOnClickListener(null);
      target.tvAdd = null;
      target.tvActivitySymbol = null;
      target.tvXiangou = null;
      target.tvShenyu = null;
      target.llActivity = null;
      target.llIngredients = null;
      target.rvIngredients = null;
      target.ivShopLogo = null;
      target.tvShowPrice = null;
      target.tvShowOldPrice = null;
      target.detailsLayout = null;
      target.tvIntro = null;
      target.peiLayout = null;
      target.optionsLayout = null;
      target.tvCount = null;
      view2131296882.setOnClickListener(null);
      target.ivAdd = null;
      view2131296921.setOnClickListener(null);
      view2131296901.setOnClickListener(null);
    }
  }
}
