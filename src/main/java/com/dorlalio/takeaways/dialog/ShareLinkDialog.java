/*
 * Shows a centered share dialog with a title, a text and three share targets: Facebook, a WeChat
 * chat and WeChat Moments. Callers configure it through the chaining setters setTitles and
 * setHongbao before show. onCreate binds the views, sizes the window and copies the stored texts
 * into them, and show plays a pop-in animation on the root layout. A tap on an icon arrives
 * through onViewClicked, which dismisses the dialog and dispatches by view id. The share paths
 * read the link, title, description and image URL from the stored hongbaoModel, so setHongbao must
 * come before any share tap.
 */
package com.dorlalio.takeaways.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalio.common.model.hongbaoModel;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.activity.BaseActivity;
import com.dorlalio.takeaways.base.LoadImageBitmapCallBack;
import com.dorlalio.library.thirdlogin.WxUtils;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareLinkDialog extends Dialog {
    /**
     * App id given to the WeChat SDK only when the host activity cannot supply its own API
     * instance.
     */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    LinearLayout llRoot;
    TextView tvTitle;
    TextView tvContent;

    /**
     * Held as an Activity because the Facebook ShareDialog is built on it and the callback
     * registration casts it to the host activity.
     */
    private final Activity context;

    private String title;
    private String content;

    private hongbaoModel hongbaoModel;

    public ShareLinkDialog(Activity context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    public void onViewClicked(View view) {
        // Dismissal is skipped when Utils reports a fast double click, but the switch below still
        // runs in that case.
        if (!Utils.isFastDoubleClick()) {
            dismiss();
        }
        switch (view.getId()) {
            case R.id.iv_facebook:
                shareFacebook();
                break;
            case R.id.iv_wechat:
                shareToWeChat(SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.iv_wechat_moments:
                shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
                break;
            // Close needs nothing beyond the dismissal above.
            case R.id.iv_close:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_hongbao);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is four fifths of the screen, multiplied before dividing in integer
        // arithmetic; a 1080 px screen gives 1080 * 4 / 5 = 864 px.
        params.width = Utils.getScreenW(context) * 4 / 5;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        // This must follow ButterKnife.bind, because it writes into the bound text views.
        initData();
    }

    private void initData() {
        // A null means setTitles was not called or was passed null, so the layout's own text
        // stays.
        if (title != null)
            tvTitle.setText(title);

        if (content != null)
            tvContent.setText(content);
    }

    /**
     * This only stores the strings. onCreate copies them into the views, so values set after the
     * dialog is created do not show.
     */
    public ShareLinkDialog setTitles(String title, String content) {
        this.title = title;
        this.content = content;
        return this;
    }

    public ShareLinkDialog setHongbao(com.dorlalio.common.model.hongbaoModel hongbaoModel) {
        this.hongbaoModel = hongbaoModel;
        return this;
    }

    @Override
    public void show() {
        super.show();
        // The animation runs after super.show because llRoot is bound only once show has triggered
        // onCreate.
        animation(1000);
    }

    //动画
    private void animation(int duration) {
        AnimatorSet as = new AnimatorSet();
        // The keyframes are spread evenly over the duration. With 1000 ms the scale goes 0.5 at 0,
        // 1.05 near 333 ms, 0.95 near 667 ms and 1 at the end, an overshoot that settles, while
        // alpha is fully opaque from about 333 ms.
        as.playTogether(
                ObjectAnimator.ofFloat(llRoot, "alpha", 0f, 1f, 1f, 1f).setDuration(duration),
                ObjectAnimator.ofFloat(llRoot, "scaleX", .5f, 1.05f, 0.95f, 1f).setDuration(duration),
                ObjectAnimator.ofFloat(llRoot, "scaleY", .5f, 1.05f, 0.95f, 1f).setDuration(duration));
        as.start();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only focus gains are passed on to Dialog; focus losses stop here.
        if (hasFocus)
            super.onWindowFocusChanged(hasFocus);
    }


    private void shareFacebook() {
        Uri uri = Uri.parse(hongbaoModel.getLink());
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(uri)
                .build();
        com.facebook.share.widget.ShareDialog shareDialog = new com.facebook.share.widget.ShareDialog(context);
        // Results are reported only when the host is this BaseActivity with its callback manager.
        // Otherwise the share still opens, with no toast afterward.
        if (context instanceof BaseActivity) {
            shareDialog.registerCallback(((BaseActivity) context).getCallbackManager(), new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    ToastUtil.show(R.string.分享成功);
                }

                @Override
                public void onCancel() {
                    ToastUtil.show(getContext().getString(R.string.取消了));
                }

                @Override
                public void onError(FacebookException e) {
                    ToastUtil.show(getContext().getString(R.string.失败) + e.getMessage());
                }
            });
        }
        // AUTOMATIC lets the Facebook SDK choose how the share is presented.
        shareDialog.show(content, com.facebook.share.widget.ShareDialog.Mode.AUTOMATIC);
    }

    private void shareToWeChat(int scene) {
        String imgUrl = hongbaoModel.getImgUrl();
        // Only URLs starting with "http" are loaded, which also covers "https". A null or any
        // other value falls back to the launcher icon as the thumbnail.
        if (imgUrl != null && imgUrl.startsWith("http")) {
            // The share continues asynchronously in success. On failure a toast is shown and
            // nothing is sent.
            Utils.loadWeChatShareImg(context, imgUrl, new LoadImageBitmapCallBack() {
                @Override
                public void fail() {
                    ToastUtil.show(R.string.数据异常);
                }

                @Override
                public void success(Bitmap bitmap) {
                    shareToWeChat(scene, bitmap);
                }
            });
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_launcher);
            shareToWeChat(scene, bitmap);
        }
    }

    private void shareToWeChat(int scene, Bitmap bitmap) {
        IWXAPI wxapi;
        // This tests the BaseActivity in the base package, a different class from the one used for
        // the Facebook callbacks.
        if (context instanceof com.dorlalio.takeaways.base.BaseActivity) {
            wxapi = ((com.dorlalio.takeaways.base.BaseActivity) context).getWeChatApi();
        } else {
            wxapi = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID, false);
            wxapi.registerApp(WECHAT_APP_ID);
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = hongbaoModel.getLink();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = hongbaoModel.getTitle();
        msg.description = hongbaoModel.getDesc();

        // WeChat takes the thumbnail as a byte array, converted here by WxUtils.
        msg.thumbData = WxUtils.bmpToByteArray(bitmap, false);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp suffix gives each request its own transaction string.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // The scene is WXSceneSession for a chat or WXSceneTimeline for Moments, as chosen in
        // onViewClicked.
        req.scene = scene;

        wxapi.sendReq(req);
    }
}
