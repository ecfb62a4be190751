/*
 * A touch listener for a TextView that does its own long-press and link clicks. On ACTION_DOWN it
 * posts a long-click runnable after the system long-press timeout, and any event other than
 * ACTION_MOVE removes it. Events arriving at or after that timeout since the down are swallowed,
 * so a lift after a long press does not also click. A quick lift maps the touch point to a
 * character offset and fires the first ClickableSpan there, otherwise performClick; returning true
 * keeps the view's own touch handling from running.
 */
package com.dorlalio.im.chat.view;

import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

public class IMCustomTouchListener implements View.OnTouchListener {

    /**
     * Stays -1 until the first ACTION_DOWN.
     */
    private long mLastActionDownTime = -1;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mLongClickRunnable = new Runnable() {
        @Override
        public void run() {
            if (mView != null) {
                mView.performLongClick();
            }
        }
    };

    private View mView;

    private void removeLongClickRunnable() {
        // Clears every pending callback on this handler, which only ever holds the long-click
        // runnable.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // The cast requires the listener to be attached to a TextView.
        TextView widget = (TextView) view;
        CharSequence text = widget.getText();
        if (action != MotionEvent.ACTION_MOVE) { // 不是滑动，那就干掉消息队列里的消息
            removeLongClickRunnable();
        }
        if (action == MotionEvent.ACTION_DOWN) { // 记录Touch事件的落下时间，记录被Touch的View，通知handle去延时（长按的时间）执行长按操作
            mLastActionDownTime = System.currentTimeMillis();
            mView = view;
            mHandler.postDelayed(mLongClickRunnable, ViewConfiguration.getLongPressTimeout());
        } else { // 不是ACTION_DOWN，判断时间间隔是否超过长按间隔，如果是，那就是长按了，消化掉，别让外面知道..
            // Example: with a 500 ms timeout, a lift at 600 ms is swallowed here, since the long
            // click already ran at 500 ms.
            if (System.currentTimeMillis() - mLastActionDownTime >= ViewConfiguration.getLongPressTimeout()) {
                return true;
            }
            // 普通ACTION_UP的处理
            if (action == MotionEvent.ACTION_UP) {
                if (text instanceof Spanned) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    // Removing padding and adding scroll converts view coordinates into the
                    // Layout's coordinates that getLineForVertical and getOffsetForHorizontal
                    // expect.
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();
                    x += widget.getScrollX();
                    y += widget.getScrollY();
                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);
                    // A zero-length query at off returns the spans covering that character, and
                    // only the first one is clicked.
                    ClickableSpan[] links = ((Spanned) text).getSpans(off, off, ClickableSpan.class);
                    if (links.length != 0) {
                        links[0].onClick(widget);
                    } else {
                        // 这里点击事件在@文本之外
                        view.performClick();
                    }
                } else {
                    // 这里textView内容不是spanned
                    view.performClick();
                }
            }
        }
        return true;
    }
}
