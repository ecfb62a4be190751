/*
 * Order summary card showing a store avatar, name, time, status, a horizontal strip of product
 * thumbnails, a quantity and a price. A tap on the card passes the order to the adapter
 * implementation with code 7. The views, the product adapter and the item spacing are set up once
 * in afterInitView. setOrderInfo then fills them from an IMChatOrderInfo and makes the card
 * visible. fillData itself only hides the card when the message content is empty.
 */
package com.dorlalio.im.chat.view.chat_content;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.bean.IMChatOrderInfo;
import com.dorlalio.im.bean.IMChatProduct;
import com.dorlalio.im.chat.IMChatBusinessHelper;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.helper.IMChatHelper;
import com.dorlalio.im.utils.IMChatUtils;
import com.dorlalio.im.utils.IMDateUtils;

/***
 * 会话内容-订单信息卡片
 */
public class IMChatContentOrderCard extends IMChatContentBaseItem {

    private ImageView mIvAvatar;
    private TextView mTvStoreName;
    private TextView mTvOrderTime;
    private TextView mTvOrderStatus;
    private RecyclerView mRvProducts;
    private TextView mTvOrderNum;
    private TextView mTvOrderPrice;

    /**
     * Product adapter created once by initAdapter; setOrderInfo replaces its list on each fill.
     */
    private BaseQuickAdapter mBaseQuickAdapter;

    public IMChatContentOrderCard(Context context) {
        super(context);
    }

    public IMChatContentOrderCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatContentOrderCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMChatContentOrderCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean showHead() {
        return false;
    }

    @Override
    protected int buildContentLayoutRes() {
        return R.layout.im_view_chat_content_order_card;
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        mIvAvatar = findViewById(R.id.imChatContentItemOrderAvatar);
        mTvStoreName = findViewById(R.id.imChatContentItemOrderStoreName);
        mTvOrderTime = findViewById(R.id.imChatContentItemOrderTime);
        mTvOrderStatus = findViewById(R.id.imChatContentItemOrderStatus);
        mRvProducts = findViewById(R.id.imChatContentItemOrderProducts);
        // Horizontal and not reversed, so the thumbnails read left to right.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRvProducts.setLayoutManager(linearLayoutManager);
        initItemDecoration();
        // Must run before setAdapter below, since initAdapter is what creates mBaseQuickAdapter;
        // in the other order a null adapter would be set.
        initAdapter();
        mRvProducts.setAdapter(mBaseQuickAdapter);
        mTvOrderNum = findViewById(R.id.imChatContentItemOrderNum);
        mTvOrderPrice = findViewById(R.id.imChatContentItemOrderPrice);
    }

    @Override
    public void fillData(BaseViewHolder baseViewHolder, ChatMessage chatMessage, int dataSize, int position) {
        // 隐藏布局
        if (TextUtils.isEmpty(chatMessage.content)) {
            setVisibility(GONE);
        }
    }

    /**
     * Fills every view from the order info and makes the card visible; null info leaves both the
     * views and the visibility untouched.
     */
    private void setOrderInfo(final IMChatOrderInfo imChatOrderInfo) {
        if (imChatOrderInfo == null) {   // 预防数据异常
            return;
        }
        setVisibility(VISIBLE);
        // The avatar URL passes through formatHeadUrl before loading, with the default head image
        // as the fallback resource.
        String url = IMChatBusinessHelper.formatHeadUrl(imChatOrderInfo.avatar);
        IMChatHelper.sIMImageDisplayModule.displayImage(mIvAvatar, url, IMChatHelper.sIMDefaultConfig.mDefaultHeadRes, null);
        mTvStoreName.setText(imChatOrderInfo.store_name);
        mTvOrderTime.setText(IMDateUtils.formatTimeForOrder(getContext(), imChatOrderInfo.time));
        mTvOrderStatus.setText(imChatOrderInfo.order_status_desc);
        mBaseQuickAdapter.setList(imChatOrderInfo.products);
        // Shows the quantity with an x prefix; e.g. num 3 is shown as x3.
        mTvOrderNum.setText("x" + imChatOrderInfo.num);
        mTvOrderPrice.setText(imChatOrderInfo.priceStr);

        // Each call sets a new listener in place of the old one, capturing this order info object.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                IMChatHelper.getInstance().getAdapterImpl()
                        .onClickInChatContentItem(getContext(), 7, imChatOrderInfo);
            }
        });
    }

    private void initAdapter() {
        // The guard makes repeated calls harmless; the adapter starts with a null list until
        // setOrderInfo gives it one.
        if (mBaseQuickAdapter != null) {
            return;
        }
        mBaseQuickAdapter = new BaseQuickAdapter<IMChatProduct, BaseViewHolder>(R.layout.im_item_recycler_chat_content_order_product, null) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, IMChatProduct imProductInfo) {
                ImageView imageView = baseViewHolder.getView(R.id.imCHatContentItemOrderProductImage);
                // Only the product image is bound, and no fallback resource is passed.
                IMChatHelper.sIMImageDisplayModule.displayImage(imageView, imProductInfo.image, null);
            }
        };
    }

    private void initItemDecoration() {
        // Returns if any decoration is already present, so repeated setup does not stack the
        // offsets.
        if (mRvProducts.getItemDecorationCount() > 0) {
            return;
        }
        mRvProducts.addItemDecoration(new RecyclerView.ItemDecoration() {

            // Pixel sizes are worked out once, from the context's density, when the decoration is
            // created.
            int space = IMChatUtils.dp2px(getContext(), 10);
            int space16 = IMChatUtils.dp2px(getContext(), 16);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // The item at adapter position 0 gets 16 dp on its left and each later item gets
                // 10 dp; e.g. at 2x density that is 32 px, then 20 px between thumbnails. A view
                // with no adapter position (-1) also falls to 16 dp.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.left = space;
                } else {
                    outRect.left = space16;
                }
            }
        });
    }
}
