/*
 * Maps a one-character promotion tag to its localized string resource; any other tag is returned
 * unchanged.
 */
package com.dorlalio.common.utils;

import android.content.Context;

import com.dorlalio.takeaways.R;

public class HomeUtils {
    public static String getActivityStr(Context context, String str) {
        // A null str throws NullPointerException from the switch; an unmatched tag skips every
        // case and comes back as given.
        switch (str) {
            case "减":
                str = context.getResources().getString(R.string.减);
                break;
            case "折":
                str = context.getResources().getString(R.string.折);
                break;
            case "返":
                str = context.getResources().getString(R.string.返);
                break;
            case "首":
                str = context.getResources().getString(R.string.首);
                break;
            case "券":
                str = context.getResources().getString(R.string.券);
                break;
        }
        return str;
    }
}
