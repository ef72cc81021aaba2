/*
 * Lists expense records in a RecyclerView, one row per ExpenseModel, showing title, amount with a
 * rupee sign, and "Date:" and "Status:" lines. Data comes in through setData, which swaps the
 * whole list and redraws, and a tap on a row's main layout hands the view and that row's model to
 * the ItemClickListener given at construction. Each view holder looks up its views once when it is
 * created, so binding only sets text.
 */
package com.pridatec.society.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.pridatec.society.R
import com.pridatec.society.model.ExpenseModel

class ExpenseListAdapter(var context: Context, var itemClickListener: ItemClickListener) : RecyclerView.Adapter<ExpenseListAdapter.MyViewHolder>() {

    var itemList: List<ExpenseModel>? = null
    interface ItemClickListener{
        fun onClick(view:View,model:ExpenseModel)
    }

    var model: ExpenseModel? = null






    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_soc_expense, parent, false)
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The non-null asserts on itemList hold because getItemCount returns 0 while the list is
        // null, so no row is bound then.
        holder.title!!.text = itemList!![position].title
        // Amount is joined as text, e.g. 1200 shows as "₹ 1200".
        holder.tvAmt!!.text = "₹ "+itemList!![position].amount
        holder.tvDate!!.text = "Date: "+itemList!![position].paidOn
        holder.tvStatus!!.text = "Status: "+itemList!![position].status
        holder.llMain!!.setOnClickListener {
            itemClickListener.onClick(it,itemList!![position])
        }
    }

    override fun getItemCount(): Int {
        // No rows until setData gives the list.
        return itemList?.size ?: 0

    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var title: TextView? = null
        var tvAmt: TextView? = null
        var tvDate: TextView? = null
        var tvStatus: TextView? = null
        var llMain: LinearLayout? = null

        init {
            title = itemView.findViewById(R.id.title) as TextView
            tvAmt = itemView.findViewById(R.id.tv_amount) as TextView
            tvDate = itemView.findViewById(R.id.tv_date) as TextView
            tvStatus = itemView.findViewById(R.id.tv_status) as TextView
            llMain = itemView.findViewById(R.id.mamberlist_llMain) as LinearLayout
        }
    }

    /**
     * Passing null empties the list, and notifyDataSetChanged makes every visible row bind again
     * from the new list.
     */
    fun setData(itemList: List<ExpenseModel>?) {
        this.itemList = itemList
        notifyDataSetChanged()

    }
}
