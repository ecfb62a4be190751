/*
 * Builder-style holder for one HTTP request. The add* methods chain and fill the maps, and the
 * getters hand out the same live maps to the code that runs the request. Loading options take
 * effect only with the three-argument constructor, which also supplies the Context.
 */
package com.dorlalio.im.bean;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一次HTTP请求的参数：api地址、请求参数、路径参数、请求头、语音文件以及加载框的设置
 */
public class IMHttpParams {

    private Context mContext;
    private String apiUrl;
    /**
     * Starts equal to apiUrl. Only setLastApiUrl changes it later, while apiUrl stays fixed.
     */
    private String lastApiUrl;
    private String requestTag;
    /**
     * Defaults to true until setNeedToken(false) is called.
     */
    private boolean needToken = true;
    /**
     * Off by default. With the one-argument constructor mContext stays null even if this is
     * switched on later.
     */
    private boolean showLoading = false;
    private String loadingStr;
    /**
     * LinkedHashMap keeps insertion order. Putting an existing key replaces its value but keeps
     * its original position.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, Object> paths = new LinkedHashMap<>();
    private final Map<String, Object> headers = new LinkedHashMap<>();
    /**
     * A plain HashMap, so file order is not kept. A repeated key replaces the earlier file.
     */
    private final Map<String, String> voiceFiles = new HashMap<>();

    public IMHttpParams(String apiUrl) {
        this.apiUrl = apiUrl;
        this.lastApiUrl = apiUrl;
    }

    public IMHttpParams(Context context, String apiUrl, boolean showLoading) {
        this(apiUrl);
        this.mContext = context;
        this.showLoading = showLoading;
    }

    public IMHttpParams addParams(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public IMHttpParams addPaths(String key, Object value) {
        paths.put(key, value);
        return this;
    }

    public IMHttpParams addHeaders(String key, Object value) {
        headers.put(key, value);
        return this;
    }

    /**
     * 语音文件(地址)，请求时下载后以base64放入请求体
     */
    public IMHttpParams addFile(String key, String fileUrl) {
        voiceFiles.put(key, fileUrl);
        return this;
    }

    public boolean isContainsByHeaders(String key) {
        return headers.containsKey(key);
    }

    /**
     * Returns the live map, not a copy, so a caller's changes alter this request.
     */
    public Map<String, Object> getParams() {
        return params;
    }

    public Map<String, Object> getPaths() {
        return paths;
    }

    public Map<String, Object> getHeaders() {
        return headers;
    }

    public Map<String, String> getVoiceFiles() {
        return voiceFiles;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getLastApiUrl() {
        return lastApiUrl;
    }

    public void setLastApiUrl(String lastApiUrl) {
        this.lastApiUrl = lastApiUrl;
    }

    public String getRequestTag() {
        return requestTag;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    public boolean isNeedToken() {
        return needToken;
    }

    public void setNeedToken(boolean needToken) {
        this.needToken = needToken;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public String getLoadingStr() {
        return loadingStr;
    }

    public void setLoadingStr(String loadingStr) {
        this.loadingStr = loadingStr;
    }
}
