/* Stand-in for the Google Places API (play-services-places is not served): only the members the app calls. It asks the Places web service at the address of the system property "society.places.url". */
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;
    private final String fullText;

    AutocompletePrediction(String placeId, String primaryText, String secondaryText, String fullText) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.fullText = fullText;
    }

    public String getPlaceId() {
        return placeId;
    }

    public CharSequence getPrimaryText(CharacterStyle style) {
        return primaryText;
    }

    public CharSequence getSecondaryText(CharacterStyle style) {
        return secondaryText;
    }

    public CharSequence getFullText(CharacterStyle style) {
        return fullText;
    }
}
