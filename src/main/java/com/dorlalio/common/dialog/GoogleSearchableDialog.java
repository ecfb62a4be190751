/*
 * Shows a full-screen dialog listing place predictions and lets the user pick one or type a query.
 * show() builds the views, the SearchListAdapter and all listeners, so setItems, refresh,
 * getAdapter and setSearchText depend on it having run first. Each edit in the search box goes to
 * the Search callback, which is expected to fetch new predictions and hand them back through
 * setItems (or clear then refresh). Tapping a row passes the position and its prediction to
 * OnSearchItemSelected and closes the dialog. The clear and search icons both just dismiss it.
 */
package com.dorlalio.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.dorlalio.common.model.GoogleSearchResult;
import com.dorlalio.common.utils.ELog;
import com.dorlalio.takeaways.R;

import java.util.ArrayList;
import java.util.List;

public class GoogleSearchableDialog {
    Activity activity;
    String dTitle;
    /**
     * Starts as the caller's own list and is shared with the adapter, so clear() empties the
     * caller's list as well.
     */
    private List<GoogleSearchResult.PredictionsBean> searchListItems;
    AlertDialog alertDialog;
    ListView listView;
    SearchListAdapter searchListAdapter;
    public OnSearchItemSelected onSearchItemSelected;
    GoogleSearchResult.PredictionsBean searchListItem = null;
    private static final String TAG = "GoogleSearchableDialog";
    int position;
    private EditText searchBox;
    private String searchText;
    private Search search;
    /**
     * Window animation resource for the dialog; it stays 0 when the three-argument constructor is
     * used.
     */
    int style;

    public GoogleSearchableDialog(Activity context, List<GoogleSearchResult.PredictionsBean> items, String title) {
        this.searchListItems = items;
        this.activity = context;
        this.dTitle = title;
    }

    public GoogleSearchableDialog(Activity context, List<GoogleSearchResult.PredictionsBean> items, String title, int style) {
        this.searchListItems = items;
        this.activity = context;
        this.dTitle = title;
        this.style = style;
    }

    public void setOnItemSelected(OnSearchItemSelected onSearchItemSelected) {
        this.onSearchItemSelected = onSearchItemSelected;
    }

    /**
     * Builds a new dialog and views on every call, replacing the fields read by the other methods.
     */
    public void show() {

        AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(activity);
        View convertView = (activity.getLayoutInflater()).inflate(R.layout.search_dialog_layout, null);
        ImageView clearButton = convertView.findViewById(R.id.place_autocomplete_clear_button);
        ImageView searchButton = convertView.findViewById(R.id.place_autocomplete_search_button);
        listView = convertView.findViewById(R.id.list);
        searchBox = convertView.findViewById(R.id.place_autocomplete_search_input);
        searchListAdapter = new SearchListAdapter(activity, R.layout.items_view_layout, R.id.place_autocomplete_prediction_primary_text, searchListItems);
        listView.setAdapter(searchListAdapter);
        alertDialog1.setView(convertView);
        alertDialog = alertDialog1.create();
        // Set before show() so the animation is in place when the window first appears.
        alertDialog.getWindow().getAttributes().windowAnimations = style;
        alertDialog.setCancelable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If no selection listener is set or the position is stale, the exception is only
                // logged and the dialog still closes below.
                try {
                    searchListItem = searchListItems.get(position);
                    onSearchItemSelected.onClick(position, searchListItem);
                } catch (Exception e) {
                    ELog.i("GoogleSearchableDialog listView.setOnItemClickListener error");
                }
                alertDialog.dismiss();
            }
        });


        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including text set through setSearchText, is forwarded, so setSearch
                // must be called before the box can change.
                search.setListener(searchBox.getText().toString());
                // Keeps the cursor at the end of the text after each change.
                searchBox.setSelection(searchBox.getText().toString().length());
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog != null & alertDialog.isShowing())
                    alertDialog.dismiss();
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog != null & alertDialog.isShowing())
                    alertDialog.dismiss();
            }
        });


        alertDialog.show();
        activity.getWindowManager().getDefaultDisplay();

        // Sized after show() so the dialog window fills the whole screen.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Empties the list but does not notify the adapter, so refresh() is needed afterwards to
     * update the rows.
     */
    public void clear() {
        this.searchListItems.clear();
    }

    public void refresh() {
        this.searchListAdapter.notifyDataSetChanged();
    }

    public SearchListAdapter getAdapter() {
        return searchListAdapter;
    }

    public interface Search {
        void setListener(String s);
    }


    public void setSearch(Search search) {
        this.search = search;
    }

    /**
     * Both this dialog and the adapter now point at the new list, and the adapter redraws itself.
     */
    public void setItems(ArrayList<GoogleSearchResult.PredictionsBean> searchListItem) {
        this.searchListItems = searchListItem;
        this.searchListAdapter.setItems(searchListItem);
    }

    /**
     * Also fires the text watcher, so the Search callback runs with this text.
     */
    public void setSearchText(String text) {
        this.searchBox.setText(text);
    }
}
