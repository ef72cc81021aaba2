/* Stand-in for the Google Places API (play-services-places is not served): only the members the app calls. It asks the Places web service at the address of the system property "society.places.url". */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
    private final LatLng latLng;

    Place(LatLng latLng) {
        this.latLng = latLng;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
