/*
 * Fills each row of a balance history list with the entry's description, its time and its signed
 * amount. Items come from the base adapter's mDataList, and the row layout comes from getLayoutId.
 */
package com.dorlalio.takeaways.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dorlalio.common.model.Balancemodel;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.common.widget.RecycleViewBaseAdapter;
import com.dorlalio.common.widget.SuperViewHolder;
import com.dorlalio.takeaways.R;

public class WaimaiBalanceActivityAdapter extends RecycleViewBaseAdapter<Balancemodel> {
    private Context context;

    public WaimaiBalanceActivityAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView intro = holder.getView(R.id.xiaofei);
        TextView time = holder.getView(R.id.time);
        TextView mo = holder.getView(R.id.moeny);
        Balancemodel balancemodel = mDataList.get(position);
        intro.setText(balancemodel.getIntro());
        // Dateline is a numeric string parsed to a long before Utils.convertDate formats it; a
        // non-numeric value throws NumberFormatException.
        time.setText(Utils.convertDate(Long.parseLong(balancemodel.getDateline()), null));
        // Amounts containing "-" are shown in red as given; other amounts are shown in black with
        // a "+" prefix, e.g. "5.00" becomes "+5.00".
        if (balancemodel.getNumber().contains("-")) {
            mo.setTextColor(context.getResources().getColor(R.color.red));
            mo.setText("" + balancemodel.getNumber());
        } else {
            mo.setTextColor(context.getResources().getColor(R.color.black));
            mo.setText("+" + balancemodel.getNumber());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.waimai_yue_adpter;
    }
}
