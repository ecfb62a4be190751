/*
 * Top-level geocoding response: a list of GeoModel results and a status string.
 */
package com.dorlalio.takeaways.model;

import java.util.List;

public class GeoResult {
    public List<GeoModel> results;
    public String status;

}
