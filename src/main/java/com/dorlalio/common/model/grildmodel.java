package com.dorlalio.common.model;

import java.io.Serializable;

/**
 * A top-up choice of the older wallet: the amount paid (chong) and the amount given with it (song).
 */
public class grildmodel implements Serializable {

    /**
     * Both are text. For example, chong "100" with song "20" means 100 paid and 20 more given.
     */
    private String chong;
    private String song;

    public String getChong() {
        return chong;
    }

    public void setChong(String chong) {
        this.chong = chong;
    }

    public String getSong() {
        return song;
    }

    public void setSong(String song) {
        this.song = song;
    }
}
