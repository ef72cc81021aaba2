/*
 * Shows a list of past dues as rows built from the shared dues row layout. setData stores the list
 * and refreshes every row. onBindViewHolder fills the title, amount, date range and status for
 * each row, and hides the pay-now area. The amount comes from the owner or tenant minimum,
 * depending on the stored radio option. A tap on view-detail passes that row's model to the
 * listener.
 */
package com.pridatec.society.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pridatec.society.R
import com.pridatec.society.model.MyDuesHistoryModel
import com.pridatec.society.utils.AppPrefrence
import kotlinx.android.synthetic.main.row_soc_my_dues.view.*

class MyDuesHistoryListAdapter(
    var context: Context,
    var itemClickListener: MyDuesHistoryListAdapter.ItemClickListener
) : RecyclerView.Adapter<MyDuesHistoryListAdapter.ViewHolder>() {
    // Stays null until setData runs, and both getItemCount and onBindViewHolder dereference it
    // with !!, so setData must come before the list is laid out.
    var itemList: List<MyDuesHistoryModel>? = null
    var model: MyDuesHistoryModel? = null

    interface ItemClickListener {
        fun onViewDetailClick(model: MyDuesHistoryModel)
    }

    fun setData(itemList: List<MyDuesHistoryModel>) {
        this.itemList = itemList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.row_soc_my_dues, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // INVISIBLE hides the pay-now area but keeps its space in the row.
        holder.itemView.llPayNow.visibility=View.INVISIBLE

        holder.itemView.tvTitle.text = itemList!![position].getTitle()

        // With "self" the owner minimum is shown and with "tenant" the tenant minimum; any other
        // value sets no amount text on this row.
        if(AppPrefrence.getOptionsRadios() == "self"){
            holder.itemView.tvAmt.text =  "Amount: \u20B9 "+itemList!![position].getMinAmountOwner().toString()
        }
        else if(AppPrefrence.getOptionsRadios() == "tenant"){
            holder.itemView.tvAmt.text =  "Amount: \u20B9 "+itemList!![position].getMinAmountTenant().toString()
        }

          holder.itemView.tvDate.text = "Date: "+itemList!![position].getFromDate() + " To "+itemList!![position].getToDate()

         holder.itemView.tvStatus.text = itemList!![position].getStatus()


        holder.itemView.llViewDetail.setOnClickListener {
            // Looks up the item at tap time, using the position captured when the row was bound.
            itemClickListener.onViewDetailClick(itemList!!.get(position))
        }


    }

    override fun getItemCount(): Int {
        return itemList!!.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
