/*
 * Shared base for unknown-type chat items: in beforeInitView it looks up a value text view and an
 * optional detail text view, and on each bind decides whether the detail view shows the raw
 * message. When IMDataManager reports a release build the detail view stays hidden; otherwise it
 * shows the message's toString text. A long press on the detail view copies the message string
 * through IMChatUtils.copy. Layouts without a detail view work because every use of it is
 * null-checked.
 */
package com.dorlalio.im.chat.view.chat_content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.common.IMDataManager;
import com.dorlalio.im.utils.IMChatUtils;

public abstract class IMChatContentUnKnownBaseItem extends IMChatContentBaseItem {
    public IMChatContentUnKnownBaseItem(@NonNull Context context) {
        super(context);
    }

    public IMChatContentUnKnownBaseItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatContentUnKnownBaseItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMChatContentUnKnownBaseItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    protected TextView mTvTipsValue;
    protected TextView mTvTipsValueDetail;

    @Override
    protected void beforeInitView() {
        super.beforeInitView();
        mTvTipsValue = findViewById(R.id.imChatContentItemUnKnownValue);

        mTvTipsValueDetail = findViewById(R.id.imChatContentItemUnKnownValueDetail);
        // The detail view is optional: layouts that lack the id give null here, and both the
        // listener setup and the binding step are skipped.
        if (null != mTvTipsValueDetail) {
            mTvTipsValueDetail.setVisibility(View.GONE);
            mTvTipsValueDetail.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Copies the base-held mChatMessage as rendered by toString at press time, not
                    // the text currently shown in the view.
                    String result = mChatMessage.toString();
                    IMChatUtils.copy(getContext(), result, true);
                    // Returning false leaves the long press unconsumed, so the event is not marked
                    // as handled.
                    return false;
                }
            });
        }
    }

    @Override
    public void fillData(BaseViewHolder baseViewHolder, ChatMessage chatMessage, int totalCount, int position) {
        if (null != mTvTipsValueDetail) {
            // Hidden first on every bind; it is made visible again only in non-release builds.
            mTvTipsValueDetail.setVisibility(View.GONE);
            // non-release builds show the raw message for debugging
            if (!IMDataManager.isRelease()) {
                // The new text is the view's current text, a newline, then the message string; for
                // example current text "X" and message string "M" give "X\nM".
                final String pres = mTvTipsValueDetail.getText().toString();
                final String chatMessageStr = chatMessage.toString();
                final String result = pres + "\n" + chatMessageStr;
                mTvTipsValueDetail.setText(result);
                mTvTipsValueDetail.setVisibility(View.VISIBLE);
            }
        }
    }
}
