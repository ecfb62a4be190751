/*
 * Keeps its list of grildmodel items private, reached only through getItems and setItems.
 */
package com.dorlalio.common.model;

import java.util.ArrayList;

/**
 * description ：Data_Recharge
 */
public class Data_Recharge  {
    private ArrayList<grildmodel> items;

    public ArrayList<grildmodel> getItems() {
        return items;
    }

    public void setItems(ArrayList<grildmodel> items) {
        this.items = items;
    }
}
