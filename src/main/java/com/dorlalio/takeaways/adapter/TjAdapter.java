/*
 * Shows a list of address entries in a RecyclerView, one inflated row per entry, and reports taps
 * by position to an optional listener. setData replaces the list and redraws every row; until it
 * is called the count is zero, so no row is bound. Each row's holder gets its views through
 * ButterKnife when it is created. Binding writes only the address text and a click handler on the
 * root.
 */
package com.dorlalio.takeaways.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlalio.common.model.PeiGroupResult;
import com.dorlalio.common.utils.ELog;
import com.dorlalio.takeaways.R;

import java.util.List;

public class TjAdapter extends RecyclerView.Adapter<TjAdapter.ViewHolder> {


    private final Context context;
    private final LayoutInflater layoutInflater;
    private List<PeiGroupResult.PeiGroupBean> data;
    /**
     * May stay null, in which case taps are ignored.
     */
    private OnAddressItemClick listener;

    public TjAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // while leaving the RecyclerView to add the row itself.
        View view = layoutInflater.inflate(R.layout.adapter_select_address_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        PeiGroupResult.PeiGroupBean item = data.get(position);
        holder.address.setText(item.address);

        ELog.i("推荐地址:" + item.address);

         holder.root .setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (listener != null) {
                   // The listener gets the index the row had when it was bound.
                   listener.onAddressItemClick(position);
               }
            }
        });

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_root) LinearLayout root;
        @BindView(R.id.address) TextView address;
        @BindView(R.id.sub_address) TextView subAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public void setOnAddressItemClick(OnAddressItemClick listener) {
        this.listener = listener;
    }

    public interface OnAddressItemClick {
        void onAddressItemClick(int pos);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    public void setData(List<PeiGroupResult.PeiGroupBean> data) {
        this.data = data;
        // The list is kept by reference, and notifyDataSetChanged rebinds every visible row.
        notifyDataSetChanged();
    }
}
