/*
 * A panel that lists quick-reply texts in a RecyclerView whose height is capped at 40% of the
 * screen. Each row shows the bean's content, and tapping it reports ACTION_ITEM_CLICK with that
 * bean to the registered callback. setData replaces all rows, and the view tree is built entirely
 * in code by init.
 */
package com.dorlalio.im.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.im.bean.IMQuickReplayBean;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.view.IMMaxHeightRecyclerView;

import java.util.List;

public class IMChatQuickReplayPanel extends FrameLayout {
    private IMChatQuickReplayPanelCallBack mIMChatQuickReplayPanelCallBack;
    private IMMaxHeightRecyclerView mRvContent;
    /**
     * Typed as a raw BaseQuickAdapter; it holds IMQuickReplayBean items.
     */
    private BaseQuickAdapter mAdapter;

    public IMChatQuickReplayPanel(@NonNull Context context) {
        super(context);
        init();
    }

    public IMChatQuickReplayPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IMChatQuickReplayPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public IMChatQuickReplayPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        mRvContent = new IMMaxHeightRecyclerView(getContext());

        int heightPixels = getContext().getResources().getDisplayMetrics().heightPixels;

        // e.g. a 2000 pixel tall display caps the list at 800 pixels, and the list scrolls beyond
        // that.
        int height = (int) (heightPixels * 0.4f);
        mRvContent.setMaxHeight(height);

        mAdapter = new BaseQuickAdapter<IMQuickReplayBean, BaseViewHolder>(R.layout.im_item_recycler_chat_quick_replay) {

            @Override
            protected void convert(BaseViewHolder holder, IMQuickReplayBean item) {
                TextView tvContentTitle = holder.getView(R.id.imChatQuickReplyValue);
                tvContentTitle.setText(item.content);
                // The listener is set on every bind, so a recycled row reports the item it
                // currently shows.
                holder.itemView.setOnClickListener((view) -> {
                    callBack(IMChatQuickReplayPanelCallBack.ACTION_ITEM_CLICK, item, null);
                });
            }
        };
        mRvContent.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRvContent.setAdapter(mAdapter);
        // Full width, and height wrapping the rows up to the cap set above.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(mRvContent, layoutParams);
    }

    public void setIMChatQuickReplayPanelCallBack(IMChatQuickReplayPanelCallBack iMChatQuickReplayPanelCallBack) {
        this.mIMChatQuickReplayPanelCallBack = iMChatQuickReplayPanelCallBack;
    }

    public void setData(List<IMQuickReplayBean> list) {
        // Replaces the adapter's list with the given one.
        mAdapter.setNewInstance(list);
    }

    /**
     * Clicks are dropped when no callback has been registered.
     */
    private void callBack(int action, IMQuickReplayBean item, Object obj) {
        if (mIMChatQuickReplayPanelCallBack != null) {
            mIMChatQuickReplayPanelCallBack.callBack(action, item, obj);
        }
    }

    /**
     * For ACTION_ITEM_CLICK, the object argument is null.
     */
    public interface IMChatQuickReplayPanelCallBack {
        int ACTION_ITEM_CLICK = 1;

        void callBack(int action, IMQuickReplayBean bean, Object object);
    }
}
