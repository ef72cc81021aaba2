/* Stand-in for the Google Places API (play-services-places is not served): only the members the app calls. It asks the Places web service at the address of the system property "society.places.url". */
package com.google.android.gms.location.places;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Fetches each place id from the Places web service on a new thread and posts the buffer to the
 * main looper; the real GeoDataApi is an interface, not a class.
 */
public final class GeoDataApi {

    GeoDataApi() {
    }

    /** Looks the places up through "details/json", one request per id, off the main thread. */
    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, final String... placeIds) {
        return new PendingResult<PlaceBuffer>() {
            private boolean canceled;

            @Override
            public PlaceBuffer await() {
                List<Place> places = new ArrayList<>();
                try {
                    for (String id : placeIds) {
                        JsonObject location = PlacesWeb.get("details/json", "placeid", id).getAsJsonObject("result")
                                .getAsJsonObject("geometry").getAsJsonObject("location");
                        places.add(new Place(new LatLng(location.get("lat").getAsDouble(), location.get("lng").getAsDouble())));
                    }
                    return new PlaceBuffer(places, new Status(CommonStatusCodes.SUCCESS));
                } catch (Exception e) {
                    return new PlaceBuffer(places, new Status(CommonStatusCodes.NETWORK_ERROR));
                }
            }

            @Override
            public PlaceBuffer await(long time, TimeUnit unit) {
                // Ignores the timeout, unlike the real PendingResult, which stops waiting when it
                // passes.
                return await();
            }

            @Override
            public void cancel() {
                canceled = true;
            }

            @Override
            public boolean isCanceled() {
                return canceled;
            }

            @Override
            public void setResultCallback(final ResultCallback<? super PlaceBuffer> callback) {
                final Handler main = new Handler(Looper.getMainLooper());
                new Thread(() -> {
                    final PlaceBuffer buffer = await();
                    main.post(() -> {
                        if (!canceled) callback.onResult(buffer);
                    });
                }).start();
            }

            @Override
            public void setResultCallback(ResultCallback<? super PlaceBuffer> callback, long time, TimeUnit unit) {
                setResultCallback(callback);
            }
        };
    }
}
