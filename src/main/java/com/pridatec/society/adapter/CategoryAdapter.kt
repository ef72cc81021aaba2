/*
 * Shows a list of categories, each row with a name and an image resource, and reports a tapped
 * row's category to the ItemClickListener given at construction. The caller fills or replaces the
 * list through setData, which redraws every row; until then the list is null.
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
import com.pridatec.society.model.CategoryModel

class CategoryAdapter(context: Context, itemClickListener:ItemClickListener) :
    RecyclerView.Adapter<CategoryAdapter.MyViewHolder>() {
    /**
     * Null until setData runs; getItemCount and onBindViewHolder dereference it with !!, so
     * setData with a non-null list must come before the RecyclerView asks this adapter for a
     * count.
     */
    var itemList: List<CategoryModel>? = null
    /* Attributes */ var context: Context
    var model: CategoryModel? = null
    var itemClickListener:ItemClickListener
    private var selectedPosition = 0
    fun setSelectedItem(model: CategoryModel) {
        this.model = model
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_category, parent, false))
    }

    /*Methods*/
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.tvItemName.text = itemList!![position].catName
        holder.selectedView.setImageResource(itemList!![position].catImageid)
        holder.llMain.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The listener keeps the position the row was bound with and looks the item up in
                // itemList only at click time, so the callback gets that index of whatever list
                // setData last set.
                itemClickListener.onClick(v, itemList!![position])
            }
        })
    }

    override fun getItemCount(): Int {
        return itemList!!.size
    }

    fun setData(itemList: List<CategoryModel>?) {
        this.itemList = itemList
        notifyDataSetChanged()
    }


    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /*View Binding*/
        var tvItemName: TextView
        var selectedView: ImageView
        var llMain:LinearLayout

        init {
            tvItemName = itemView.findViewById(R.id.tvCatName)
            selectedView = itemView.findViewById(R.id.ivCatImage)
            llMain=itemView.findViewById(R.id.category_llMain)
        }
    }

    interface ItemClickListener {
        fun onClick(view: View,model:CategoryModel)
    }
    /*Constructor*/
    init {
        this.context = context
        this.itemClickListener=itemClickListener
    }
}
