/*
 * Turns Google place predictions into list rows with a primary and a secondary line. Count, item
 * and row all come from searchListItems rather than from the list ArrayAdapter keeps, so setItems
 * can swap the data by replacing that field and notifying. In the primary text, every substring
 * the prediction marks as matched is drawn in the secondary-text color.
 */
package com.dorlalio.common.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorlalio.common.model.GoogleSearchResult;
import com.dorlalio.takeaways.R;

import java.util.ArrayList;
import java.util.List;

public class SearchListAdapter extends ArrayAdapter {
    public static String TAG = "GooglePlaceAdapter";
    public List<GoogleSearchResult.PredictionsBean> searchListItems;
    private int textviewResourceID;
    private Context mContext;
    List<GoogleSearchResult.PredictionsBean> suggestions = new ArrayList<>();
    LayoutInflater inflater;
    private ArrayList<GoogleSearchResult.PredictionsBean> mData;

    public SearchListAdapter(Context context, int resource, int textViewResourceId,
                             List objects) {
        super(context, resource, textViewResourceId, objects);
        // The constructor list is stored by reference, so changes the caller makes to it appear
        // after notifyDataSetChanged.
        searchListItems = objects;
        textviewResourceID = textViewResourceId;
        inflater = (LayoutInflater.from(context));
        mContext = context;
    }

    @Override
    public int getCount() {
        return searchListItems.size();
    }

    @Override
    public Object getItem(int position) {
        return searchListItems.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given, so every text is set again below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.items_view_layout, null);
        }
        TextView autoCompleteTextView = (TextView) convertView.findViewById(R.id.place_autocomplete_prediction_primary_text);
        TextView secondary_text = (TextView) convertView.findViewById(R.id.place_autocomplete_prediction_secondary_text);


        GoogleSearchResult.PredictionsBean.StructuredFormattingBean sfb = searchListItems.get(position).structured_formatting;
        SpannableString s = new SpannableString(sfb.main_text);
        // For main_text "Pizza Hut Central" with one match at offset 0 and length 5, only "Pizza"
        // gets the colored span. Offsets index into main_text.
        if (sfb.main_text_matched_substrings != null && sfb.main_text_matched_substrings.size() > 0) {
            for (GoogleSearchResult.PredictionsBean.StructuredFormattingBean.MainTextMatchedSubstringsBean item : sfb.main_text_matched_substrings) {
                s.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.place_autocomplete_prediction_secondary_text)), item.offset, item.offset + item.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        autoCompleteTextView.setText(s);

        secondary_text.setText(searchListItems.get(position).structured_formatting.secondary_text);
        return convertView;
    }

    public void setItems(List<GoogleSearchResult.PredictionsBean> searchListItem) {
        this.searchListItems = searchListItem;
        this.notifyDataSetChanged();
    }
}
