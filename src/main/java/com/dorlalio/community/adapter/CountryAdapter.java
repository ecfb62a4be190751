/*
 * Fills each area-code row with a country's name and code from mDataList, and passes row taps to
 * the listener stored in the base adapter.
 */
package com.dorlalio.community.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dorlalio.common.model.CountryItem;
import com.dorlalio.common.widget.RecycleViewBaseAdapter;
import com.dorlalio.common.widget.SuperViewHolder;
import com.dorlalio.takeaways.R;

/**
 * The rows of the area-code list: a country's name and its code; a tap reports the row's position.
 */
public class CountryAdapter extends RecycleViewBaseAdapter<CountryItem.Country> {

    public CountryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recycler_country;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        CountryItem.Country country = mDataList.get(position);
        TextView tvName = holder.getView(R.id.tv_country_name);
        TextView tvCode = holder.getView(R.id.tv_country_code);
        tvName.setText(country.name);
        tvCode.setText(country.code);
        // The click handler is set again on every bind, replacing the one left from the row's
        // previous item.
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not captured at bind, so it follows later moves;
            // it is RecyclerView.NO_POSITION if the row has been removed.
            if (listener != null) listener.cilck(v, holder.getAdapterPosition());
        });
    }

    public void setOnClickListener(OnItemClickListener listener) {
        // Same as setOnItemClickListener.
        setOnItemClickListener(listener);
    }
}
