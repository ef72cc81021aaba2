/*
 * Shows events in a RecyclerView as cards with a title, a month, day number and weekday taken from
 * the event date, a description and a background image loaded through Fresco. Rows come in through
 * setData, which swaps the list and redraws every card. Tapping a card's main layout passes the
 * bound EventList to the ItemClickListener. getItemCount reports zero until a list is set, so the
 * adapter can be attached before data arrives.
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
import com.pridatec.society.api.response.EventListResponse.EventList
import com.pridatec.society.utils.APPUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder

class EventListAdapter(var context: Context, var itemClickListener: ItemClickListener) :
    RecyclerView.Adapter<EventListAdapter.MyViewHolder>() {
    var itemList: List<EventList>? = null
    var model: EventList? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_event, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Every date label parses eventDate with the same pattern string, so an eventDate in any
        // other format breaks all three labels at once.
        holder.tvTitle.text = itemList!![position].eventTitle
        holder.tvMonth.text = "" + APPUtils.getMonthName(APPUtils.convertDate(itemList!![position].eventDate, "dd-MMM-yyyy hh:mm:ss"))
        // The empty-string prefix turns the numeric date property into text; without it the Int
        // would be passed to the setText overload that expects a string resource id.
        holder.tvDate.text = "" + APPUtils.convertDate(itemList!![position].eventDate, "dd-MMM-yyyy hh:mm:ss").date
        holder.tvDay.text = "" + APPUtils.getDayName(APPUtils.convertDate(itemList!![position].eventDate, "dd-MMM-yyyy hh:mm:ss"))
        holder.tvDesc.text = itemList!![position].eventDescription

        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(itemList!![position].image))
            .build()
        // Handing over the old controller lets Fresco reuse it on a recycled card; with no
        // progressive flag the image appears only once fully decoded.
        holder.selectedView.controller = Fresco.newDraweeControllerBuilder().setOldController(holder.selectedView.controller).setImageRequest(request).build()

        holder.llMain.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The position is captured at bind time; because setData rebinds every card, it
                // keeps pointing at the same entry of itemList.
                itemClickListener.onClick(view!!, itemList!![position]!!)
            }

        })
    }

    override fun getItemCount(): Int {
        return itemList?.size ?: 0
    }

    /**
     * Accepts null, which getItemCount treats as an empty list.
     */
    public fun setData(itemList: List<EventList>?) {
        this.itemList = itemList
        notifyDataSetChanged()
    }


    interface ItemClickListener {
        fun onClick(view: View, model: EventList)
    }

    /**
     * Views are resolved once, when the holder is built, and reused on each bind; a layout missing
     * any of these ids fails as the holder is created.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById<View>(R.id.event_tvTitle) as TextView
        var tvMonth: TextView = itemView.findViewById<View>(R.id.event_month) as TextView
        var tvDate: TextView = itemView.findViewById<View>(R.id.event_date) as TextView
        var tvDay: TextView = itemView.findViewById<View>(R.id.event_day) as TextView
        var tvDesc: TextView = itemView.findViewById<View>(R.id.event_tvdesc) as TextView
        var selectedView: SimpleDraweeView = itemView.findViewById<View>(R.id.event_ivBackground) as SimpleDraweeView
        var llMain: LinearLayout = itemView.findViewById<View>(R.id.event_llMain) as LinearLayout
    }
}
