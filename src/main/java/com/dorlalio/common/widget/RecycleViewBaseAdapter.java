/*
 * Base for list adapters that use one row layout. Every row is inflated from getLayoutId()
 * whatever its view type and is filled by the subclass's onBindItemHolder from mDataList.
 * setDataList, addAll and clear change the list and send the matching RecyclerView change notice.
 * The listener is only stored here; subclasses decide when to call it.
 */
package com.dorlalio.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list (mDataList): each row inflates getLayoutId() and is bound by
 * onBindItemHolder; rows report clicks to the listener.
 */
public abstract class RecycleViewBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    protected Context mContext;
    protected List<T> mDataList = new ArrayList<>();
    protected OnItemClickListener listener;

    public interface OnItemClickListener {
        void cilck(View view, int position);
    }

    public RecycleViewBaseAdapter(Context context) {
        mContext = context;
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent but attachToRoot false, so it gets the parent's
        // layout params while RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
        return new SuperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        // This returns the live list, and edits made through it send no change notice.
        return mDataList;
    }

    public void setDataList(Collection<T> list) {
        mDataList.clear();
        // A null argument leaves the list empty.
        if (list != null) mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(Collection<T> list) {
        if (list == null) return;
        int start = mDataList.size();
        mDataList.addAll(list);
        // Only the new tail is reported: 5 rows plus 3 added gives an inserted range starting at 5
        // with a count of 3.
        notifyItemRangeInserted(start, list.size());
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
