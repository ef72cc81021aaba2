/* Stand-in for the Google Places API (play-services-places is not served): only the members the app calls. It asks the Places web service at the address of the system property "society.places.url". */
package com.google.android.gms.location.places;

import android.app.Activity;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.LocationServices;

public final class Places {
    /**
     * The stand-in talks to the web service itself and needs no client of its own, so its API is
     * the location API that the same GoogleApiClient adds anyway.
     */
    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API = LocationServices.API;

    public static final GeoDataApi GeoDataApi = new GeoDataApi();

    public static GeoDataClient getGeoDataClient(Activity activity, PlacesOptions options) {
        return new GeoDataClient();
    }
}
