/*
 * Shows place autocomplete predictions in a list. Each row puts a prediction's main text, with its
 * matched substrings tinted in the theme color, above its secondary text. The adapter keeps its
 * own reference to the prediction list in searchListItems, and getCount and getItem read that
 * reference. This lets setItems swap in a new list and refresh the views without going through the
 * superclass's storage.
 */
package com.dorlalio.takeaways.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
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

public class GooglePlaceAdapter extends ArrayAdapter {
    public static String TAG = "GooglePlaceAdapter";
    List<GoogleSearchResult.PredictionsBean> suggestions = new ArrayList<>();
    public List<GoogleSearchResult.PredictionsBean> searchListItems;
    private int textviewResourceID;
    LayoutInflater inflater;
    private Context mContext;
    private ArrayList<GoogleSearchResult.PredictionsBean> mData;

    public GooglePlaceAdapter(Context context, int resource,
                              int textViewResourceID, List searchListItems) {
        super(context, resource, textViewResourceID, searchListItems);
        this.searchListItems = searchListItems;
        this.textviewResourceID = textViewResourceID;

        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked for a row.
        return searchListItems == null ? 0 : searchListItems.size();
    }

    @Override
    public Object getItem(int position) {
        return searchListItems == null ? null : searchListItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item when setItems changes the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Reuses a recycled row view when one is passed in; a new one is inflated only when there
        // is none.
        if (view == null) {
            view = inflater.inflate(R.layout.items_view_layout, null);
        }
        TextView text1 = view.findViewById(R.id.place_autocomplete_prediction_primary_text);
        TextView text2 = view.findViewById(R.id.place_autocomplete_prediction_secondary_text);
        GoogleSearchResult.PredictionsBean.StructuredFormattingBean structured_formatting = searchListItems.get(position).structured_formatting;
        SpannableString spannableString = new SpannableString(structured_formatting.main_text);
        if (structured_formatting.main_text_matched_substrings != null && structured_formatting.main_text_matched_substrings.size() > 0) {
            for (GoogleSearchResult.PredictionsBean.StructuredFormattingBean.MainTextMatchedSubstringsBean matchedSubstringsBean : structured_formatting.main_text_matched_substrings) {
                // Each match covers offset up to offset+length, with the end excluded. For
                // example, offset 0 and length 3 on "Main Street" tints "Mai".
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading onto text inserted at
                // either edge.
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_color))
                        , matchedSubstringsBean.offset, matchedSubstringsBean.offset + matchedSubstringsBean.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        text1.setText(spannableString);
        text2.setText(searchListItems.get(position).structured_formatting.secondary_text);

        return view;
    }

    /**
     * Takes the caller's list by reference, so later edits to that list show on the next refresh.
     * Passing null empties the view.
     */
    public void setItems(List<GoogleSearchResult.PredictionsBean> items) {
        searchListItems = items;
        notifyDataSetChanged();
    }

}
