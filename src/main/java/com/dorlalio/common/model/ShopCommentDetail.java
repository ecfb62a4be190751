/*
 * Holds a shop's average ratings as strings and offers display formatters, each passing one stored
 * average to a shared utility; avg_good has no formatter.
 */
package com.dorlalio.common.model;

import com.dorlalio.common.utils.Utils;

/**
 * Shop Comment Detail data.
 */
@SuppressWarnings("SpellCheckingInspection")
public class ShopCommentDetail {

    public String avg_score;
    public String avg_peisong;
    public String avg_good;
    public String avg_food;
    public String avg_casing;


    /**
     *  Average scores formatted for display.
     */

    public String formatAvgScore(){
        // Reads the field at call time, so a later change to it shows in the next result.
        return Utils.formatAvgScore(avg_score);
    }
    public String formatAvgFood(){
        return Utils.formatAvgScore(avg_food);
    }
    public String formatAvgCasing(){
        return Utils.formatAvgScore(avg_casing);
    }
    public String formatAvgPeisong(){
        return Utils.formatAvgScore(avg_peisong);
    }

}
