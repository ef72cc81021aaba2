/*
 * Shows a list of image paths or URLs as thumbnails loaded with Glide. Each row can also show a
 * delete icon. The adapter reads the caller's list directly, so changes to that list show up once
 * the caller notifies the adapter. Taps on the image call onSelectZoom and taps on the delete icon
 * call onSelect, each with the image string and its row index. The isDelete flag is fixed at
 * construction and sets delete icon visibility for every row.
 */
package com.pridatec.society.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pridatec.society.R;

import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.Viewholder> {

    private Context mContext;
    private ArrayList<String> data;
    private static int lastpostion = -1;
    private PhotoClick photoClick;
    private boolean isDelete;

    public PhotoAdapter(Context mContext, ArrayList<String> data, boolean isDelete, PhotoClick photoClick) {
        this.mContext = mContext;
        this.data = data;
        this.photoClick = photoClick;
        this.isDelete = isDelete;
    }


    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_photo, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(Viewholder viewholder, final int position) {
        // Both the string and the position are captured as finals so each listener reports the
        // values from this bind.
        final String img = data.get(position);
        Glide.with(mContext).load(img).into(viewholder.img);

        // Visibility is set in both branches because a recycled holder keeps whatever state the
        // previous row left on it.
        if (isDelete)
            viewholder.imgDelete.setVisibility(View.VISIBLE);
        else
            viewholder.imgDelete.setVisibility(View.GONE);

        viewholder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null PhotoClick, taps on either view do nothing.
                if (photoClick != null)
                    photoClick.onSelectZoom(img, position);
            }
        });
        viewholder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoClick != null)
                    photoClick.onSelect(img, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Only sends change notifications. The entry must already be gone from the list passed to the
     * constructor, so that getItemCount returns the new size.
     */
    public void removeData(int position) {
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public static class Viewholder extends RecyclerView.ViewHolder {
        private ImageView img;
        private ImageView imgDelete;

        public Viewholder(View view) {
            super(view);
            img = view.findViewById(R.id.imgPhoto);
            imgDelete = view.findViewById(R.id.imgDelete);
        }
    }

    /**
     * onSelect is fired by the delete icon and onSelectZoom by the image. Both receive the image
     * string and its adapter position.
     */
    public interface PhotoClick {
        void onSelect(String img, int p);

        void onSelectZoom(String img, int p);
    }

}
