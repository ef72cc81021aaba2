/*
 * Holds a geocoding reply that Gson builds from JSON. The "results" array becomes a list of
 * GeoCoderResult entries and "status" becomes a plain string; the getters and setters read and
 * replace them directly.
 */
package com.pridatec.society.api.geocoder;

import com.pridatec.society.model.GeoCoderResponse.GeoCoderResult;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GeoCoderResponseModel implements Serializable {
    /**
     * Stays null when the reply has no "results" key, because Gson leaves absent fields unset.
     * Callers must check for null before iterating.
     */
    @SerializedName("results")
    ArrayList<GeoCoderResult> geoCoderResult;
    @SerializedName("status")
    String status;

    public ArrayList<GeoCoderResult> getGeoCoderResult() {
        return geoCoderResult;
    }

    public void setGeoCoderResult(ArrayList<GeoCoderResult> geoCoderResult) {
        this.geoCoderResult = geoCoderResult;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Builds its text from the list's own toString, so each result prints however GeoCoderResult
     * renders itself. A null list prints as "null".
     */
    @Override
    public String toString() {
        return "GeoCoderResponseModel{" +
                "geoCoderResult=" + geoCoderResult +
                ", status='" + status + '\'' +
                '}';
    }
}
