/*
 * Shows an app-update prompt with a scrollable message, a header image and an update button, and
 * optionally blocks dismissal for forced updates. Callers configure it through chained setters and
 * then show it. onCreate then binds the views and applies the message, force flag and language
 * image. The button label depends on whether an installer for the offered client version is
 * already downloaded. Button taps reach onClick, which dismisses the dialog and calls the matching
 * listener. The static rateNow helper opens the app's store page.
 */
package com.dorlalio.common.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalio.common.model.Data;
import com.dorlalio.common.update.DownloadUtils;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.R;
import com.orhanobut.hawk.Hawk;

import java.util.Objects;

/**
 * 版本更新
 *
 */
public class UpdateDialog extends Dialog {

    /**
     * 描述信息
     */
    private String message;
    private Context context;
    /**
     * 确认按钮
     */
    private View.OnClickListener positiveListener;
    /**
     * 取消按钮
     */
    private View.OnClickListener cancelListener;

    /**
     * Required: onCreate reads its apk_client_ver, so it must not be null.
     */
    private Data mData;
    private boolean isForceUpdate;
    TextView tipMessage;
    ImageView ivTop;
    TextView tvUpdate;
    ImageView ivClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_update);
        ButterKnife.bind(this);

        Window window = getWindow();
        // Width is 4/5 of the screen; for a 1080 px wide screen that is 864 px.
        WindowManager.LayoutParams layoutParams = Objects.requireNonNull(window).getAttributes();
        int width = Utils.getScreenW(context);
        layoutParams.width = width * 4 / 5;
        window.setAttributes(layoutParams);
        tipMessage.setMaxHeight(Utils.dip2px(context, 220));
        // The maximum height plus the scrolling movement method let long messages scroll inside
        // the dialog instead of making it taller.
        tipMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (!TextUtils.isEmpty(message)) {
            tipMessage.setText(message);
            Linkify.addLinks(tipMessage, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
        }

        // Applied here too because setForceUpdate may run before the views exist.
        ivClose.setVisibility(isForceUpdate ? View.INVISIBLE : View.VISIBLE);
        // Missing preference defaults to 0. Values other than 0, 1 or 2 leave the layout's own
        // header image.
        int language = Objects.requireNonNull((Hawk.get("language", 0)));
        switch (language) {
            case 0:
                ivTop.setImageResource(R.mipmap.img_msg);
                break;
            case 1:
                ivTop.setImageResource(R.mipmap.img_msg_en);
                break;
            case 2:
                ivTop.setImageResource(R.mipmap.img_msg_km);
                break;
        }

        String filePath = DownloadUtils.INSTANCE.apkHasDown(context, mData.apk_client_ver);
        // No downloaded file for this version gives the upgrade_now label, and an existing one
        // gives update_now.
        if (filePath == null || filePath.isEmpty()) {
            tvUpdate.setText(R.string.upgrade_now);
        } else {
            tvUpdate.setText(R.string.update_now);
        }

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Close dismisses before notifying, while update notifies first and then
                // dismisses.
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(view);
                }
                break;
            case R.id.tv_update:
                if (positiveListener != null) {
                    positiveListener.onClick(view);
                }
                dismiss();
                break;
        }
    }


    public UpdateDialog(Context context, Data data) {
        super(context, R.style.Dialog);
        this.context = context;
        this.mData = data;
    }

    public UpdateDialog setMessage(String s) {
        message = s;
        return this;
    }

    public UpdateDialog setForceUpdate(boolean isForce) {
        this.isForceUpdate = isForce;
        // A forced update cannot be closed by back press or outside tap, and its close icon is
        // hidden.
        setCanceledOnTouchOutside(!isForce);
        setCancelable(!isForce);
        // ivClose is null until onCreate binds it, so the check allows calling this before show().
        if (ivClose != null) {
            ivClose.setVisibility(isForceUpdate ? View.INVISIBLE : View.VISIBLE);
        }
        return this;
    }

    /**
     * 升级
     */
    public UpdateDialog setPositiveButton(View.OnClickListener onClickListener) {
        positiveListener = onClickListener;
        return this;
    }

    /**
     * 取消
     */
    public UpdateDialog setCancelButton(View.OnClickListener onClickListener) {
        cancelListener = onClickListener;
        return this;
    }

    public static void rateNow(Context context) {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getApplicationContext().getPackageName()));
            // Targets the Play Store app first. If nothing handles that intent, the web store page
            // is tried, and if that also fails nothing opens.
            rateIntent.setPackage("com.android.vending");
            if (rateIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(rateIntent);
            } else {
                rateIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + context.getApplicationContext().getPackageName()));
                if (rateIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(rateIntent);
                }
            }
        } catch (ActivityNotFoundException ignored) {
        }
    }

}
