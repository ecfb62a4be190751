/*
 * Rebuilds the avatar views in code on each setAvatars call. Zero or one URL gives a single square
 * image. Two to four give a two-column grid of smaller squares, and entries past the fourth are
 * ignored. Each image loads through IMChatUtils.displayHead with the given placeholder.
 */
package com.dorlalio.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.dorlalio.im.utils.IMChatUtils;

import java.util.List;

/**
 * 会话头像：一个头像时显示单张大图，多个(群聊)时最多四张小图两两排列
 */
public class IMChatHeadView extends FrameLayout {

    public IMChatHeadView(Context context) {
        super(context);
    }

    public IMChatHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param avatars    头像地址
     * @param defaultRes 没有头像时的默认图
     * @param singleSize 单张头像的边长
     * @param mulSize    多张头像时每张的边长
     */
    public void setAvatars(List<String> avatars, int defaultRes, int singleSize, int mulSize) {
        // Clears earlier avatars so the same view can be filled again, such as in a reused list
        // row.
        removeAllViews();
        int count = avatars == null ? 0 : Math.min(avatars.size(), 4);
        // A count of 0 still adds one image so the placeholder shows; with null avatars, get(0) is
        // never reached because count is 0.
        if (count <= 1) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView, new LayoutParams(singleSize, singleSize));
            IMChatUtils.displayHead(imageView, count == 1 ? avatars.get(0) : null, defaultRes);
            return;
        }
        GridLayout gridLayout = new GridLayout(getContext());
        // With three avatars, the first row holds two and the second holds one.
        gridLayout.setColumnCount(2);
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = mulSize;
            params.height = mulSize;
            gridLayout.addView(imageView, params);
            IMChatUtils.displayHead(imageView, avatars.get(i), defaultRes);
        }
        addView(gridLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
