/* Stand-in for the Google Places API (play-services-places is not served): only the members the app calls. It asks the Places web service at the address of the system property "society.places.url". */
package com.google.android.gms.location.places;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** One GET of the Places web service, answered as JSON. */
final class PlacesWeb {
    static JsonObject get(String path, String key, String value) throws Exception {
        String base = System.getProperty("society.places.url", "https://maps.googleapis.com/maps/api/place/");
        URL url = new URL(base + path + "?" + key + "=" + URLEncoder.encode(value, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } finally {
            connection.disconnect();
        }
    }
}
