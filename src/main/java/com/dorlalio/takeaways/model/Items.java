package com.dorlalio.takeaways.model;

/**
 * One entry of the older service and section grids: its title and its picture's url.
 */
public class Items {
    public String title;
    /**
     * One picture's url, despite the plural name.
     */
    public String images;
}
