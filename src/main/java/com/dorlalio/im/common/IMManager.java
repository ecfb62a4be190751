/*
 * Serves as the single entry point of the messaging client. It prepares the storage, HTTP,
 * database and recorder helpers, obtains the client session and socket token, and wraps the REST
 * calls for users, conversations, messages, groups, Q&A and customer service. Most request methods
 * build an IMHttpParams, send it through IMHttpManager, and relay onBefore, onSuccess and onFail
 * to the caller through the private callBackFor helpers. Results that must be stored are written
 * to the local database on ThreadPoolManager threads and then posted to the main thread through
 * mHandler. init has to run first, then initCallBack and startInit; connectCallBack registers the
 * screen and network receivers once a connection attempt ends, and destroy tears the socket,
 * heartbeat and receivers down.
 */
package com.dorlalio.im.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorlalio.im.base.IMActivityLifecycleCallbacks;
import com.dorlalio.im.base.IMConstant;
import com.dorlalio.im.bean.ChatConversationBean;
import com.dorlalio.im.bean.ChatConversationDetailResult;
import com.dorlalio.im.bean.ChatConversationResult;
import com.dorlalio.im.bean.ChatGroupBean;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.bean.ChatQAResult;
import com.dorlalio.im.bean.ChatQAResult2;
import com.dorlalio.im.bean.ChatRecordResult;
import com.dorlalio.im.bean.ChatUserListResult;
import com.dorlalio.im.bean.CustomerServiceBean;
import com.dorlalio.im.bean.DefaultResult;
import com.dorlalio.im.bean.GroupUserListResult;
import com.dorlalio.im.bean.HasOrderResult;
import com.dorlalio.im.bean.IMConfig;
import com.dorlalio.im.bean.IMGreetings;
import com.dorlalio.im.bean.IMHotLine;
import com.dorlalio.im.bean.IMHttpParams;
import com.dorlalio.im.bean.IMInitResult;
import com.dorlalio.im.bean.IMMessageInfo;
import com.dorlalio.im.bean.IMMessageInfoItem;
import com.dorlalio.im.bean.IMOrderContent;
import com.dorlalio.im.bean.IMQuickReplayResult;
import com.dorlalio.im.bean.IMTokenInfo;
import com.dorlalio.im.bean.IMTranslateResult;
import com.dorlalio.im.bean.IMUser;
import com.dorlalio.im.bean.IMUserListResult;
import com.dorlalio.im.bean.IMVoiceConvertText;
import com.dorlalio.im.broadcast.IMNetBroadcastReceiver;
import com.dorlalio.im.broadcast.IMScreenBroadcastReceiver;
import com.dorlalio.im.callback.IMBaseHttpCallBack;
import com.dorlalio.im.callback.IMCallBack;
import com.dorlalio.im.callback.IMDefaultHttpCallBack;
import com.dorlalio.im.callback.IMInitCallBack;
import com.dorlalio.im.db.IMDatabaseHelper;
import com.dorlalio.im.helper.IMCallBackHelper;
import com.dorlalio.im.helper.IMVideoHelper;
import com.dorlalio.im.http.IMHttpManager;
import com.dorlalio.im.interfaces.AdapterImpl;
import com.dorlalio.im.log.IMLogUtils;
import com.dorlalio.im.recorder.IMRecordManager;
import com.dorlalio.im.socket.SocketManager;
import com.dorlalio.im.socket.SocketMessageHelper;
import com.dorlalio.im.socket.heartbeat.HeartBeatHelper;
import com.dorlalio.im.socket.interfaces.ISocketClient;
import com.dorlalio.im.sp.IMSPUtils;
import com.dorlalio.im.thread.ThreadPoolManager;
import com.dorlalio.im.user.IMUserManager;
import com.dorlalio.im.utils.IMOsUtils;
import com.dorlalio.im.utils.IMUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：主入口
 */
public class IMManager {

    /**
     * Holds the application context, never an Activity. It is set by init or setContext. destroy
     * sets it back to null, after which receiver and lifecycle registration return early or skip
     * their work.
     */
    private Context mContext;

    /**
     * Bound to the main looper, so any result posted through it reaches the caller's callbacks on
     * the UI thread even when the work ran on a pool thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Created once by registerBroadcast and released by unRegisterBroadcast. The null check in
     * registerBroadcast stops repeated connectCallBack calls from registering it a second time.
     */
    private IMNetBroadcastReceiver mIMNetBroadcastReceiver;

    /**
     * Follows the same lifecycle as the network receiver. Its listener drives reconnection when
     * the screen turns back on.
     */
    private IMScreenBroadcastReceiver mIMScreenBroadcastReceiver;

    /**
     * Application listener for connection results, incoming and withdrawn messages, and
     * conversation updates. Every use checks it for null, so events are dropped silently until
     * initCallBack has been called.
     */
    private IMInitCallBack mIMInitCallBack;

    /**
     * Static host-app adapter set by init. getCurrentLang and getXLldValue fall back to fixed
     * defaults while it is null.
     */
    public static AdapterImpl sAdapterImpl;

    /**
     * Tag of the init request in flight. It is kept so that a new requestInitParams call can
     * cancel the previous request, and it is cleared in both outcomes of that request.
     */
    private String requestTag;

    /**
     * The holder class is loaded only on the first call here, so the instance is created lazily.
     * JVM class initialisation makes that creation happen exactly once, even across threads.
     */
    public static IMManager getInstance() {
        return IMManager.IMManagerHolder.sIMManager;
    }

    /**
     * Page size for the bulk pulls: offline messages, the full conversation list and the history
     * sync. A page that comes back with fewer than 500 rows ends the paging loop.
     */
    private static int mPageSizeFormService = 500;

    public Context getContext() {
        return mContext;
    }

    /**
     * A null argument is ignored, so an existing context is not wiped. Only the application
     * context is stored, so this singleton never holds on to an Activity.
     */
    public void setContext(Context pContext) {
        if (pContext != null) {
            mContext = pContext.getApplicationContext();
        }
    }

    /**
     * Supplies the value sent as the lang request parameter. It returns "en_us" until an adapter
     * has been set.
     */
    public String getCurrentLang() {
        if (sAdapterImpl != null) {
            return sAdapterImpl.getCurrentLang();
        }
        return "en_us";
    }

    /**
     * Non-null once registered. Only this field is checked, so a second instance is never
     * registered.
     */
    private IMActivityLifecycleCallbacks mIMActivityLifecycleCallbacks;


    /**
     * Private, so the only instance that exists is the one held by IMManagerHolder.
     */
    private IMManager() {

    }

    private static class IMManagerHolder {

        /**
         * Created when getInstance first touches IMManagerHolder.
         */
        private static IMManager sIMManager = new IMManager();

    }

    /**
     * Reads the versionName of the host package for the app_version parameter. It returns an empty
     * string when there is no context, and also when the package lookup throws, because the
     * exception is only printed.
     */
    private String getAppVersionName() {
        if (mContext == null) {
            return "";
        }

        String packName = mContext.getPackageName();
        String versionName = "";
        try {
            PackageInfo packInfo = mContext.getPackageManager().getPackageInfo(packName, 0);
            versionName = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Source of the lld request parameter. It returns "en" when no adapter is set.
     */
    private String getXLldValue() {
        if (sAdapterImpl != null) {
            return sAdapterImpl.getXLldValue();
        }
        return "en";
    }

    /**
     * Builds the device_system parameter. The HarmonyOS label is used only when the platform check
     * passes and a non-empty version string comes back. Otherwise the result is "Android "
     * followed by Build.VERSION.RELEASE.
     */
    private String getDeviceSystem() {
        String deviceSystem = null;

        if (IMOsUtils.isHarmonyOs()) {
            deviceSystem = IMOsUtils.getHarmonyVersion();
            if (!TextUtils.isEmpty(deviceSystem)) {
                deviceSystem = "HarmonyOS " + deviceSystem;
            }
        }

        if (TextUtils.isEmpty(deviceSystem)) {
            deviceSystem = "Android " + android.os.Build.VERSION.RELEASE;
        }

        return deviceSystem;
    }

    /**
     * The order of teardown matters. The socket and heartbeat stop first. The receivers and the
     * lifecycle listener are then removed while mContext is still set, since both unregister
     * methods need it. Only after that is the context cleared.
     */
    public void destroy() {
        SocketManager.getInstance().destroy();
        HeartBeatHelper.getInstance().destroy();

        unRegisterBroadcast();
        unregisterActivityLifecycleCallbacks();

        mContext = null;
    }

    /**
     * Reports false while no socket client exists, and otherwise defers to the client's own
     * connection state.
     */
    public boolean isConnect() {
        ISocketClient socketClient = SocketManager.getInstance().getSocketClient();
        if (socketClient == null) {
            return false;
        }
        return socketClient.isConnect();
    }

    /**
     * 设置网络和屏幕监听广播（在应用外层调用）
     */
    public void registerBroadcast() {
        // Reuses an existing receiver, so calling this many times registers the network receiver
        // only once.
        if (mIMNetBroadcastReceiver == null) {
            mIMNetBroadcastReceiver = IMNetBroadcastReceiver.register(mContext);
        }

        if (mIMScreenBroadcastReceiver == null) {
            // When the screen turns on, the socket is reconnected if IMUtils reports that the link
            // needs it. If the link is still up, the init callback is told instead. Screen-off is
            // received but nothing is done with it.
            mIMScreenBroadcastReceiver = IMScreenBroadcastReceiver.register(mContext, (context, intent) -> {
                if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                    IMLogUtils.d("屏幕亮了，判断是否有断开长链接...");
                    if (IMUtils.needReConnect()) {
                        SocketManager.getInstance().needReConnect();
                    } else if (mIMInitCallBack != null) {
                        mIMInitCallBack.callBackForScreenOnWhenConnect();
                    }
                } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                }
            });
        }
    }

    /**
     * Skips registration when a listener already exists or before any context is set. The cast
     * relies on the application context being the Application object.
     */
    private void registerActivityLifecycleCallbacks() {
        if (mIMActivityLifecycleCallbacks != null) {
            return;
        }

        if (mContext == null) {
            return;
        }

        mIMActivityLifecycleCallbacks = new IMActivityLifecycleCallbacks();
        ((Application) mContext.getApplicationContext())
                .registerActivityLifecycleCallbacks(mIMActivityLifecycleCallbacks);
    }

    /**
     * Needs both the listener and the context. Once destroy has cleared mContext, any further call
     * returns early.
     */
    private void unregisterActivityLifecycleCallbacks() {
        if (mIMActivityLifecycleCallbacks == null) {
            return;
        }

        if (mContext == null) {
            return;
        }

        ((Application) mContext.getApplicationContext())
                .unregisterActivityLifecycleCallbacks(mIMActivityLifecycleCallbacks);
    }

    /**
     * 注销监听器
     */
    private void unRegisterBroadcast() {
        // Without a context the unregister calls are skipped. The fields are still cleared
        // afterwards, so the next registerBroadcast creates fresh receivers.
        if (mContext != null) {
            if (mIMNetBroadcastReceiver != null) {
                mContext.unregisterReceiver(mIMNetBroadcastReceiver);
            }

            if (mIMScreenBroadcastReceiver != null) {
                mContext.unregisterReceiver(mIMScreenBroadcastReceiver);
            }
        }

        mIMNetBroadcastReceiver = null;
        mIMScreenBroadcastReceiver = null;
    }

    /**
     * The application context is stored first because the log path, the video cover path and the
     * lifecycle registration below all read mContext. The log flag and the three timeouts are
     * saved through IMDataManager.
     */
    public void init(Context pContext, AdapterImpl adapterImpl, String appId,
                     boolean isWriteLog, long connTimeout, long writeTimeout, long readTimeout) {
        mContext = pContext.getApplicationContext();

        IMLogUtils.initWriteLogPath(mContext);
        IMVideoHelper.initVideoCoverPath(mContext);

        registerActivityLifecycleCallbacks();

        // Set before the HTTP helper starts, so the language and lld values from the adapter are
        // available to the base request parameters.
        sAdapterImpl = adapterImpl;

        // The preferences helper is initialised with the caller's context before the IMDataManager
        // save calls that follow it.
        IMSPUtils.getInstance().init(pContext);
        IMDataManager.saveAppId(appId);
        IMDataManager.saveConfig(isWriteLog, connTimeout, writeTimeout, readTimeout);
        // The HTTP, database and recorder helpers start only after the app id and config have been
        // saved.
        IMHttpManager.getInstance().init();
        IMDatabaseHelper.getInstance().init(mContext);
        IMRecordManager.getInstance().init(mContext);

        // Log cleanup runs on a pool thread so that init returns without waiting on file I/O.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 删除15天前的日志文件
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(System.currentTimeMillis());
                // The cutoff is the current wall-clock time moved back 15 calendar days. For a
                // call at time T, this is about T minus 1,296,000,000 ms. IMLogUtils.deleteLogFile
                // decides which files fall before it.
                cal.add(Calendar.DATE, -15);
                long time = cal.getTimeInMillis();
                IMLogUtils.deleteLogFile(time);
            }
        });
    }

    /**
     * Has to be called before startInit for connection results to reach the app, because every
     * callback path checks this field for null.
     */
    public void initCallBack(IMInitCallBack imCallBack) {
        this.mIMInitCallBack = imCallBack;
    }

    /**
     * num counts attempts, and the caller's starting value sets the retry budget. Starting at 1,
     * attempts run with num 1, 2 and 3; the failure at 3 reports -2 through connectCallBack, for
     * three requests in total. Starting at 0 gives four requests.
     */
    public void startInit(int num) {
        requestInitParams(new IMBaseHttpCallBack<IMInitResult>() {

            @Override
            public void onSuccess(IMInitResult pData) {
                // Socket setup begins only after the init request succeeds, because that success
                // stores the socket token and the user.
                SocketManager.getInstance().initSocket();
            }

            @Override
            public void onFail(int code, String msg) {
                if (num >= 3) {
                    connectCallBack(-2, msg, null);
                } else {
                    int currentNum = num;
                    currentNum++;
                    startInit(currentNum);
                }
            }

        });
    }

    /**
     * 请求初始化参数
     */
    public void requestInitParams(IMBaseHttpCallBack<IMInitResult> imBaseHttpCallBack) {
        // Returns without calling any callback until IMDataManager.imInitParams has been set.
        // addBaseParams below also reads that object.
        if (IMDataManager.imInitParams == null) {
            return;
        }

        // Cancels any earlier init request, so only the latest one can deliver a result.
        cancelRequest(requestTag);

        IMHttpParams imHttpParams = IMHttpManager.buildRequestParams
                ("/app/1.0/user/client", IMDataManager.imInitParams.getClientType());

        imHttpParams.addParams("uid", IMDataManager.imInitParams.getUid());
        imHttpParams.addParams("user_type", IMDataManager.imInitParams.getUserType());

        addBaseParams(imHttpParams);

        requestTag = IMHttpManager.getInstance().post(imHttpParams, new IMBaseHttpCallBack<IMInitResult>() {
            @Override
            public void onSuccess(IMInitResult pData) {
                // Cleared first, so a later cancelRequest no longer targets this finished request.
                requestTag = null;

                // Avatar, user_name and user_type are copied from the local init params onto the
                // server result before it is stored, overriding whatever the server sent.
                if (pData != null) {
                    if (IMDataManager.imInitParams != null) {
                        pData.avatar = IMDataManager.imInitParams.getAvatar();
                        pData.user_name = IMDataManager.imInitParams.getUserName();
                        pData.user_type = IMDataManager.imInitParams.getUserType();
                    }

                    // The access token is saved as the socket token, which connectCallBack later
                    // hands to the app on success.
                    IMDataManager.saveSocketToken(pData.access_token);
                }

                // Called even when pData is null, so the user manager is updated on every
                // successful response.
                IMUserManager.getInstance().initUser(pData);

                if (imBaseHttpCallBack != null) {
                    imBaseHttpCallBack.onSuccess(pData);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                requestTag = null;
                if (imBaseHttpCallBack != null) {
                    imBaseHttpCallBack.onFail(code, msg);
                }
            }

        });

    }

    /**
     * Sends the base device and profile parameters to the server for the current user. It is
     * skipped when there is no user id, and the outcome is only logged.
     */
    public void updateUserInfo() {
        IMLogUtils.d("开始更新用户信息...");
        String userId = IMUserManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        IMHttpParams imHttpParams = new IMHttpParams("/app/1.0/user/change/{user_id}");
        // addBaseParams dereferences IMDataManager.imInitParams, so this call needs the init
        // params to be set.
        addBaseParams(imHttpParams);
        imHttpParams.addPaths("user_id", userId);
        IMHttpManager.getInstance().pathByPut(imHttpParams, new IMBaseHttpCallBack<DefaultResult>() {
            @Override
            public void onSuccess(DefaultResult pData) {
                IMLogUtils.d("更新用户信息成功...");
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMLogUtils.d("更新用户信息失败...");
            }
        });
    }

    /**
     * Common device and profile fields sent with the init and profile-update requests. It
     * dereferences IMDataManager.imInitParams without a check, so callers must make sure that
     * object exists. os_type and sdk_version are fixed values.
     */
    private void addBaseParams(IMHttpParams params) {
        params.addParams("app_version", getAppVersionName());
        params.addParams("avatar", IMDataManager.imInitParams.getAvatar());
        params.addParams("device_system", getDeviceSystem());
        params.addParams("device_type", Build.BRAND + " " + Build.MODEL);
        params.addParams("lang", getCurrentLang());
        params.addParams("os_type", 2);
        params.addParams("sdk_version", "1.1.2");
        params.addParams("user_name", IMDataManager.imInitParams.getUserName());
        params.addParams("lld", getXLldValue());
        params.addParams("country_code", IMDataManager.imInitParams.getCountryCode());
        params.addParams("phone", IMDataManager.imInitParams.getPhone());
    }

    /**
     * The app id travels as the x-app-id header rather than as a parameter. The callback gets code
     * 0 with the token, -1 with null when the body is empty, or -1 with the error message on
     * failure.
     */
    public void getHttpsToken(String uid, String appId, IMCallBack imCallBack) {
        IMLogUtils.d("正在获取Https的Token【uid = " + uid + "】，请稍等...");
        IMHttpParams imHttpParams = new IMHttpParams("/app/1.0/auth/token");
        imHttpParams.addParams("uid", uid);
        imHttpParams.addHeaders("x-app-id", appId);

        IMHttpManager.getInstance().get(imHttpParams, new IMBaseHttpCallBack<IMTokenInfo>() {
            @Override
            public void onSuccess(IMTokenInfo pData) {
                int code = 0;
                if (pData == null) {
                    code = -1;
                    IMLogUtils.d("获取Https的Token失败");
                } else {
                    IMLogUtils.d("获取Https的Token成功");
                }

                IMCallBackHelper.executeCallBack(imCallBack, code, pData, null);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMLogUtils.d("获取Https的Token失败, 原因 = " + msg);

                IMCallBackHelper.executeCallBack(imCallBack, -1, msg, null);
            }
        });

    }

    /**
     * Fetches the customer-service chat id for the current user. A null body is still delivered
     * through onSuccess, so callers must check the data.
     */
    public void getCustomerServiceChatId(IMDefaultHttpCallBack imDefaultHttpCallBack) {
        IMLogUtils.d("正在获取客服ChatId，请稍等...");
        IMHttpParams imHttpParams = new IMHttpParams("/app/1.0/chat/{user_id}/cs/id");
        imHttpParams.addPaths("user_id", IMUserManager.getInstance().getUserId());
        IMHttpManager.getInstance().pathByGet(imHttpParams, new IMBaseHttpCallBack<CustomerServiceBean>() {
            @Override
            public void onBefore(IMHttpParams pImHttpParams, String pTag) {
                super.onBefore(pImHttpParams, pTag);

                IMManager.this.callBackForOnBefore(imDefaultHttpCallBack, pImHttpParams, pTag);
            }

            @Override
            public void onSuccess(CustomerServiceBean pData) {
                if (pData == null) {
                    IMLogUtils.d("获取客服ChatId失败");
                } else {
                    IMLogUtils.d("获取客服ChatId成功, content = " + pData.toString());
                }

                IMManager.this.callBackForOnSuccess(imDefaultHttpCallBack, imHttpParams, pData, null, null);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMLogUtils.d("获取客服ChatId, 原因 = " + msg);

                IMManager.this.callBackForOnFail(imDefaultHttpCallBack, imHttpParams, code, msg);
            }

        });
    }

    /**
     * When an Activity is given, the plain params are replaced by a loading-dialog variant that
     * shows loadingStr. chatId serves only as a fallback when the response lacks chat_id.
     */
    public void getLineUpCustomerService(Activity activity,
                                         boolean needSaveData,
                                         String chatId, //返回数据无chat_id时使用
                                         int lineUp,
                                         String groupId,
                                         String loadingStr,
                                         IMDefaultHttpCallBack imDefaultHttpCallBack) {
        IMLogUtils.d("正在获取客服座席，请稍等...");
        IMHttpParams imHttpParams = new IMHttpParams("/app/1.0/cs/online");
        if (activity != null) {
            imHttpParams = new IMHttpParams(activity, "/app/1.0/cs/online", true);
            imHttpParams.setLoadingStr(loadingStr);
        }
        imHttpParams.addParams("user_id", IMUserManager.getInstance().getUserId());
        imHttpParams.addParams("line_up", lineUp);
        // group_id is left out entirely when empty rather than sent blank.
        if (!TextUtils.isEmpty(groupId)) {
            imHttpParams.addParams("group_id", groupId);  //可为空
        }

        // A final copy is needed because imHttpParams may have been reassigned above, and the
        // anonymous callback can only capture effectively final locals.
        final IMHttpParams finalHttpParams = imHttpParams;
        IMHttpManager.getInstance().get(imHttpParams, new IMBaseHttpCallBack<CustomerServiceBean>() {
            @Override
            public void onBefore(IMHttpParams pImHttpParams, String pTag) {
                super.onBefore(pImHttpParams, pTag);

                IMManager.this.callBackForOnBefore(imDefaultHttpCallBack, pImHttpParams, pTag);
            }

            @Override
            public void onSuccess(CustomerServiceBean pData) {
                if (pData == null) {
                    IMLogUtils.d("获取客服座席失败");
                } else {
                    // The agent is stored as the current customer service only when saving was
                    // requested and the result is not a queue position. A queued result is
                    // reported to the caller but not stored.
                    if (needSaveData && !pData.isLineUp()) {
                        if (TextUtils.isEmpty(pData.chat_id)) {
                            pData.chat_id = chatId;
                        }

                        IMUserManager.getInstance().initCustomerService(pData);
                    }

                    IMLogUtils.d("获取客服座席成功, content = " + pData.toString());
                }

                IMManager.this.callBackForOnSuccess(imDefaultHttpCallBack, finalHttpParams, pData, null, null);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMLogUtils.d("获取客服座席失败, 原因 = " + msg);

                IMManager.this.callBackForOnFail(imDefaultHttpCallBack, finalHttpParams, code, msg);
            }

        });

    }

    /**
     * The same online-agent lookup, without an Activity, loading text or saving. The result is
     * only relayed.
     */
    public void getLineUpCustomerService(int lineUp,
                                         String groupId,
                                         IMDefaultHttpCallBack imDefaultHttpCallBack) {
        IMLogUtils.d("正在获取客服座席，请稍等...");
        IMHttpParams imHttpParams = new IMHttpParams("/app/1.0/cs/online");
        imHttpParams.addParams("user_id", IMUserManager.getInstance().getUserId());
        imHttpParams.addParams("line_up", lineUp);
        if (!TextUtils.isEmpty(groupId)) {
            imHttpParams.addParams("group_id", groupId);  //可为空
        }

        IMHttpManager.getInstance().get(imHttpParams, new IMBaseHttpCallBack<CustomerServiceBean>() {
            @Override
            public void onBefore(IMHttpParams pImHttpParams, String pTag) {
                super.onBefore(pImHttpParams, pTag);

                IMManager.this.callBackForOnBefore(imDefaultHttpCallBack, pImHttpParams, pTag);
            }

            @Override
            public void onSuccess(CustomerServiceBean pData) {
                if (pData == null) {
                    IMLogUtils.d("获取客服座席失败");
                } else {
                    IMLogUtils.d("获取客服座席成功, content = " + pData.toString());
                }

                IMManager.this.callBackForOnSuccess(imDefaultHttpCallBack, imHttpParams, pData, null, null);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMLogUtils.d("获取客服座席失败, 原因 = " + msg);

                IMManager.this.callBackForOnFail(imDefaultHttpCallBack, imHttpParams, code, msg);
            }

        });
    }


    /**
     * Checks whether an agent serves tempChatId. A missing body or an empty user_id is turned into
     * a failure with code -1 and an empty message. In that case, and on HTTP failure, the stored
     * customer service is cleared.
     */
    public void getCustomerServiceInChat(Activity activity,
                                         String tempChatId,
                                         boolean loading,
                                         IMDefaultHttpCallBack imDefaultHttpCallBack) {
        IMHttpParams imHttpParams = new IMHttpParams(activity, "/app/1.0/cs/conversation/online", loading);
        imHttpParams.addParams("chat_id", tempChatId);

        IMHttpManager.getInstance().get(imHttpParams, new IMBaseHttpCallBack<CustomerServiceBean>() {
            @Override
            public void onBefore(IMHttpParams pImHttpParams, String pTag) {
                super.onBefore(pImHttpParams, pTag);

                IMManager.this.callBackForOnBefore(imDefaultHttpCallBack, pImHttpParams, pTag);
            }

            @Override
            public void onSuccess(CustomerServiceBean pData) {
                if (pData == null || TextUtils.isEmpty(pData.user_id)) {
                    IMUserManager.getInstance().initCustomerService(null);

                    IMManager.this.callBackForOnFail(imDefaultHttpCallBack, imHttpParams, -1, "");
                } else {
                    // tempChatId is passed back as the first extra, so the caller can match the
                    // answer to its chat.
                    IMManager.this.callBackForOnSuccess(imDefaultHttpCallBack, imHttpParams, pData, tempChatId, null);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMUserManager.getInstance().initCustomerService(null);

                IMManager.this.callBackForOnFail(imDefaultHttpCallBack, imHttpParams, code, msg);
            }

        });
    }


    /**
     * Looks in the local user table first and goes to the network only when nothing usable is
     * cached. An empty userId fails at once with code -1 and null params.
     */
    public void getUserInfoByUserId(Activity activity,
                                    String userId,
                                    boolean loading,
                                    IMDefaultHttpCallBack imDefaultHttpCallBack) {
        if (TextUtils.isEmpty(userId)) {
            callBackForOnFail(imDefaultHttpCallBack, null, -1, null);
            return;
        }

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String currentUserId = IMUserManager.getInstance().getUserId();
                List<IMUser> list = IMDatabaseHelper.getInstance()
                        .getIMUserTableManager()
                        .queryUserInfoList(currentUserId, userId);
                // A cached row without a uid counts as a miss, so the network lookup runs.
                if (list == null || list.size() <= 0 || TextUtils.isEmpty(list.get(0).uid)) {
                    // Both branches post to mHandler, so the caller gets the cache result on the
                    // main thread just as it would from the network path.
                    mHandler.post(() -> requestUserInfoByUserId(activity, userId, loading, imDefaultHttpCallBack));
                } else {
                    mHandler.post(() -> callBackForOnSuccess(imDefaultHttpCallBack, null, list.get(0), null, null));
                }
            }
        });
    }

    /**
     * Always asks the server, and writes the result into the user table before the caller hears of
     * it.
     */
    public void requestUserInfoByUserId(Activity activity,
                                        String userId,
                                        boolean loading,
                                        IMDefaultHttpCallBack imDefaultHttpCallBack) {
        IMHttpParams imHttpParams = new IMHttpParams(activity, "/app/1.0/user/{user_id}", loading);
        imHttpParams.addPaths("user_id", userId);
        IMHttpManager.getInstance().pathByGet(imHttpParams, new IMBaseHttpCallBack<IMUser>() {
            @Override
            public void onBefore(IMHttpParams pImHttpParams, String pTag) {
                super.onBefore(pImHttpParams, pTag);

                IMManager.this.callBackForOnBefore(imDefaultHttpCallBack, pImHttpParams, pTag);
            }

            @Override
            public void onSuccess(IMUser pData) {
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // A response without user_id is given the requested id, so the cached row
                        // can later be found by that id.
                        if (pData != null
                                && TextUtils.isEmpty(pData.user_id)) {
                            pData.user_id = userId;
                        }

                        String currentUserId = IMUserManager.getInstance().getUserId();
                        IMDatabaseHelper.getInstance()
                                .getIMUserTableManager()
                                .insertOrUpdateUserList(currentUserId, pData);

                        // The database write finishes before the success callback is posted, so
                        // callers that read the table afterwards see the new row.
                        mHandler.post(() -> callBackForOnSuccess(imDefaultHttpCallBack, imHttpParams, pData, null, null));
                    }
                });
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMManager.this.callBackForOnFail(imDefaultHttpCallBack, imHttpParams, code, msg);
            }
        });
    }


    /**
     * Batch lookup. A null or empty list succeeds at once with that same list and sends no
     * request. A single null element fails the whole batch with code -1. Ids are joined with
     * commas, so users "a" and "b" become "a,b".
     */
    public void requestUserInfoByUserIdArray(Activity activity, List<IMUser> imUserList, boolean loading,
                                             IMDefaultHttpCallBack imDefaultHttpCallBack) {
        IMHttpParams imHttpParams = new IMHttpParams(activity, "/app/1.0/user/batch", loading);
        if (imUserList == null || imUserList.isEmpty()) {
            callBackForOnSuccess(imDefaultHttpCallBack, imHttpParams, imUserList, null, null);
            return;
        }

        StringBuilder builderIds = new StringBuilder();
        for (IMUser userBean : imUserList) {
            if (userBean == null) {
                callBackForOnFail(imDefaultHttpCallBack, imHttpParams, -1, "IMUser is NUll");
                return;
            }
            if (builderIds.length() > 0) {
                builderIds.append(",");
            }
            builderIds.append(userBean.user_id);
        }

        imHttpParams.addParams("user_ids", builderIds.toString());

        imHttpParams.setShowLoading(loading);

        IMHttpManager.getInstance().get(imHttpParams, new IMBaseHttpCallBack<IMUserListResult>() {
            @Override
            public void onBefore(IMHttpParams pImHttpParams, String pTag) {
                super.onBefore(pImHttpParams, pTag);

                IMManager.this.callBackForOnBefore(imDefaultHttpCallBack, pImHttpParams, pTag);
            }

            @Override
            public void onSuccess(IMUserListResult pIMUserListResult) {
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        String currentUserId = IMUserManager.getInstance().getUserId();
                        // A null result skips the database write, but the callback still runs,
                        // with null data.
                        if (pIMUserListResult != null) {
                            IMDatabaseHelper.getInstance()
                                    .getIMUserTableManager()
                                    .insertOrUpdateUserList(currentUserId, pIMUserListResult.user_list);
                        }

                        mHandler.post(() ->
                                callBackForOnSuccess(imDefaultHttpCallBack,
                                        imHttpParams, pIMUserListResult == null ? null : pIMUserListResult.user_list, null, null));
                    }
                });
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMManager.this.callBackForOnFail(imDefaultHttpCallBack, imHttpParams, code, msg);
            }

        });
    }

    /**
     * Single-user wrapper around the list version. The callback gets code 0 with the first user id
     * of the result, which is null when the body is empty, or -1 on failure.
     */
    public void changeUserUid(IMUser imUser, IMCallBack imCallBack) {
        if (imUser == null) {
            IMCallBackHelper.executeCallBack(imCallBack, -1, null, null);
            return;
        }

        List<IMUser> imUserList = new ArrayList<>();
        imUserList.add(imUser);
        changeUserUid(imUserList, new IMDefaultHttpCallBack<ChatUserListResult>() {
            @Override
            public void onSuccess(ChatUserListResult pData, Object extra, Object extra2) {
                String fromId = null;
                if (pData != null) {
                    fromId = pData.getFirstUserId();
                }

                IMCallBackHelper.executeCallBack(imCallBack, 0, fromId, null);
            }

            @Override
            public void onFail(IMHttpParams pImHttpParams, int code, String msg) {
                super.onFail(pImHttpParams, code, msg);

                IMCallBackHelper.executeCallBack(imCallBack, -1, null, null);
            }
        });
    }

    /**
     * Sends the users under user_info_list as a JSON array built by SocketMessageHelper. The
     * server's user list is logged and passed through unchanged.
     */
    public void changeUserUid(List<IMUser> pImUserList, IMDefaultHttpCallBack imDefaultHttpCallBack) {
        JSONArray jsonArray = SocketMessageHelper.buildChangeImUserInfo(pImUserList);

        IMHttpParams imHttpParams = new IMHttpParams("/app/1.0/user");

        imHttpParams.addParams("user_info_list", jsonArray);

        IMHttpManager.getInstance().post(imHttpParams, new IMBaseHttpCallBack<ChatUserListResult>() {
            @Override
            public void onBefore(IMHttpParams pImHttpParams, String pTag) {
                super.onBefore(pImHttpParams, pTag);

                IMManager.this.callBackForOnBefore(imDefaultHttpCallBack, pImHttpParams, pTag);
            }

            @Override
            public void onSuccess(ChatUserListResult pData) {
                if (pData != null) {
                    IMLogUtils.d(pData.formatUserInfoStr());
                }

                IMManager.this.callBackForOnSuccess(imDefaultHttpCallBack, imHttpParams, pData, null, null);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMManager.this.callBackForOnFail(imDefaultHttpCallBack, imHttpParams, code, msg);
            }
        });
    }

    /**
     * Called when a connection attempt ends. It registers the screen and network receivers, which
     * does nothing if they already exist, and reports to the app on the main thread. A status of 0
     * or more passes the saved socket token; a negative status passes null, and startInit uses -2
     * once its retries run out.
     */
    public void connectCallBack(int statusCode, Object extra, Object extra2) {
        getInstance().registerBroadcast();

        if (mIMInitCallBack != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (statusCode >= 0) {
                        mIMInitCallBack.registerResult(statusCode, IMDataManager.getSocketToken(), extra);
                    } else {
                        IMLogUtils.d("建立连接失败");
                        mIMInitCallBack.registerResult(statusCode, null, extra);
                    }
                }
            });
        }
    }

    /**
     * Marks the withdrawn message in both the conversation list and the record table on a pool
     * thread, and only then notifies the app through runCallBack.
     */
    public void withdrawCallBack(ChatMessage pChatMessage) {
        if (pChatMessage == null) {
            return;
        }
        ThreadPoolManager.getInstance().execute(() -> {
            String userId = IMUserManager.getInstance().getUserId();
            IMDatabaseHelper.getInstance()
                    .getIMConversationListTableManager()
                    .updateMessageForWithdrawWhenBack(userId, pChatMessage);

            IMDatabaseHelper.getInstance()
                    .getIMConversationRecordTableManager()
                    .updateMessageForWithdrawWhenBack(userId, pChatMessage);


            runCallBack(pChatMessage, null);
        });
    }

    /**
     * Shorthand for the overload below with isSendSelf set to false.
     */
    public void sendMessageCallBack(ChatMessage pChatMessage, String printDesc) {
        sendMessageCallBack(pChatMessage, false, printDesc);
    }

    /**
     * Handles a message event on a pool thread. It optionally logs the event, saves the message to
     * the database, and forwards it to the app once the save reports back.
     */
    public void sendMessageCallBack(ChatMessage pChatMessage, boolean isSendSelf, String printDesc) {
        if (pChatMessage == null) {
            return;
        }

        ThreadPoolManager.getInstance().execute(() -> {
            if (IMDataManager.isPrintLog()
                    && !TextUtils.isEmpty(printDesc)) {
                IMLogUtils.writeLog("DorlaLio_IM", "[" + printDesc + "]" + pChatMessage.buildReceiveMessageStr());
            }

            // For a withdraw event, msg_id is replaced by revoke_msg_id, so the save below targets
            // the id of the revoked message.
            if (pChatMessage.isWithdrawMessage()) {
                pChatMessage.msg_id = pChatMessage.revoke_msg_id;
            }

            // A message is dropped only when it is the user's own, has not been sent successfully,
            // and isSendSelf is false. For example, the user's own unconfirmed message is saved
            // only when the caller passes true; messages from others are always saved.
            if (pChatMessage.isSendSuccess()
                    || !pChatMessage.isSendSelf()
                    || (pChatMessage.isSendSelf() && isSendSelf)) {
                IMCommonHelper.saveChatMessageToDBAfterReceive(pChatMessage, new IMCallBack() {
                    @Override
                    public void callBack(int action, Object data, Object extra) {
                        runCallBack(pChatMessage, null);
                    }
                });
            }
        });


    }

    /**
     * Signals the app on the main thread with a null message and the value 99.
     */
    public void quitCallBack() {
        if (mIMInitCallBack != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mIMInitCallBack.sendChatMessageCallBack(null, 99);
                }
            });
        }
    }

    /**
     * Posts to the main thread. Nothing is delivered while no init callback is set.
     */
    public void runCallBack(ChatMessage pChatMessage, Object object) {
        if (mIMInitCallBack != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mIMInitCallBack.sendChatMessageCallBack(pChatMessage, object);
                }
            });
        }
    }

    /**
     * Asks the server for the one-to-one chat between the current user, sent as customer_id, and
     * someone, sent as user_id.
     */
    public void getChatIdBySomeone(String someone, IMDefaultHttpCallBack imDefaultHttpCallBack) {
        String userId = IMUserManager.getInstance().getUserId();

        IMHttpParams imHttpParams = new IMHttpParams("/app/1.0/user/single-chat");
        imHttpParams.addParams("customer_id", userId);
        imHttpParams.addParams("user_id", someone);
        IMHttpManager.getInstance().get(imHttpParams, new IMBaseHttpCallBack<ChatMessage>() {
            @Override
            public void onBefore(IMHttpParams pImHttpParams, String pTag) {
                super.onBefore(pImHttpParams, pTag);
                IMManager.this.callBackForOnBefore(imDefaultHttpCallBack, pImHttpParams, pTag);
            }

            @Override
            public void onSuccess(ChatMessage pData) {
                IMManager.this.callBackForOnSuccess(imDefaultHttpCallBack, imHttpParams, pData, null, null);
            }

            @Override
            public void onFail(int code, String msg) {
                IMManager.this.callBackForOnFail(imDefaultHttpCallBack, imHttpParams, code, msg);
            }
        });
    }

    /**
     * Routes the message to the stored customer-service uid, overwriting any to_id already set,
     * and sends it with message type 1103.
     */
    public void customerServiceSingleChat(ChatMessage pChatMessage) {
        pChatMessage.to_id = IMUserManager.getInstance().getCustomerServiceUid();
        SocketMessageHelper.chat(1103, pChatMessage);
    }

    /**
     * A null message is ignored.
     */
    public void singleChat(ChatMessage pChatMessage) {
        if (pChatMessage == null) {
            return;
        }

        SocketMessageHelper.chat(IMConstant.MSG_TYPE_CHAT, pChatMessage);
    }


    /**
     * A null message is ignored.
     */
    public void groupChat(ChatMessage pChatMessage) {
        if (pChatMessage == null) {
            return;
        }

        SocketMessageHelper.chat(IMConstant.MSG_TYPE_GROUP_CHAT, pChatMessage);
    }

    /**
     * Fills the conversation list cache first. If the local table has rows, only offline messages
     * are pulled and merged; otherwise every conversation page is fetched from the server. In both
     * cases the page returned to the caller is read back from the database.
     */
    public void loadConversationList(Activity activity, int pageIndex, int pageSize,
                                     boolean loading,
                                     boolean needCheckCache,
                                     IMCallBack imCallBack) {

        //1，先加载缓存
        //2，请求服务器数据
        //3，有更新数据，有新数据，先插入DB
        //4，加载缓存

        String userId = IMUserManager.getInstance().getUserId();
        // This only decides how many cached rows are read, 10 or 1. One row is enough for
        // hasCache, but the extra rows feed the last-message-id lookup below.
        int serverLimitSize = needCheckCache ? 10 : 1;

        List<ChatConversationBean> list
                = IMDatabaseHelper.getInstance()
                .getIMConversationListTableManager()
                .getChatConversationData(userId, serverLimitSize, true);

        boolean hasCache = list != null && list.size() > 0;

        if (hasCache) {
            // Stores the id that IMUtils.getLastMsgId picks from the cached rows in IMDataManager
            // before the offline pull starts.
            IMDataManager.putLastMsgIdInConversationList(IMUtils.getLastMsgId(list));

            loadOfflineMessageAndConversationList(activity, pageSize, loading, imCallBack);
        } else {
            // pageIndex only sets the first page fetched. The server page size used here is 500,
            // while pageSize limits the page that is read back from the database afterwards.
            loadAllConversationListFromService(activity,
                    pageIndex, mPageSizeFormService,
                    loading,
                    new IMCallBack() {
                        @Override
                        public void callBack(int action, Object data, Object extra) {
                            // The callback does not check whether the fetch failed, so the local
                            // read below runs either way and returns whatever is cached.
                            ThreadPoolManager.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    List<ChatConversationBean> list =
                                            loadChatConversationListByCache(0L, pageSize);

                                    mHandler.post(() ->
                                            IMCallBackHelper.executeSuccessCallBack(imCallBack, list));
                                }
                            });
                        }
                    });
        }
    }

    /**
     * A lastTime of 0 reads the first page. Passing a conversation's last time reads the page
     * after it, as loadMoreChatConversationList does.
     */
    public List<ChatConversationBean> loadChatConversationListByCache(Long lastTime, int pageSize) {
        String userId = IMUserManager.getInstance().getUserId();
        List<ChatConversationBean> list = IMDatabaseHelper.getInstance()
                .getIMConversationListTableManager()
                .loadChatConversationList(userId, lastTime,
                        0L, pageSize, false);
        return list;
    }

    /**
     * Reads all of the user's conversations filtered by lastLoadTime, with no page limit.
     */
    public List<ChatConversationBean> loadChatConversationListByTime(Long lastLoadTime) {
        String userId = IMUserManager.getInstance().getUserId();
        List<ChatConversationBean> list = IMDatabaseHelper.getInstance()
                .getIMConversationListTableManager()
                .queryAllChatConversationList(userId, lastLoadTime);
        return list;
    }

    /**
     * Collects conversation summaries into list and the last message id into msgIdMax.
     * getOfflineMessageByUser fills both across every page before this callback runs.
     */
    private void loadOfflineMessageAndConversationList(Activity activity, int pageSize,
                                                       boolean loading,
                                                       IMCallBack imCallBack) {
        List<ChatConversationBean> list = new ArrayList<>();
        List<Long> msgIdMax = new ArrayList<>();

        getOfflineMessageByUser(activity, 1, mPageSizeFormService, loading, list, msgIdMax, new IMCallBack<Object>() {

            @Override
            public void callBack(int action, Object data, Object extra) {
                // Once paging has ended, the last received id is acknowledged to the server over
                // the socket.
                if (msgIdMax != null && msgIdMax.size() > 0) {
                    String userId = IMUserManager.getInstance().getUserId();
                    for (int i = 0; i < msgIdMax.size(); i++) {
                        if (msgIdMax.get(i) != null) {
                            askRequestOfflineMessageCompleteForUser(userId, msgIdMax.get(i));
                        }
                    }
                }


                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        boolean updateConversationList = false;
                        // Conversation rows are written only when the offline messages produced
                        // summaries. The boolean in the callback's extra tells the caller whether
                        // the list changed.
                        if (list.size() > 0) {
                            String userId = IMUserManager.getInstance().getUserId();
                            IMDatabaseHelper.getInstance()
                                    .getIMConversationListTableManager()
                                    .insertOrUpdateChatConversationList(userId, list, true);
                            updateConversationList = true;
                        }
                        // The page returned to the caller is read from the database, so cached
                        // rows and newly merged rows arrive together.
                        List<ChatConversationBean> returnList =
                                loadChatConversationListByCache(0L, pageSize);

                        boolean finalUpdateConversationList = updateConversationList;
                        mHandler.post(() -> {
                            IMCallBackHelper.executeCallBack(imCallBack, 0, returnList, finalUpdateConversationList);
                        });
                    }
                });
            }
        });
    }

    /**
     * One page of a recursive offline pull. It calls itself with pageIndex + 1 from a pool thread
     * until a page comes back short or empty, so imCallBack fires once at the end.
     */
    private void getOfflineMessageByUser(Activity activity,
                                         int pageIndex, int pageSize,
                                         boolean loading,
                                         List<ChatConversationBean> list,
                                         List<Long> msgIdMax,
                                         IMCallBack imCallBack) {
        String userId = IMUserManager.getInstance().getUserId();

        IMHttpParams imHttpParams = new IMHttpParams(activity, "/app/1.0/chat/{user_id}/message/offline", loading);
        imHttpParams.addParams("current", pageIndex);
        imHttpParams.addParams("size", pageSize);
        imHttpParams.addPaths("user_id", userId);

        IMHttpManager.getInstance().pathByGet(imHttpParams, new IMBaseHttpCallBack<ChatRecordResult>() {
            @Override
            public void onSuccess(ChatRecordResult pData) {
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // An empty page ends paging. With 500 rows per page and 1,000 messages
                        // waiting, pages 1 and 2 are full and page 3 comes back empty, ending the
                        // pull here.
                        if (pData == null || pData.message_list == null || pData.message_list.isEmpty()) {
                            mHandler.post(() -> IMCallBackHelper.executeSuccessCallBack(imCallBack));
                        } else {
                            // A failed record insert is printed and ignored, so the conversation
                            // merge still runs.
                            try {
                                IMDatabaseHelper.getInstance()
                                        .getIMConversationRecordTableManager()
                                        .insertOrUpdateChatConversationRecord(userId, pData.message_list);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            int resultSize = pData.message_list.size();
                            for (int i = 0; i < resultSize; i++) {
                                ChatMessage item = pData.message_list.get(i);
                                // Each message that belongs in the conversation list either adds a
                                // summary for its chat or may replace the existing one.
                                if (item != null && item.isSaveToConversationList()) {
                                    ChatConversationBean find = IMCommonHelper.find(list, item.chat_id);
                                    if (find == null) {
                                        ChatConversationBean chatConversationBean = IMCommonHelper.change(item);
                                        if (chatConversationBean != null) {
                                            list.add(chatConversationBean);
                                        }
                                    } else {
                                        // A summary is replaced only by a message at least as new.
                                        // With a stored last time of 100, a message created at 150
                                        // or at 100 replaces it; one created at 90 does not.
                                        if (find.getLastTime() <= item.getCreateTime()) {
                                            list.remove(find);
                                            ChatConversationBean chatConversationBean = IMCommonHelper.change(item);
                                            list.add(chatConversationBean);
                                        }
                                    }
                                }
                            }

                            // Only the last message id of the latest page is kept.
                            msgIdMax.clear();
                            msgIdMax.add(pData.message_list.get(resultSize - 1).msg_id);

                            // The next page is requested only after a full page, and with loading
                            // set to false, so a second dialog never appears.
                            if (resultSize < pageSize) {
                                mHandler.post(() -> IMCallBackHelper.executeSuccessCallBack(imCallBack));
                            } else {
                                getOfflineMessageByUser(activity, pageIndex + 1, pageSize, false, list, msgIdMax, imCallBack);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure ends paging as a success, so messages gathered from earlier pages are
                // still merged.
                super.onFail(code, msg);
                IMCallBackHelper.executeSuccessCallBack(imCallBack);
            }
        });
    }

    /**
     * Reads the next page of cached conversations after pLastItemBean's last time, on a pool
     * thread. A null item fails at once. Otherwise the list is posted as a success even when it is
     * empty or null.
     */
    public void loadMoreChatConversationList(Activity activity,
                                             ChatConversationBean pLastItemBean,
                                             int pageSize,
                                             IMCallBack imCallBack) {
        if (pLastItemBean == null) {
            IMCallBackHelper.executeFailCallBack(imCallBack);
            return;
        }

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long lastTime = pLastItemBean.getLastTime();
                List<ChatConversationBean> list = loadChatConversationListByCache(lastTime, pageSize);
                if (list == null || list.size() <= 0) {
                    mHandler.post(() -> IMCallBackHelper.executeSuccessCallBack(imCallBack, list));
                } else {
                    mHandler.post(() -> IMCallBackHelper.executeSuccessCallBack(imCallBack, list));
                }
            }
        });
    }

    /**
     * Pages through the full conversation list from the server, storing each page before asking
     * for the next. Only the first page may show a loading dialog. Paging stops at the first short
     * page, so with size 500 and 1,200 conversations, pages of 500, 500 and 200 are fetched.
     */
    public void loadAllConversationListFromService(Activity activity,
                                                   int pageIndex, int pageSize, boolean loading, IMCallBack imCallBack) {
        String userId = IMUserManager.getInstance().getUserId();

        IMHttpParams imHttpParams = new IMHttpParams(activity, "/app/1.0/chat/page", loading);
        imHttpParams.addParams("current", pageIndex);
        imHttpParams.addParams("size", pageSize);
        imHttpParams.addParams("user_id", userId);

        IMHttpManager.getInstance().get(imHttpParams, new IMBaseHttpCallBack<ChatConversationResult>() {
            @Override
            public void onSuccess(ChatConversationResult pData) {
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        int resultSize = 0;
                        if (pData != null && pData.records != null) {
                            resultSize = pData.records.size();
                            IMDatabaseHelper.getInstance()
                                    .getIMConversationListTableManager()
                                    .insertOrUpdateChatConversationList(userId, pData.records);
                        }

                        int finalResultSize = resultSize;
                        mHandler.post(() -> {
                            if (finalResultSize < pageSize) {
                                IMCallBackHelper.executeSuccessCallBack(imCallBack);
                            } else {
                                loadAllConversationListFromService(activity, pageIndex + 1, pageSize, false, imCallBack);
                            }
                        });
                    }
                });
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                // An HTTP failure ends paging with a fail callback, but pages already stored stay
                // in the database.
                IMCallBackHelper.executeFailCallBack(imCallBack);
            }

        });
    }

    /**
     * Removes customer-service chats from the given list in place and returns that same list,
     * unless ChatMessage.sShowCustomerServiceChatInConversationList allows them. Walking backwards
     * keeps the indexes valid while removing.
     */
    public List<ChatConversationBean> removeChatCustomerService(List<ChatConversationBean> list) {
        if (list != null && list.size() > 0) {
            if (ChatMessage.sShowCustomerServiceChatInConversationList) {
                return list;
            }
            for (int i = list.size() - 1; i >= 0; i--) {
                ChatConversationBean bean = list.get(i);
                if (bean != null && bean.isChatCustomerService()) {
                    list.remove(i);
                }
            }
        }
        return list;
    }

    /**
     * Looks up one conversation by chat id on a pool thread and posts the first match, or null
     * when none is found.
     */
    public void getChatConversationDetailFromDB(String userId, String chatId, IMCallBack imCallBack) {
        ThreadPoolManager.getInstance().execute(() -> {
            List<ChatConversationBean> list =
                    IMDatabaseHelper.getInstance()
                            .getIMConversationListTableManager()
                            .queryAllChatConversationList(userId, chatId);
            ChatConversationBean chatConversationBean = list != null && list.size() > 0
                    ? list.get(0) : null;

            mHandler.post(() -> IMCallBackHelper.executeSuccessCallBack(imCallBack, chatConversationBean));

        });
    }


    /**
     * Fetches one conversation's detail from the server. When updateDB is set and a chat_dto is
     * present, it also stores the conversation and reports the stored row to the init callback.
     */
    public void getChatConversationDetail(Activity activity,
                                          String userId, String tempChatId,
                                          boolean updateDB,
                                          boolean loading, IMDefaultHttpCallBack imDefaultHttpCallBack) {
        IMHttpParams imHttpParams = new IMHttpParams(activity, "/app/1.0/chat/{user_id}/{chat_id}", loading);
        imHttpParams.addPaths("chat_id", tempChatId);
        imHttpParams.addPaths("user_id", userId);

        IMHttpManager.getInstance().pathByGet(imHttpParams, new IMBaseHttpCallBack<ChatConversationDetailResult>() {
            @Override
            public void onBefore(IMHttpParams pImHttpParams, String pTag) {
                super.onBefore(pImHttpParams, pTag);

                IMManager.this.callBackForOnBefore(imDefaultHttpCallBack, pImHttpParams, pTag);
            }

            @Override
            public void onSuccess(ChatConversationDetailResult pData) {
                // The store step is skipped when no init callback is set, since its result is
                // delivered only through that callback.
                if (updateDB &&
                        pData != null && pData.chat_dto != null && mIMInitCallBack != null) {
                    try {
                        ChatConversationBean chatConversationBean = pData.chat_dto;
                        if (chatConversationBean != null) {
                            chatConversationBean.refer_type = null;
                        }
                        IMDatabaseHelper.getInstance()
                                .getIMConversationListTableManager()
                                .insertOrUpdateChatConversation(userId, chatConversationBean);

                        // Reads the row back so the app receives the stored version. The server
                        // copy is used only when the read finds nothing.
                        ChatConversationBean tempChatConversationBean =
                                IMDatabaseHelper.getInstance()
                                        .getIMConversationListTableManager()
                                        .queryChatConversationData(userId, chatConversationBean.chat_id);
                        if (tempChatConversationBean == null) {
                            mIMInitCallBack.commonBack(1, chatConversationBean, null);
                        } else {
                            mIMInitCallBack.commonBack(1, tempChatConversationBean, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                // tempChatId comes back as the first extra.
                IMManager.this.callBackForOnSuccess(imDefaultHttpCallBack, imHttpParams, pData, tempChatId, null);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMManager.this.callBackForOnFail(imDefaultHttpCallBack, imHttpParams, code, msg);
            }

        });
    }

    private void updateConversationListRecordAndCallBack(String userId,
                                                         ChatConversationBean chatConversationBean) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
    }

    /**
     * Null or negative ids are ignored. The local row update runs on a pool thread while the
     * socket read receipt is sent at once, so the two steps are not ordered.
     */
    public void updateConversationRead(String userId, String chatId, Long msgId, boolean needReconnect) {
        if (msgId == null || msgId < 0) {
            return;
        }

        ThreadPoolManager.getInstance().execute(() -> {
            IMDatabaseHelper.getInstance()
                    .getIMConversationListTableManager()
                    .updateRead(userId, chatId, 0, 0);
        });

        SocketMessageHelper.updateConversationRead(userId, chatId, msgId, needReconnect);
    }

    /**
     * Reads a page of a chat's local records, using minLocId as the paging anchor. Query
     * exceptions are printed, and the callback still gets code 0, with null data.
     */
    public void getChatRecordMessageByChatIdFromCache(String chatId, long minLocId, int pageSize,
                                                      IMCallBack imCallBack) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<ChatMessage> messages = null;
                try {
                    String userId = IMUserManager.getInstance().getUserId();
                    messages =
                            IMDatabaseHelper.getInstance()
                                    .getIMConversationRecordTableManager()
                                    .queryChatConversationRecord(userId, chatId, minLocId, pageSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                List<ChatMessage> finalChatMessages = messages;
                mHandler.post(() -> IMCallBackHelper.executeCallBack(imCallBack, 0,
                        finalChatMessages, null));
            }
        });
    }

    /**
     * Same as the method above, but goes through queryChatConversationRecord2 and takes a nullable
     * Long anchor.
     */
    public void getChatRecordMessageByChatIdFromCache2(String chatId, Long minLocId, int pageSize,
                                                       IMCallBack imCallBack) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<ChatMessage> messages = null;
                try {
                    String userId = IMUserManager.getInstance().getUserId();
                    messages =
                            IMDatabaseHelper.getInstance()
                                    .getIMConversationRecordTableManager()
                                    .queryChatConversationRecord2(userId, chatId, minLocId, pageSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                List<ChatMessage> finalChatMessages = messages;
                mHandler.post(() -> IMCallBackHelper.executeCallBack(imCallBack, 0,
                        finalChatMessages, null));
            }
        });
    }

    /**
     * Fetches a chat's server history from maxMsgId. is_hide=0 is sent only when isHide is false
     * and is left out otherwise. Records are stored before the callback gets code 0 with the whole
     * result.
     */
    public void getHistoryChatRecordList(String chatId,
                                         Long maxMsgId,
                                         int size,
                                         boolean isHide,
                                         IMCallBack imCallBack) {
        String userId = IMUserManager.getInstance().getUserId();

        IMHttpParams imHttpParams = new IMHttpParams("/app/1.0/chat/history/{chat_id}");
        imHttpParams.addPaths("chat_id", chatId);
        imHttpParams.addParams("msg_id", maxMsgId);
        imHttpParams.addParams("size", size);
        if (!isHide) {
            imHttpParams.addParams("is_hide", 0);
        }
        IMHttpManager.getInstance().pathByGet(imHttpParams, new IMBaseHttpCallBack<ChatRecordResult>() {
            @Override
            public void onSuccess(ChatRecordResult pData) {
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (pData != null && pData.message_list != null) {
                            IMDatabaseHelper.getInstance()
                                    .getIMConversationRecordTableManager()
                                    .insertOrUpdateChatConversationRecord(userId, pData.message_list);
                        }

                        mHandler.post(() -> IMCallBackHelper.executeCallBack(imCallBack, 0, pData, null));
                    }
                });

            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                // A failure reports -1 with the message. It runs on the HTTP callback thread, not
                // through mHandler.
                IMCallBackHelper.executeCallBack(imCallBack, -1, msg, null);
            }
        });
    }

    /**
     * 同步数据
     */
    public void syncHistoryChatRecord(Activity activity, Long maxMsgId, boolean isLoading, IMCallBack imCallBack) {
        // Public entry to the history sync. It collects conversation summaries across all pages,
        // writes them in one pass, and then reports code 0 with a Boolean that says whether the
        // conversation list changed.
        List<ChatConversationBean> list = new ArrayList<>();
        syncHistoryChatRecord(maxMsgId, list, 1, mPageSizeFormService, new IMCallBack() {
            @Override
            public void callBack(int action, Object data, Object extra) {
                // The callback's action is not checked, so after a failed page the summaries
                // gathered so far are still written.
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        boolean updateConversationList = false;
                        if (list.size() > 0) {
                            String userId = IMUserManager.getInstance().getUserId();
                            IMDatabaseHelper.getInstance()
                                    .getIMConversationListTableManager()
                                    .insertOrUpdateChatConversationList(userId, list, true);
                            updateConversationList = true;
                        }

                        boolean finalUpdateConversationList = updateConversationList;
                        mHandler.post(() -> IMCallBackHelper.executeCallBack(imCallBack, 0, finalUpdateConversationList));
                    }
                });
            }
        });
    }

    /**
     * Recursive page step using the same merge rule as getOfflineMessageByUser, but without
     * tracking a last message id. maxMsgId stays fixed across pages while current advances.
     */
    private void syncHistoryChatRecord(Long maxMsgId,
                                       List<ChatConversationBean> list,
                                       int pageIndex,
                                       int pageSize,
                                       IMCallBack imCallBack) {
        String userId = IMUserManager.getInstance().getUserId();

        IMHttpParams imHttpParams = new IMHttpParams("/app/1.0/chat/history/sync/{user_id}");
        imHttpParams.addParams("msg_id", maxMsgId);
        imHttpParams.addParams("current", pageIndex);
        imHttpParams.addParams("size", pageSize);
        imHttpParams.addPaths("user_id", userId);
        IMHttpManager.getInstance().pathByGet(imHttpParams, new IMBaseHttpCallBack<ChatRecordResult>() {
            @Override
            public void onSuccess(ChatRecordResult pData) {
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (pData == null
                                || pData.message_list == null
                                || pData.message_list.isEmpty()) {
                            mHandler.post(() -> IMCallBackHelper.executeSuccessCallBack(imCallBack));
                        } else {
                            try {
                                IMDatabaseHelper.getInstance()
                                        .getIMConversationRecordTableManager()
                                        .insertOrUpdateChatConversationRecord(userId, pData.message_list);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            int resultSize = pData.message_list.size();
                            for (int i = 0; i < resultSize; i++) {
                                ChatMessage item = pData.message_list.get(i);
                                if (item != null && item.isSaveToConversationList()) {
                                    ChatConversationBean find = IMCommonHelper.find(list, item.chat_id);
                                    if (find == null) {
                                        ChatConversationBean chatConversationBean = IMCommonHelper.change(item);
                                        if (chatConversationBean != null) {
                                            list.add(chatConversationBean);
                                        }
                                    } else {
                                        // A message created at the same time as the stored
                                        // summary, or later, replaces it, as in the offline pull.
                                        if (find.getLastTime() <= item.getCreateTime()) {
                                            list.remove(find);
                                            ChatConversationBean chatConversationBean = IMCommonHelper.change(item);
                                            list.add(chatConversationBean);
                                        }
                                    }
                                }
                            }

                            // A short page ends the sync. With 500 per page, a page of 499 is the
                            // last one requested.
                            if (resultSize < pageSize) {
                                mHandler.post(() -> IMCallBackHelper.executeSuccessCallBack(imCallBack));
                            } else {
                                syncHistoryChatRecord(maxMsgId, list, pageIndex + 1, pageSize, imCallBack);
                            }
                        }
                    }
                });

            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMCallBackHelper.executeCallBack(imCallBack, -1, msg, null);
            }
        });
    }

    /**
     * Pulls one page of offline messages for a single chat, acknowledges them over the socket, and
     * separates withdraw events from ordinary messages before storing.
     */
    public void getChatRecordByOffline(String userId,
                                       String chatId,
                                       int current,
                                       int size,
                                       IMDefaultHttpCallBack imDefaultHttpCallBack) {
        IMHttpParams imHttpParams = new IMHttpParams("/app/1.0/chat/{user_id}/{chat_id}/message/offline");
        imHttpParams.addPaths("chat_id", chatId);
        imHttpParams.addPaths("user_id", userId);
        imHttpParams.addParams("current", current);
        imHttpParams.addParams("size", size);

        IMHttpManager.getInstance().pathByGet(imHttpParams, new IMBaseHttpCallBack<ChatRecordResult>() {
            @Override
            public void onBefore(IMHttpParams pImHttpParams, String pTag) {
                super.onBefore(pImHttpParams, pTag);

                IMManager.this.callBackForOnBefore(imDefaultHttpCallBack, pImHttpParams, pTag);
            }

            @Override
            public void onSuccess(ChatRecordResult pData) {
                List<ChatMessage> messageList = null;
                List<ChatMessage> withdrawMessageList = new ArrayList<>();
                if (pData != null) {
                    messageList = pData.message_list;
                    if (messageList != null && messageList.size() > 0) {
                        int size = messageList.size();
                        // The acknowledged id is taken from the last message before withdraw
                        // events are removed, so it covers the whole page.
                        long lastMessageId = messageList.get(size - 1).msg_id;
                        askRequestOfflineMessageComplete(userId, chatId, lastMessageId);

                        // Walking from the end keeps the indexes valid while removing. As a
                        // result, withdrawMessageList ends up in reverse arrival order.
                        for (int i = messageList.size() - 1; i >= 0; i--) {
                            ChatMessage messageItem = messageList.get(i);
                            if (messageItem != null
                                    && messageItem.isWithdrawMessage()) {
                                // messageList is the same object as pData.message_list, so
                                // removing an entry here also keeps that withdraw event out of the
                                // record insert below.
                                ChatMessage withdrawMessage = messageList.remove(i);
                                withdrawMessageList.add(withdrawMessage);
                            }
                        }
                    }
                }

                List<ChatMessage> finalMessageList = messageList;

                ThreadPoolManager.getInstance().execute(() -> {
                    if (pData != null) {
                        IMDatabaseHelper.getInstance()
                                .getIMConversationRecordTableManager()
                                .insertOrUpdateChatConversationRecord(userId, pData.message_list);
                    }

                    // Withdraw events are applied to the existing records instead. This step runs
                    // even when the list is empty.
                    IMDatabaseHelper.getInstance()
                            .getIMConversationRecordTableManager()
                            .updateWithdrawForOffline(userId, withdrawMessageList);

                    // The caller receives only the ordinary messages, after both database steps
                    // have finished.
                    mHandler.post(() -> IMManager.this.callBackForOnSuccess(imDefaultHttpCallBack, imHttpParams, finalMessageList, null, null));
                });
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMManager.this.callBackForOnFail(imDefaultHttpCallBack, imHttpParams, code, msg);
            }
        });
    }

    /**
     * keyword is sent only when it is non-empty; current and size page the Q&A list.
     */
    public void getQAList(String keyword, int current, int size, IMDefaultHttpCallBack callBack) {
        IMHttpParams imHttpParams = new IMHttpParams("/app/1.0/qa/page");
        if (!TextUtils.isEmpty(keyword)) {
            imHttpParams.addParams("keyword", keyword);
        }
        imHttpParams.addParams("current", current);
        imHttpParams.addParams("size", size);
        IMHttpManager.getInstance().get(imHttpParams, new IMBaseHttpCallBack<ChatQAResult>() {
            @Override
            public void onBefore(IMHttpParams imHttpParams, String tag) {
                super.onBefore(imHttpParams, tag);

                IMManager.this.callBackForOnBefore(callBack, imHttpParams, tag);
            }

            @Override
            public void onSuccess(ChatQAResult pData) {
                IMManager.this.callBackForOnSuccess(callBack, imHttpParams, pData, null, null);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMManager.this.callBackForOnFail(callBack, imHttpParams, code, msg);
            }

        });
    }

    /**
     * Fetches the common Q&A for one client type and passes the result through unchanged.
     */
    public void getQAList2(String clientType, IMDefaultHttpCallBack callBack) {
        IMHttpParams imHttpParams = new IMHttpParams("/app/1.0/qa/common");

        imHttpParams.addParams("client_type", clientType);

        IMHttpManager.getInstance().get(imHttpParams, new IMBaseHttpCallBack<ChatQAResult2>() {
            @Override
            public void onBefore(IMHttpParams imHttpParams, String tag) {
                super.onBefore(imHttpParams, tag);

                IMManager.this.callBackForOnBefore(callBack, imHttpParams, tag);
            }

            @Override
            public void onSuccess(ChatQAResult2 pData) {
                IMManager.this.callBackForOnSuccess(callBack, imHttpParams, pData, null, null);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMManager.this.callBackForOnFail(callBack, imHttpParams, code, msg);
            }

        });
    }

    /**
     * Both values go into the URL path, so record 12 with result 1 posts to
     * /app/1.0/qa/opinion/12/1.
     */
    public void askQAResult(int recordId, int qaResult, IMDefaultHttpCallBack callBack) {
        IMHttpParams imHttpParams = new IMHttpParams("/app/1.0/qa/opinion/{qa_id}/{status}");
        imHttpParams.addPaths("qa_id", recordId);
        imHttpParams.addPaths("status", qaResult);
        IMHttpManager.getInstance().pathByPost(imHttpParams, new IMBaseHttpCallBack<DefaultResult>() {
            @Override
            public void onBefore(IMHttpParams imHttpParams, String tag) {
                super.onBefore(imHttpParams, tag);

                IMManager.this.callBackForOnBefore(callBack, imHttpParams, tag);
            }

            @Override
            public void onSuccess(DefaultResult pData) {
                IMManager.this.callBackForOnSuccess(callBack, imHttpParams, pData, null, null);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMManager.this.callBackForOnFail(callBack, imHttpParams, code, msg);
            }

        });
    }

    /**
     * Sends the delete-offline-message packet for one chat and msgId over the socket.
     */
    public void askRequestOfflineMessageComplete(String userId, String tempChatId, long msgId) {
        SocketMessageHelper.sendMessage(
                SocketMessageHelper.buildDeleteOfflineMsg(userId, tempChatId, msgId), false);
    }

    /**
     * User-wide form of the packet above; it names no chat.
     */
    public void askRequestOfflineMessageCompleteForUser(String userId, long msgId) {
        SocketMessageHelper.sendMessage(
                SocketMessageHelper.buildDeleteOfflineMsgForUser(userId, msgId), false);
    }

    /**
     * Empty ids are ignored; otherwise a push receipt is sent over the socket.
     */
    public void askReceiveChatMessage(String appPushId) {
        if (TextUtils.isEmpty(appPushId)) {
            return;
        }
        SocketMessageHelper.sendMessage(
                SocketMessageHelper.buildAskReceivePush(appPushId), false);
    }

    /**
     * The greetings are selected by scene_type, which is taken from businessScenes.
     */
    public void getGreetings(int businessScenes, IMDefaultHttpCallBack callBack) {
        IMHttpParams imHttpParams = new IMHttpParams("/app/1.0/quick-reply/greetings");
        imHttpParams.addParams("scene_type", businessScenes);
        IMHttpManager.getInstance().get(imHttpParams, new IMBaseHttpCallBack<IMGreetings>() {
            @Override
            public void onBefore(IMHttpParams imHttpParams, String tag) {
                super.onBefore(imHttpParams, tag);
                IMManager.this.callBackForOnBefore(callBack, imHttpParams, tag);
            }

            @Override
            public void onSuccess(IMGreetings pData) {
                IMManager.this.callBackForOnSuccess(callBack, imHttpParams, pData, null, null);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMManager.this.callBackForOnFail(callBack, imHttpParams, code, msg);
            }
        });
    }


    /**
     * 创建群聊
     */
    @Deprecated
    public void createGroupChat(List<IMUser> pImUserList, IMCallBack imCallBack) {
        if (pImUserList == null || pImUserList.isEmpty()) {
            return;
        }

        String currentUserId = IMUserManager.getInstance().getUserId();

        JSONArray jsonArray = SocketMessageHelper.buildCreateGroupChatStr(pImUserList);

        IMHttpParams imHttpParams = new IMHttpParams("/app/1.0/group");

        imHttpParams.addParams("create_user_id", currentUserId);

        imHttpParams.addParams("user_list", jsonArray);

        IMHttpManager.getInstance().post(imHttpParams, new IMBaseHttpCallBack<ChatGroupBean>() {

            @Override
            public void onSuccess(ChatGroupBean pData) {
                IMCallBackHelper.executeCallBack(imCallBack, 0, pData, null);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMCallBackHelper.executeCallBack(imCallBack, -1, msg, null);
            }
        });
    }

    /**
     * 创建群聊
     */
    public void createGroupChat(Activity activity,
                                String chatId,//当前聊天的chatId
                                IMUser currentChatUser,
                                List<IMUser> pImUserList,
                                List<ChatMessage> shareChatMessageList,
                                String orderSn,
                                IMDefaultHttpCallBack callBack) {
        // An empty member list returns without any callback.
        if (pImUserList == null || pImUserList.isEmpty()) {
            return;
        }

        // Shows a loading dialog on the given Activity for every call.
        IMHttpParams imHttpParams = new IMHttpParams(activity, "/app/1.0/group", true);
        // Building the JSON can throw. Any failure is reported through onFail with the exception
        // message, and no request is sent.
        try {
            String currentUserId = IMUserManager.getInstance().getUserId();

            JSONArray jsonArray = SocketMessageHelper.buildCreateGroupChatStr2(pImUserList);

            imHttpParams.addParams("create_user_id", currentUserId);

            imHttpParams.addParams("be_invite_ids", jsonArray);

            imHttpParams.addParams("chat_id", chatId);

            // single_user_id is sent only when there is a current chat partner with a user id.
            if (currentChatUser != null && !TextUtils.isEmpty(currentChatUser.user_id)) {
                imHttpParams.addParams("single_user_id", currentChatUser.user_id);
            }

            if (shareChatMessageList != null && shareChatMessageList.size() > 0) {
                JSONArray messageArr = SocketMessageHelper.buildSendMessageList(shareChatMessageList);
                if (messageArr != null && messageArr.length() > 0) {
                    for (int i = 0; i < messageArr.length(); i++) {
                        JSONObject itemObject = messageArr.optJSONObject(i);
                        // With Android's org.json, putting null removes the chat_id key from each
                        // shared message object.
                        itemObject.put("chat_id", null);
                    }
                }
                imHttpParams.addParams("chat_message_list", messageArr);
            }
            // related_order_sn is sent only when an order number is given.
            if (!TextUtils.isEmpty(orderSn)) {
                imHttpParams.addParams("related_order_sn", orderSn);
            }
        } catch (Exception e) {
            callBackForOnFail(callBack, imHttpParams, -1, e.getMessage());
            return;
        }

        IMHttpManager.getInstance().post(imHttpParams, new IMBaseHttpCallBack<ChatGroupBean>() {
            @Override
            public void onBefore(IMHttpParams imHttpParams, String tag) {
                super.onBefore(imHttpParams, tag);

                IMManager.this.callBackForOnBefore(callBack, imHttpParams, tag);
            }

            @Override
            public void onSuccess(ChatGroupBean pData) {
                IMManager.this.callBackForOnSuccess(callBack, imHttpParams, pData, null, null);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMManager.this.callBackForOnFail(callBack, imHttpParams, code, msg);
            }
        });
    }

    /**
     * 删除群聊
     */
    public void deleteGroupChat(String groupId, IMDefaultHttpCallBack callBack) {

        // Deletes the group on the server only; no local rows are touched here.
        IMHttpParams imHttpParams = new IMHttpParams("/app/1.0/group/{group_id}");

        imHttpParams.addPaths("group_id", groupId);

        IMHttpManager.getInstance().pathByDelete(imHttpParams, new IMBaseHttpCallBack<DefaultResult>() {
            @Override
            public void onBefore(IMHttpParams imHttpParams, String tag) {
                super.onBefore(imHttpParams, tag);

                IMManager.this.callBackForOnBefore(callBack, imHttpParams, tag);
            }

            @Override
            public void onSuccess(DefaultResult pData) {
                IMManager.this.callBackForOnSuccess(callBack, imHttpParams, pData, null, null);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMManager.this.callBackForOnFail(callBack, imHttpParams, code, msg);
            }
        });
    }

    /**
     * 添加用户到群聊
     */
    public void addUserToGroupChat(List<IMUser> pImUserList, String groupId, IMDefaultHttpCallBack callBack) {
        // The current user is sent as inviter_user_id; the member ids come from
        // SocketMessageHelper.buildChatUserIdArray.
        IMHttpParams imHttpParams = new IMHttpParams("/app/1.0/group/{group_id}/user");
        imHttpParams.addPaths("group_id", groupId);
        imHttpParams.addParams("user_id_list", SocketMessageHelper.buildChatUserIdArray(pImUserList));
        imHttpParams.addParams("inviter_user_id", IMUserManager.getInstance().getUserId());

        IMHttpManager.getInstance().pathByPut(imHttpParams, new IMBaseHttpCallBack<DefaultResult>() {
            @Override
            public void onBefore(IMHttpParams imHttpParams, String tag) {
                super.onBefore(imHttpParams, tag);

                IMManager.this.callBackForOnBefore(callBack, imHttpParams, tag);
            }

            @Override
            public void onSuccess(DefaultResult pData) {
                IMManager.this.callBackForOnSuccess(callBack, imHttpParams, pData, null, null);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMManager.this.callBackForOnFail(callBack, imHttpParams, code, msg);
            }
        });
    }

    /**
     * 从群聊退出
     */
    public void quitGroupChat(String userId, String groupId, IMDefaultHttpCallBack callBack) {
        // userId comes from the caller rather than IMUserManager, so any member id can be passed.
        IMHttpParams imHttpParams = new IMHttpParams("/app/1.0/group/{group_id}/{user_id}/quit");
        imHttpParams.addPaths("group_id", groupId);
        imHttpParams.addPaths("user_id", userId);

        IMHttpManager.getInstance().pathByPut(imHttpParams, new IMBaseHttpCallBack<DefaultResult>() {

            @Override
            public void onBefore(IMHttpParams imHttpParams, String tag) {
                super.onBefore(imHttpParams, tag);

                IMManager.this.callBackForOnBefore(callBack, imHttpParams, tag);
            }

            @Override
            public void onSuccess(DefaultResult pData) {
                IMManager.this.callBackForOnSuccess(callBack, imHttpParams, pData, null, null);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMManager.this.callBackForOnFail(callBack, imHttpParams, code, msg);
            }
        });
    }

    /**
     * 服务结束后，会话报告
     */
    public void reportAfterChatClose(String id, String note, int result, IMDefaultHttpCallBack callBack) {
        // Sends the note and the numeric result for the finished service chat identified by id.
        IMHttpParams imHttpParams = new IMHttpParams("/app/1.0/chat/report/{id}");
        imHttpParams.addPaths("id", id);
        imHttpParams.addParams("service_note", note);
        imHttpParams.addParams("service_result", result);

        IMHttpManager.getInstance().pathByPut(imHttpParams, new IMBaseHttpCallBack<DefaultResult>() {

            @Override
            public void onBefore(IMHttpParams imHttpParams, String tag) {
                super.onBefore(imHttpParams, tag);

                IMManager.this.callBackForOnBefore(callBack, imHttpParams, tag);
            }

            @Override
            public void onSuccess(DefaultResult pData) {
                IMManager.this.callBackForOnSuccess(callBack, imHttpParams, pData, null, null);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMManager.this.callBackForOnFail(callBack, imHttpParams, code, msg);
            }
        });
    }

    /**
     * Older share path. Each message's chat_id is set to the source chatId before sending. JSON
     * errors call back -1 with the message and skip the request.
     */
    @Deprecated
    public void postShareChatRecord(String chatId, List<ChatMessage> messageList,
                                    String groupId,
                                    String startUserId,
                                    List<IMUser> receiveUser,
                                    IMCallBack imCallBack) {
        IMHttpParams imHttpParams = new IMHttpParams("/app/1.0/chat/shared");
        try {
            imHttpParams.addParams("chat_id", chatId);
            JSONArray messageArr = SocketMessageHelper.buildSendMessageList(messageList);
            if (messageArr != null && messageArr.length() > 0) {
                for (int i = 0; i < messageArr.length(); i++) {
                    JSONObject itemObject = messageArr.optJSONObject(i);
                    itemObject.put("chat_id", chatId);
                }
            }
            imHttpParams.addParams("chat_message_list", messageArr);
            imHttpParams.addParams("group_id", groupId);
            imHttpParams.addParams("invite_id", startUserId);
            imHttpParams.addParams("be_invite_ids", SocketMessageHelper.buildChatUserIdArray(receiveUser));
        } catch (Exception e) {
            e.printStackTrace();
            IMCallBackHelper.executeCallBack(imCallBack, -1, e.getMessage(), null);
            return;
        }

        IMHttpManager.getInstance().post(imHttpParams, new IMBaseHttpCallBack<DefaultResult>() {

            @Override
            public void onSuccess(DefaultResult pData) {
                IMCallBackHelper.executeCallBack(imCallBack, 0, pData, null);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMCallBackHelper.executeCallBack(imCallBack, -1, msg, null);
            }
        });
    }

    /**
     * Downloads the records shared in a group and stores them under chatId for the current user.
     */
    public void getShareChatRecordByGroupId(String groupId, String chatId,
                                            IMCallBack imCallBack) {
        IMHttpParams imHttpParams = new IMHttpParams("/app/1.0/chat/shared/{user_id}/{chat_id}/{group_id}");
        imHttpParams.addPaths("group_id", groupId);
        imHttpParams.addPaths("chat_id", chatId);
        imHttpParams.addPaths("user_id", IMUserManager.getInstance().getUserId());

        IMHttpManager.getInstance().pathByGet(imHttpParams, new IMBaseHttpCallBack<ChatRecordResult>() {
            @Override
            public void onSuccess(ChatRecordResult pData) {
                ThreadPoolManager.getInstance().execute(() -> {
                    if (pData != null && pData.message_list != null) {
                        // Overwrites each message's chat_id, so the shared records are filed under
                        // the chat that requested them.
                        for (int i = 0; i < pData.message_list.size(); i++) {
                            ChatMessage chatMessage = pData.message_list.get(i);
                            chatMessage.chat_id = chatId;
                        }

                        String userId = IMUserManager.getInstance().getUserId();
                        IMDatabaseHelper.getInstance()
                                .getIMConversationRecordTableManager()
                                .insertOrUpdateChatConversationRecord(userId, pData.message_list);
                    }

                    // Posted only after the insert, so the callback's data is already in the
                    // database.
                    mHandler.post(() -> IMCallBackHelper.executeCallBack(imCallBack, 0, pData, null));
                });

            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMCallBackHelper.executeCallBack(imCallBack, -1, msg, null);
            }
        });
    }

    /**
     * Posts the text and target language and passes the translation result through unchanged.
     */
    public void translate(String text, String targetLang, IMDefaultHttpCallBack callBack) {
        IMHttpParams imHttpParams = new IMHttpParams("/app/1.0/translation");
        imHttpParams.addParams("text", text);
        imHttpParams.addParams("target_lang", targetLang);

        IMHttpManager.getInstance().post(imHttpParams, new IMBaseHttpCallBack<IMTranslateResult>() {
            @Override
            public void onBefore(IMHttpParams imHttpParams, String tag) {
                super.onBefore(imHttpParams, tag);

                IMManager.this.callBackForOnBefore(callBack, imHttpParams, tag);
            }

            @Override
            public void onSuccess(IMTranslateResult pData) {
                IMManager.this.callBackForOnSuccess(callBack, imHttpParams, pData, null, null);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMManager.this.callBackForOnFail(callBack, imHttpParams, code, msg);
            }

        });
    }


    /**
     * A loading dialog is used only when an Activity is given and loading is true. An empty
     * groupId fails with -1 before any request is made.
     */
    public void getUserListInGroup(Activity activity,
                                   String groupId,
                                   boolean loading, IMDefaultHttpCallBack callBack) {
        IMHttpParams imHttpParams = new IMHttpParams("/app/1.0/group/{group_id}");
        if (activity != null && loading) {
            imHttpParams = new IMHttpParams(activity, "/app/1.0/group/{group_id}", loading);
        }
        if (TextUtils.isEmpty(groupId)) {
            callBackForOnFail(callBack, imHttpParams, -1, "");
            return;
        }
        imHttpParams.addPaths("group_id", groupId);

        final IMHttpParams finalHttpParams = imHttpParams;
        IMHttpManager.getInstance().pathByGet(imHttpParams, new IMBaseHttpCallBack<GroupUserListResult>() {
            @Override
            public void onBefore(IMHttpParams imHttpParams, String tag) {
                super.onBefore(imHttpParams, tag);

                IMManager.this.callBackForOnBefore(callBack, imHttpParams, tag);
            }

            @Override
            public void onSuccess(GroupUserListResult pData) {
                // Users are copied into a new list. The list is null when the result is missing or
                // empty, so callers see null rather than an empty list.
                List<IMUser> list = null;
                if (pData != null && pData.group_user_list != null && !pData.group_user_list.isEmpty()) {
                    list = new ArrayList<>();
                    list.addAll(pData.group_user_list);
                }
                IMManager.this.callBackForOnSuccess(callBack, finalHttpParams, list, null, null);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMManager.this.callBackForOnFail(callBack, finalHttpParams, code, msg);
            }
        });

    }

    /**
     * resource_type is fixed to "CARD"; only keyword and type vary.
     */
    public void requestPlatformResource(String keyword, String type, IMDefaultHttpCallBack callBack) {
        IMHttpParams imHttpParams = new IMHttpParams("/app/1.0/platform/resource");
        imHttpParams.addParams("keyword", keyword);
        imHttpParams.addParams("resource_type", "CARD");
        imHttpParams.addParams("type", type);
        IMHttpManager.getInstance().get(imHttpParams, new IMBaseHttpCallBack<IMOrderContent>() {
            @Override
            public void onBefore(IMHttpParams imHttpParams, String tag) {
                super.onBefore(imHttpParams, tag);

                IMManager.this.callBackForOnBefore(callBack, imHttpParams, tag);
            }

            @Override
            public void onSuccess(IMOrderContent pData) {
                IMManager.this.callBackForOnSuccess(callBack, imHttpParams, pData, null, null);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMManager.this.callBackForOnFail(callBack, imHttpParams, code, msg);
            }
        });
    }

    /**
     * Wraps the server's unread item list in an IMMessageInfo before passing it on.
     */
    public void getUnreadMessageNum(IMDefaultHttpCallBack callBack) {
        IMHttpParams imHttpParams = new IMHttpParams("/app/1.0/chat/unread/total/{user_id}");

        imHttpParams.addPaths("user_id", IMUserManager.getInstance().getUserId());

        IMHttpManager.getInstance().pathByGet(imHttpParams, new IMBaseHttpCallBack<List<IMMessageInfoItem>>() {
            @Override
            public void onBefore(IMHttpParams imHttpParams, String tag) {
                super.onBefore(imHttpParams, tag);

                IMManager.this.callBackForOnBefore(callBack, imHttpParams, tag);
            }

            @Override
            public void onSuccess(List<IMMessageInfoItem> pData) {
                IMMessageInfo messageInfo = new IMMessageInfo();
                messageInfo.setList(pData);

                IMManager.this.callBackForOnSuccess(callBack, imHttpParams, messageInfo, null, null);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMManager.this.callBackForOnFail(callBack, imHttpParams, code, msg);
            }
        });
    }

    /**
     * Stores the message on a pool thread and sends the voice-read notice over the socket right
     * away, so the two steps are not ordered.
     */
    public void askVoiceMessageRead(ChatMessage pChatMessage) {
        if (pChatMessage == null) {
            return;
        }

        String userId = IMUserManager.getInstance().getUserId();

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                IMDatabaseHelper.getInstance().getIMConversationRecordTableManager()
                        .insertOrUpdateChatConversationRecord(userId, pChatMessage);
            }
        });

        SocketMessageHelper.updateVoiceMessageRead(userId, pChatMessage.msg_id);
    }

    /**
     * Builds a withdraw request from the original message's routing fields and sends it over the
     * socket. The callback fires immediately with code 0 and the request message, before any
     * server reply arrives.
     */
    public void withdrawMessage(ChatMessage pChatMessage, IMCallBack imCallBack) {
        if (pChatMessage == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        // JSON errors are only printed, leaving extra with whichever fields were set before the
        // error.
        try {
            String userId = IMUserManager.getInstance().getUserId();
            String userName = IMUserManager.getInstance().getUserNickName();
            jsonObject.put("revoke_user_id", userId);
            jsonObject.put("revoke_user_name", userName);
            jsonObject.put("revoke_user_type", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String extra = jsonObject.toString();
        ChatMessage chatMessage = new ChatMessage();
        // req_id is derived from the original message by SocketMessageHelper.buildReqId.
        chatMessage.req_id = SocketMessageHelper.buildReqId(pChatMessage);
        chatMessage.msg_type = IMConstant.MSG_TYPE_MESSAGE_WITHDRAW;
        chatMessage.content_type = IMConstant.MSG_CONTENT_TYPE_WITHDRAW;
        chatMessage.chat_type = pChatMessage.chat_type;
        chatMessage.msg_id = pChatMessage.msg_id;
        chatMessage.from_id = pChatMessage.from_id;
        chatMessage.to_id = pChatMessage.to_id;
        chatMessage.chat_id = pChatMessage.chat_id;

        chatMessage.extra = extra;

        SocketMessageHelper.sendMessage(chatMessage, true);

        IMCallBackHelper.executeCallBack(imCallBack, 0, chatMessage, null);
    }

    /**
     * After a successful evaluation, the local copy of chatMessage is deleted from the record
     * table when it has a msg_id. chatMessage may be null.
     */
    public void evaluate(ChatMessage chatMessage,
                         String chatId,
                         int evaluate,
                         String evaluateContent,
                         IMDefaultHttpCallBack callBack) {
        IMHttpParams imHttpParams = new IMHttpParams("/app/1.0/cs/conversation/evaluate");
        imHttpParams.addParams("chat_id", chatId);
        imHttpParams.addParams("evaluate", evaluate);
        // evaluate_content is sent only when non-null; an empty string is still sent.
        if (evaluateContent != null) {
            imHttpParams.addParams("evaluate_content", evaluateContent);
        }
        IMHttpManager.getInstance().post(imHttpParams, new IMBaseHttpCallBack<DefaultResult>() {
            @Override
            public void onBefore(IMHttpParams imHttpParams, String tag) {
                super.onBefore(imHttpParams, tag);

                IMManager.this.callBackForOnBefore(callBack, imHttpParams, tag);
            }

            @Override
            public void onSuccess(DefaultResult pData) {
                if (chatMessage != null && chatMessage.msg_id != null) {
                    IMManager.this.deleteChatRecord(chatId, chatMessage.msg_id);
                }
                IMManager.this.callBackForOnSuccess(callBack, imHttpParams, pData, null, null);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMManager.this.callBackForOnFail(callBack, imHttpParams, code, msg);
            }
        });
    }

    /**
     * Wraps one chat id and message id into a one-item list for the batch delete.
     */
    public void deleteChatRecord(String chatId, Long msgId) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.chat_id = chatId;
        chatMessage.msg_id = msgId;

        List<ChatMessage> chatMessageList = new ArrayList<>();
        chatMessageList.add(chatMessage);

        deleteChatRecord(chatMessageList);
    }

    /**
     * Deletes on a pool thread. Entries missing chat_id or msg_id are skipped rather than failing
     * the batch.
     */
    public void deleteChatRecord(List<ChatMessage> chatMessageList) {
        if (chatMessageList == null || chatMessageList.size() <= 0) {
            return;
        }

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String userId = IMUserManager.getInstance().getUserId();
                for (int i = 0; i < chatMessageList.size(); i++) {
                    ChatMessage chatMessage = chatMessageList.get(i);
                    if (TextUtils.isEmpty(chatMessage.chat_id)
                            || chatMessage.msg_id == null) {
                        continue;
                    }
                    IMDatabaseHelper.getInstance()
                            .getIMConversationRecordTableManager()
                            .delete(userId, chatMessage.chat_id, chatMessage.msg_id);
                }
            }
        });
    }

    /**
     * Same as deleteChatRecord, but also deletes the record whose id is the entry's
     * evaluate_msg_id.
     */
    public void deleteChatEvaluateRecord(List<ChatMessage> chatMessageList) {
        if (chatMessageList == null || chatMessageList.size() <= 0) {
            return;
        }

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String userId = IMUserManager.getInstance().getUserId();
                for (int i = 0; i < chatMessageList.size(); i++) {
                    ChatMessage chatMessage = chatMessageList.get(i);
                    if (TextUtils.isEmpty(chatMessage.chat_id)
                            || chatMessage.msg_id == null) {
                        continue;
                    }
                    IMDatabaseHelper.getInstance()
                            .getIMConversationRecordTableManager()
                            .delete(userId, chatMessage.chat_id, chatMessage.msg_id);
                    IMDatabaseHelper.getInstance()
                            .getIMConversationRecordTableManager()
                            .delete(userId, chatMessage.chat_id, chatMessage.evaluate_msg_id);
                }
            }
        });
    }

    /**
     * Runs the record table's deleteChatRecordForEvaluate for the current user on a pool thread.
     */
    public void deleteChatRecordForEvaluate() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String userId = IMUserManager.getInstance().getUserId();

                IMDatabaseHelper.getInstance()
                        .getIMConversationRecordTableManager()
                        .deleteChatRecordForEvaluate(userId);

            }
        });
    }

    /**
     * Fetches the hotline information and passes it through unchanged.
     */
    public void getCustomerServiceHotLine(IMDefaultHttpCallBack callBack) {
        IMHttpParams imHttpParams = new IMHttpParams("/app/1.0/cs/hotline");
        IMHttpManager.getInstance().get(imHttpParams, new IMBaseHttpCallBack<IMHotLine>() {
            @Override
            public void onBefore(IMHttpParams imHttpParams, String tag) {
                super.onBefore(imHttpParams, tag);

                IMManager.this.callBackForOnBefore(callBack, imHttpParams, tag);
            }

            @Override
            public void onSuccess(IMHotLine pData) {
                IMManager.this.callBackForOnSuccess(callBack, imHttpParams, pData, null, null);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMManager.this.callBackForOnFail(callBack, imHttpParams, code, msg);
            }


        });
    }


    /**
     * A null message is ignored with no callback. Otherwise a loading dialog is shown on the
     * Activity for the request.
     */
    public void speechConvertToText(Activity activity,
                                    ChatMessage chatMessage,
                                    IMDefaultHttpCallBack imDefaultHttpCallBack) {
        if (chatMessage == null) {
            return;
        }

        IMHttpParams imHttpParams = new IMHttpParams(activity, "/app/1.0/speech-to-text", true);
        // The message content goes as a file part named encode_text, next to the user, chat and
        // message ids.
        imHttpParams.addFile("encode_text", chatMessage.content);
        imHttpParams.addParams("user_id", IMUserManager.getInstance().getUserId());
        imHttpParams.addParams("chat_id", chatMessage.chat_id);
        imHttpParams.addParams("msg_id", chatMessage.msg_id);

        // Connect, read and write timeouts of 60 * 1000 = 60,000 ms are passed as headers for this
        // request.
        imHttpParams.addHeaders("im_connect_timeout", 60 * 1000);
        imHttpParams.addHeaders("im_read_timeout", 60 * 1000);
        imHttpParams.addHeaders("im_write_timeout", 60 * 1000);

        IMHttpManager.getInstance().post(imHttpParams, new IMBaseHttpCallBack<IMVoiceConvertText>() {
            @Override
            public void onBefore(IMHttpParams imHttpParams, String tag) {
                super.onBefore(imHttpParams, tag);

                IMManager.this.callBackForOnBefore(imDefaultHttpCallBack, imHttpParams, tag);
            }

            @Override
            public void onSuccess(IMVoiceConvertText pData) {
                IMManager.this.callBackForOnSuccess(imDefaultHttpCallBack, imHttpParams, pData, null, null);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMManager.this.callBackForOnFail(imDefaultHttpCallBack, imHttpParams, code, msg);
            }
        });
    }

    /**
     * Fetches the Q&A state and returns tempChatId as the first extra.
     */
    public void requestQAConfig(String tempChatId, IMDefaultHttpCallBack callBack) {
        IMHttpParams imHttpParams = new IMHttpParams("/app/1.0/qa/state");
        IMHttpManager.getInstance().get(imHttpParams, new IMBaseHttpCallBack<IMConfig>() {
            @Override
            public void onBefore(IMHttpParams imHttpParams, String tag) {
                super.onBefore(imHttpParams, tag);

                IMManager.this.callBackForOnBefore(callBack, imHttpParams, tag);
            }

            @Override
            public void onSuccess(IMConfig imConfig) {
                IMManager.this.callBackForOnSuccess(callBack, imHttpParams, imConfig, tempChatId, null);

            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMManager.this.callBackForOnFail(callBack, imHttpParams, code, msg);
            }

        });

    }

    /**
     * Same as requestQAConfig, against the switch-state endpoint.
     */
    public void requestQAConfig2(String tempChatId, IMDefaultHttpCallBack callBack) {
        IMHttpParams imHttpParams = new IMHttpParams("/app/1.0/qa/switch/state");
        IMHttpManager.getInstance().get(imHttpParams, new IMBaseHttpCallBack<IMConfig>() {
            @Override
            public void onBefore(IMHttpParams imHttpParams, String tag) {
                super.onBefore(imHttpParams, tag);

                IMManager.this.callBackForOnBefore(callBack, imHttpParams, tag);
            }

            @Override
            public void onSuccess(IMConfig imConfig) {
                IMManager.this.callBackForOnSuccess(callBack, imHttpParams, imConfig, tempChatId, null);

            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMManager.this.callBackForOnFail(callBack, imHttpParams, code, msg);
            }

        });

    }


    /**
     * Deletes the conversation on the server first and removes the local row only after success,
     * so a failed call leaves the local list unchanged. A null bean, an empty chat id or a missing
     * user id returns without any callback.
     */
    public void deleteConversationRecord(Activity activity,
                                         ChatConversationBean conversationBean,
                                         IMDefaultHttpCallBack callBack) {
        if (conversationBean == null) {
            return;
        }

        String chatId = conversationBean.chat_id;
        if (TextUtils.isEmpty(chatId)) {
            return;
        }
        String userId = IMUserManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        IMHttpParams imHttpParams =
                new IMHttpParams(activity, "/app/1.0/chat/{user_id}/{chat_id}", true);
        imHttpParams.addPaths("user_id", userId);
        imHttpParams.addPaths("chat_id", chatId);

        IMHttpManager.getInstance().pathByDelete(imHttpParams, new IMBaseHttpCallBack<DefaultResult>() {
            @Override
            public void onBefore(IMHttpParams imHttpParams, String tag) {
                super.onBefore(imHttpParams, tag);

                IMManager.this.callBackForOnBefore(callBack, imHttpParams, tag);
            }

            @Override
            public void onSuccess(DefaultResult pData) {
                IMManager.this.deleteConversationByChatId(userId, conversationBean.chat_id);

                IMManager.this.callBackForOnSuccess(callBack, imHttpParams, pData, null, null);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMManager.this.callBackForOnFail(callBack, imHttpParams, code, msg);
            }
        });
    }

    /**
     * Empty ids are ignored; the local row is deleted on a pool thread.
     */
    public void deleteConversationByChatId(String userId, String chatId) {
        if (TextUtils.isEmpty(chatId)) {
            return;
        }

        if (TextUtils.isEmpty(userId)) {
            return;
        }
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                IMDatabaseHelper.getInstance()
                        .getIMConversationListTableManager()
                        .delete(userId, chatId);
            }
        });
    }

    /**
     * Asks the server whether the chat can go on, for the users in ids. An empty chat id or user
     * id returns without any callback, and no loading dialog is shown.
     */
    public void requestCanChat(Activity activity,
                               String chatId,
                               String ids,
                               IMDefaultHttpCallBack callBack) {
        if (TextUtils.isEmpty(chatId)) {
            return;
        }

        String userId = IMUserManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        IMHttpParams imHttpParams =
                new IMHttpParams(activity, "/app/1.0/chat/{user_id}/{chat_id}/progress/order", false);
        imHttpParams.addPaths("user_id", userId);
        imHttpParams.addPaths("chat_id", chatId);
        imHttpParams.addParams("user_ids", ids);

        IMHttpManager.getInstance().pathByGet(imHttpParams, new IMBaseHttpCallBack<HasOrderResult>() {
            @Override
            public void onBefore(IMHttpParams imHttpParams, String tag) {
                super.onBefore(imHttpParams, tag);

                IMManager.this.callBackForOnBefore(callBack, imHttpParams, tag);
            }

            @Override
            public void onSuccess(HasOrderResult pData) {
                IMManager.this.callBackForOnSuccess(callBack, imHttpParams, pData, null, null);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMManager.this.callBackForOnFail(callBack, imHttpParams, code, msg);
            }
        });
    }

    /**
     * The client type is taken from IMDataManager, and chatId is returned as the first extra.
     */
    public void requestQuickReplyList(String chatId, IMDefaultHttpCallBack callBack) {
        IMHttpParams imHttpParams = new IMHttpParams("/app/1.0/quick-reply/page");
        imHttpParams.addParams("client_type", IMDataManager.getClientType());
        IMHttpManager.getInstance().get(imHttpParams, new IMBaseHttpCallBack<IMQuickReplayResult>() {
            @Override
            public void onBefore(IMHttpParams imHttpParams, String tag) {
                super.onBefore(imHttpParams, tag);

                IMManager.this.callBackForOnBefore(callBack, imHttpParams, tag);
            }

            @Override
            public void onSuccess(IMQuickReplayResult pData) {
                IMManager.this.callBackForOnSuccess(callBack, imHttpParams, pData, chatId, null);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);

                IMManager.this.callBackForOnFail(callBack, imHttpParams, code, msg);
            }

        });
    }

    /**
     * Updates the conversation's refer type on a pool thread; referType may be null.
     */
    public void updateReferType(String chatId, Integer referType) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String userId = IMUserManager.getInstance().getUserId();
                IMDatabaseHelper.getInstance()
                        .getIMConversationListTableManager()
                        .updateReferType(userId, chatId, referType);
            }
        });
    }

    /**
     * onBefore is posted to the main thread, unlike onFail and onSuccess.
     */
    private void callBackForOnBefore(final IMDefaultHttpCallBack imDefaultHttpCallBack,
                                     final IMHttpParams pImHttpParams, final String pTag) {
        if (imDefaultHttpCallBack != null) {
            mHandler.post(() -> {
                imDefaultHttpCallBack.onBefore(pImHttpParams, pTag);
            });
        }
    }

    /**
     * onFail is followed by onComplete. Both run on the calling thread and are not posted, so
     * callers that need the main thread post before calling this.
     */
    private void callBackForOnFail(final IMDefaultHttpCallBack imDefaultHttpCallBack,
                                   final IMHttpParams pImHttpParams, final int code, final String msg) {
        if (imDefaultHttpCallBack != null) {
            imDefaultHttpCallBack.onFail(pImHttpParams, code, msg);
            callBackForOnComplete(imDefaultHttpCallBack, pImHttpParams);
        }
    }

    /**
     * Runs beforeOnSuccess, onSuccess and then onComplete on the calling thread, so onComplete is
     * reached after either outcome.
     */
    private void callBackForOnSuccess(final IMDefaultHttpCallBack imDefaultHttpCallBack,
                                      final IMHttpParams pImHttpParams, Object pData, Object extra, Object extra2) {
        if (imDefaultHttpCallBack != null) {
            imDefaultHttpCallBack.beforeOnSuccess(pImHttpParams, pData, extra, extra2);
            imDefaultHttpCallBack.onSuccess(pData, extra, extra2);
            callBackForOnComplete(imDefaultHttpCallBack, pImHttpParams);
        }
    }

    private void callBackForOnComplete(IMDefaultHttpCallBack imDefaultHttpCallBack, final IMHttpParams pImHttpParams) {
        if (imDefaultHttpCallBack != null) {
            imDefaultHttpCallBack.onComplete(pImHttpParams);
        }
    }

    /**
     * A null or empty tag is ignored.
     */
    public void cancelRequest(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            IMHttpManager.getInstance().cancelRequest(tag);
        }
    }

}
