/*
 * Backs a list of payment channels for a selection screen: each row shows an icon and title picked
 * from the channel's payment code, and only the selected row shows a check mark. setData swaps the
 * backing list and setPosition moves the mark; both call notifyDataSetChanged so the list redraws
 * its rows through getView. Rows reuse inflated views through a holder kept in each view's tag.
 */
package com.dorlalio.takeaways.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalio.common.model.PaymentChannel;
import com.dorlalio.takeaways.R;

import java.util.List;

public class PayChannelAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<PaymentChannel.PayDetail> data;
    /**
     * Index of the row that shows the check mark; it starts at 0, so the first channel is marked
     * before any call to setPosition.
     */
    private int checkItemPosition = 0;

    public PayChannelAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Returns 0 until setData supplies a list, so the list asks for no rows while data is
        // null.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // No null or range check; callers must pass a position below getCount.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow row order rather than the channel itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LabelViewHolder viewHolder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder is attached as the tag.
        if (convertView == null) {
            viewHolder = new LabelViewHolder();
            convertView = inflater.inflate(R.layout.waimai_recharge_item, parent, false);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_payment_title);
            viewHolder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_payment_icon);
            viewHolder.ivSelect = (ImageView) convertView.findViewById(R.id.iv_select);

            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries its holder, which avoids repeated findViewById
            // lookups.
            viewHolder = (LabelViewHolder) convertView.getTag();
        }
        // Icon and title depend on the payment channel code
        if (TextUtils.equals("money", data.get(position).payment)) {
            viewHolder.ivIcon.setImageResource(R.mipmap.icon_balancepay);
            viewHolder.tvTitle.setText(R.string.余额支付);
        } else if (TextUtils.equals("alipay", data.get(position).payment)) {
            viewHolder.ivIcon.setImageResource(R.mipmap.icon_alipay);
            viewHolder.tvTitle.setText(R.string.支付宝);
        } else if (TextUtils.equals("mpay", data.get(position).payment)) {
            viewHolder.ivIcon.setImageResource(R.mipmap.icon_alipay);
            viewHolder.tvTitle.setText(R.string.支付宝);
        } else if (TextUtils.equals("wxpay", data.get(position).payment)) {
            viewHolder.ivIcon.setImageResource(R.mipmap.icon_weixin);
            viewHolder.tvTitle.setText(R.string.微信支付);
        } else if (TextUtils.equals("icbcwxpay", data.get(position).payment)) {
            viewHolder.ivIcon.setImageResource(R.mipmap.icon_weixin);
            viewHolder.tvTitle.setText(R.string.微信支付);
        } else if (TextUtils.equals("pipay", data.get(position).payment)) {
            viewHolder.ivIcon.setImageResource(R.mipmap.icon_pipay);
            viewHolder.tvTitle.setText(R.string.PiPay);
        } else if (TextUtils.equals("moovpay", data.get(position).payment)) {
            viewHolder.ivIcon.setImageResource(R.mipmap.pay_icon_unionpay_big);
            viewHolder.tvTitle.setText(R.string.银联支付);
        } else if (TextUtils.equals("aba", data.get(position).payment)) {
            viewHolder.ivIcon.setImageResource(R.mipmap.icon_ababank);
            viewHolder.tvTitle.setText(R.string.aba);
        } else if (TextUtils.equals("icbcalipay", data.get(position).payment)) {
            viewHolder.ivIcon.setImageResource(R.mipmap.icon_alipay);
            viewHolder.tvTitle.setText(R.string.支付宝);
        } else if (TextUtils.equals("upay", data.get(position).payment)) {
            viewHolder.ivIcon.setImageResource(R.mipmap.icon_upay);
            viewHolder.tvTitle.setText(R.string.u_pay);
        }else if (TextUtils.equals("unionpay", data.get(position).payment)) {
            viewHolder.ivIcon.setImageResource(R.mipmap.pay_icon_unionpay_big);
            viewHolder.tvTitle.setText(R.string.银联支付);
        }

        // Both branches set visibility because a recycled row may carry the other state from its
        // previous position.
        if (position == checkItemPosition) {
            viewHolder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivSelect.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class LabelViewHolder {
        TextView tvTitle;
        ImageView ivIcon;
        ImageView ivSelect;
    }

    /**
     * Keeps the caller's list reference.
     */
    public void setData(List<PaymentChannel.PayDetail> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * A position outside the list marks no row.
     */
    public void setPosition(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }
}
