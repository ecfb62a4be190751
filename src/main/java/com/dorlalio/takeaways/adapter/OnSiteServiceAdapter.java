/*
 * Renders Items entries with the adapter_on_site_service_item layout, on top of
 * RecycleViewBaseAdapter, which supplies mDataList, mContext and listener. Each bind loads the
 * entry's image, sets its title and forwards root clicks with the bound position. The view fields
 * are overwritten on every bind, so they refer only to the last row bound.
 */
package com.dorlalio.takeaways.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalio.common.utils.Utils;
import com.dorlalio.common.widget.RecycleViewBaseAdapter;
import com.dorlalio.common.widget.SuperViewHolder;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.model.Items;

public class OnSiteServiceAdapter extends RecycleViewBaseAdapter<Items> {

    private LinearLayout root;
    private ImageView ivImageView;
    private TextView tvTitle;

    public OnSiteServiceAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // mDataList is owned by the base class; the position must be within its bounds.
        final Items items = mDataList.get(position);
        root = holder.getView(R.id.ll_root);
        ivImageView = holder.getView(R.id.iv_imageView);
        tvTitle = holder.getView(R.id.tv_title);
        Utils.LoadPicture(mContext, items.images, ivImageView);
        tvTitle.setText(items.title);
        root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so one set after binding still
                // receives it.
                if (listener != null) {
                    listener.cilck(v, position);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The base class inflates rows from this layout id.
        return R.layout.adapter_on_site_service_item;
    }
}
