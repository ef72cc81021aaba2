/*
 * Lists vehicles, one row each, showing the vehicle name and type. Each row has a delete icon that
 * reports that row's VehicleModel and index to the ItemClick callback given at construction. The
 * adapter reads the caller's list directly, so removal works by the caller editing the list and
 * then calling removeData.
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

public class VehicleListAdapter extends RecyclerView.Adapter<VehicleListAdapter.Viewholder> {

    private Context mContext;
    private ArrayList<VehicleModel> data;
    private static int lastpostion = -1;
    private ItemClick photoClick;

    public VehicleListAdapter(Context mContext, ArrayList<VehicleModel> data, ItemClick photoClick) {
        this.mContext = mContext;
        this.data = data;
        this.photoClick = photoClick;
    }


    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_veh_name, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(Viewholder viewholder, final int i) {
        // The model and index are captured as finals so the delete listener set below reports the
        // vehicle bound to this row at this bind.
        final VehicleModel vehicleModel = data.get(i);
        viewholder.txtNum.setText(vehicleModel.getVehicleName());
        viewholder.txtType.setText(vehicleModel.getVehicleType());

        // Only the delete icon gets a listener. Tapping anywhere else on the row has no effect
        // here.
        viewholder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback, a tap on the delete icon does nothing.
                if (photoClick != null)
                    photoClick.onSelect(vehicleModel, i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Only sends change notifications. The vehicle must already be removed from the shared list so
     * that getItemCount returns the new size.
     */
    public void removeData(int position) {
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public static class Viewholder extends RecyclerView.ViewHolder {
        private TextView txtNum;
        private TextView txtType;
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
