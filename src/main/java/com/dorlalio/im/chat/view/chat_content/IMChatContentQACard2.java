/*
 * Quick-reply card that pages through a longer list of questions six at a time. fillData parses
 * the message content into mQAList. setQAList picks the current page from the counter indexQA,
 * which is stored on the inherited mChatMessage, so rebinding the same message keeps its page. The
 * exchange button increments that counter and recomputes the page in place. Tapped rows report
 * code 13 with their bean through onClickCallBack.
 */
package com.dorlalio.im.chat.view.chat_content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.bean.ChatQABean;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.gson.IMGsonHelper;
import com.dorlalio.im.utils.IMChatUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class IMChatContentQACard2 extends IMChatContentBaseItem {
    private QAContentAdapter mQAContentAdapter;
    /**
     * Page size: a list of six questions or fewer is shown whole, and the exchange control is
     * hidden.
     */
    private final int mMaxQANumPage = 6;
    /**
     * Parsed questions of the last filled message; null when the content was missing or could not
     * be parsed.
     */
    private List<ChatQABean> mQAList = null;
    private ViewGroup vExchangeLayout;

    public IMChatContentQACard2(Context context) {
        super(context);
    }

    public IMChatContentQACard2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatContentQACard2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMChatContentQACard2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int buildContentLayoutRes() {
        return R.layout.im_view_chat_content_qa_card2;
    }

    @Override
    protected boolean showHead() {
        return false;
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();

        vExchangeLayout = findViewById(R.id.imChatContentItemQACardExchangeLayout);
        ViewGroup vExchange = findViewById(R.id.imChatContentItemQACardExchange);
        vExchange.setOnClickListener(v -> {
            // The counter only grows; setQAList wraps it with a modulo, so it never needs to be
            // reset.
            mChatMessage.indexQA++;
            setQAList();
        });

        RecyclerView mRvList = findViewById(R.id.imChatContentItemQACardList);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRvList.setAdapter(mQAContentAdapter = new QAContentAdapter());
    }

    @Override
    protected int getContentLayoutPaddingLeft() {
        return IMChatUtils.dp2px(getContext(), 12);
    }

    @Override
    public void fillData(BaseViewHolder baseViewHolder, ChatMessage chatMessage, int totalSize, int position) {
        mQAList = getQAList(chatMessage);
        setQAList();
    }

    private void setQAList() {
        // A null list counts as size 0, which takes the show-all branch and gives an empty page.
        int mSize = mQAList != null ? mQAList.size() : 0;
        int indexQA = mChatMessage.indexQA;

        //当前要显示的数据
        List<ChatQABean> curQAList = new ArrayList<>();
        if (mSize <= mMaxQANumPage) {
            //显示所有
            if (mQAList != null) {
                curQAList.addAll(mQAList);
            }
            // vExchangeLayout is null until afterInitView has looked it up, hence the checks.
            if (vExchangeLayout != null) {
                vExchangeLayout.setVisibility(View.GONE);
            }
        } else {
            if (vExchangeLayout != null) {
                vExchangeLayout.setVisibility(View.VISIBLE);
            }
            // This is the start offset of the page, wrapping around the list. For example, with 10
            // questions, indexQA 1 gives 6, indexQA 2 gives 12 % 10 = 2, and indexQA 3 gives 18 %
            // 10 = 8.
            int startIndex = (indexQA * mMaxQANumPage) % mSize;
            try {
                if (startIndex == 0) {
                    curQAList.addAll(mQAList.subList(0, mMaxQANumPage));
                } else {
                    // The page takes items from startIndex up to the end of the list, then fills
                    // up to six from the front. With 10 questions and start 8 it adds items 8 and
                    // 9, then items 0 to 3. With start 2 it adds items 2 to 7, and the second
                    // subList is empty.
                    int endIndex = Math.min(startIndex + mMaxQANumPage, mSize);
                    curQAList.addAll(mQAList.subList(startIndex, endIndex));
                    curQAList.addAll(mQAList.subList(0, mMaxQANumPage - (endIndex - startIndex)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only the adapter's rows are replaced, so an exchange click redraws the list without
        // binding the whole card again.
        mQAContentAdapter.setList(curQAList);
    }

    private List<ChatQABean> getQAList(ChatMessage chatMessage) {
        String content = chatMessage.content;
        Gson gson = IMGsonHelper.getGson();
        List<ChatQABean> chatQABeans = null;
        try {
            // Malformed JSON is caught and logged, which leaves the result null; null content also
            // gives null from Gson.
            chatQABeans = gson.fromJson(content, new TypeToken<List<ChatQABean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chatQABeans;
    }

    private class QAContentAdapter extends BaseQuickAdapter<ChatQABean, BaseViewHolder> {

        public QAContentAdapter() {
            super(R.layout.im_item_recycler_chat_content_qa2, null);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ChatQABean chatQABean) {
            // Same last-row rule as the first card: the final row on the current page hides its
            // divider.
            boolean isLoadParentLoadMoreView = baseViewHolder.getAdapterPosition() == getItemCount() - 1;
            View vLine = baseViewHolder.getView(R.id.imChatContentItemQALine);
            if (isLoadParentLoadMoreView) {
                vLine.setVisibility(View.INVISIBLE);
            } else {
                vLine.setVisibility(View.VISIBLE);
            }
            TextView mContent = baseViewHolder.getView(R.id.imChatContentItemQAText);
            mContent.setText(chatQABean.getShowTitle());
            baseViewHolder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击答案item
                    onClickCallBack(13, mChatMessage, chatQABean);
                }
            });
        }
    }
}
