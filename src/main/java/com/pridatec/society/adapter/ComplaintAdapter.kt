/*
 * Shows complaints as RecyclerView rows with title, description, date and status, coloring the
 * status red for "Rejected" and colorPrimaryDark otherwise. The list stays null until setData
 * supplies one and redraws every row, so data must be set before the RecyclerView asks for a
 * count. The isNext flag is fixed at construction and controls two things: whether the delete
 * label shows, and whether clicks on the delete label, the title or the whole row are passed to
 * the ItemClickListener with that row's model.
 */
package com.pridatec.society.adapter

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.pridatec.society.R
import com.pridatec.society.model.ComplaintModel

class ComplaintAdapter(
    var context: Context,
    var itemClickListener: ItemClickListener,
    var isNext: Boolean
) : RecyclerView.Adapter<ComplaintAdapter.MyViewHolder>() {
    /**
     * Null until setData runs; getItemCount and onBindViewHolder read it with !!, so a null list
     * throws instead of showing an empty list.
     */
    var itemList: List<ComplaintModel>? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_complains, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: MyViewHolder,
        position: Int
    ) {
        holder.tvTitle.text = itemList!![position].complaintTitle
        // Both branches set the visibility, so a recycled holder never keeps a value from an
        // earlier bind.
        if (isNext) {
            holder.tvDelete.visibility = View.VISIBLE
        } else {
            holder.tvDelete.visibility = View.GONE
        }
        holder.tvDesc.text = itemList!![position].complaintDescription
        holder.txtDate.text = itemList!![position].complaintDate
        holder.txtStatus.text = itemList!![position].complaintStatus
        // The match ignores case, so "REJECTED" and "rejected" also turn red. The else branch sets
        // its color explicitly so that a recycled holder last used for a rejected row is reset.
        if (itemList!![position].complaintStatus.equals(
                "Rejected",
                ignoreCase = true
            )
        ) {
            holder.txtStatus.setTextColor(Color.RED)
        } else {
            holder.txtStatus.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimaryDark
                )
            )
        }
        // Each listener captures the position from this bind. When isNext is false the listeners
        // are still attached, but a click does nothing.
        holder.tvDelete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (isNext) itemClickListener.onClick(view, itemList!![position])
            }
        })
        holder.tvTitle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (isNext) itemClickListener.onClick(view, itemList!![position])
            }
        })
        holder.llMain.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (isNext) itemClickListener.onClick(view, itemList!![position])
            }
        })
    }

    override fun getItemCount(): Int {
        // Throws if setData was never called or was given null.
        return itemList!!.size
    }

    /**
     * Keeps the caller's list reference and refreshes all rows, not only the ones that changed.
     */
    fun setData(list: List<ComplaintModel>?) {
        itemList = list
        notifyDataSetChanged()
    }

    interface ItemClickListener {
        fun onClick(
            view: View,
            model: ComplaintModel
        )
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById(R.id.txtTitle)
        var tvDesc: TextView = itemView.findViewById(R.id.txtDesc)
        var txtDate: TextView = itemView.findViewById(R.id.txtDate)
        var txtStatus: TextView = itemView.findViewById(R.id.txt_status)

        var tvDelete: TextView
        var llMain: LinearLayout

        init {
            tvDelete = itemView.findViewById(R.id.txtDelete)
            llMain = itemView.findViewById(R.id.llMain)
        }
    }
}
