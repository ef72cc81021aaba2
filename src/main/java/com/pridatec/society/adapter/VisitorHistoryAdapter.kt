/*
 * Lists visitor records. setData stores the list and refreshes the view. Each bind fills in the
 * row's name, visitor count and vehicle number, and loads the vehicle photo through Fresco. Taps
 * on the check-out icon and on the rest of the row are passed, with the bound record, to the
 * ItemClickListener given in the constructor, which decides what happens. removeItem takes a
 * record out of the stored list in place and then refreshes the whole list.
 */
package com.pridatec.society.adapter

import android.content.Context
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.pridatec.society.R
import com.pridatec.society.model.VisitorModel
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder

class VisitorHistoryAdapter(var context: Context,
                            var itemClickListener: ItemClickListener) : RecyclerView.Adapter<VisitorHistoryAdapter.MyViewHolder>() {
    var itemList: List<VisitorModel>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.row_visitor, parent, false)
        return MyViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return itemList?.size ?: 0
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Views are found by id on every bind, since MyViewHolder keeps no references to them.
        holder.itemView.findViewById<TextView>(R.id.tvVisitorName).text = itemList!![position].name
        holder.itemView.findViewById<TextView>(R.id.tvNoOfVisitor).text = itemList!![position].visitorsNo
        holder.itemView.findViewById<TextView>(R.id.tvVehicleNumber).text = itemList!![position].vehicleNo

        val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(itemList!![position].vehiclePhoto)).build()

        // Passing the row's current controller as the old one lets Fresco reuse it when the row is
        // recycled, instead of building a fresh one.
        holder.itemView.findViewById<SimpleDraweeView>(R.id.sdvVehicle)!!.controller = Fresco.newDraweeControllerBuilder().setOldController(holder.itemView.findViewById<SimpleDraweeView>(R.id.sdvVehicle)!!.controller).setImageRequest(imageRequest).build()

        holder.itemView.findViewById<ImageView>(R.id.imvCheckOut).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                itemClickListener.onClickCheckOut(v, itemList!![position])
            }
        })

        // This listener on the whole row handles taps outside the check-out icon, which has its
        // own listener.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                itemClickListener.onClickViewDetail(v, itemList!![position])
            }
        })

    }

    fun setData(itemList: ArrayList<VisitorModel>) {
        this.itemList = itemList
        notifyDataSetChanged()
    }

    fun removeItem(visitorModel: VisitorModel?) {
        // The cast works for a list stored by setData, which takes an ArrayList. A null or absent
        // record leaves the list unchanged, and the refresh runs either way.
        if(itemList != null){
            (itemList as MutableList).remove(visitorModel)
        }
        notifyDataSetChanged()
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface ItemClickListener {
        fun onClickViewDetail(view: View, visitorModel: VisitorModel)
        fun onClickCheckOut(view: View, visitorModel: VisitorModel)
    }
}
