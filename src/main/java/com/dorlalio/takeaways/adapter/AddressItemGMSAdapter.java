/*
 * RecyclerView adapter that lists place results as rows of name and vicinity and reports the
 * position and place of a tapped row to an optional listener. setData replaces the contents of the
 * adapter's own list and redraws every row. Each bind reads the row's place and attaches a new
 * click listener that captures it. The view holder binds each row's views by id when it is
 * constructed.
 */
package com.dorlalio.takeaways.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorlalio.common.model.GoogleResultBean;
import com.dorlalio.takeaways.R;

import java.util.ArrayList;
import java.util.List;

public class AddressItemGMSAdapter extends RecyclerView.Adapter<AddressItemGMSAdapter.MyViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * The adapter owns this list, which starts empty. setData copies elements into it rather than
     * keeping the caller's list.
     */
    private List<GoogleResultBean> data ;
    private OnAddItemClickListener listener;
    public AddressItemGMSAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<GoogleResultBean> data) {
        // Clearing and then copying means later changes to the caller's list do not reach the
        // adapter. A null argument throws at addAll after the clear.
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnAddItemClickListener(OnAddItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnAddItemClickListener {
        void onAddItemClick(int position, GoogleResultBean googleResultBean);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_select_address_sub, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            // Any exception while binding is only printed, so that row keeps whatever it showed
            // before.
            final GoogleResultBean place = data.get(position);
            holder.address.setText(place.name);
            holder.subAddress.setText(place.vicinity);
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The position captured at bind time matches the list, because setData
                        // rebinds every row.
                        listener.onAddItemClick(position, place);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return null == data ? 0 : data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout root;
        TextView address;
        TextView subAddress;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
