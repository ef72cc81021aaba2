/*
 * Shows a list of report entries, each with a title, a count, an image and an optional marker, and
 * passes row taps to the listener given at construction. The caller fills the list through
 * setData, which swaps the reference and redraws every row. Until then itemList is null, and the
 * non-null assertions in getItemCount and onBindViewHolder throw, so setData must run before the
 * list is laid out.
 */
package com.pridatec.society.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pridatec.society.R
import com.pridatec.society.model.ReportModel

import java.util.ArrayList

class ReportListAdapter(var context: Context, var itemClickListener: ItemClickListener) :
     RecyclerView.Adapter<ReportListAdapter.MyViewHolder>()
{
    var itemList: ArrayList<ReportModel>? = null
    var model: ReportModel? = null

    interface ItemClickListener {
        fun onClick(view: View, model: ReportModel)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder
    {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_report, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int)
    {
        holder.tvTitle.text = itemList!![position].title
        holder.tvCount.text = itemList!![position].count
        holder.ivImage.setImageResource(itemList!![position].imageId)
        // Only rent and complaint reports show the "go" marker
        if(itemList!![position].title.contains("rent",true)||
                itemList!![position].title.contains("Complaints",true))
        {
            // The match ignores case and looks for substrings, so titles such as "Monthly Rent"
            // and "Complaints Log" both get the marker.
            holder.txtGo.visibility = View.VISIBLE
        }else{
            // Both branches set visibility because a recycled holder keeps the previous row's
            // state. INVISIBLE keeps the marker's space, so the rows stay aligned.
            holder.txtGo.visibility = View.INVISIBLE
        }

        holder.llMain.setOnClickListener {
            // The listener receives the tapped view and the model at the position that was bound
            // here.
            itemClickListener.onClick(it, itemList!![position])
        }
    }

    override fun getItemCount(): Int = itemList!!.size

    fun setData(itemList: ArrayList<ReportModel>?) {
        this.itemList = itemList
        notifyDataSetChanged()
    }

    /**
     * Looks up its five child views once per inflated row, so binding only has to set values.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        var tvTitle: TextView = itemView.findViewById<View>(R.id.report_tvTitle) as TextView
        var tvCount: TextView = itemView.findViewById<View>(R.id.report_tvCount) as TextView
        var txtGo: TextView = itemView.findViewById<View>(R.id.txtGo) as TextView
        var ivImage: ImageView = itemView.findViewById<View>(R.id.report_tvImage) as ImageView
        var llMain: LinearLayout = itemView.findViewById<View>(R.id.report_llMain) as LinearLayout
    }
}
