/*
 * Binds each Items entry to a section cell that shows its image and title, and reports taps on the
 * cell through the base adapter's listener along with the row position. Views are looked up from
 * the holder on every bind and stored in fields, so the fields refer to the views of the most
 * recently bound row.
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

public class SectionItemAdapter extends RecycleViewBaseAdapter<Items> {
    private LinearLayout root;
    private ImageView ivImageView;
    private TextView tvTitle;

    public SectionItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_section_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final Items items = mDataList.get(position);

        root = (LinearLayout) holder.getView(R.id.ll_root);
        ivImageView = (ImageView) holder.getView(R.id.iv_imageView);
        tvTitle = (TextView) holder.getView(R.id.tv_title);

        // Passes the item's images value and the cell's ImageView to Utils.LoadPicture.
        Utils.LoadPicture(mContext, items.images, ivImageView);

        tvTitle.setText(items.title);

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no listener has been set, taps on the cell do nothing.
                if (listener!=null) {
                    // position is the value captured at the last bind of this cell.
                    listener.cilck(v, position);
                }
            }
        });
    }

}
