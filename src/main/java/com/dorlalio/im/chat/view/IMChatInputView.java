/*
 * Input box that reports three events to one listener through callBack: send, on the IME send
 * action or a hardware Enter key down; every text change; and gaining focus. Nothing is reported
 * while no listener is set.
 */
package com.dorlalio.im.chat.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.dorlalio.im.chat.view.aite.IMAiteEditText;

/**
 * 聊天输入框：回车(发送)、文字变化、获得焦点时通知底部菜单
 */
public class IMChatInputView extends IMAiteEditText {

    private ChatInputViewOnClick mChatInputViewOnClick;

    public IMChatInputView(Context context) {
        super(context);
        init();
    }

    public IMChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IMChatInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnEditorActionListener((v, actionId, event) -> {
            // Enter counts only on ACTION_DOWN, so one key press does not send twice. event is
            // null for plain IME actions, hence the null check.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEND || enter) {
                callBack(1, null);
                // Returning true consumes the action, so the default editor action does not run as
                // well.
                return true;
            }
            return false;
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including programmatic setText, and passes the live
                // Editable.
                callBack(2, s);
            }
        });
        // Losing focus reports nothing.
        setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                callBack(3, null);
            }
        });
    }

    private void callBack(int action, Object obj) {
        if (mChatInputViewOnClick != null) {
            mChatInputViewOnClick.onClick(action, obj);
        }
    }

    public void setChatInputViewOnClick(ChatInputViewOnClick chatInputViewOnClick) {
        // Passing null stops all callbacks.
        this.mChatInputViewOnClick = chatInputViewOnClick;
    }

    public interface ChatInputViewOnClick {
        /**
         * @param action 1 回车发送 2 文字变化(obj为文字) 3 获得焦点
         */
        void onClick(int action, Object obj);
    }
}
