/*
 * Card of quick-reply questions, drawn without a head. fillData parses the message content as a
 * JSON list of ChatQABean and gives it to an inner list adapter that draws one row per question.
 * Two buttons, found by the ids ending in NoUse and CanUse, report action codes 2 and 3 through
 * onClickCallBack. A tapped row reports code 4 together with its bean, and every callback carries
 * the inherited mChatMessage.
 */
package com.dorlalio.im.chat.view.chat_content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.bean.ChatQABean;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.gson.IMGsonHelper;
import com.dorlalio.im.helper.IMChatThemeHelper;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 快捷回复卡片
 */
public class IMChatContentQACard extends IMChatContentBaseItem {
    /**
     * Created in afterInitView and used by fillData, so views must be set up before any data is
     * filled in.
     */
    private QAContentAdapter mQAContentAdapter;

    public IMChatContentQACard(Context context) {
        super(context);
    }

    public IMChatContentQACard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatContentQACard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMChatContentQACard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int buildContentLayoutRes() {
        return R.layout.im_view_chat_content_qa_card;
    }

    @Override
    protected boolean showHead() {
        return false;
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        TextView noUse = findViewById(R.id.imChatContentItemQACardNoUse);
        noUse.setTextColor(IMChatThemeHelper.getBlackThemeTypeface(getContext()));
        noUse.setOnClickListener(v -> {
            // Selection works as a one-shot latch: after the first tap the button stays selected,
            // and later taps return without calling back again. The state is kept on the view, and
            // fillData does not reset it.
            if (noUse.isSelected()) {
                return;
            }
            noUse.setSelected(true);
            onClickCallBack(2, mChatMessage, null);
        });
        TextView canUse = findViewById(R.id.imChatContentItemQACardCanUse);
        canUse.setTextColor(IMChatThemeHelper.getBlackThemeTypeface(getContext()));
        canUse.setOnClickListener(v -> {
            if (canUse.isSelected()) {
                return;
            }
            canUse.setSelected(true);
            onClickCallBack(3, mChatMessage, null);
        });
        RecyclerView mRvList = findViewById(R.id.imChatContentItemQACardList);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRvList.setAdapter(mQAContentAdapter = new QAContentAdapter());
    }

    @Override
    public void fillData(BaseViewHolder baseViewHolder, ChatMessage chatMessage, int totalSize, int position) {
        String content = chatMessage.content;
        // Malformed JSON makes Gson throw, and nothing in this method catches it; a null content
        // string makes fromJson return null.
        List<ChatQABean> chatQABeans = IMGsonHelper.getGson().fromJson(content, new TypeToken<List<ChatQABean>>() {
        }.getType());
        mQAContentAdapter.setList(chatQABeans);
    }

    private class QAContentAdapter extends BaseQuickAdapter<ChatQABean, BaseViewHolder> {

        public QAContentAdapter() {
            super(R.layout.im_item_recycler_chat_content_qa, null);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ChatQABean chatQABean) {
            // The last row is found by comparing its adapter position with the item count, and its
            // divider is hidden. For example, with 4 questions the row at position 3 hides its
            // line.
            boolean isLoadParentLoadMoreView = baseViewHolder.getAdapterPosition() == getItemCount() - 1;
            View vLine = baseViewHolder.getView(R.id.imChatContentItemQALine);
            if (isLoadParentLoadMoreView) {
                // INVISIBLE rather than GONE keeps the divider's space in the row layout.
                vLine.setVisibility(View.INVISIBLE);
            } else {
                // Rows are recycled, so the line must be made visible again for any row that is
                // not last.
                vLine.setVisibility(View.VISIBLE);
            }
            TextView mContent = (TextView) baseViewHolder.getView(R.id.imChatContentItemQAText);
            mContent.setTextColor(IMChatThemeHelper.getThemeTypeface(getContext()));
            mContent.setText(chatQABean.getShowTitle());
            baseViewHolder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 4 passes the tapped question bean as the third argument, while the two
                    // button callbacks pass null.
                    onClickCallBack(4, mChatMessage, chatQABean);
                }
            });
        }
    }
}
