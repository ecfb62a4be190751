/*
 * A pass-through adapter that forwards every BaseAdapter call and both header calls to the wrapped
 * StickyListHeadersAdapter. The list holds this object while the delegate supplies rows and
 * headers. The observer registered in the constructor keeps the wrapper current: the delegate's
 * change or invalidation notices reach this wrapper and, from here, the list's own observers.
 */
package com.dorlalio.common.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Wraps a StickyListHeadersAdapter: rows, headers and their ids come from the delegate, and a
 * change of the delegate's data is passed on to the list.
 */
class AdapterWrapper extends BaseAdapter implements StickyListHeadersAdapter {

    final StickyListHeadersAdapter mDelegate;
    private final Context mContext;

    AdapterWrapper(Context context, StickyListHeadersAdapter delegate) {
        this.mContext = context;
        this.mDelegate = delegate;
        // The list observes the wrapper, not the delegate, so without this relay the delegate's
        // data changes would never redraw the list.
        delegate.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    @Override
    public boolean areAllItemsEnabled() {
        return mDelegate.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return mDelegate.isEnabled(position);
    }

    @Override
    public int getCount() {
        return mDelegate.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mDelegate.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return mDelegate.getItemId(position);
    }

    /**
     * Stable ids and view types mirror the delegate, so the list recycles views by the delegate's
     * own ids and types.
     */
    @Override
    public boolean hasStableIds() {
        return mDelegate.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return mDelegate.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return mDelegate.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return mDelegate.isEmpty();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return mDelegate.getView(position, convertView, parent);
    }

    /**
     * Rows that share a header id form one section under a single header; for example, ids 0, 0, 1
     * give two sections.
     */
    @Override
    public long getHeaderId(int position) {
        return mDelegate.getHeaderId(position);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        return mDelegate.getHeaderView(position, convertView, parent);
    }
}
