/*
 * Feeds a RecyclerView with flat listings. Each row holds both a sell panel and a rent panel, and
 * only the one chosen by isSell is shown. Callers pass a list through setData, which replaces the
 * list and redraws every row; until then the row count is zero. Each bind fills text from the
 * FlatModel at that position and sends taps on either panel to the ItemClickListener with that
 * model. It then loads the first image URI, or a bundled drawable when there is none, into both
 * image views through Fresco.
 */
package com.pridatec.society.adapter

import android.content.Context
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.pridatec.society.R
import com.pridatec.society.model.FlatModel
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder

/**
 * isSell is read on every bind, so changing it affects only rows bound after the change.
 */
class FlatsListAdapter(
    var context: Context,
    var isSell: Boolean,
    var itemClickListener: ItemClickListener
) : RecyclerView.Adapter<FlatsListAdapter.MyViewHolder>() {

    var itemList: List<FlatModel>? = null
    var model: FlatModel? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlatsListAdapter.MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_rent_sell_flat, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // Rows are recycled, so both visibilities are set on every bind; GONE also removes the
        // hidden panel from the layout space.
        if (isSell) {
            holder.llRent!!.visibility = View.GONE
            holder.llSell!!.visibility = View.VISIBLE
        } else {
            holder.llSell!!.visibility = View.GONE
            holder.llRent!!.visibility = View.VISIBLE
        }

        holder.txtprice!!.text = itemList!![position].totalPrice
        // The fields are joined into three lines: for example, floor 3, 2 bedrooms, 950 area and
        // status Ready give "Floor: 3", "2 BHK,950 Sq.ft" and "Ready".
        holder.txthouseDetail!!.text = "Floor: " + itemList!![position].floorNo + "\n" +
                itemList!![position].bedroom + " BHK," + itemList!![position].coveredArea + " Sq.ft" + "\n" +
                itemList!![position].availabilityStatus

        holder.txtflatName!!.text = itemList!![position].userName + " " +
                itemList!![position].propertyType
        holder.rentAmt!!.text = itemList!![position].monthlyRent
        holder.maintAmt!!.text = itemList!![position].maintainance
        holder.flatDesc!!.text = itemList!![position].bedroom + " BHK," +
                itemList!![position].coveredArea + " Sq.ft"
        holder.flatDesc2!!.text = itemList!![position].bathroom + " Bath," +
                itemList!![position].furnishing

        // The listener captures the position at bind time and looks up the model in the list only
        // when the tap happens.
        holder.llRent!!.setOnClickListener {
            itemClickListener.onClick(it, itemList!![position])
        }

        holder.llSell!!.setOnClickListener {
            itemClickListener.onClick(it, itemList!![position])
        }

        // A null images list and an empty one both fall through to the default drawable below.
        itemList!![position].images?.apply {
            if (this.size > 0) {

                val imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(this[0]))
                    .build()
                // Passing the view's current controller to setOldController lets Fresco reuse it
                // for the recycled view. The same request is then sent to both image views.
                holder.ivMemberImg!!.controller = (Fresco.newDraweeControllerBuilder()
                    .setOldController(holder.ivMemberImg!!.controller) as PipelineDraweeControllerBuilder)
                    .setImageRequest(imageRequest)
                    .build()

                holder.flatImg!!.controller = (Fresco.newDraweeControllerBuilder()
                    .setOldController(holder.flatImg!!.controller) as PipelineDraweeControllerBuilder)
                    .setImageRequest(imageRequest)
                    .build()
                // Returns early so the fallback drawable does not replace the loaded image.
                return
            }
        }

        // No images for this flat: fall back to the default drawable
        val imageRequest = ImageRequestBuilder
            .newBuilderWithResourceId(R.drawable.dashboard_bg)
            .build()
        holder.ivMemberImg!!.controller = (Fresco.newDraweeControllerBuilder()
            .setOldController(holder.ivMemberImg!!.controller) as PipelineDraweeControllerBuilder)
            .setImageRequest(imageRequest)
            .build()

        holder.flatImg!!.controller = (Fresco.newDraweeControllerBuilder()
            .setOldController(holder.flatImg!!.controller) as PipelineDraweeControllerBuilder)
            .setImageRequest(imageRequest)
            .build()

    }

    override fun getItemCount(): Int {
        // A null list reports zero rows, so onBindViewHolder is not called before setData supplies
        // a list.
        return itemList?.size ?: 0
    }

    fun setData(itemList: List<FlatModel>?) {
        this.itemList = itemList
        // Redraws every row without working out which items changed.
        notifyDataSetChanged()
    }


    /**
     * Looks up each child view once per holder, so binds do not have to search the view tree
     * again.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var llSell: LinearLayout? = null
        var ivMemberImg: SimpleDraweeView? = null
        var txtprice: TextView? = null
        var txthouseDetail: TextView? = null
        var llRent: LinearLayout? = null
        var txtflatName: TextView? = null
        var flatImg: SimpleDraweeView? = null
        var rentAmt: TextView? = null
        var maintAmt: TextView? = null
        var flatDesc: TextView? = null
        var flatDesc2: TextView? = null


        init {
            llSell = itemView.findViewById(R.id.llSell) as LinearLayout
            ivMemberImg = itemView.findViewById(R.id.ivMemberImg) as SimpleDraweeView
            txtprice = itemView.findViewById(R.id.txtprice) as TextView
            txthouseDetail = itemView.findViewById(R.id.txthouseDetail) as TextView
            llRent = itemView.findViewById(R.id.llRent) as LinearLayout
            txtflatName = itemView.findViewById(R.id.txtflatName) as TextView
            flatImg = itemView.findViewById(R.id.flatImg) as SimpleDraweeView
            rentAmt = itemView.findViewById(R.id.RentAmt) as TextView
            maintAmt = itemView.findViewById(R.id.maintAmt) as TextView
            flatDesc = itemView.findViewById(R.id.flatDesc) as TextView
            flatDesc2 = itemView.findViewById(R.id.flatDesc2) as TextView
        }
    }

    /**
     * A single callback serves both the rent and the sell panel, so the receiver gets the tapped
     * view and its model.
     */
    interface ItemClickListener {
        fun onClick(view: View, model: FlatModel)
    }
}
