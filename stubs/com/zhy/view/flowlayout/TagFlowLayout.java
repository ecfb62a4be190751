// Stand-in for FlowLayout's TagFlowLayout (com.zhy.view.flowlayout), not served here.
// Shows the adapter's tags in rows, each in a TagView. A tap selects or unselects the tag, then the
// select listener gets the selected positions and the click listener the tap. How many may be
// selected comes from the layout attribute max_select: 1 = single (a new tap moves the selection),
// n > 1 = at most n, -1 (default) = any, 0 = none.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private TagAdapter<?> adapter;
    private int maxSelect;
    /**
     * The selected positions are kept only in this set, so this stub loses them when the view is
     * recreated, while the library's TagFlowLayout saves them with its instance state and restores
     * them.
     */
    private final Set<Integer> selected = new LinkedHashSet<>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxSelect = attrs == null ? -1 : attrs.getAttributeIntValue(APP_NS, "max_select", -1);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        selected.clear();
        changeAdapter();
    }

    void changeAdapter() {
        removeAllViews();
        bindTags(adapter);
    }

    private <T> void bindTags(TagAdapter<T> adapter) {
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            TagView tagView = new TagView(getContext());
            tag.setDuplicateParentStateEnabled(true);
            ViewGroup.LayoutParams tagParams = tag.getLayoutParams();
            if (tagParams != null) {
                tagView.setLayoutParams(generateLayoutParams(tagParams));
                if (tagParams instanceof MarginLayoutParams) {
                    // the frame keeps the tag's margins; the tag inside fills it
                    tagView.addView(tag, new LayoutParams(tagParams.width, tagParams.height));
                } else {
                    tagView.addView(tag);
                }
            } else {
                tagView.addView(tag);
            }
            addView(tagView);
            if (preChecked.contains(i)) {
                selected.add(i);
                tagView.setChecked(true);
                adapter.onSelected(i, tag);
            }
            final int position = i;
            tag.setClickable(false);
            tagView.setOnClickListener(v -> {
                toggle(tagView, position);
                if (onTagClickListener != null) onTagClickListener.onTagClick(tagView, position, this);
            });
        }
    }

    private void toggle(TagView tagView, int position) {
        if (tagView.isChecked()) {
            setChildUnChecked(position, tagView);
        } else {
            if (maxSelect == 1 && selected.size() == 1) {
                int previous = selected.iterator().next();
                setChildUnChecked(previous, (TagView) getChildAt(previous));
            } else if (maxSelect >= 0 && selected.size() >= maxSelect) {
                return;
            }
            tagView.setChecked(true);
            selected.add(position);
            adapter.onSelected(position, tagView.getTagView());
        }
        if (onSelectListener != null) onSelectListener.onSelected(new HashSet<>(selected));
    }

    public void setChildUnChecked(int position, TagView view) {
        view.setChecked(false);
        selected.remove(position);
        adapter.unSelected(position, view.getTagView());
    }
}
