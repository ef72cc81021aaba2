/*
 * Feeds a RecyclerView with notices, binding each notice's title, description and date into a
 * row_notice row. The delete label is shown only when the stored user type equals "Admin",
 * ignoring case. The list stays null until setData supplies one and redraws every row, and both
 * getItemCount and binding dereference it with !!, so setData must run before the RecyclerView
 * asks for items. Taps on the delete label go to the constructor's ItemClickListener along with
 * the row's notice.
 */
package com.pridatec.society.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pridatec.society.R
import com.pridatec.society.model.NoticeModel
import com.pridatec.society.utils.AppPrefrence

class NoticeAdapter(var context: Context, var itemClickListener: ItemClickListener) :
        RecyclerView.Adapter<NoticeAdapter.MyViewHolder>() {


    /**
     * Null until setData runs, and replaced as a whole rather than edited in place.
     */
    var itemList: List<NoticeModel>? = null

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        var tvDesc: TextView = itemView.findViewById(R.id.txtDesc)
        var tvDate: TextView = itemView.findViewById(R.id.txtDate)
        var tvDelete: TextView = itemView.findViewById(R.id.txtDelete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_notice, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.tvTitle.text = itemList!![position].noticeTitle
        // Only admins may delete notices
        if (!AppPrefrence.getUserType().isNullOrEmpty() && AppPrefrence.getUserType().equals("Admin", true)){
            holder.tvDelete.visibility = View.VISIBLE
        }else {
            holder.tvDelete.visibility = View.GONE
        }
        holder.tvDesc.text = itemList!![position].noticeDescription
        holder.tvDate.text = itemList!![position].noticeDate
        // itemList is read again when the tap happens, so the notice sent is the one at this bound
        // position in whatever list is current then.
        holder.tvDelete.setOnClickListener { view ->
            itemClickListener.onClick(view!!, itemList!![position])
        }
    }

    override fun getItemCount(): Int {
        return itemList!!.size
    }

    interface ItemClickListener {
        fun onClick(view: View, model: NoticeModel)
    }

    /**
     * A null argument is stored as is, after which getItemCount's !! throws on the next layout
     * pass.
     */
    fun setData(itemList: List<NoticeModel>?) {
        this.itemList = itemList
        this.notifyDataSetChanged()

    }
}
