/*
 * Sends Firebase Analytics events through a single shared instance, created lazily by a holder
 * class. Callers may call init with a Context first; if they don't, each logging method falls back
 * to the application object on first use. Every logging method catches and drops all exceptions,
 * so an analytics failure never reaches the caller. Two methods log SELECT_CONTENT, and the others
 * log named custom events that carry user, date, or activity/shop/order ids.
 */
package com.dorlalio.takeaways.utils;

import android.content.Context;
import android.os.Bundle;

import com.dorlalio.common.model.Data;
import com.dorlalio.common.utils.DorlaLioDateUtils;
import com.dorlalio.takeaways.MyApplication;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.hawk.Hawk;

public class AnalyticsUtils {

    private FirebaseAnalytics mFirebaseAnalytics;

    private AnalyticsUtils() {
    }

    public static AnalyticsUtils getInstance() {
        // The holder class is loaded on first access, which creates the single instance lazily
        // under Java's class-initialization guarantees.
        return AnalyticsUtils.AnalyticsUtilsManager.sAnalyticsUtils;
    }

    public void init(Context context) {
        // Using the application context avoids holding on to an Activity.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
    }

    private FirebaseAnalytics getFirebaseAnalytics() {
        if (null == mFirebaseAnalytics) {
            // Lazy fallback used when init was never called.
            init(MyApplication.getApp());
        }
        return mFirebaseAnalytics;
    }

    /**
     * Logs SELECT_CONTENT with the item id, item name and content type taken from the arguments.
     */
    public void onEvent(String itemId, String itemName, String contentType) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
            getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        } catch (Exception e) {
        }
    }

    public void onEvent(Bundle bundle) {
        try {
            getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        } catch (Exception e) {
        }
    }

    public void onEventAnalysis(String onEvent) {
        try {
            Bundle bundle = new Bundle();
            // UserID is added only when a user is stored. The Date is always added, formatted as
            // "yyyy-MM-dd HH:mm".
            Data data= Hawk.get("user");
            if (data!=null){
                bundle.putString("UserID",data.uid);
            }
            bundle.putString("Date", DorlaLioDateUtils.INSTANCE.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
            // The event name is whatever string the caller passes in.
            getFirebaseAnalytics().logEvent(onEvent, bundle);
        } catch (Exception e) {
        }
    }

    public void onEventActivityTrans(String activityId,String shopId,String orderId) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("activityID",activityId);
            bundle.putString("shopID",shopId);
            bundle.putString("orderID",orderId);
            // Logs a fixed "ActivityTrans" event carrying the activity, shop and order ids.
            getFirebaseAnalytics().logEvent("ActivityTrans", bundle);
        } catch (Exception e) {
        }
    }

    private static class AnalyticsUtilsManager {
        private static AnalyticsUtils sAnalyticsUtils = new AnalyticsUtils();
    }
}
