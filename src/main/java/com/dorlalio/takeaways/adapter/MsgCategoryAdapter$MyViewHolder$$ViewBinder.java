/*
 * Binds the view holder's seven view fields by looking up each required id in the source view and
 * casting it to the field's type. It returns an unbinder that later sets those same fields back to
 * null. unbind can run once only: it clears its stored target, and a second call throws.
 */
package com.dorlalio.takeaways.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.takeaways.R;

public class MsgCategoryAdapter$MyViewHolder$$ViewBinder<T extends MsgCategoryAdapter.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MsgCategoryAdapter$MyViewHolder$$ViewBinder.InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // The description string names the field in the error ButterKnife raises when the id is absent
    // from the source.
    view = finder.findRequiredView(source, R.id.msg_img, "field 'msgImg'");
    target.msgImg = finder.castView(view, R.id.msg_img, "field 'msgImg'");
    view = finder.findRequiredView(source, R.id.red_dot_img, "field 'redDotImg'");
    target.redDotImg = finder.castView(view, R.id.red_dot_img, "field 'redDotImg'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.msg_title_tv, "field 'msgTitleTv'");
    target.msgTitleTv = finder.castView(view, R.id.msg_title_tv, "field 'msgTitleTv'");
    view = finder.findRequiredView(source, R.id.msg_last_tv, "field 'msgLastTv'");
    target.msgLastTv = finder.castView(view, R.id.msg_last_tv, "field 'msgLastTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.item_view, "field 'itemView'");
    target.itemView = finder.castView(view, R.id.item_view, "field 'itemView'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, and uses that reference as its record of whether unbinding has
   * already happened.
   */
  protected static class InnerUnbinder<T extends MsgCategoryAdapter.MyViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field bind assigned, so the holder no longer references the inflated views.
     */
    protected void unbind(T target) {
      target.msgImg = null;
      target.redDotImg = null;
      target.img = null;
      target.msgTitleTv = null;
      target.msgLastTv = null;
      target.timeTv = null;
      target.itemView = null;
    }
  }
}
