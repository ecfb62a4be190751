package com.dorlalio.common.model;

import java.io.Serializable;

/**
 * A line of the older balance history: what it was (intro), when (dateline, epoch seconds) and the
 * amount, negative when spent.
 */
public class Balancemodel implements Serializable {

    private String intro;
    /**
     * Epoch seconds as text. Multiply by 1000 for a java.util.Date.
     */
    private String dateline;
    /**
     * Text, not a number. Parse it before adding amounts up.
     */
    private String number;

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
