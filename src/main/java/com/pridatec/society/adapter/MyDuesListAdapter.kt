/*
 * Shows current dues as rows built from a row layout. After setData has stored the list, each
 * bound row shows its title, amount, date range and status. Taps on view-detail and pay-now each
 * pass that row's model to the matching listener method.
 */
package com.pridatec.society.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pridatec.society.R
import com.pridatec.society.model.MyDuesModel
import kotlinx.android.synthetic.main.row_soc_my_dues.view.*

class MyDuesListAdapter(
    var context: Context,
    var itemClickListener: MyDuesListAdapter.ItemClickListener
) : RecyclerView.Adapter<MyDuesListAdapter.ViewHolder>() {
    // Null until setData runs; the !! uses below throw if the list is read before then.
    var itemList: List<MyDuesModel>? = null
    var model: MyDuesModel? = null

    interface ItemClickListener {
        fun onViewDetailClick(model: MyDuesModel)
        fun onPayNowClick(model: MyDuesModel)
    }

    fun setData(itemList: List<MyDuesModel>) {
        this.itemList = itemList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.row_soc_my_dues, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.itemView.tvTitle.text = itemList!![position].getTitle()

        // The amount is appended after the rupee sign as given by getAmount, with no owner or
        // tenant choice.
        holder.itemView.tvAmt.text = "Amount: \u20B9 "+itemList!![position].getAmount()

         holder.itemView.tvDate.text = "Date: "+itemList!![position].getFromDate() + " To "+itemList!![position].getToDate()

         holder.itemView.tvStatus.text = itemList!![position].getStatus()


        holder.itemView.llViewDetail.setOnClickListener {
            itemClickListener.onViewDetailClick(itemList!!.get(position))
        }

        // Unlike the history list, this adapter leaves pay-now visible and wires it to
        // onPayNowClick.
        holder.itemView.llPayNow.setOnClickListener {
            itemClickListener.onPayNowClick(itemList!!.get(position))
        }


    }

    override fun getItemCount(): Int {
        // Throws if called before setData has supplied a list.
        return itemList!!.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
