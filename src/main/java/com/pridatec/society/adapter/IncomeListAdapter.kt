/*
 * Adapter that shows a list of income entries in a RecyclerView, one row_soc_income row each.
 * setData swaps in the list and redraws every row. onBindViewHolder fills each row's text from its
 * entry and shows the take-payment button based on the stored user type and the entry's status.
 * Both tappable views in a row report to the same ItemClickListener, and a boolean says which view
 * was tapped.
 */
package com.pridatec.society.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.pridatec.society.R
import com.pridatec.society.model.IncomeModel
import com.pridatec.society.utils.AppPrefrence

class IncomeListAdapter(var context: Context, var itemClickListener: ItemClickListener
):RecyclerView.Adapter<IncomeListAdapter.MyViewHolder>() {
    var model: IncomeModel? = null
    var itemList: List<IncomeModel>? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_soc_income,parent,false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        // setData must have run with a non-null list before the RecyclerView asks for a count, or
        // the !! throws.
        return itemList!!.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.title!!.text = itemList!![position].title
        // An amount of 500 shows as "Amount: ₹ 500", and the date line reads like "Date: 01-04 To
        // 30-04", with two spaces before the end date.
        holder.tvAmt!!.text = "Amount: ₹ "+ itemList!![position].amount
        holder.tvDate!!.text = "Date: "+ itemList!![position].fromDate +" To  "+itemList!![position].toDate
        holder.tvStatus!!.text = itemList!![position].status
        // Plain users never take payments; others only for pending entries
        if(AppPrefrence.getUserType().equals("user", ignoreCase = true)){
            // INVISIBLE, unlike GONE, keeps the button's space in the row.
            holder.takepayment!!.visibility = View.INVISIBLE
        }
        else{
            if(itemList!![position].status.equals("Pending", ignoreCase = true))
                holder.takepayment!!.visibility = View.VISIBLE
            else
                holder.takepayment!!.visibility = View.INVISIBLE
        }
        // Holders are recycled, so both listeners are set again on every bind and replace the ones
        // from the row's last item; false marks a take-payment tap and true a view-order tap.
        holder.takepayment!!.setOnClickListener {
            itemClickListener.onClick(false,itemList!![position])
        }
        holder.viewOrder!!.setOnClickListener {
            itemClickListener.onClick(true,itemList!![position])
        }


    }

    /**
     * The callback gets the row's IncomeModel plus a flag telling the view-order tap apart from
     * the take-payment tap.
     */
    interface ItemClickListener{
        fun onClick(isViewOrder: Boolean, model: IncomeModel)
    }

    fun setData(itemList: List<IncomeModel>?) {
        // The adapter keeps the caller's list reference; a null here makes the next getItemCount
        // throw.
        this.itemList = itemList
        notifyDataSetChanged()
    }

    /**
     * Each view is looked up once per inflated row, and later binds reuse the result.
     */
    inner class MyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var title: TextView? = itemView.findViewById<View>(R.id.title) as TextView
        var tvAmt: TextView? = itemView.findViewById<View>(R.id.tvAmt) as TextView
        var tvDate: TextView? = itemView.findViewById<View>(R.id.tvDate) as TextView
        var tvStatus: TextView? = itemView.findViewById<View>(R.id.tvStatus) as TextView
        var takepayment: TextView? = itemView.findViewById<View>(R.id.takepayment) as TextView
        var viewOrder: RelativeLayout? = itemView.findViewById<View>(R.id.viewOrder) as RelativeLayout
    }
}
