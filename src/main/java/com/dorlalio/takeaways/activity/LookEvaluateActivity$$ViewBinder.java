/*
 * Binds and unbinds the views of LookEvaluateActivity for Butter Knife. bind looks up each view by
 * its resource id inside source, casts it to the type of the matching field and stores it on the
 * target, then returns an InnerUnbinder that holds that target. A later unbind() call on that
 * unbinder sets to null every field that bind assigned. Both lists cover the same 35 fields in the
 * same order, so a field added to one must also be added to the other. The quoted text passed with
 * each lookup names the field, so a failed lookup or cast can say which field it was.
 */
package com.dorlalio.takeaways.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.common.widget.GridViewForScrollView;
import com.dorlalio.common.widget.MyRatingBar;
import com.dorlalio.takeaways.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The raw new InnerUnbinder(target) in createUnbinder is an unchecked conversion to
 * InnerUnbinder<T>, and this annotation silences that warning.
 */
@SuppressWarnings("unchecked")
public class LookEvaluateActivity$$ViewBinder<T extends LookEvaluateActivity>
        implements ViewBinder<T> {
    /**
     * source is where the finder searches for views. The unbinder is created before any lookup,
     * but it is only returned once every lookup below has succeeded, so a missing view leaves the
     * target partly bound.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Every line here follows one pattern: findRequiredView fails if the id is not in the
        // inflated layout, and castView fails if the view found is not of the field's type. The
        // quoted field name is what either error reports.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.rbShop = (MyRatingBar) finder.castView((View) finder.findRequiredView(source, R.id.rb_shop, "field 'rbShop'"), R.id.rb_shop, "field 'rbShop'");
        target.ivShopIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_shop_icon, "field 'ivShopIcon'"), R.id.iv_shop_icon, "field 'ivShopIcon'");
        target.tvShopName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'"), R.id.tv_shop_name, "field 'tvShopName'");
        target.rbTaste = (MyRatingBar) finder.castView((View) finder.findRequiredView(source, R.id.rb_taste, "field 'rbTaste'"), R.id.rb_taste, "field 'rbTaste'");
        target.rbPack = (MyRatingBar) finder.castView((View) finder.findRequiredView(source, R.id.rb_pack, "field 'rbPack'"), R.id.rb_pack, "field 'rbPack'");
        target.ivRider = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_rider, "field 'ivRider'"), R.id.iv_rider, "field 'ivRider'");
        target.tvRiderName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rider_name, "field 'tvRiderName'"), R.id.tv_rider_name, "field 'tvRiderName'");
        target.tvTimeTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time_title, "field 'tvTimeTitle'"), R.id.tv_time_title, "field 'tvTimeTitle'");
        target.tvArriveTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_arrive_time, "field 'tvArriveTime'"), R.id.tv_arrive_time, "field 'tvArriveTime'");
        target.rbRider = (MyRatingBar) finder.castView((View) finder.findRequiredView(source, R.id.rb_rider, "field 'rbRider'"), R.id.rb_rider, "field 'rbRider'");
        target.rbDeliver = (MyRatingBar) finder.castView((View) finder.findRequiredView(source, R.id.rb_deliver, "field 'rbDeliver'"), R.id.rb_deliver, "field 'rbDeliver'");
        target.ll_rider = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_rider, "field 'll_rider'"), R.id.ll_rider, "field 'll_rider'");
        target.ll_deliver = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_deliver, "field 'll_deliver'"), R.id.ll_deliver, "field 'll_deliver'");
        target.ll_arrive_time = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_arrive_time, "field 'll_arrive_time'"), R.id.ll_arrive_time, "field 'll_arrive_time'");
        // Id names and field names need not match: R.id.shop_tag fills tagShop, R.id.PhotoGrid
        // fills mPhotoGridview and R.id.ll_good fills ll_good_foods. The quoted text always uses
        // the field name.
        target.tagShop = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.shop_tag, "field 'tagShop'"), R.id.shop_tag, "field 'tagShop'");
        target.tagRider = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.rider_tag, "field 'tagRider'"), R.id.rider_tag, "field 'tagRider'");
        target.tvShopContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shop_content, "field 'tvShopContent'"), R.id.tv_shop_content, "field 'tvShopContent'");
        target.ll_reply = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_reply, "field 'll_reply'"), R.id.ll_reply, "field 'll_reply'");
        target.tvReply = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'"), R.id.tv_reply, "field 'tvReply'");
        target.mPhotoGridview = (GridViewForScrollView) finder.castView((View) finder.findRequiredView(source, R.id.PhotoGrid, "field 'mPhotoGridview'"), R.id.PhotoGrid, "field 'mPhotoGridview'");
        target.tvRiderContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rider_content, "field 'tvRiderContent'"), R.id.tv_rider_content, "field 'tvRiderContent'");
        target.tv_taste_eva = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_taste_eva, "field 'tv_taste_eva'"), R.id.tv_taste_eva, "field 'tv_taste_eva'");
        target.tv_pack_eva = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pack_eva, "field 'tv_pack_eva'"), R.id.tv_pack_eva, "field 'tv_pack_eva'");
        target.tv_deliver_eva = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_deliver_eva, "field 'tv_deliver_eva'"), R.id.tv_deliver_eva, "field 'tv_deliver_eva'");
        target.ll_good_foods = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_good, "field 'll_good_foods'"), R.id.ll_good, "field 'll_good_foods'");
        target.ll_bad_foods = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bad, "field 'll_bad_foods'"), R.id.ll_bad, "field 'll_bad_foods'");
        target.tagGoodFoods = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tag_good_foods, "field 'tagGoodFoods'"), R.id.tag_good_foods, "field 'tagGoodFoods'");
        target.tagBadFoods = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tag_bad_foods, "field 'tagBadFoods'"), R.id.tag_bad_foods, "field 'tagBadFoods'");
        target.rvProducts = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_products, "field 'rvProducts'"), R.id.rv_products, "field 'rvProducts'");
        target.tvEditEvaluate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.editEvaluate, "field 'tvEditEvaluate'"), R.id.editEvaluate, "field 'tvEditEvaluate'");
        target.tvDeleteEvaluate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.deleteEvaluate, "field 'tvDeleteEvaluate'"), R.id.deleteEvaluate, "field 'tvDeleteEvaluate'");
        // bottomLayout and bottomLayoutBitmap are declared as plain View, so these two lines skip
        // the castView step.
        target.bottomLayout = (View) finder.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
        target.bottomLayoutBitmap = (View) finder.findRequiredView(source, R.id.bottomLayoutBitmap, "field 'bottomLayoutBitmap'");
        return unbinder;
    }

    /**
     * This method is protected so that a subclass can return its own InnerUnbinder, for example
     * one that also clears extra fields after calling unbind(target).
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * The stored target is what lets the first unbind() work and what makes a second call fail.
     */
    protected static class InnerUnbinder<T extends LookEvaluateActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is set to null after the first unbind, so a repeated call lands here and
            // throws instead of silently doing nothing.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // The fields are cleared first, and only then is the reference dropped, so that
                // the unbinder no longer keeps the activity reachable.
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * This sets to null exactly the fields that bind assigned, in the same order, so the
         * activity stops holding its views. Any code that reads these fields after unbind gets
         * null.
         */
        protected void unbind(T target) {
            target.tvTitle = null;
            target.toolbar = null;
            target.rbShop = null;
            target.ivShopIcon = null;
            target.tvShopName = null;
            target.rbTaste = null;
            target.rbPack = null;
            target.ivRider = null;
            target.tvRiderName = null;
            target.tvTimeTitle = null;
            target.tvArriveTime = null;
            target.rbRider = null;
            target.rbDeliver = null;
            target.ll_rider = null;
            target.ll_deliver = null;
            target.ll_arrive_time = null;
            target.tagShop = null;
            target.tagRider = null;
            target.tvShopContent = null;
            target.ll_reply = null;
            target.tvReply = null;
            target.mPhotoGridview = null;
            target.tvRiderContent = null;
            target.tv_taste_eva = null;
            target.tv_pack_eva = null;
            target.tv_deliver_eva = null;
            target.ll_good_foods = null;
            target.ll_bad_foods = null;
            target.tagGoodFoods = null;
            target.tagBadFoods = null;
            target.rvProducts = null;
            target.tvEditEvaluate = null;
            target.tvDeleteEvaluate = null;
            target.bottomLayout = null;
            target.bottomLayoutBitmap = null;
        }
    }
}
