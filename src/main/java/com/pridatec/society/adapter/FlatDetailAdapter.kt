/*
 * Shows a fixed list of SampleModel entries as label and value rows in a RecyclerView, one row per
 * entry.
 */
package com.pridatec.society.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pridatec.society.R
import com.pridatec.society.model.SampleModel

/**
 * The list is taken at construction and is never null, so getItemCount needs no null check.
 */
class FlatDetailAdapter(
    var itemList: List<SampleModel>,
    var context: Context
) : RecyclerView.Adapter<FlatDetailAdapter.MyViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_flat_detail, parent, false)
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Each row sets keyTag as the label and keyValue as its detail.
        holder.tvItemName.text = itemList[position].keyTag
        holder.detail.text = itemList[position].keyValue
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The lookups run once per holder, so rebinding a recycled row only resets text.
         */
        var tvItemName: TextView = itemView.findViewById(R.id.tv_item_name) as TextView
        var detail: TextView = itemView.findViewById(R.id.detail) as TextView

    }
}
