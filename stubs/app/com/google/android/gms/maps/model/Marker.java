/* Stand-in for Google Maps (play-services-maps is not served beside the support libraries): only the members the app calls. */
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private LatLng position;

    /** Made by GoogleMap.addMarker. */
    public Marker(GoogleMap map, LatLng position) {
        this.map = map;
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.refresh();
    }
}
