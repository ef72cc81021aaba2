/* Stand-in for the Google Places API (play-services-places is not served): only the members the app calls. It asks the Places web service at the address of the system property "society.places.url". */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class GeoDataClient {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    GeoDataClient() {
    }

    /** Runs the "autocomplete/json" query off the main thread; bounds and filter are not sent. */
    public Task<AutocompletePredictionBufferResponse> getAutocompletePredictions(String query, LatLngBounds bounds, AutocompleteFilter filter) {
        return Tasks.call(EXECUTOR, () -> {
            List<AutocompletePrediction> list = new ArrayList<>();
            for (JsonElement element : PlacesWeb.get("autocomplete/json", "input", query).getAsJsonArray("predictions")) {
                JsonObject prediction = element.getAsJsonObject();
                JsonObject format = prediction.getAsJsonObject("structured_formatting");
                list.add(new AutocompletePrediction(prediction.get("place_id").getAsString(),
                        format.get("main_text").getAsString(), format.get("secondary_text").getAsString(),
                        prediction.get("description").getAsString()));
            }
            return new AutocompletePredictionBufferResponse(list);
        });
    }
}
