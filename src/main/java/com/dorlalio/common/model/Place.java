/*
 * Declares read-only access to a place's name, address, id, integer type codes, LatLng and Locale.
 * Name and address are CharSequence, so callers may get a String or another implementation.
 */
package com.dorlalio.common.model;

import java.util.List;
import java.util.Locale;

public interface Place {
    CharSequence getName();

    CharSequence getAddress();

    String getId();

    List<Integer> getPlaceTypes();

    LatLng getLatLng();

    Locale getLocale();
}
