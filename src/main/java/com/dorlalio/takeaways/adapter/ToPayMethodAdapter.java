/*
 * Renders a list of payment channels, one row per entry, each with an icon and a label chosen from
 * its payment code, an optional description and a selection mark. The balance channel also shows
 * the formatted balance. The selected channel is held as a payment code set through setPayment,
 * and a row shows as selected when its code equals it. Taps do not change the selection; they pass
 * the tapped code to the ClickView callback. setBalaceClickable switches the balance row between
 * normal use and a state where taps only show a toast. Rows are recycled through a tag-stored
 * ViewHolder.
 */
package com.dorlalio.takeaways.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlalio.common.model.PaymentChannel;
import com.dorlalio.common.utils.ELog;
import com.dorlalio.common.utils.NumberFormatUtils;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.takeaways.R;

import java.text.NumberFormat;
import java.util.List;

public class ToPayMethodAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<PaymentChannel.PayDetail> data;
    private int checkItemPosition = 0;// 记录选择状态
    /**
     * Balance as text, parsed with Double.parseDouble whenever a "money" row is drawn, so it must
     * hold a numeric string before such a row appears.
     */
    private String balance;
    /**
     * When false, the "money" row is drawn unselected and its taps only show a toast.
     */
    private boolean balanceAble = true;
    /**
     * Payment code of the selected channel; null or empty means no row is marked.
     */
    private String payment;
    private NumberFormat nf;
    private ClickView mClickView;

    public ToPayMethodAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        nf = NumberFormatUtils.getInstance();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setPosition(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is inflated and bound only for a fresh view; a recycled convertView already
        // carries its holder in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_to_pay_method,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PaymentChannel.PayDetail info = data.get(position);
        // Known codes map to an icon and a label, and several codes share one pair, e.g. "alipay",
        // "mpay" and "icbcalipay" all get the same icon and label.
        if (TextUtils.equals("money", info.payment)) {
            holder.mImg1.setImageResource(R.mipmap.icon_balancepay);
            holder.mPayMethodTv.setText(R.string.余额支付);

        } else if (TextUtils.equals("alipay", info.payment)) {
            holder.mImg1.setImageResource(R.mipmap.icon_alipay);
            holder.mPayMethodTv.setText(R.string.支付宝);

        } else if (TextUtils.equals("mpay", info.payment)) {
            holder.mImg1.setImageResource(R.mipmap.icon_alipay);
            holder.mPayMethodTv.setText(R.string.支付宝);

        } else if (TextUtils.equals("wxpay", info.payment)) {
            holder.mImg1.setImageResource(R.mipmap.icon_wxpay);
            holder.mPayMethodTv.setText(R.string.微信支付);

        } else if (TextUtils.equals("icbcwxpay", info.payment)) {
            holder.mImg1.setImageResource(R.mipmap.pay_icon_wechatpay_big);
            holder.mPayMethodTv.setText(R.string.微信支付);

        } else if (TextUtils.equals("pipay", info.payment)) {
            holder.mImg1.setImageResource(R.mipmap.icon_pipay);
            holder.mPayMethodTv.setText(R.string.PiPay);

        } else if (TextUtils.equals("moovpay", info.payment)) {
            holder.mImg1.setImageResource(R.mipmap.pay_icon_unionpay_big);
            holder.mPayMethodTv.setText(R.string.银联支付);

        } else if (TextUtils.equals("aba", info.payment)) {
            holder.mImg1.setImageResource(R.mipmap.icon_ababank);
            holder.mPayMethodTv.setText(R.string.aba);

        } else if (TextUtils.equals("icbcalipay", info.payment)) {
            holder.mImg1.setImageResource(R.mipmap.icon_alipay);
            holder.mPayMethodTv.setText(R.string.支付宝);

        } else if (TextUtils.equals("upay", info.payment)) {
            holder.mImg1.setImageResource(R.mipmap.icon_upay);
            holder.mPayMethodTv.setText(R.string.u_pay);

        } else if (TextUtils.equals("unionpay", info.payment)) {
            holder.mImg1.setImageResource(R.mipmap.pay_icon_unionpay_big);
            holder.mPayMethodTv.setText(R.string.银联支付);

        }
        // The description is hidden rather than emptied when content is null or empty, so it takes
        // no space.
        if (!TextUtils.isEmpty(info.content)) {
            holder.mAlipayDesTv.setText(info.content);
            holder.mAlipayDesTv.setVisibility(View.VISIBLE);
        } else {
            holder.mAlipayDesTv.setVisibility(View.GONE);
        }

        // With a selection set, the mark is on only where the codes match, e.g. payment "wxpay"
        // marks the "wxpay" row and clears the others.
        if (!TextUtils.isEmpty(payment)) {
            ELog.i("click " + payment);
            holder.mIvAlipayBtn.setSelected(info.payment.equals(payment));

        } else {
            holder.mIvAlipayBtn.setSelected(false);

        }

        // This runs after the selection step and overrides it: a disabled balance row is drawn
        // unselected even when payment is "money".
        if (TextUtils.equals("money", info.payment) && !balanceAble) {
            // 余额支付不可点击
            holder.mIvAlipayBtn.setSelected(false);
            holder.mIvAlipayBtn.setClickable(false);
            // Each branch sets listeners on both the row and the mark, replacing whatever a
            // recycled view carried from its previous position.
            holder.mLlAlipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   ToastUtil.show(R.string.余额不足);
                }
            });
            holder.mIvAlipayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.show(R.string.余额不足);
                }
            });
        } else {
            holder.mIvAlipayBtn.setClickable(true);
            // Taps only report the code; the mark changes when the caller passes a code to
            // setPayment.
            holder.mLlAlipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickView != null) {
                        mClickView.clickView(info.payment);
                    }
                }
            });
            holder.mIvAlipayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickView != null) {
                        mClickView.clickView(info.payment);
                    }
                }
            });
        }
        if (TextUtils.equals("money", info.payment)) {
            holder.tvBalance.setVisibility(View.VISIBLE);

            // Both branches build the same HTML, the label in grey followed by the balance in
            // orange, e.g. "12.5" is parsed to 12.5 and formatted by nf. The extra 0 argument has
            // no matching specifier, so String.format ignores it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.tvBalance.setText(Html.fromHtml(String.format("<font color=\"#999999\">" + context.getString(R.string.余额m) + "</font><font color=\"#ff6600\">%s</font> ", nf.format(Double.parseDouble(balance)), 0)));

            } else {
                holder.tvBalance.setText(Html.fromHtml(String.format("<font color=\"#999999\">" + context.getString(R.string.余额m) + "</font><font color=\"#ff6600\">%s</font> ", nf.format(Double.parseDouble(balance)))));
            }
        } else {
            holder.tvBalance.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Keeps the list by reference and redraws.
     */
    public void setData(List<PaymentChannel.PayDetail> info) {
        this.data = info;
        notifyDataSetChanged();
    }

    public void setPayment(String info) {
        this.payment = info;
        notifyDataSetChanged();
    }

    public String getPayment() {
        return payment;
    }

    /**
     * Redraws so the balance row's listeners and mark follow the new state.
     */
    public void setBalaceClickable(boolean clickable) {
        this.balanceAble = clickable;
        notifyDataSetChanged();
    }

    /**
     * Does not redraw, so the new balance shows after the next refresh, e.g. from setData or
     * setPayment.
     */
    public void setBalanceMoney(String money) {
        this.balance = money;
    }

    class ViewHolder {
        @BindView(R.id.img1) ImageView mImg1;
        @BindView(R.id.alipay_des_tv) TextView mAlipayDesTv;
        @BindView(R.id.balance_tv) TextView tvBalance;
        @BindView(R.id.pay_method_tv) TextView mPayMethodTv;
        @BindView(R.id.iv_alipay_btn) ImageView mIvAlipayBtn;
        @BindView(R.id.ll_alipay) RelativeLayout mLlAlipay;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public void setClickView(ClickView clickView) {
        this.mClickView = clickView;
    }

    /**
     * Receives the payment code of the tapped row.
     */
    public interface ClickView {
        void clickView(String name);
    }
}
