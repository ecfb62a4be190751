package com.dorlalio.common.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A ListAdapter that manages a ListView with pinned headers.
 * 
 */
public interface StickyListHeadersAdapter extends ListAdapter {

    /**
     * @param position 条目在列表中的位置。
     * @return 该位置所对应标头的 ID。
     */
    long getHeaderId(int position);

    /**
     * @param position 列表中的位置。
     * @param convertView 可复用的旧视图。
     * @param parent 标头的父视图。
     * @return 与指定位置相关联的标头视图。
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);
}
