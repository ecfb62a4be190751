/*
 * Obtains a device id from the server once, keeps it in Api.DID, then runs the caller's action. A
 * cached id goes straight to the callback; otherwise the method posts device, locale, push
 * registration and location details with a signature and a clock-corrected timestamp. A successful
 * reply stores the id and refreshes the server clock offset kept in Hawk under "time", which later
 * requests add to their timestamp.
 */
package com.dorlalio.common.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.LogUtils;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.model.DId;
import com.dorlalio.takeaways.model.V1SNSLogin;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.hawk.Hawk;

import okhttp3.Call;
import okhttp3.Response;

public class DidUtils {

    /**
     * Run once an id is cached or a server reply was handled; not run when offline or when the
     * request fails.
     */
    public interface DidCallback {
        void dispatchAction();
    }

    public void getDidRequest(Context mContext, DidCallback callback) {
        LogUtils.dTag(DidUtils.class.getSimpleName(), "请求前：" + (TextUtils.isEmpty(Api.DID) ? "空" : Api.DID));
        if (!TextUtils.isEmpty(Api.DID)) {
            callback.dispatchAction();
            return;
        }
        // Returns without running the callback, so the caller's action is dropped.
        if (!Utils.isHasNet(mContext)) {
            ToastUtil.show(R.string.当前无网络);
            return;
        }
        String register_id = JPushInterface.getRegistrationID(mContext);
        // Stores the new push registration id, or writes back the stored one when the push SDK has
        // none yet; the request reads the id from storage.
        Hawk.put("REGISTER_ID", TextUtils.isEmpty(register_id) ? (String) Hawk.get("REGISTER_ID") : register_id);
        // Seconds corrected by the saved server offset: local 1000 with offset 5 sends 1005; with
        // no saved offset it adds 0.
        final long time = System.currentTimeMillis() / 1000L + Hawk.get("time", 0L);
        HttpParams httpParams = new HttpParams();
        httpParams.put("os", "ANDROID");
        httpParams.put("os_ver", Build.VERSION.RELEASE);
        httpParams.put("system_language", Utils.getSystemLanguage());
        httpParams.put("register_type", "jiguang");
        httpParams.put("register_id", Hawk.get("REGISTER_ID", ""));
        httpParams.put("device_sn", PhoneUtils.getDeviceId());
        httpParams.put("language", Utils.getV1Language(Api.LANGUAGE));
        // A zero latitude or longitude counts as unset and is replaced by fixed coordinates.
        httpParams.put("lat", Api.USER_LAT == 0 ? 11.555711 : Api.USER_LAT);
        httpParams.put("lng", Api.USER_LNG == 0 ? 104.923819 : Api.USER_LNG);
        httpParams.put("ver", "3.4.0.20220112.1");
        httpParams.put("device_type", Build.MODEL);
        httpParams.put("register_type2", Build.BRAND);
        httpParams.put("register_id2", PhoneUtils.getUniquePsuedoID());
        httpParams.put("timestamp", time);
        HttpHeaders header = new HttpHeaders();
        // Covers only the params put so far; sign and test are appended afterwards, outside it.
        String sign = Utils.getSortParamsSign(httpParams.urlParamsMap, "YOUR_SIGN_KEY");
        String url = "https://" + Api.getApiUrl() + "/v1/" + Api.SESSION_GET_DEVICE;
        HttpUtils.addHeadersParams(header, true);
        PostRequest postRequest = OkGo.post(url).tag(mContext).headers(header).params(httpParams)
                .params("sign", sign)//验证sign
                .params("test", "1");
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                try {
                    V1SNSLogin responseApi = new Gson().fromJson(response, V1SNSLogin.class);
                    if (responseApi.status > 0) {
                        DId bean = new Gson().fromJson(response, DId.class);
                        Api.DID = bean.data.dId;
                        LogUtils.dTag(DidUtils.class.getSimpleName(), "请求后：" + (TextUtils.isEmpty(Api.DID) ? "空" : Api.DID));
                        // Stores server seconds minus local seconds, e.g. 1005 - 1000 = 5, which
                        // the next request adds to its timestamp.
                        Hawk.put("time", Long.valueOf(bean.data.timestamp) - System.currentTimeMillis() / 1000L);
                    } else {
                        ToastUtil.show(responseApi.msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after a stored id, a non-positive status or a parse failure alike, so the
                // caller may continue with Api.DID still empty.
                callback.dispatchAction();
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                HttpUtils.writeErrorLog(url, e);
                ToastUtil.show(R.string.网络异常);
            }
        });
    }
}
