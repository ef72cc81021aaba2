/*
 * Shows a list of albums in a RecyclerView, one row per album with its name, a photo count and its
 * first image as a cover. setData replaces the whole list and redraws every row, and
 * onBindViewHolder reads that list by position. A tap on a row is passed to the ItemClickListener
 * together with that row's album.
 */
package com.pridatec.society.adapter

import android.content.Context
import android.support.v4.widget.CircularProgressDrawable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.pridatec.society.R
import com.pridatec.society.model.AlbumModel
import com.facebook.drawee.view.SimpleDraweeView

class AlbumAdapter(var context: Context, var itemClickListener: AlbumAdapter.ItemClickListener) : RecyclerView.Adapter<AlbumAdapter.MyViewHolder>() {
    /**
     * Stays null until setData is called, and getItemCount and onBindViewHolder dereference it
     * with !!, so setData must be given a non-null list before the RecyclerView lays out its rows.
     */
    var itemList: List<AlbumModel>? = null


    interface ItemClickListener {
        fun onClick(view: View, model: AlbumModel)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        var tvDesc: TextView = itemView.findViewById(R.id.txtDesc)
        var img: SimpleDraweeView = itemView.findViewById(R.id.img)
        var llMain: LinearLayout = itemView.findViewById(R.id.llMain)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.row_album, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.tvTitle.text = itemList!![position].albumName
        // An album without an images list counts no photos.
        holder.tvDesc.text = "Photos ${itemList!![position].images?.size ?: 0}"

        if (itemList != null) {
            if (itemList!![position].images != null) {
                // Only an album with at least one image gets a cover and a progress spinner.
                if (itemList!![position].images!!.size > 0) {
                    // The cover is the first image, with spaces escaped as %20 so the URI parses;
                    // for example "my pic.jpg" becomes "my%20pic.jpg".
                    holder.img.setImageURI(
                        itemList!![position].images!![0].replace(" ", "%20")
                    )
                    // A spinning circular drawable is shown as the progress image while the cover
                    // loads.
                    val progressDrawable = CircularProgressDrawable(context)
                    progressDrawable.strokeWidth = 15f
                    progressDrawable.centerRadius = 60f
                    progressDrawable.start()
                    holder.img.hierarchy.setProgressBarImage(progressDrawable)
                }
            }
        }

        holder.llMain.setOnClickListener {
            // The position used here is the one captured when this row was bound.
            itemClickListener.onClick(it, itemList!![position])
        }
    }

    override fun getItemCount(): Int {
        return itemList!!.size
    }

    fun setData(itemList: List<AlbumModel>?) {
        this.itemList = itemList
        notifyDataSetChanged()
    }
}
