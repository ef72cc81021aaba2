/*
 * Shows place autocomplete predictions in a RecyclerView, with a primary and a secondary text line
 * per row, and hands the tapped prediction back to the listener given at construction. The
 * prediction buffer is a shared field: binding reads it by row position, and each holder's click
 * handler reads it again later. Until setAutocompletePredictions supplies a buffer, the row count
 * is zero and binding does nothing. The setter only stores the buffer, so the caller must refresh
 * the list after setting it.
 */
package com.pridatec.society.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatec.society.R;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBufferResponse;

public class AdapterLocationPridiction extends RecyclerView.Adapter<AdapterLocationPridiction.Viewholder> {

    public interface OnClickGetLocationListners {
        void onClickGetAddress(AutocompletePrediction autocompletePredictions);
    }

    AutocompletePredictionBufferResponse autocompletePredictions;
    OnClickGetLocationListners locationListners;

    /**
     * Passed to the Places text getters to style the characters that match the query; its draw
     * hook changes nothing, so matched text looks the same as the rest.
     */
    CharacterStyle characterStyle = new CharacterStyle() {
        @Override
        public void updateDrawState(TextPaint tp) {

        }
    };

    public AdapterLocationPridiction(OnClickGetLocationListners locationListners) {
        this.locationListners = locationListners;

    }

    public AutocompletePredictionBufferResponse getAutocompletePredictions() {
        return autocompletePredictions;
    }

    public void setAutocompletePredictions(AutocompletePredictionBufferResponse autocompletePredictions) {
        this.autocompletePredictions = autocompletePredictions;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rcv_location_places, parent, false);
        return new Viewholder(view, locationListners);
    }

    @Override
    public void onBindViewHolder(Viewholder holder, int position) {
        if (autocompletePredictions != null) {
            // getUnderlying on a plain CharacterStyle returns the style itself, so the empty style
            // above is what marks the matched span.
            holder.tv1.setText(autocompletePredictions.get(position).getPrimaryText(characterStyle.getUnderlying()));
            holder.tv2.setText(autocompletePredictions.get(position).getSecondaryText(characterStyle.getUnderlying()));
            // The position is stored on the holder so its click handler can later fetch the
            // prediction shown in this row.
            holder.position = position;

        }
    }

    @Override
    public int getItemCount() {
        if (autocompletePredictions != null) {
            // The buffer's own count decides the number of rows, so a buffer of 5 predictions
            // gives positions 0 to 4.
            return autocompletePredictions.getCount();
        } else {
            return 0;
        }
    }

    public class Viewholder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv1;
        TextView tv2;
        int position;
        OnClickGetLocationListners locationListners;

        public Viewholder(View itemView, OnClickGetLocationListners locationListners) {
            super(itemView);
            this.tv1 = itemView.findViewById(R.id.tv1);
            this.tv2 = itemView.findViewById(R.id.tv2);
            this.locationListners=locationListners;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Looks up the adapter's current buffer at the position saved during the last bind,
            // rather than holding a reference to the prediction object.
            locationListners.onClickGetAddress(autocompletePredictions.get(position));

        }
    }
}
