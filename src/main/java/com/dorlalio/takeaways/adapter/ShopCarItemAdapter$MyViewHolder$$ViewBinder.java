/*
 * Finds the three views of a ShopCarItemAdapter.MyViewHolder by id and assigns them to its fields.
 * It returns an Unbinder that sets those fields back to null. findRequiredView fails with the
 * quoted field name when a required id is missing from the layout.
 */
package com.dorlalio.takeaways.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.takeaways.R;

public class ShopCarItemAdapter$MyViewHolder$$ViewBinder<T extends ShopCarItemAdapter.MyViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.ivCommPic = finder.castView(finder.findRequiredView(source, R.id.iv_comm_pic, "field 'ivCommPic'"), R.id.iv_comm_pic, "field 'ivCommPic'");
        target.tvCommPices = finder.castView(finder.findRequiredView(source, R.id.tv_comm_pices, "field 'tvCommPices'"), R.id.tv_comm_pices, "field 'tvCommPices'");
        target.tvTotalNum = finder.castView(finder.findRequiredView(source, R.id.tv_comm_total_num, "field 'tvTotalNum'"), R.id.tv_comm_total_num, "field 'tvTotalNum'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ShopCarItemAdapter.MyViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            unbind(target);

            this.target = null;
        }

        /**
         * The hook that nulls each bound field; a subclass can override it to clear more fields.
         */
        protected void unbind(T target) {
            target.ivCommPic = null;
            target.tvCommPices = null;
            target.tvTotalNum = null;
        }
    }
}
