package com.dorlalio.common.utils;

/**
 * What HttpUtils tells the caller of a request: onBeforeAnimate before it is sent, onSuccess with
 * the API name and the response text, onErrorAnimate when there is no network or it failed.
 */
public interface OnRequestSuccessCallback {

    void onSuccess(String url, String json);

    /**
     * Both animation hooks do nothing by default, so an implementer needs only onSuccess.
     */
    default void onBeforeAnimate() {
    }

    default void onErrorAnimate() {
    }
}
