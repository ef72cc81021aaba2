/* Stand-in for Google Maps (play-services-maps is not served beside the support libraries): only the members the app calls. */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws no tiles: it keeps the camera and the markers, shows them as text in the fragment's view,
 * and hands map taps and the my-location button to the listeners.
 */
public final class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    private final TextView view;
    private final List<Marker> markers = new ArrayList<>();
    private LatLng cameraTarget;
    private boolean myLocationEnabled;
    private OnMapClickListener mapClickListener;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;

    GoogleMap(TextView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options.getPosition());
        markers.add(marker);
        refresh();
        return marker;
    }

    public void animateCamera(CameraUpdate update) {
        cameraTarget = update.target;
        refresh();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }

    /** A tap on the map at latLng. */
    public void performClick(LatLng latLng) {
        if (mapClickListener != null) mapClickListener.onMapClick(latLng);
    }

    /** A press of the my-location button, which exists only while the layer is enabled. */
    public boolean performMyLocationButtonClick() {
        return myLocationEnabled && myLocationButtonClickListener != null && myLocationButtonClickListener.onMyLocationButtonClick();
    }

    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    /** Shows the camera and the markers again. */
    public void refresh() {
        StringBuilder text = new StringBuilder("Map");
        if (cameraTarget != null) text.append(" at ").append(cameraTarget);
        for (Marker marker : markers) text.append("\nMarker ").append(marker.getPosition());
        view.setText(text);
    }
}
