/*
 * Supplies occupations to a spinner, showing each occupation's name in the standard spinner item
 * layout. The closed spinner view and the dropdown rows both go through getCustomView, so they
 * look the same.
 */
package com.pridatec.society.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pridatec.society.R;
import com.pridatec.society.model.OccupationModel;

import java.util.ArrayList;

public class OccupationAdapter extends ArrayAdapter<OccupationModel> {
    private Context context;

    public OccupationAdapter(Context context, int resource, ArrayList<OccupationModel> objects) {
        super(context, resource, objects);
        this.context = context;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * Inflates a new view on every call and ignores convertView. The label text is
     * getOccupationName of the item at that position in the list passed to the constructor.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        OccupationModel model = getItem(position);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("ViewHolder") View view = layoutInflater.inflate(R.layout.layout_spinner_item, parent, false);
        TextView label = view.findViewById(R.id.spinner_tvItemName);
        label.setText(model.getOccupationName());
        return view;
    }
}
