/*
 * Pages through image address strings, each shown in a Fresco drawee view with a progress ring
 * while it loads. No listener is passed in. Taps reach the hosting Context only if it implements
 * this adapter's ItemClickListener. setData swaps the list and redraws all pages, and it must run
 * before layout because itemList is read with non-null assertions.
 */
package com.pridatec.society.adapter

import android.content.Context
import android.support.v4.widget.CircularProgressDrawable
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.pridatec.society.R
import com.facebook.drawee.view.SimpleDraweeView

class SwipeGalleryListAdapter(var context: Context) :
    RecyclerView.Adapter<SwipeGalleryListAdapter.MyViewHolder>() {
    var itemList: List<String>? = null

    interface ItemClickListener {
        fun onClick(view: View, model: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_swipe, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // Spaces are encoded as %20 before parsing, so "pool side.png" is loaded as
        // "pool%20side.png".
        holder.selectedView!!.setImageURI(itemList!![position].replace(" ","%20"))

        val circularProgressDrawable = CircularProgressDrawable(context)
        circularProgressDrawable.strokeWidth = 15f
        circularProgressDrawable.centerRadius = 60f
        circularProgressDrawable.start()

        holder.selectedView!!.hierarchy.setProgressBarImage(circularProgressDrawable)

        // Tapping a page writes a log entry and hands the picture to the screen that shows it.
        holder.llMain.setOnClickListener {
            // Because the next line uses a safe cast, a context that is not an ItemClickListener
            // gets only this log entry and no callback.
            Log.e("click------>>>>", "item click")
            (context as? ItemClickListener)?.onClick(it, itemList!![position])
        }
    }

    override fun getItemCount(): Int = itemList!!.size

    fun setData(itemList: List<String>?) {
        this.itemList = itemList
        notifyDataSetChanged()
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * This is declared nullable but assigned through a direct cast, which throws if the view
         * is missing or of another type. So it is never null after construction.
         */
        var selectedView: SimpleDraweeView? =
            itemView.findViewById<View>(R.id.swipe_zoomAbleImageView) as SimpleDraweeView

        var llMain: LinearLayout =
            itemView.findViewById<View>(R.id.swipe_gallery_llMain) as LinearLayout
    }
}
