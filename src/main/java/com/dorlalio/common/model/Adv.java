package com.dorlalio.common.model;

import java.io.Serializable;

/**
 * An advertisement of the older home page: its picture (thumb) and the link it opens.
 */
public class Adv implements Serializable {
    public String adv_id;
    public String title;
    public String thumb;
    /**
     * The address opened when the advertisement is tapped, as the server sends it.
     */
    public String link;
}
