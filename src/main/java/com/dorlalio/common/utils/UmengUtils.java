/*
 * Builds attribute maps for analytics events. Each getter reads the stored user from Hawk under
 * "user" and stamps the current time as yyyy-MM-dd-HH:mm. It then fills in the language, OS, city
 * and user id, using "0" when no user is stored. The shop-list variant adds a one-based row index,
 * and the detail variant adds one caller-chosen key when its id is non-empty. Every call builds a
 * fresh map.
 */
package com.dorlalio.common.utils;

import android.text.TextUtils;

import com.dorlalio.common.model.Data;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Umeng 统计
 */
public class UmengUtils {
    public static final String MINE_RECHARGE = "mine_recharge";
    public static final String MINE_WALLET = "mine_wallet";
    public static final String DIALOG_RECHARGE = "dialog_recharge";
    public static final String DIALOG_CLOSE = "dialog_close";

    public static HashMap<String, Object> getUmengMapObject() {
        Data data = Hawk.get("user", null);
        // A new formatter is built on each call, so no formatter state is shared between callers.
        // HH is the 24-hour clock, so 9:05 pm is written 21:05.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH:mm");
        String date = sdf.format(new Date());
        // The raw HashMap type lets the same body be returned as the differently typed maps of the
        // first three getters.
        HashMap map = new HashMap<>();
        map.put("LANG", Api.LANGUAGE);
        map.put("CLIENT_OS", "ANDROID");
        map.put("CITY", Api.getCityName());
        map.put("TIME", date);
        // A missing stored user, or an empty uid, is recorded as "0".
        map.put("USERID", (data == null || TextUtils.isEmpty(data.uid + "")) ? "0" : data.uid + "");
        return map;
    }

    public static HashMap<String, String> getUmengMapString() {
        Data data = Hawk.get("user", null);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH:mm");
        String date = sdf.format(new Date());
        HashMap map = new HashMap<>();
        map.put("LANG", Api.LANGUAGE);
        map.put("CLIENT_OS", "ANDROID");
        map.put("CITY", Api.getCityName());
        map.put("TIME", date);
        map.put("USERID", (data == null || TextUtils.isEmpty(data.uid + "")) ? "0" : data.uid + "");
        return map;
    }

    public static HashMap getUmengMap() {
        Data data = Hawk.get("user", null);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH:mm");
        String date = sdf.format(new Date());
        HashMap map = new HashMap<>();
        map.put("LANG", Api.LANGUAGE);
        map.put("CLIENT_OS", "ANDROID");
        map.put("CITY", Api.getCityName());
        map.put("TIME", date);
        map.put("USERID", (data == null || TextUtils.isEmpty(data.uid + "")) ? "0" : data.uid + "");
        return map;
    }

    public static HashMap getUmengMapShopList(int position) {
        Data data = Hawk.get("user", null);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH:mm");
        String date = sdf.format(new Date());
        HashMap map = new HashMap<>();
        map.put("LANG", Api.LANGUAGE);
        map.put("CLIENT_OS", "ANDROID");
        map.put("CITY", Api.getCityName());
        map.put("TIME", date);
        // Turns the zero-based position into a one-based row string, so position 0 is stored as
        // "1".
        map.put("INDEXROWS", (position + 1) + "");
        map.put("USERID", (data == null || TextUtils.isEmpty(data.uid)) ? "0" : data.uid);
        return map;
    }

    public static Map<String, Object> getUmengMapDetail(String key, String id) {
        Data data = Hawk.get("user", null);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH:mm");
        String date = sdf.format(new Date());
        Map<String, Object> map = new HashMap<>();
        map.put("LANG", Api.LANGUAGE);
        map.put("CLIENT_OS", "ANDROID");
        map.put("CITY", Api.getCityName());
        map.put("TIME", date);
        map.put("USERID", (data == null || TextUtils.isEmpty(data.uid)) ? "0" : data.uid);
        // The extra entry is added only when id is non-empty. A null or empty id leaves the map
        // with just the five common keys, and key is then unused.
        if (!TextUtils.isEmpty(id))
            map.put(key, id);
        return map;
    }
}
