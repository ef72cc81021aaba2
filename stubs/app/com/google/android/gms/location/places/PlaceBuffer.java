/* Stand-in for the Google Places API (play-services-places is not served): only the members the app calls. It asks the Places web service at the address of the system property "society.places.url". */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.List;

public final class PlaceBuffer implements Result {
    private final List<Place> places;
    private final Status status;

    PlaceBuffer(List<Place> places, Status status) {
        this.places = places;
        this.status = status;
    }

    public Place get(int index) {
        return places.get(index);
    }

    public int getCount() {
        return places.size();
    }

    /** Lets go of the places held. */
    public void release() {
        places.clear();
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
