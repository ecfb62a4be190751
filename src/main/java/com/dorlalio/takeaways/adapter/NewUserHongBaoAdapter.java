/*
 * Shows NewUserHongBao entries in a RecyclerView, one item_red_envelope row per entry. ButterKnife
 * binds each row's four text views when the holder is built. onBindViewHolder then fills amount
 * and title directly, and the minimum amount and validity days through formatted string resources.
 */
package com.dorlalio.takeaways.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlalio.common.model.NewUserHongBao;
import com.dorlalio.takeaways.R;

import java.util.List;

public class NewUserHongBaoAdapter extends RecyclerView.Adapter<NewUserHongBaoAdapter.MyViewHolder> {

    private final Context context;
    private final LayoutInflater layoutInflater;
    private final List<NewUserHongBao> items;

    public NewUserHongBaoAdapter(Context context, List<NewUserHongBao> items) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = layoutInflater.inflate(R.layout.item_red_envelope, parent, false);
        return new MyViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Returns early when there are no items, including when the list is null.
        if (getItemCount() <= 0) {
            return;
        }
        NewUserHongBao newUserHongBao = items.get(position);
        holder.tvAmount.setText(newUserHongBao.amount);
        // The resource string is a format template with one placeholder, filled with min_amount;
        // the line below does the same with ltime_days.
        holder.tvMinAmount.setText(String.format(context.getString(R.string.满可用), newUserHongBao.min_amount));
        holder.tvTitle.setText(newUserHongBao.title);
        holder.tvValidDay.setText(String.format(context.getString(R.string.有效期天), newUserHongBao.ltime_days));
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_valid_day)
        TextView tvValidDay;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_min_amount)
        TextView tvMinAmount;

        /**
         * Binding must happen here, before onBindViewHolder reads the annotated fields.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
