/*
 * Bean for one geocoding result, with fields named after its JSON keys, adapted to the Place
 * interface. getAddress returns the first address component's long name, getName returns the
 * formatted address and getLatLng returns the nested geometry location. The remaining Place
 * members return fixed values rather than parsed data.
 */
package com.dorlalio.takeaways.model;

import com.dorlalio.common.model.LatLng;
import com.dorlalio.common.model.Place;

import java.util.List;
import java.util.Locale;

public class GeoModel implements Place {
    public List<AddressComponentsBean> address_components;


    public static class AddressComponentsBean {
        /**
         * long_name : 1600
         * short_name : 1600
         * types : ["street_number"]
         */

        public String long_name;
        public String short_name;
        public List<String> types;

    }

    class LocationBean {
        public double lat;
        public double lng;
    }

    public String formatted_address;
    public GeoMetry geometry;

    class GeoMetry {

        LocationBean location;
    }


    @Override
    public CharSequence getAddress() {
        // Missing or empty components give an empty string instead of a null list access. A
        // present first component can still yield a null long_name.
        if (address_components != null && address_components.size() > 0)
            return address_components.get(0).long_name;
        return "";
    }

    @Override
    public CharSequence getName() {
        return formatted_address;
    }

    @Override
    public LatLng getLatLng() {
        // Returns null when geometry or its location is absent; otherwise builds a new LatLng from
        // the nested lat and lng.
        if (geometry != null && geometry.location != null) {
            return new LatLng(geometry.location.lat, geometry.location.lng);
        }
        return null;
    }

    @Override
    public String getId() {
        return "null";
    }

    @Override
    public Locale getLocale() {
        return null;
    }

    @Override
    public List<Integer> getPlaceTypes() {
        return null;
    }

    public boolean isDataValid() {
        // Always returns true; no field is inspected.
        return true;
    }
}
