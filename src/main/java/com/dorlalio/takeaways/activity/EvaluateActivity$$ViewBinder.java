/*
 * Copies the views of EvaluateActivity's layout into the activity's fields by resource id, and
 * hooks the publish button and the arrival-time row to the activity's onClick. bind must run after
 * the layout is set, because each lookup searches the source for the id. It returns an
 * InnerUnbinder that remembers the two clickable views, so unbind can detach their listeners and
 * then null every field it set.
 */
package com.dorlalio.takeaways.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.common.widget.MyRatingBar;
import com.dorlalio.takeaways.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Typed on T extends EvaluateActivity, so the same binder fills the fields for EvaluateActivity or
 * any subclass of it.
 */
public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as its
    // listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is not in the source, and the quoted text names the field
    // in that error; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rb_shop, "field 'rbShop'");
    target.rbShop = finder.castView(view, R.id.rb_shop, "field 'rbShop'");
    view = finder.findRequiredView(source, R.id.iv_shop_icon, "field 'ivShopIcon'");
    target.ivShopIcon = finder.castView(view, R.id.iv_shop_icon, "field 'ivShopIcon'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.rb_taste, "field 'rbTaste'");
    target.rbTaste = finder.castView(view, R.id.rb_taste, "field 'rbTaste'");
    view = finder.findRequiredView(source, R.id.rb_pack, "field 'rbPack'");
    target.rbPack = finder.castView(view, R.id.rb_pack, "field 'rbPack'");
    view = finder.findRequiredView(source, R.id.rb_deliver, "field 'rbDeliver'");
    target.rbDeliver = finder.castView(view, R.id.rb_deliver, "field 'rbDeliver'");
    view = finder.findRequiredView(source, R.id.et_shop, "field 'etShop'");
    target.etShop = finder.castView(view, R.id.et_shop, "field 'etShop'");
    view = finder.findRequiredView(source, R.id.rv_shop_photo, "field 'rvShopPhoto'");
    target.rvShopPhoto = finder.castView(view, R.id.rv_shop_photo, "field 'rvShopPhoto'");
    view = finder.findRequiredView(source, R.id.rv_products, "field 'rvProducts'");
    target.rvProducts = finder.castView(view, R.id.rv_products, "field 'rvProducts'");
    view = finder.findRequiredView(source, R.id.iv_rider, "field 'ivRider'");
    target.ivRider = finder.castView(view, R.id.iv_rider, "field 'ivRider'");
    view = finder.findRequiredView(source, R.id.tv_rider_name, "field 'tvRiderName'");
    target.tvRiderName = finder.castView(view, R.id.tv_rider_name, "field 'tvRiderName'");
    view = finder.findRequiredView(source, R.id.tv_time_title, "field 'tvTimeTitle'");
    target.tvTimeTitle = finder.castView(view, R.id.tv_time_title, "field 'tvTimeTitle'");
    view = finder.findRequiredView(source, R.id.tv_arrive_time, "field 'tvArriveTime'");
    target.tvArriveTime = finder.castView(view, R.id.tv_arrive_time, "field 'tvArriveTime'");
    view = finder.findRequiredView(source, R.id.iv_rider_edit, "field 'ivRiderEdit'");
    target.ivRiderEdit = finder.castView(view, R.id.iv_rider_edit, "field 'ivRiderEdit'");
    view = finder.findRequiredView(source, R.id.rb_rider, "field 'rbRider'");
    target.rbRider = finder.castView(view, R.id.rb_rider, "field 'rbRider'");
    view = finder.findRequiredView(source, R.id.et_rider, "field 'etRider'");
    target.etRider = finder.castView(view, R.id.et_rider, "field 'etRider'");
    // The description names both the field and the method, because this one view fills
    // tvEvaPublish and also triggers onClick.
    view = finder.findRequiredView(source, R.id.tv_eva_publish, "field 'tvEvaPublish' and method 'onClick'");
    target.tvEvaPublish = finder.castView(view, R.id.tv_eva_publish, "field 'tvEvaPublish'");
    // Keeps the view so that unbind can still clear its listener after the target's fields have
    // been nulled.
    unbinder.evaPublishView = view;
    // A DebouncingOnClickListener ignores a second click that comes right after the first, so a
    // quick double tap does not submit the review twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both click hooks call the same target.onClick, which tells the views apart by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_rider, "field 'll_rider'");
    target.ll_rider = finder.castView(view, R.id.ll_rider, "field 'll_rider'");
    // The layout id ll_delivery fills the field ll_deliver; the text in quotes uses the field
    // name.
    view = finder.findRequiredView(source, R.id.ll_delivery, "field 'll_deliver'");
    target.ll_deliver = finder.castView(view, R.id.ll_delivery, "field 'll_deliver'");
    // The arrival-time row is bound to a field and also made clickable, so tapping it opens the
    // time picker through onClick.
    view = finder.findRequiredView(source, R.id.ll_arrive_time, "field 'll_arrive_time' and method 'onClick'");
    target.ll_arrive_time = finder.castView(view, R.id.ll_arrive_time, "field 'll_arrive_time'");
    unbinder.arriveTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_tag, "field 'tagShop'");
    target.tagShop = finder.castView(view, R.id.shop_tag, "field 'tagShop'");
    view = finder.findRequiredView(source, R.id.rider_tag, "field 'tagRider'");
    target.tagRider = finder.castView(view, R.id.rider_tag, "field 'tagRider'");
    view = finder.findRequiredView(source, R.id.tv_taste_eva, "field 'tv_taste_eva'");
    target.tv_taste_eva = finder.castView(view, R.id.tv_taste_eva, "field 'tv_taste_eva'");
    view = finder.findRequiredView(source, R.id.tv_pack_eva, "field 'tv_pack_eva'");
    target.tv_pack_eva = finder.castView(view, R.id.tv_pack_eva, "field 'tv_pack_eva'");
    view = finder.findRequiredView(source, R.id.tv_deliver_eva, "field 'tv_deliver_eva'");
    target.tv_deliver_eva = finder.castView(view, R.id.tv_deliver_eva, "field 'tv_deliver_eva'");
    view = finder.findRequiredView(source, R.id.ll_taste, "field 'll_taste'");
    target.ll_taste = finder.castView(view, R.id.ll_taste, "field 'll_taste'");
    view = finder.findRequiredView(source, R.id.ll_pack, "field 'll_pack'");
    target.ll_pack = finder.castView(view, R.id.ll_pack, "field 'll_pack'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity and the two views that have listeners, so the bindings can be cleared
   * once.
   */
  protected static class InnerUnbinder<T extends EvaluateActivity> implements Unbinder {
    private T target;

    /**
     * The publish button's view. Its listener is removed in unbind(T).
     */
    View evaPublishView;

    /**
     * The arrival-time row's view. Its listener is removed in unbind(T).
     */
    View arriveTimeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws and never clears the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target both marks the bindings as cleared and stops this unbinder from
      // keeping the activity reachable.
      target = null;
    }

    /**
     * Nulls each field in the same order bind filled it, and first detaches the listeners from the
     * stored views.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.toolbar = null;
      target.rbShop = null;
      target.ivShopIcon = null;
      target.tvShopName = null;
      target.rbTaste = null;
      target.rbPack = null;
      target.rbDeliver = null;
      target.etShop = null;
      target.rvShopPhoto = null;
      target.rvProducts = null;
      target.ivRider = null;
      target.tvRiderName = null;
      target.tvTimeTitle = null;
      target.tvArriveTime = null;
      target.ivRiderEdit = null;
      target.rbRider = null;
      target.etRider = null;
      // Uses the stored view rather than target.tvEvaPublish so the listener is removed whatever
      // the field holds now.
      evaPublishView.setOnClickListener(null);
      target.tvEvaPublish = null;
      target.ll_rider = null;
      target.ll_deliver = null;
      // Same as above for the arrival-time row, through the stored arriveTimeView.
      arriveTimeView.setOnClickListener(null);
      target.ll_arrive_time = null;
      target.tagShop = null;
      target.tagRider = null;
      target.tv_taste_eva = null;
      target.tv_pack_eva = null;
      target.tv_deliver_eva = null;
      target.ll_taste = null;
      target.ll_pack = null;
    }
  }
}
