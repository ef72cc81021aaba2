/*
 * Gson models for geocoding answers: a GeoCoderResult holds the formatted address, its list of
 * AddressComponent and a Geometry whose Location carries lat and lng as doubles. The outer class
 * has no fields and only groups the nested types. All four expose getters only and are filled by
 * Gson through the annotated keys.
 */
package com.pridatec.society.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The parts of a geocoding answer's "results" entries that the app reads.
 */
public class GeoCoderResponse {

    public static class GeoCoderResult implements Serializable {
        @SerializedName("address_components")
        List<AddressComponent> addressComponents;
        @SerializedName("formatted_address")
        String formattedAddress;
        @SerializedName("geometry")
        Geometry geometry;

        public List<AddressComponent> getAddressComponents() {
            return addressComponents;
        }

        public String getFormattedAddress() {
            return formattedAddress;
        }

        public Geometry getGeometry() {
            return geometry;
        }
    }

    public static class AddressComponent implements Serializable {
        @SerializedName("long_name")
        String longName;
        /**
         * Each component lists the categories it belongs to, so a caller finds a particular part
         * of the address by scanning these strings.
         */
        @SerializedName("types")
        List<String> types;

        public String getLongName() {
            return longName;
        }

        public List<String> getTypes() {
            return types;
        }
    }

    public static class Geometry implements Serializable {
        @SerializedName("location")
        Location location;

        public Location getLocation() {
            return location;
        }
    }

    public static class Location implements Serializable {
        /**
         * Being primitives, a missing lat or lng reads as 0.0 rather than null.
         */
        @SerializedName("lat")
        double lat;
        @SerializedName("lng")
        double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
