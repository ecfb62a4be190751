/*
 * Wraps an InputConnection so that backspace removes an @mention as a unit. It shares the edit
 * text's range list. On a delete key-down it looks up the range matching the selection; unless the
 * edit text reports selected or the cursor sits at the range's start, it deletes the whole range's
 * text and consumes the key. In every other case the key goes to the wrapped connection.
 * deleteSurroundingText turns a one-character backward delete from a soft keyboard into a delete
 * key down and up pair, so it takes the same path.
 */
package com.dorlalio.im.chat.view.aite;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.dorlalio.im.bean.aite.FormatRangBean;
import com.dorlalio.im.bean.aite.RangBean;

import java.util.List;

public class IMMentionInputConnection extends InputConnectionWrapper {

    private final List<FormatRangBean> mRangeManager;
    private final IMAiteEditText mEditText;

    public IMMentionInputConnection(InputConnection target, boolean mutable, IMAiteEditText editText) {
        super(target, mutable);
        mEditText = editText;
        // Holds the same list object as the edit text, so removals and shifts made there are seen
        // here.
        mRangeManager = mEditText.mRangeManager;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                && mRangeManager != null) {
            // 选中开始位置
            int selectionStart = mEditText.getSelectionStart();
            // 选中结束位置
            int selectionEnd = mEditText.getSelectionEnd();
            // 获取目前需要删除的项
            RangBean mentionRange = mEditText.getRangeOfClosestMentionString(selectionStart, selectionEnd);
            // 没有找到，说明不在任何一个@范围内，做正常的处理
            if (mentionRange == null) {
                // The cursor is in no mention, so the selected state is cleared and the delete
                // proceeds normally.
                mEditText.setSelected(false);
                return super.sendKeyEvent(event);
            }
            // 未选中且光标不在起点时，整体删除该@项
            if (!mEditText.isSelected() && selectionStart != mentionRange.getFrom()) {
                // 设置选中
                mEditText.setSelected(true);
                // 范围超出文本长度时需要修正
                if (mentionRange.getTo() > mEditText.getText().length() && mEditText.getText().length() > 0) {
                    // 向前移！
                    mentionRange.setOffset(-1);
                }
                // A failed delete is only logged, and the key is still reported as handled.
                try {
                    mEditText.getText().delete(mentionRange.getFrom(), mentionRange.getTo());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true consumes the key so the wrapped connection does not also delete a
                // character.
                return true;
            }
            // 设置未选中
            mEditText.setSelected(false);
            // 做正常的处理
            return super.sendKeyEvent(event);
        }
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // (1, 0) means one character before the cursor; && short-circuits, so the up event is sent
        // only if the down returned true, and other lengths pass through unchanged.
        if (beforeLength == 1 && afterLength == 0) {
            return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }
}
