/*
 * Small form helpers: toggling password visibility, turning stored country dialling codes into
 * display labels, and loading a verification image into an ImageView.
 */
package com.dorlalio.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorlalio.takeaways.R;
import com.lzy.okgo.callback.BitmapCallback;

import okhttp3.Call;
import okhttp3.Response;

public class EditUtils {

    /**
     * true shows the text in the clear, false masks it as a password.
     */
    public static void setEditText(EditText eye, boolean isBol) {
        if (isBol) {
            //如果选中，显示密码
            eye.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            //否则隐藏密码
            eye.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }


    /**
     * Accepts the code with or without a 00 prefix; any other value, null included, is returned
     * unchanged.
     */
    public static String changeCode(String country) {
        if (TextUtils.equals(country, "0086") || TextUtils.equals(country, "86")) {
            country = "+86";
        } else if (TextUtils.equals(country, "00855") || TextUtils.equals(country, "855")) {
            country = "+855(0)";
        }
        return country;
    }


    /**
     * Same matching as changeCode, but labels come from the country_code string array, with 86 at
     * index 1 and 855 at index 0, so that array needs at least two entries.
     */
    public static String changeCodeEn(Context mContext, String country) {
        if (TextUtils.equals(country, "0086") || TextUtils.equals(country, "86")) {
            country = mContext.getResources().getStringArray(R.array.country_code)[1];
        } else if (TextUtils.equals(country, "00855") || TextUtils.equals(country, "855")) {
            country = mContext.getResources().getStringArray(R.array.country_code)[0];
        }
        return country;
    }

    public static void requestImageCode(Context mContext, final ImageView imageView) {
        // Posts to magic/verify with no params; only success is handled here, setting the returned
        // bitmap on the view.
        HttpUtils.postUrlBitmap(mContext, "magic/verify", null, new BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap, Call call, Response response) {
                imageView.setImageBitmap(bitmap);
            }
        });
    }
}
