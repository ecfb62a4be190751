/*
 * Holds IM session settings. The environment and init parameters live in static fields, while
 * tokens, the app id, HTTP timeouts, the logging flag and the last conversation-list message id
 * are kept in IMSPUtils key-value storage. getBaseUrl and isRelease read the environment, and the
 * client-type checks read the init parameters, falling back to "CLIENT" when none are set. endChat
 * drops the init parameters and the HTTP and socket tokens, while the refresh token, app id,
 * config and last message id stay stored.
 */
package com.dorlalio.im.common;

import android.text.TextUtils;

import com.dorlalio.im.bean.IMInitParams;
import com.dorlalio.im.bean.IMTokenInfo;
import com.dorlalio.im.config.IMEnvironment;
import com.dorlalio.im.sp.IMSPUtils;

/**
 * Description: IM数据管理
 */
public class IMDataManager {

    //IM当前环境变量
    public static IMEnvironment sIMEnvironment = IMEnvironment.HK;
    //https的token
    private static final String IM_HTTPS_TOKEN = "IM_HTTPS_TOKEN";
    //Socket的token
    private static final String IM_SOCKET_TOKEN = "IM_SOCKET_TOKEN";
    //TOKEN刷新
    private static final String IM_HTTPS_REFRESH_TOKEN = "IM_HTTPS_REFRESH_TOKEN";
    //appId
    private static final String IM_APP_ID = "IM_APP_ID";

    //是否打印网络请求日志
    private static final String IM_PRINT_LOG = "IM_PRINT_LOG";
    //Http连接超时时间
    private static final String IM_HTTP_CONNECTION_TIME = "IM_HTTP_CONNECTION_TIME";
    //Http写超时时间
    private static final String IM_HTTP_WRITE_TIME = "IM_HTTP_WRITE_TIME";
    //Http读超时时间
    private static final String IM_HTTP_READ_TIME = "IM_HTTP_READ_TIME";

    //初始化参数
    public static IMInitParams imInitParams;

    /**
     * 退出聊天
     */
    public static void endChat() {
        // After this, getClientType returns "CLIENT" and getDeviceCode returns null until new init
        // parameters are assigned.
        imInitParams = null;
        clear();
    }

    /**
     * 获取域名请求地址，外部可以通过环境变量sIMEnvironment，指定不同类型的地址
     *
     * @return
     */
    public static String getBaseUrl() {
        // 系统属性 dorlalio.im.host 可指定接口地址(例如本机的IM服务替身)
        String host = System.getProperty("dorlalio.im.host");
        // A non-empty system property overrides the environment choice entirely.
        if (!TextUtils.isEmpty(host)) {
            return host;
        }
        // In this chain a null environment falls through to the last branch, whereas isRelease
        // treats null as release.
        if(sIMEnvironment == IMEnvironment.RELEASE){
            return "https://api-im-release.example";
        } else if(sIMEnvironment == IMEnvironment.DEV){
            return "https://api-im-dev.example";
        } else {
            return "https://api-im-hk.example";
        }
    }

    /**
     * 是否正式环境下
     *
     * @return
     */
    public static boolean isRelease() {
        //未设置，默认为正式环境
        if(sIMEnvironment == null){
            return true;
        }
        //指定正式环境才为正式环境
        return sIMEnvironment == IMEnvironment.RELEASE;
    }

    /**
     * 清除本次IM数据
     */
    public static void clear() {
        // Only these two keys are removed; the refresh token and the other stored values remain.
        IMSPUtils.getInstance().remove(IM_HTTPS_TOKEN);
        IMSPUtils.getInstance().remove(IM_SOCKET_TOKEN);
    }

    /**
     * 保存TOKEN信息
     *
     * @param tokenInfo
     */
    public static void saveTokenInfo(IMTokenInfo tokenInfo) {
        // A null info object is ignored, but the token and refresh token are both written even if
        // either field is null.
        if (tokenInfo == null) {
            return;
        }
        saveHttpToken(tokenInfo.token);
        saveHttpRefreshToken(tokenInfo.refresh_token);
    }

    /**
     * 保存HttpToken
     *
     * @param token
     */
    public static void saveHttpToken(String token) {
        IMSPUtils.getInstance().put(IM_HTTPS_TOKEN, token);
    }

    /**
     * 获取Http的Token
     *
     * @return
     */
    public static String getHttpToken() {
        return IMSPUtils.getInstance().getString(IM_HTTPS_TOKEN, null);
    }

    /**
     * 保存HTTPS的刷新Token
     *
     * @param refreshToken
     */
    public static void saveHttpRefreshToken(String refreshToken) {
        IMSPUtils.getInstance().put(IM_HTTPS_REFRESH_TOKEN, refreshToken);
    }

    /**
     * 获取Http刷新Token
     *
     * @return
     */
    public static String getHttpRefreshToken() {
        // Unlike the other getters, this one passes no explicit default.
        return IMSPUtils.getInstance().getString(IM_HTTPS_REFRESH_TOKEN);
    }

    /**
     * 更新Socket的token到本地
     *
     * @param socketToken
     */
    public static void saveSocketToken(String socketToken) {
        IMSPUtils.getInstance().put(IM_SOCKET_TOKEN, socketToken);
    }

    /**
     * 获取socket的token
     *
     * @return
     */
    public static String getSocketToken() {
        return IMSPUtils.getInstance().getString(IM_SOCKET_TOKEN, null);
    }

    /**
     * 保存IM的AppId
     *
     * @param appId
     */
    public static void saveAppId(String appId) {
        IMSPUtils.getInstance().put(IM_APP_ID, appId);
    }

    //获取IM的AppId
    public static String getAppId() {
        // The default is an empty string rather than null, so callers get a non-null value when
        // none is stored.
        return IMSPUtils.getInstance().getString(IM_APP_ID, "");
    }

    /**
     * 保存初始化配置
     *
     * @param printLog     是否打印日志
     * @param connectTime  连接超时时间
     * @param writeTime    写超时时间
     * @param readTime     读超时时间
     */
    public static void saveConfig(boolean printLog, long connectTime, long writeTime, long readTime) {
        // Values are stored as given; the getters below fall back to false and 30000 when nothing
        // was saved.
        IMSPUtils.getInstance().put(IM_PRINT_LOG, printLog);
        IMSPUtils.getInstance().put(IM_HTTP_CONNECTION_TIME, connectTime);
        IMSPUtils.getInstance().put(IM_HTTP_WRITE_TIME, writeTime);
        IMSPUtils.getInstance().put(IM_HTTP_READ_TIME, readTime);
    }

    /**
     * 是否打印日志
     *
     * @return
     */
    public static boolean isPrintLog() {
        return IMSPUtils.getInstance().getBoolean(IM_PRINT_LOG, false);
    }

    /**
     * 获取Http连接超时时间
     *
     * @return
     */
    public static long getConnectTimeout() {
        // 30000 is returned until saveConfig stores a value.
        return IMSPUtils.getInstance().getLong(IM_HTTP_CONNECTION_TIME, 30000L);
    }

    /**
     * 获取Http写超时时间
     *
     * @return
     */
    public static long getWriteTimeout() {
        return IMSPUtils.getInstance().getLong(IM_HTTP_WRITE_TIME, 30000L);
    }

    /**
     * 获取Http读超时时间
     *
     * @return
     */
    public static long getReadTimeout() {
        return IMSPUtils.getInstance().getLong(IM_HTTP_READ_TIME, 30000L);
    }

    /**
     * 获取客户端类型
     *
     * @return
     */
    public static String getClientType() {
        // Without init parameters every client counts as a user client.
        if (imInitParams != null) {
            return imInitParams.getClientType();
        }
        return "CLIENT";
    }

    /**
     * 是否商家端
     *
     * @return
     */
    public static boolean isStoreClient() {
        // The comparison is exact and case-sensitive.
        return TextUtils.equals("STORE", getClientType());
    }

    /**
     * 是否骑手端
     *
     * @return
     */
    public static boolean isRiderClient() {
        return TextUtils.equals("RIDER", getClientType());
    }

    /**
     * 是否用户端
     *
     * @return
     */
    public static boolean isUserClient() {
        return TextUtils.equals("CLIENT", getClientType());
    }

    /**
     * 获取设备编码
     *
     * @return
     */
    public static String getDeviceCode() {
        if (imInitParams != null) {
            return imInitParams.getDeviceCode();
        }
        return null;
    }


    //记录会话列表最后一个消息id
    public static void putLastMsgIdInConversationList(Long msgId){
        // A null id is ignored, leaving any previously stored id in place.
        if(msgId == null){
            return;
        }
        IMSPUtils.getInstance().put(IM_CONVERSATION_LIST_LAST_MSG, msgId.longValue());
    }

    public static Long getLastMsgIdInConversationList(){
        // The stored default of -1 means "unset". Any negative value, for example -1 or -5, comes
        // back as null.
        long lastMsgId = IMSPUtils.getInstance().getLong(IM_CONVERSATION_LIST_LAST_MSG, -1L);
        if(lastMsgId < 0){
            return  null;
        }
        return  lastMsgId;
    }

    public static void removeLastMsgIdInConversationList(){
        // After removal, the getter returns null again.
        IMSPUtils.getInstance().remove(IM_CONVERSATION_LIST_LAST_MSG);
    }

    /**
     * 会话列表记录最后一个消息id的key
     */
    private static final String IM_CONVERSATION_LIST_LAST_MSG= "IM_CONVERSATION_LIST";


}
