/*
 * Holds one place-details reply: its status string and a single GoogleResultBean.
 */
package com.dorlalio.common.model;

public class GooglePlace {
    public String status;
    public GoogleResultBean result;
}
