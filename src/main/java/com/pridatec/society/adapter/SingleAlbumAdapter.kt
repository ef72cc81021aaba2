/*
 * Shows image address strings as pictures loaded into Fresco drawee views, with a spinning
 * progress ring while each one loads. Taps are reported with the address and its position. setData
 * replaces the list and redraws every row, and it must run before layout because the list is read
 * with non-null assertions.
 */
package com.pridatec.society.adapter

import android.content.Context
import android.support.v4.widget.CircularProgressDrawable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pridatec.society.R
import com.facebook.drawee.view.SimpleDraweeView

class SingleAlbumAdapter(
    var context: Context,
    var itemClickListener: ItemClickListener
) :
    RecyclerView.Adapter<SingleAlbumAdapter.MyViewHolder>() {
    var itemList: List<String>? = null

    interface ItemClickListener {
        fun onClick(view: View, model: String, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.row_album_single, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // Spaces become %20 so the string parses as a usable URI. For example, "my photo.jpg"
        // becomes "my%20photo.jpg". Other characters pass through unchanged.
        holder.img.setImageURI(itemList!![position].replace(" ","%20"))

        // A new drawable is built and started on each bind. Stroke width and radius are in pixels.
        val circularProgressDrawable = CircularProgressDrawable(context)
        circularProgressDrawable.strokeWidth = 15f
        circularProgressDrawable.centerRadius = 60f
        circularProgressDrawable.start()

        holder.img.hierarchy.setProgressBarImage(circularProgressDrawable)
        holder.img.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The clicked view is asserted non-null and passed on with the address and the
                // position captured at bind time.
                itemClickListener.onClick(p0!!, itemList!![position], position)
            }
        })
    }

    override fun getItemCount(): Int = itemList!!.size

    fun setData(itemList: List<String>?) {
        this.itemList = itemList
        notifyDataSetChanged()
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img: SimpleDraweeView = itemView.findViewById<View>(R.id.ivImage) as SimpleDraweeView
    }
}
