/*
 * Adapter that fills a RecyclerView with news items, one layout_latest_news row per item. Each
 * bind writes the date, title and description, then loads the item's image string as a URI through
 * Fresco into a SimpleDraweeView. A tap on a row's main layout passes the tapped view and that
 * row's item to ItemClickListener. setData replaces the list and redraws every row, and it must be
 * given a non-null list before the RecyclerView counts items.
 */
package com.pridatec.society.adapter

import android.content.Context
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.pridatec.society.R
import com.pridatec.society.api.response.LatestNewsResponse.LatestNews
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder

class LatestNewsAdapter(var context: Context, var itemClickListener: ItemClickListener
): RecyclerView.Adapter<LatestNewsAdapter.MyViewHolder>(){

    var itemList: List<LatestNews>? = null
    var model: LatestNews? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_latest_news,parent,false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Throws until setData has stored a non-null list.
        return itemList!!.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.tvDate.text = itemList!![position].date
        holder.tvTitle.text = itemList!![position].title
        holder.tvDesc.text = itemList!![position].description
        // The image field is parsed as a URI into a Fresco request, one per bind.
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(itemList!![position].image)).build()
        // Passing the holder's current controller as the old one lets Fresco reuse it when a
        // recycled row gets a new image.
        holder.selectedView.controller = Fresco.newDraweeControllerBuilder()
            .setOldController(holder.selectedView.controller)
            .setImageRequest(request).build()

        // The listener is set again on each bind, so a recycled row reports the item now shown in
        // it.
        holder.llMain.setOnClickListener {
            itemClickListener.onClick(it,itemList!![position])
        }
    }

    interface ItemClickListener{
        /**
         * The callback receives the tapped view along with its item.
         */
        fun onClick(view: View, model: LatestNews)
    }

    fun setData(itemList: List<LatestNews>?) {
        // The caller's list is kept by reference, and every row is redrawn.
        this.itemList = itemList
        notifyDataSetChanged()
    }

    inner class MyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var tvDate: TextView = itemView.findViewById<View>(R.id.layout_latest_tvDate) as TextView
        var tvTitle: TextView = itemView.findViewById<View>(R.id.layout_latest_tvTitle) as TextView
        var tvDesc: TextView = itemView.findViewById<View>(R.id.layout_latest_tvDesc) as TextView
        var selectedView: SimpleDraweeView = itemView.findViewById<View>(R.id.layout_latest_ivImage) as SimpleDraweeView
        var llMain: LinearLayout = itemView.findViewById<View>(R.id.latest_news_llMain) as LinearLayout
    }
}
