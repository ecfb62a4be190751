/*
 * Order card that builds its body as rows of label and value from the message's IMOrderContent.
 * afterInitView sets 34 dp side margins on the row container once. fillData first clears the
 * container and the click listener, because rows are recycled. It then hides the card if there is
 * no order content, or adds one inflated row per visible item. Last, it attaches a listener that
 * passes the content to the adapter implementation with code 7.
 */
package com.dorlalio.im.chat.view.chat_content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.bean.IMOrderContent;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.helper.IMChatHelper;
import com.dorlalio.im.interfaces.AdapterImpl;
import com.dorlalio.im.utils.IMChatUtils;
import com.dorlalio.im.utils.IMDateUtils;

import java.util.List;

/***
 * 会话内容-订单信息卡片V2
 */
public class IMChatContentOrderCard2 extends IMChatContentBaseItem {

    private LinearLayout mOrderLayout;

    public IMChatContentOrderCard2(Context context) {
        super(context);
    }

    public IMChatContentOrderCard2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatContentOrderCard2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMChatContentOrderCard2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean showHead() {
        return false;
    }

    @Override
    protected int buildContentLayoutRes() {
        return R.layout.im_view_chat_content_order_card2;
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        mOrderLayout = findViewById(R.id.imChatContentItemOrderLayout);
        ViewGroup.LayoutParams lp = mOrderLayout.getLayoutParams();
        // The margins are applied only when the parent gives margin layout params; otherwise the
        // layout's own values stay.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            int leftMargin = IMChatUtils.dp2px(getContext(), 34);
            ((ViewGroup.MarginLayoutParams) lp).leftMargin = leftMargin;
            ((ViewGroup.MarginLayoutParams) lp).rightMargin = leftMargin;
            mOrderLayout.setLayoutParams(lp);
        }
    }

    @Override
    public void fillData(BaseViewHolder baseViewHolder, ChatMessage chatMessage, int dataSize, int position) {
        // Clearing first stops rows and a stale listener from a previously bound message from
        // carrying over to this one.
        mOrderLayout.removeAllViews();
        setOnClickListener(null);
        final IMOrderContent orderContent = chatMessage.getOrderContent();
        if (orderContent == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        List<IMOrderContent.IMOrderContentItem> list = orderContent.list;
        // With a null or empty list the card stays visible but shows no rows and gets no click
        // listener.
        if (list == null || list.size() <= 0) {
            return;
        }
        int topMargin = IMChatUtils.dp2px(getContext(), 8);
        int count = list.size();
        for (int i = 0; i < count; i++) {
            IMOrderContent.IMOrderContentItem item = list.get(i);
            // Null items and items whose isHidden() is true are skipped, producing no row.
            if (item == null || item.isHidden()) {
                continue;
            }
            View view = buildOrderContentItemView(item);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The spacing is chosen by list index, so only index 0 gets no top margin and every
            // later index gets 8 dp.
            if (i == 0) {
                lp.topMargin = 0;
            } else {
                lp.topMargin = topMargin;
            }
            mOrderLayout.addView(view, lp);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdapterImpl adapter = IMChatHelper.getInstance().getAdapterImpl();
                // If no adapter implementation is set, the tap does nothing.
                if (adapter != null) {
                    adapter.onClickInChatContentItem(getContext(), 7, orderContent);
                }

            }
        });
    }

    private View buildOrderContentItemView(IMOrderContent.IMOrderContentItem item) {
        View view = View.inflate(getContext(), R.layout.im_view_chat_content_order_card2_item, null);
        TextView tvKey = view.findViewById(R.id.imChatContentItemOrderKey);
        // Each label is followed by a full-width colon.
        tvKey.setText(item.label + "：");
        TextView tvValue = view.findViewById(R.id.imChatContentItemOrderValue);
        String value = item.value;
        // For time-type items, three zeros are appended to the value before it is formatted with
        // the pattern; e.g. "123" becomes "123000". Other values are shown as they are.
        if (item.isTimeType()) {
            value = IMDateUtils.formatDate(item.value + "000", "yyyy-MM-dd HH:mm:ss");
        }
        tvValue.setText(value);
        return view;
    }
}
