/*
 * Shows a list of vehicles for display only, one row each with name and type, using the
 * row_veh_list layout. The adapter reads the caller's list directly, and this class sets no click
 * listeners on any row view.
 */
package com.pridatec.society.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.society.R;
import com.pridatec.society.model.VehicleModel;

import java.util.ArrayList;

public class VehicleListDetailAdapter extends RecyclerView.Adapter<VehicleListDetailAdapter.Viewholder> {

    private Context mContext;
    private ArrayList<VehicleModel> data;
    private static int lastpostion = -1;

    public VehicleListDetailAdapter(Context mContext, ArrayList<VehicleModel> data) {
        this.mContext = mContext;
        this.data = data;
    }


    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_veh_list, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(Viewholder viewholder, int i) {
        // Each bind reads the vehicle at index i from the list passed to the constructor and
        // copies its name and type into the row.
        VehicleModel vehicleModel = data.get(i);
        viewholder.txtNum.setText(vehicleModel.getVehicleName());
        viewholder.txtType.setText(vehicleModel.getVehicleType());

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Only sends change notifications. The caller must remove the vehicle from the shared list
     * first so that getItemCount returns the new size.
     */
    public void removeData(int position) {
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public static class Viewholder extends RecyclerView.ViewHolder {
        private TextView txtNum;
        private TextView txtType;
        /**
         * Looked up from the row layout, but no visibility or listener is set on it in this class.
         */
        private ImageView imgDelete;


        public Viewholder(View view) {
            super(view);
            txtNum = view.findViewById(R.id.txtNum);
            txtType = view.findViewById(R.id.txtType);
            imgDelete = view.findViewById(R.id.imgDelete);

        }
    }

    public interface ItemClick {
        void onSelect(VehicleModel vehicle, int p);

    }

}
