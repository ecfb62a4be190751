/*
 * Shows a list of address label strings as rows and highlights at most one checked row. setData
 * supplies the list and setPosition picks the checked index; each call triggers a full redraw.
 * getView reuses row views through a holder stored in the view tag. It colours each label by
 * comparing its text with three string resources when LanguageUtils reports Chinese, and otherwise
 * uses one shared colour and background pair. The checked index then sets each row's selected
 * state, which ColorStateList colours and selector drawables can respond to.
 */
package com.dorlalio.takeaways.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.utils.LanguageUtils;

import java.util.List;

public class LabelAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<String> data;
    /**
     * -1 matches no row, because positions start at 0, so nothing is checked until setPosition is
     * called.
     */
    private int checkItemPosition = -1;
    private int selectPosition;
    private Context context;


    public LabelAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Before setData is called, or after it is given null, the adapter reports 0 rows, so
        // getView is never asked to read from data.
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

    /**
     * Each visible row compares its own position with this value during the redraw, so any
     * previously checked row is cleared. Passing -1, or an index past the end, leaves every row
     * unchecked.
     */
    public void setPosition(int position) {
        this.checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LabelViewHolder holder;
        // A recycled view already carries its holder in its tag, so the text view is looked up
        // only once per inflated row.
        if (convertView == null) {
            holder = new LabelViewHolder();
            convertView = inflater.inflate(R.layout.adapter_label_item, parent, false);
            holder.tvLabel = (TextView) convertView.findViewById(R.id.tv_label);
            convertView.setTag(holder);
        } else {
            holder = (LabelViewHolder) convertView.getTag();
        }
        TextView rbLabel = holder.tvLabel;
        Resources resources = rbLabel.getContext().getResources();
        String label = data.get(position);
        rbLabel.setText(label);
            // Matching uses exact text equality with the localized resource strings. For example,
            // a label equal to R.string.公司 gets the company colour and background, and any text
            // matching none of the three falls to the others style.
            if (LanguageUtils.INSTANCE.isZh()) {
                if (TextUtils.equals(resources.getString(R.string.家), label)) {
                    rbLabel.setTextColor(resources.getColorStateList(R.color.address_label_text_home_color));
                    rbLabel.setBackgroundResource(R.drawable.address_label_bg_home);
                } else if (TextUtils.equals(resources.getString(R.string.公司), label)) {
                    rbLabel.setTextColor(resources.getColorStateList(R.color.address_label_text_company_color));
                    rbLabel.setBackgroundResource(R.drawable.address_label_bg_company);
                } else if (TextUtils.equals(resources.getString(R.string.学校), label)) {
                    rbLabel.setTextColor(resources.getColorStateList(R.color.address_label_text_school_color));
                    rbLabel.setBackgroundResource(R.drawable.address_label_bg_school);
                } else {
                    rbLabel.setTextColor(resources.getColorStateList(R.color.address_label_text_others_color));
                    rbLabel.setBackgroundResource(R.drawable.address_label_bg_others);
                }
            } else {
                rbLabel.setTextColor(resources.getColorStateList(R.color.selector_gray_white));
                rbLabel.setBackgroundResource(R.drawable.selector_tag);
            }
        // Both branches are needed because a recycled view keeps the selected state left over from
        // the row it showed before.
        if (position == checkItemPosition) {
            holder.tvLabel.setSelected(true);
        } else {
            holder.tvLabel.setSelected(false);
        }
        return convertView;
    }


    public void setData(List<String> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    public class LabelViewHolder {
        TextView tvLabel;

    }
}
