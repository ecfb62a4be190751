/*
 * Builds the rows of a menu from the items in a WebJson's params, one row per item, each with an
 * icon and a label chosen by the item's type. The WebJson is held by reference, so the count and
 * rows follow its current item list, and each item is looked up again on every access. Rows are
 * recycled through a tag-stored holder.
 */
package com.dorlalio.takeaways.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalio.common.model.WebJson;
import com.dorlalio.takeaways.R;

public class WebviewMoreAdapter extends BaseAdapter {
    private WebJson webJson;
    private Context context;

    public WebviewMoreAdapter(WebJson webJson, Context context) {
        this.webJson = webJson;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Requires getParams and getItems to return non-null values, since the constructor does
        // not check them.
        return webJson.getParams().getItems().size();
    }

    @Override
    public Object getItem(int position) {
        return webJson.getParams().getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewholde view;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_webview_more_adapter, null);
            view = new viewholde(convertView);
            convertView.setTag(view);
        } else {
            view = (viewholde) convertView.getTag();
        }
        // "search", "phone" and "share" take their label from fixed string resources, while "text"
        // takes its label from the item's own params title. Other types set nothing.
        if (webJson.getParams().getItems().get(position).getType().equals("search")) {
            view.textView.setText(R.string.搜索);
            view.imageView.setImageResource(R.mipmap.icon_search);
        } else if (webJson.getParams().getItems().get(position).getType().equals("phone")) {
            view.textView.setText(R.string.电话);
            view.imageView.setImageResource(R.mipmap.btn_call_white_webview);
        } else if (webJson.getParams().getItems().get(position).getType().equals("share")) {
            view.textView.setText(R.string.分享);
            view.imageView.setImageResource(R.mipmap.navbar_btn_share);
        } else if (webJson.getParams().getItems().get(position).getType().equals("text")) {
            view.textView.setText(webJson.getParams().getItems().get(position).getParams().getTitle());
            view.imageView.setImageResource(R.mipmap.icon_text_white);
        }
        return convertView;
    }

    /**
     * Caches the two child views found once per inflated row.
     */
    class viewholde {
        TextView textView;
        ImageView imageView;

        public viewholde(View v) {
            textView = (TextView) v.findViewById(R.id.textview);
            imageView = (ImageView) v.findViewById(R.id.image);
        }
    }
}
