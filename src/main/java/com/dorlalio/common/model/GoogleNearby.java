/*
 * Models a nearby-places search result, with field names that match the keys of a Google Places
 * nearby-search JSON response. The top-level fields hold the status, a next_page_token,
 * attributions and a list of results. Each result is typed as GoogleResultBean, which carries only
 * address, name, vicinity and location. ResultsBean nests a fuller result shape, with geometry and
 * viewport, plus code, rating, photos and types.
 */
package com.dorlalio.common.model;

import java.util.List;

public class GoogleNearby {

    public String status;
    /**
     * In the Places API this token requests the next page of results. It is absent when there are
     * no more pages.
     */
    public String next_page_token;
    public List<?> html_attributions;
    public List<GoogleResultBean> results;


    /**
     * Full per-place record. GeometryBean nests a single location point plus a viewport made of
     * two corner points.
     */
    public static class ResultsBean {

        public GeometryBean geometry;
        public String icon;
        public String id;
        public String name;
        public String place_id;
        public PlusCodeBean plus_code;
        public double rating;
        public String reference;
        public String scope;
        public String vicinity;
        public List<PhotosBean> photos;
        public List<String> types;

        public static class GeometryBean {

            public LocationBean location;
            public ViewportBean viewport;

            public static class LocationBean {

                public double lat;
                public double lng;
            }

            /**
             * northeast and southwest are opposite corners of the box that frames the place, each
             * given as latitude and longitude in degrees.
             */
            public static class ViewportBean {

                public NortheastBean northeast;
                public SouthwestBean southwest;

                public static class NortheastBean {

                    public double lat;
                    public double lng;
                }

                public static class SouthwestBean {

                    public double lat;
                    public double lng;
                }
            }
        }

        public static class PlusCodeBean {

            public String compound_code;
            public String global_code;
        }

        /**
         * photo_reference identifies a photo rather than holding image data; height and width are
         * its pixel size.
         */
        public static class PhotosBean {

            public int height;
            public int width;
            public String photo_reference;
            public List<String> html_attributions;
        }
    }
}
