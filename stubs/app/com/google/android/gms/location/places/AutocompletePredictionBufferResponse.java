/* Stand-in for the Google Places API (play-services-places is not served): only the members the app calls. It asks the Places web service at the address of the system property "society.places.url". */
package com.google.android.gms.location.places;

import java.util.List;

public final class AutocompletePredictionBufferResponse {
    private final List<AutocompletePrediction> predictions;

    AutocompletePredictionBufferResponse(List<AutocompletePrediction> predictions) {
        this.predictions = predictions;
    }

    public int getCount() {
        return predictions.size();
    }

    public AutocompletePrediction get(int index) {
        return predictions.get(index);
    }
}
