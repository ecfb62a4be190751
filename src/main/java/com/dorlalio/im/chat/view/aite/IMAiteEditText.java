/*
 * An EditText for composing messages with @mentions, tracking each inserted mention as a range in
 * mRangeManager. insert() puts a mention's text into the buffer and records its range. Before
 * every edit a TextWatcher drops ranges for which isWrapped holds and shifts ranges lying after
 * the edit by its length change. onSelectionChanged moves a collapsed cursor to a range's anchor
 * position and widens a selection to a range's bounds. The input connection built in
 * onCreateInputConnection shares the same list to delete a whole mention on backspace.
 */
package com.dorlalio.im.chat.view.aite;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import com.dorlalio.im.bean.aite.FormatRangBean;
import com.dorlalio.im.bean.aite.RangBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Description  输入@的文本框
 */
public class IMAiteEditText extends AppCompatEditText {

    /**
     * Public so the input connection can use the same list; its positions must follow the text or
     * later deletes hit the wrong characters.
     */
    public List<FormatRangBean> mRangeManager; // 范围管理器

    /**
     * Backs the isSelected override; onSelectionChanged is the only place in this class that
     * assigns it.
     */
    private boolean mIsSelected;

    public IMAiteEditText(Context context) {
        super(context);
        init();
    }

    public IMAiteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IMAiteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mRangeManager = new ArrayList<>();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // An edit replaces count characters at start with after characters, so after -
                // count is the net shift; deleting 2 characters at 5 gives whenDelText(5, 7, -2).
                // Edits starting at or past the end, such as appends, are skipped.
                if (start < getText().length()) {
                    whenDelText(start, start + count, after - count);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && !TextUtils.isEmpty(s)) {
                    s.toString().charAt(start);
                    getSelectionStart();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 删除文字处理
     */
    private void whenDelText(int start, int end, int offset) {
        // An explicit iterator lets ranges be removed during the loop without a
        // ConcurrentModificationException.
        Iterator<FormatRangBean> iterator = mRangeManager.iterator();
        while (iterator.hasNext()) {
            RangBean range = iterator.next();
            if (range.isWrapped(start, end)) { // 部分包裹，删除
                iterator.remove();
            } else {
                // 如果在它的后方，需要做位移
                if (range.getFrom() >= end) {
                    // Only ranges starting at or after the edit's end move, by the net change, for
                    // example -2 for a two-character delete.
                    range.setOffset(offset);
                }
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The two lookups use different tests: contains2 here and isWrappedBy for the nearby
        // range.
        RangBean closestRange = getRangeOfClosestMentionString(selStart, selEnd);
        if (closestRange != null && closestRange.getTo() == selEnd) {
            mIsSelected = false;
        }
        RangBean nearbyRange = getRangeOfNearbyMentionString(selStart, selEnd);
        if (nearbyRange != null) {
            // A collapsed cursor is moved to the range's anchor position; the length check keeps
            // setSelection from getting an index past the end of the text.
            if (selStart == selEnd) {
                Log.e("TGA", "selStart: " + selStart + ",selEnd:" + selEnd);
                int anchorPosition = nearbyRange.getAnchorPosition(selStart);
                if (anchorPosition <= getText().length()) {
                    setSelection(anchorPosition);
                }
            } else {
                // Widening to the range's end and then its start makes the selection cover the
                // whole mention; each setSelection call re-enters this method.
                if (selEnd < nearbyRange.getTo()) {
                    setSelection(selStart, nearbyRange.getTo());
                }
                if (selStart > nearbyRange.getFrom()) {
                    setSelection(nearbyRange.getFrom(), selEnd);
                }
            }
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        // Wrapping the default connection sends keyboard deletes through the mention-aware
        // backspace logic.
        return new IMMentionInputConnection(super.onCreateInputConnection(editorInfo), true, this);
    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    public RangBean getRangeOfNearbyMentionString(int selStart, int selEnd) {
        if (mRangeManager == null) {
            return null;
        }
        for (RangBean range : mRangeManager) {
            if (range.isWrappedBy(selStart, selEnd)) {
                return range;
            }
        }
        return null;
    }

    public RangBean getRangeOfClosestMentionString(int selStart, int selEnd) {
        if (mRangeManager == null) {
            return null;
        }
        for (RangBean range : mRangeManager) {
            if (range.contains2(selStart, selEnd)) {
                return range;
            }
        }
        return null;
    }

    public int getRangBeanEndIndex() {
        int valueSize = 0;
        for (FormatRangBean range : mRangeManager) {
            String value = range.getText();
            valueSize = valueSize + value.length();
        }
        return valueSize;
    }

    /**
     * The text is inserted before the range is added, so the TextWatcher shifts only ranges
     * already present after the insertion point, not this new one.
     */
    public void insert(FormatRangBean rang) {
        String value = rang.getText();
        getText().insert(rang.getFrom(), value);
        mRangeManager.add(rang);
    }

    /**
     * 是否有人名需要@
     */
    public boolean hasAite() {
        // True while at least one mention range is tracked.
        if (mRangeManager == null) {
            return false;
        }
        return mRangeManager.size() > 0;
    }
}
