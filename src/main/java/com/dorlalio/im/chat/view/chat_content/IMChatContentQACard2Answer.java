/*
 * Answer bubble for a quick-reply question. The message content becomes the text, and the extra
 * field is parsed as a JSON list of file entries whose non-empty file_url values are shown as
 * images below it. When there are more than three images, a fold control appears. Its state is
 * kept in mChatMessage.foldOpen, and toggling it calls notifyItem so the bubble shows either the
 * first three images or all of them. Each image opens a picture preview of the whole URL list at
 * its own index.
 */
package com.dorlalio.im.chat.view.chat_content;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.bean.ChatQABean;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.gson.IMGsonHelper;
import com.dorlalio.im.helper.IMChatHelper;
import com.dorlalio.im.utils.IMChatUtils;
import com.dorlalio.im.widget.IMCornersGifView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class IMChatContentQACard2Answer extends IMChatContentBaseItem {
    /**
     * 显示文件数目
     */
    private int mDefaultSize = 3;

    public IMChatContentQACard2Answer(Context context) {
        super(context);
    }

    public IMChatContentQACard2Answer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatContentQACard2Answer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMChatContentQACard2Answer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int buildContentLayoutRes() {
        return R.layout.im_view_chat_content_qa_card2_answer;
    }

    @Override
    protected boolean showHead() {
        return true;
    }

    private LinearLayout mLlContentLayout;
    private TextView mTvContent;
    private LinearLayout mLlImages;
    private LinearLayout mLlFold;
    private ImageView mIvFold;

    @Override
    protected void afterInitView() {
        super.afterInitView();
        mLlContentLayout = findViewById(R.id.imChatContentItemQACard2AnswerContentLayout);
        mTvContent = findViewById(R.id.imChatContentItemQACard2AnswerContent);
        mLlImages = findViewById(R.id.imChatContentItemQACard2AnswerImages);
        mLlFold = findViewById(R.id.imChatContentItemQACard2Fold);
        mIvFold = findViewById(R.id.imChatContentItemQACard2FoldImg);
        // The icon starts unselected; fillData sets it from the message only when folding applies.
        mIvFold.setSelected(false);
        mLlFold.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is kept on the message, not the view, so a recycled view bound to
                // another message shows that message's own fold state.
                mChatMessage.foldOpen = !mChatMessage.foldOpen;
                mIvFold.setSelected(mChatMessage.foldOpen);
                // Changing the icon alone is not enough, because the image views are built in
                // fillData; the item must be refreshed for the number of images to change.
                notifyItem();
            }
        });
    }

    @Override
    protected int getContentLayoutPaddingLeft() {
        return super.getContentLayoutPaddingLeft();
    }

    @Override
    public void fillData(BaseViewHolder baseViewHolder, ChatMessage chatMessage, int totalSize, int position) {
        mTvContent.setText(chatMessage.content);
        // Image views are rebuilt on every bind, so the old ones are removed first; this also
        // leaves the row empty when extra has no files.
        mLlImages.removeAllViews();
        //图片列表
        Gson gson = IMGsonHelper.getGson();
        List<ChatQABean.QAFileBean> chatQAFileBeans = null;
        try {
            // Missing or malformed extra is caught and leaves the list null, which takes the
            // branch that only hides the fold control.
            chatQAFileBeans = gson.fromJson(chatMessage.extra, new TypeToken<List<ChatQABean.QAFileBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (chatQAFileBeans != null && chatQAFileBeans.size() != 0) {
            List<String> images = new ArrayList<>();
            for (int i = 0; i < chatQAFileBeans.size(); i++) {
                ChatQABean.QAFileBean chatQAFileBean = chatQAFileBeans.get(i);
                // Null entries and blank URLs are dropped, so the fold count and the preview
                // indices refer to this filtered list. For example, 5 entries with one blank URL
                // give 4 images.
                if (chatQAFileBean != null && !TextUtils.isEmpty(chatQAFileBean.file_url)) {
                    images.add(chatQAFileBean.file_url);
                }
            }
            int size = images.size();
            // With three images or fewer nothing folds and the bottom padding is 16dp; otherwise
            // the fold row is shown and the padding shrinks to 12dp.
            if (size <= mDefaultSize) {
                //不需要折叠
                mLlFold.setVisibility(View.GONE);
                setContentLayoutPadding(IMChatUtils.dp2px(getContext(), 16));
            } else {
                mIvFold.setSelected(mChatMessage.foldOpen);
                //需要折叠
                mLlFold.setVisibility(View.VISIBLE);
                setContentLayoutPadding(IMChatUtils.dp2px(getContext(), 12));
            }
            // Collapsed, 5 images show the first 3 and expanded they show all 5. With 2 images the
            // count stays 2 either way.
            if (!mChatMessage.foldOpen) {
                //未展开取 mDefaultSize 张
                size = Math.min(mDefaultSize, size);
            }
            for (int i = 0; i < size; i++) {
                String url = images.get(i);
                IMCornersGifView image = new IMCornersGifView(getContext());
                image.setAdjustViewBounds(true);
                image.setCornerSize(IMChatUtils.dp2px(getContext(), 8));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                IMChatHelper.sIMImageDisplayModule.displayImage(image, url, IMChatHelper.sIMDefaultConfig.mDefaultImageRes, null);

                // Copied into a final local so the click listener captures this image's index; the
                // loop variable itself cannot be captured.
                final int pos = i;
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preview receives the full filtered list, including images that are
                        // hidden while the bubble is collapsed.
                        openPreviewPicture(images, pos);
                    }
                });
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = IMChatUtils.dp2px(getContext(), 12);
                // The fixed size of 102 by 136 dp replaces the WRAP_CONTENT values given to the
                // constructor.
                layoutParams.width = IMChatUtils.dp2px(getContext(), 102);
                layoutParams.height = IMChatUtils.dp2px(getContext(), 136);
                mLlImages.addView(image, layoutParams);
            }
        } else {
            // With no images there is nothing to fold; the content padding keeps whatever value it
            // had before.
            mLlFold.setVisibility(View.GONE);
        }
    }

    /**
     * Only the bottom padding changes; the other three sides keep their current values.
     */
    private void setContentLayoutPadding(int paddingBottom) {
        mLlContentLayout.setPadding(
                mLlContentLayout.getPaddingLeft(),
                mLlContentLayout.getPaddingTop(),
                mLlContentLayout.getPaddingRight(),
                paddingBottom
        );
    }
}
