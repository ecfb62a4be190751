/*
 * Builds and sends signed form POST requests through OkGo to the app's backend. There are two
 * styles: legacy requests post an API field to Api.BASE_URL, while v1 and v2 requests post to a
 * path under Api.getApiUrl(). Every sender stamps a timestamp from the offset stored under "time"
 * plus the device's seconds, computes a sign with SIGN_KEY over the parameters gathered so far,
 * and then adds that sign to the request. Shared state lives in the static Api fields (TOKEN, DID,
 * LANGUAGE, coordinates) and in Hawk storage, and the three v1 senders write a refreshed token
 * back into both. All senders except postFile check connectivity first, and those taking an
 * OnRequestSuccessCallback pair onBeforeAnimate with onSuccess or onErrorAnimate.
 */
package com.dorlalio.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dorlalio.common.model.Data;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.model.V1SNSLogin;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HttpUtils {

    // Key used to sign the sorted request parameters
    private static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER";

    /**
     * Fills the client, location, token, language and push-registration fields used by the legacy
     * BASE_URL requests (postUrl, postUrlBitmap, postFile). It must run before the sign is
     * computed so that these fields are signed. Uppercase LAT/LNG come from the Api getters.
     * Lowercase lat/lng use Api.USER_LAT/USER_LNG and fall back to fixed coordinates when a value
     * is exactly 0; for example, USER_LAT 0 sends 11.555711.
     */
    private static void addCommonParams(HttpParams httpParams) {
        httpParams.put("CLIENT_API", "CUSTOM", new boolean[0]);
        httpParams.put("CLIENT_OS", "ANDROID", new boolean[0]);
        httpParams.put("CLIENT_VER", "3.4.0.20220112.1", new boolean[0]);
        httpParams.put("CITY_ID", Api.getCityId(), new boolean[0]);
        httpParams.put("LAT", Api.getLAT(), new boolean[0]);
        httpParams.put("LNG", Api.getLNG(), new boolean[0]);
        httpParams.put("lat", Api.USER_LAT != 0 ? Api.USER_LAT : 11.555711, new boolean[0]);
        httpParams.put("lng", Api.USER_LNG != 0 ? Api.USER_LNG : 104.923819, new boolean[0]);
        httpParams.put("TOKEN", Api.TOKEN, new boolean[0]);
        httpParams.put("LANG", Utils.getV1Language(Api.LANGUAGE), new boolean[0]);
        // REGISTER_ID falls back to an empty string when Hawk has no stored value, so the key is
        // always present in the signed set.
        httpParams.put("REGISTER_ID", Hawk.get("REGISTER_ID", ""), new boolean[0]);
    }


    /**
     * Adds the FE header, "1" when the device is judged an emulator and "0" otherwise. When
     * addLang is true it also adds the raw Api.LANGUAGE as LANG. The legacy senders pass false
     * because they send language as a body field mapped through Utils.getV1Language.
     */
    public static void addHeadersParams(HttpHeaders headers, boolean addLang) {
        Boolean emulator = false;
        try {
            // The emulator check runs once and its result is cached in Hawk under is_emulator, so
            // later calls only read storage. Any exception leaves emulator false, and FE is then
            // sent as "0".
            if (Hawk.contains("is_emulator")) {
                emulator = Hawk.get("is_emulator", emulator);
            } else {
                emulator = CommonUtils.INSTANCE.checkRunningInEmulator();
                Hawk.put("is_emulator", emulator);
            }
        } catch (Exception ignored) {

        }
        headers.put("FE", emulator ? "1" : "0");
        if (addLang) {
            headers.put("LANG", Api.LANGUAGE);
        }
    }


    /**
     * Used by the v1 senders in place of addCommonParams. It puts lowercase lat/lng from the Api
     * getters, replacing any lat or lng the caller had already put in httpParams before signing.
     */
    private static void addPosition(HttpParams httpParams) {

        ELog.i("lat" + Api.getLAT() + "lng" + Api.getLNG());
        httpParams.put("lat", Api.getLAT(), new boolean[0]);
        httpParams.put("lng", Api.getLNG(), new boolean[0]);

    }

    /**
     * Appends "url:message" to the "http" log file, using a fixed placeholder text when e is null.
     * Failures while writing are swallowed so logging never throws into a network callback.
     */
    public static void writeErrorLog(String url, Exception e) {
        try {
            String content = url + ":" + (e == null ? "未知" : e.getMessage());
            ELog.writeLogToFile("http", content);
        } catch (Exception ignored) {

        }

    }

    /**
     * Legacy sender: posts API and data as form fields to Api.BASE_URL and hands the raw response
     * string to the callback together with the API name, so one callback can tell which request
     * finished. With no network it calls onErrorAnimate and shows a toast without calling
     * onBeforeAnimate, and no request is made.
     */
    public static void postUrl(Context context, String API, String data, boolean showDialog, OnRequestSuccessCallback onRequestSuccessCallback) {
        if (!Utils.isHasNet(context)) {
            onRequestSuccessCallback.onErrorAnimate();
            ELog.i("postUrl  当前无网络" + API);
            ToastUtil.show(R.string.当前无网络);
            return;
        }
        // Request time in seconds is the offset stored under "time" (0 when absent) plus the
        // device's epoch seconds; for example, offset 30 and device time 1000000 s gives 1000030.
        long time = Hawk.get("time", 0L) + (System.currentTimeMillis() / 1000);
        HttpParams httpParams = new HttpParams();
        httpParams.put("API", API, new boolean[0]);
        addCommonParams(httpParams);
        // A null data is sent as an empty string so the field is always present and covered by the
        // sign.
        httpParams.put("data", data == null ? "" : data, new boolean[0]);
        ELog.e("HTTP " + "API:  " + API + "  data:" + data);
        httpParams.put("timestamp", time, new boolean[0]);
        // The sign covers only what is in urlParamsMap at this point. The sign and test fields are
        // added to the request afterwards and are not part of the signed set, so a new parameter
        // must be put before this line to be covered.
        String sign = Utils.getSortParamsSign(httpParams.urlParamsMap, SIGN_KEY);
        HttpHeaders headers = new HttpHeaders();
        // Api.CLIENT_VER is refreshed from the installed version on every call, just before the
        // User-Agent is built.
        Api.CLIENT_VER = CommonUtils.INSTANCE.getVersionName(true);
        headers.put("User-Agent", CommonUtils.INSTANCE.buildUserAgent());
        headers.put("DID", Api.DID);
        headers.put("TK", Api.TOKEN);
        addHeadersParams(headers, false);
        // Tagging with context lets OkGo cancel all requests for that context together by tag.
        OkGo.post(Api.BASE_URL).tag(context)
                .headers(headers)
                .params(httpParams)
                .params("sign", sign, new boolean[0])
                .params("test", "1", new boolean[0])
                .execute(new StringCallback() {
                    // Dismisses the dialog before delivering the raw body; OkGo then runs onAfter,
                    // which dismisses again after either success or error.
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (showDialog)
                            ProgressDialogUtil.dismiss(context);
                        Logger.json(s);

                        onRequestSuccessCallback.onSuccess(API, s);
                    }

                    // Runs before the request is sent: it shows the progress dialog when
                    // showDialog is set and starts the caller's loading animation.
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        if (showDialog) {
                            ProgressDialogUtil.showProgressDialog(context);
                        }
                        onRequestSuccessCallback.onBeforeAnimate();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        if (showDialog) {
                            ProgressDialogUtil.dismiss(context);
                        }
                    }

                    // Every failure shows the network-error toast and calls onErrorAnimate, but
                    // the file log is written only when the exception has a non-empty message.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            Logger.d(e.getMessage());
                            writeErrorLog(API, e);
                        }
                        ToastUtil.show(R.string.网络异常);
                        onRequestSuccessCallback.onErrorAnimate();
                        if (showDialog) {
                            ProgressDialogUtil.dismiss(context);
                        }
                    }
                });
    }

    public static void postV1Url(Context context, String API, HttpParams httpParams, boolean showDialog, OnRequestSuccessCallback onRequestSuccessCallback) {
        if (!Utils.isHasNet(context)) {
            onRequestSuccessCallback.onErrorAnimate();
            ELog.i("postUrl  当前无网络" + API);
            ToastUtil.show(R.string.当前无网络);
            return;
        }
        new DidUtils().getDidRequest(context, new DidUtils.DidCallback() {
            @Override
            public void dispatchAction() {
                long time = Hawk.get("time", 0L) + (System.currentTimeMillis() / 1000);
                httpParams.put("timestamp", time, new boolean[0]);
                // Only lat/lng are added here, so v1 bodies lack the CLIENT_*, TOKEN and LANG
                // fields of addCommonParams; identity and language travel in headers instead.
                addPosition(httpParams);
                httpParams.put("ver", "3.4.0.20220112.1", new boolean[0]);
                String sign = Utils.getSortParamsSign(httpParams.urlParamsMap, SIGN_KEY);
                HttpHeaders headers = new HttpHeaders();
                headers.put("DID", Api.DID);
                // The UID header comes straight from the uid value in Hawk, and the cast requires
                // that it was stored as a String.
                headers.put("UID", (String) Hawk.get("uid"));
                headers.put("TK", Api.TOKEN);
                headers.put("User-Agent", CommonUtils.INSTANCE.buildUserAgent());
                addHeadersParams(headers, true);
                OkGo.post("https://" + Api.getApiUrl() + "/v1/" + API).tag(context)
                        .headers(headers)
                        .params(httpParams)
                        .params("sign", sign, new boolean[0])
                        .params("test", "1", new boolean[0])
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                if (showDialog)
                                    ProgressDialogUtil.dismiss(context);
                                Logger.json(s);
                                // The caller gets the body before the token below is stored, so
                                // during onSuccess Api.TOKEN still holds the old value.
                                // postV1Login does the update first.
                                onRequestSuccessCallback.onSuccess(API, s);
                                // Any reply whose data.token is non-empty replaces Api.TOKEN and
                                // the token inside the cached user. Replies of another shape leave
                                // data null and are ignored, and an empty body makes fromJson
                                // return null, whose dereference lands in the catch.
                                try {
                                    Gson gson = new Gson();
                                    V1SNSLogin user = gson.fromJson(s, V1SNSLogin.class);
                                    if (user.data != null && user.data.token != null && !TextUtils.isEmpty(user.data.token)) {
                                        Api.TOKEN = user.data.token;
                                        // The cached user is updated only when one already exists;
                                        // with no stored user, only the in-memory token changes.
                                        Data data = (Data) (Hawk.get("user"));
                                        if (data != null) {
                                            data.token = user.data.token;
                                            Hawk.put("user", data);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onBefore(BaseRequest request) {
                                super.onBefore(request);
                                if (showDialog)
                                    ProgressDialogUtil.showProgressDialog(context);
                                onRequestSuccessCallback.onBeforeAnimate();
                            }

                            @Override
                            public void onAfter(String s, Exception e) {
                                super.onAfter(s, e);
                                if (showDialog)
                                    ProgressDialogUtil.dismiss(context);
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                if (!TextUtils.isEmpty(e.getMessage())) {
                                    Logger.e(e.getMessage());
                                    writeErrorLog(API, e);
                                }
                                ToastUtil.show(R.string.网络异常);
                                onRequestSuccessCallback.onErrorAnimate();
                                if (showDialog)
                                    ProgressDialogUtil.dismiss(context);
                            }


                        });

            }
        });


    }

    /**
     * Sends the same request as postV1Url, but stores the refreshed token before onSuccess runs.
     * Code reacting to a login response therefore already sees the new Api.TOKEN and the updated
     * stored user.
     */
    public static void postV1Login(Context context, String API, HttpParams httpParams, boolean showDialog, OnRequestSuccessCallback onRequestSuccessCallback) {
        if (!Utils.isHasNet(context)) {
            onRequestSuccessCallback.onErrorAnimate();
            ELog.i("postUrl  当前无网络" + API);
            ToastUtil.show(R.string.当前无网络);
            return;
        }

        new DidUtils().getDidRequest(context, new DidUtils.DidCallback() {
            @Override
            public void dispatchAction() {

                long time = Hawk.get("time", 0L) + (System.currentTimeMillis() / 1000);
                httpParams.put("timestamp", time, new boolean[0]);
                addPosition(httpParams);
                httpParams.put("ver", "3.4.0.20220112.1", new boolean[0]);
                String sign = Utils.getSortParamsSign(httpParams.urlParamsMap, SIGN_KEY);
                HttpHeaders headers = new HttpHeaders();
                headers.put("DID", Api.DID);
                headers.put("UID", (String) Hawk.get("uid"));
                headers.put("TK", Api.TOKEN);
                headers.put("User-Agent", CommonUtils.INSTANCE.buildUserAgent());
                addHeadersParams(headers, true);
                OkGo.post("https://" + Api.getApiUrl() + "/v1/" + API).tag(context)
                        .headers(headers)
                        .params(httpParams)
                        .params("sign", sign, new boolean[0])
                        .params("test", "1", new boolean[0])
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                if (showDialog)
                                    ProgressDialogUtil.dismiss(context);
                                Logger.json(s);
                                try {
                                    Gson gson = new Gson();
                                    V1SNSLogin user = gson.fromJson(s, V1SNSLogin.class);
                                    if (user.data != null && user.data.token != null && !TextUtils.isEmpty(user.data.token)) {
                                        Api.TOKEN = user.data.token;
                                        Data data = (Data) (Hawk.get("user"));
                                        if (data != null) {
                                            data.token = user.data.token;
                                            Hawk.put("user", data);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Called last, after the token update. A parse failure above is
                                // caught, so the caller still receives the body.
                                onRequestSuccessCallback.onSuccess(API, s);
                            }

                            @Override
                            public void onBefore(BaseRequest request) {
                                super.onBefore(request);
                                if (showDialog)
                                    ProgressDialogUtil.showProgressDialog(context);
                                onRequestSuccessCallback.onBeforeAnimate();
                            }

                            @Override
                            public void onAfter(String s, Exception e) {
                                super.onAfter(s, e);
                                if (showDialog)
                                    ProgressDialogUtil.dismiss(context);
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                if (!TextUtils.isEmpty(e.getMessage())) {
                                    Logger.e(e.getMessage());
                                    writeErrorLog(API, e);
                                }
                                ToastUtil.show(R.string.网络异常);
                                onRequestSuccessCallback.onErrorAnimate();
                                if (showDialog)
                                    ProgressDialogUtil.dismiss(context);
                            }
                        });

            }
        });


    }


    /**
     * Works like postV1Url but sends no UID header. It shows no progress dialog, so feedback comes
     * only through the animation callbacks and the error toast.
     */
    public static void postV1UrlnoUid(Context context, String API, HttpParams httpParams, boolean showDialog, OnRequestSuccessCallback onRequestSuccessCallback) {
        if (!Utils.isHasNet(context)) {
            onRequestSuccessCallback.onErrorAnimate();
            ELog.i("postUrl  当前无网络" + API);
            ToastUtil.show(R.string.当前无网络);
            return;
        }

        new DidUtils().getDidRequest(context, new DidUtils.DidCallback() {
            @Override
            public void dispatchAction() {
                long time = Hawk.get("time", 0L) + (System.currentTimeMillis() / 1000);
                httpParams.put("timestamp", time, new boolean[0]);
                addPosition(httpParams);
                httpParams.put("ver", "3.4.0.20220112.1", new boolean[0]);
                HttpHeaders headers = new HttpHeaders();
                headers.put("DID", Api.DID);
                headers.put("TK", Api.TOKEN);
                headers.put("User-Agent", CommonUtils.INSTANCE.buildUserAgent());
                addHeadersParams(headers, true);
                // The sign is computed after timestamp, position and ver are added, in the same
                // order as the other v1 senders.
                String sign = Utils.getSortParamsSign(httpParams.urlParamsMap, SIGN_KEY);
                OkGo.post("https://" + Api.getApiUrl() + "/v1/" + API).tag(context)
                        .headers(headers).params(httpParams)
                .params("sign", sign, new boolean[0])
                        .params("test", "1", new boolean[0])
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                Logger.json(s);
                                // As in postV1Url, the body is delivered before the token refresh
                                // below.
                                onRequestSuccessCallback.onSuccess(API, s);
                                try {
                                    Gson gson = new Gson();
                                    V1SNSLogin user = gson.fromJson(s, V1SNSLogin.class);
                                    if (user.data != null && user.data.token != null && !TextUtils.isEmpty(user.data.token)) {
                                        Api.TOKEN = user.data.token;
                                        Data data = (Data) (Hawk.get("user"));
                                        if (data != null) {
                                            data.token = user.data.token;
                                            Hawk.put("user", data);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onBefore(BaseRequest request) {
                                super.onBefore(request);
                                onRequestSuccessCallback.onBeforeAnimate();
                            }

                            @Override
                            public void onAfter(String s, Exception e) {
                                super.onAfter(s, e);

                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                if (!TextUtils.isEmpty(e.getMessage())) {
                                    Logger.e(e.getMessage());
                                    writeErrorLog(API, e);
                                }
                                ToastUtil.show(R.string.网络异常);
                                onRequestSuccessCallback.onErrorAnimate();

                            }

                        });

            }
        });


    }


    /**
     * v2 sender: posts to /v2/<API> with an explicit form-urlencoded UTF-8 Content-Type. It adds
     * timestamp and ver but no position fields, and it does no token refresh. The dialog is
     * dismissed only in onSuccess and onError, because onAfter here adds nothing to the
     * superclass.
     */
    public static void postV2Url(Context context, String API, HttpParams httpParams, boolean showDialog, OnRequestSuccessCallback onRequestSuccessCallback) {
        if (!Utils.isHasNet(context)) {
            onRequestSuccessCallback.onErrorAnimate();
            ELog.i("postUrl  当前无网络" + API);
            ToastUtil.show(R.string.当前无网络);
            return;
        }

        new DidUtils().getDidRequest(context, new DidUtils.DidCallback() {
            @Override
            public void dispatchAction() {
                long time = Hawk.get("time", 0L) + (System.currentTimeMillis() / 1000);
                httpParams.put("timestamp", time, new boolean[0]);
                httpParams.put("ver", "3.4.0.20220112.1", new boolean[0]);
                HttpHeaders headers = new HttpHeaders();
                headers.put("DID", Api.DID);
                headers.put("TK", Api.TOKEN);
                headers.put("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
                headers.put("User-Agent", CommonUtils.INSTANCE.buildUserAgent());
                addHeadersParams(headers, true);
                String sign = Utils.getSortParamsSign(httpParams.urlParamsMap, SIGN_KEY);
                OkGo.post("https://" + Api.getApiUrl() + "/v2/" + API).tag(context)
                        .headers(headers).params(httpParams)
                .params("sign", sign, new boolean[0])
                        .params("test", "1", new boolean[0])
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                if (showDialog)
                                    ProgressDialogUtil.dismiss(context);
                                Logger.json(s);
                                onRequestSuccessCallback.onSuccess(API, s);
                            }

                            @Override
                            public void onBefore(BaseRequest request) {
                                super.onBefore(request);
                                if (showDialog)
                                    ProgressDialogUtil.showProgressDialog(context);
                                onRequestSuccessCallback.onBeforeAnimate();
                            }

                            @Override
                            public void onAfter(String s, Exception e) {
                                super.onAfter(s, e);
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                if (!TextUtils.isEmpty(e.getMessage())) {
                                    Logger.e(e.getMessage());
                                    writeErrorLog(API, e);
                                }
                                ToastUtil.show(R.string.网络异常);
                                onRequestSuccessCallback.onErrorAnimate();
                                if (showDialog)
                                    ProgressDialogUtil.dismiss(context);
                            }
                        });

            }
        });


    }

    /**
     * Builds the same signed legacy request as postUrl, minus the test field, and passes the
     * caller's BitmapCallback to OkGo. The response is decoded as an image, and all success and
     * error handling is left to the caller. With no network only a toast is shown and the callback
     * is never invoked.
     */
    public static void postUrlBitmap(Context context, String API, String data, BitmapCallback bitmapCallback) {
        if (!Utils.isHasNet(context)) {
            ToastUtil.show(R.string.当前无网络);
            return;
        }
        ELog.i("LAT" + Api.getLAT() + "LNG" + Api.getLNG());

        long time = Hawk.get("time", 0L) + (System.currentTimeMillis() / 1000);
        HttpParams httpParams = new HttpParams();
        httpParams.put("API", API, new boolean[0]);
        addCommonParams(httpParams);
        httpParams.put("data", data == null ? "" : data, new boolean[0]);
        ELog.i("data:  " + data);
        httpParams.put("timestamp", time, new boolean[0]);
        String sign = Utils.getSortParamsSign(httpParams.urlParamsMap, SIGN_KEY);
        HttpHeaders headers = new HttpHeaders();
        Api.CLIENT_VER = CommonUtils.INSTANCE.getVersionName(true);
        headers.put("User-Agent", CommonUtils.INSTANCE.buildUserAgent());
        headers.put("DID", Api.DID);
        headers.put("TK", Api.TOKEN);
        addHeadersParams(headers, false);
        OkGo.post(Api.BASE_URL).tag(context)
                .headers(headers)
                .params(httpParams)
                .params("sign", sign, new boolean[0])
                .execute(bitmapCallback);

    }

    /**
     * Uploads files with a legacy request. Unlike postUrl, it has no connectivity check and sends
     * no DID or TK header.
     */
    public static void postFile(Context context, String API, String data, Map<String, File> filesList, StringCallback callback) {

        long time = Hawk.get("time", 0L) + (System.currentTimeMillis() / 1000);
        HttpParams httpParams = new HttpParams();
        httpParams.put("API", API, new boolean[0]);
        addCommonParams(httpParams);
        httpParams.put("data", data == null ? "" : data, new boolean[0]);
        httpParams.put("timestamp", time, new boolean[0]);
        // The sign is computed before the files are added, so it covers only the text fields. Each
        // map entry then becomes a file part named by its key, and an empty map sends just the
        // text fields.
        String sign = Utils.getSortParamsSign(httpParams.urlParamsMap, SIGN_KEY);
        for (Map.Entry<String, File> entry : filesList.entrySet()) {
            httpParams.put(entry.getKey(), entry.getValue());
        }
        HttpHeaders headers = new HttpHeaders();
        Api.CLIENT_VER = CommonUtils.INSTANCE.getVersionName(true);
        headers.put("User-Agent", CommonUtils.INSTANCE.buildUserAgent());
        addHeadersParams(headers, false);
        OkGo.post(Api.BASE_URL).tag(context)
                .headers(headers)
                .params(httpParams)
                .params("sign", sign, new boolean[0])
                .execute(callback);

        // execute returns at once and the request runs asynchronously, so this log line runs
        // before any callback.
        ELog.i("sign:" + sign);
    }
}
