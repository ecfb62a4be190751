/*
 * Shows a list of red envelopes in a RecyclerView, with one inflated row per list entry. The row's
 * text views are filled by the ButterKnife bind in MyViewHolder's constructor. onBindViewHolder
 * then writes the amount, the title and two formatted strings from the envelope at that position.
 * The constructor keeps the caller's list by reference, so later changes to it appear after the
 * caller notifies the adapter.
 */
package com.dorlalio.takeaways.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorlalio.common.model.RedEnvelopeListInfo;
import com.dorlalio.takeaways.R;

import java.util.List;

public class RedEnvelopeAdapter  extends RecyclerView.Adapter<RedEnvelopeAdapter.MyViewHolder> {

    private final Context context;
    private final LayoutInflater layoutInflater;
    private final List<RedEnvelopeListInfo.RedEnvelope> items;

    public RedEnvelopeAdapter(Context context, List<RedEnvelopeListInfo.RedEnvelope> items) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the row to the parent to RecyclerView,
        // which does that itself.
        View view = layoutInflater.inflate(R.layout.item_red_envelope, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // This guard returns only when the list is null or empty.
        if (getItemCount() <= 0) {
           return;
        }

        RedEnvelopeListInfo.RedEnvelope envelope = items.get(position);
        holder.tvAmount.setText(envelope.getAmount());
        // Each resource string is used as a format pattern with one argument: the minimum amount
        // here and the valid-day count below.
        holder.tvMinAmount.setText(String.format(context.getString(R.string.满可用), envelope.getMinAmount()));
        holder.tvTitle.setText(envelope.getTitle());
        holder.tvValidDay.setText(String.format(context.getString(R.string.有效期天), envelope.getLtimeDays()));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero items rather than failing.
        return items == null ? 0 : items.size();
    }


    /**
     * The fields are package-private so that the binder class in the same package can assign and
     * clear them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        // Views are assigned by RedEnvelopeAdapter$MyViewHolder$$ViewBinder
        TextView tvAmount;
        TextView tvValidDay;
        TextView tvTitle;
        TextView tvMinAmount;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
