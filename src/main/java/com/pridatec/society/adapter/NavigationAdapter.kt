package com.pridatec.society.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pridatec.society.R
import com.pridatec.society.model.NavigationModel

class NavigationAdapter(
    var context: Context,
    var itemClickListener: NavigationAdapter.ItemClickListener
) : RecyclerView.Adapter<NavigationAdapter.MyViewHolder>() {
    private var selectedPosition: Int = 0
    var model: NavigationModel? = null

    var itemList: List<NavigationModel>? = null

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvItemName = itemView.findViewById(R.id.nav_tvTitle) as TextView
        var selectedView = itemView.findViewById(R.id.nav_selectedView) as ImageView

    }

    interface ItemClickListener {
        fun onClick(view: View, model: NavigationModel)
    }

    /**
     * Null is accepted here, but getItemCount and onBindViewHolder then throw until a list is set.
     */
    fun setData(itemList: List<NavigationModel>?) {
        this.itemList = itemList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationAdapter.MyViewHolder {
        // create a new view
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_nav_item, parent, false)

        val myViewHolder = MyViewHolder(v)
        return myViewHolder
    }

    override fun onBindViewHolder(holder: NavigationAdapter.MyViewHolder, position: Int) {
        holder.tvItemName.text = this.itemList!!.get(position).strItemName


        // The highlight compares each row against the model from setSelectedItem, using
        // NavigationModel equality. It does not read the selected flag.
        if (this.itemList!!.get(position) == model) {
            holder.tvItemName.setTextColor(
                context.getResources().getColor(R.color.colorPrimaryDark))

        }
        else
        {
            holder.tvItemName.setTextColor(
                context.getResources().getColor(android.R.color.black))
        }

          holder.selectedView.setImageResource(this.itemList!!.get(position).imageid)

        // Only the title text view takes clicks, and it reports the item at the bind-time
        // position.
        holder.tvItemName.setOnClickListener { view ->
            itemClickListener.onClick(view, this.itemList!!.get(position))
        }

    }

    /**
     * This does not notify the adapter, so colours change only when rows are next bound. For
     * example, that happens after setData.
     */
    fun setSelectedItem(model: NavigationModel) {
        this.model = model
        model.isSelected = true
    }


    // Return the size of your data set (invoked by the layout manager)
    override fun getItemCount(): Int {
        return this.itemList!!.size
    }
}
