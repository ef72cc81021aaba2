/*
 * Shows donators in a RecyclerView, one row per DonatorModel, with house label, name, contact
 * number, contribution against an optional minimum, remaining amount and a photo loaded through
 * Fresco. The hosting screen supplies rows through setData, which replaces the list and asks the
 * RecyclerView to rebind every row. onBindViewHolder reads the row at its position and wires two
 * taps: the action label reports that model to the ItemClickListener, and the phone number opens
 * the dialer. The minimum donation string is fixed at construction and shown the same way on every
 * row.
 */
package com.pridatec.society.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.pridatec.society.R
import com.pridatec.society.model.DonatorModel
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder

/**
 * The context is used only to start the dial activity, so it must be able to start activities. An
 * empty minimumDonation hides the " / minimum" suffix on every row.
 */
class DonatorListAdapter(var context: Context, var minimumDonation: String, var itemClickListener: ItemClickListener) :
    RecyclerView.Adapter<DonatorListAdapter.MyViewHolder>() {
    var itemList: List<DonatorModel>? = null
    var model: DonatorModel? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_donator_list, parent, false)
        return MyViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.tvBlock!!.text = itemList!![position].userName
        holder.tvName!!.text = itemList!![position].memberName
        holder.tvMobileNo!!.text = itemList!![position].memberContactNo
        holder.tvMobileNo!!.text = itemList!![position].memberContactNo
        // With contribution "500" and minimumDonation "1000" the label reads "500 / 1000"; with an
        // empty minimum it reads just "500".
        holder.tvContrib!!.text =
            itemList!![position].contribution + if (TextUtils.isEmpty(minimumDonation)) "" else " / " + minimumDonation
        holder.tvPaymentRemain!!.text = itemList!![position].remainingContribution
        // The listener captures the position it was bound at. setData redraws all rows, so that
        // position stays in step with itemList.
        holder.tvAction!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                itemClickListener.onClick(view!!, itemList!![position]!!)
            }

        })

        // Progressive rendering lets a progressive JPEG show at low quality first and sharpen as
        // more bytes arrive.
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(itemList!![position].imageUrl))
            .setProgressiveRenderingEnabled(true).build()
        // Passing the old controller lets Fresco reuse it when a recycled holder is rebound,
        // rather than building a fresh one for every bind.
        holder.ivMemberImg!!.controller = Fresco.newDraweeControllerBuilder().setImageRequest(request)
            .setOldController(holder.ivMemberImg!!.controller).build()

        holder.tvMobileNo!!.setOnClickListener {
            // ACTION_DIAL with a tel: URI opens the dialer with the number filled in and does not
            // place the call, so no call permission is needed.
            val phoneNumber = "tel:" + itemList!![position].memberContactNo
            val dialIntent = Intent(Intent.ACTION_DIAL)
            dialIntent.data = Uri.parse(phoneNumber)
            context.startActivity(dialIntent)
        }
    }

    override fun getItemCount(): Int {
        // itemList is asserted non-null, so setData must have been given a list before the
        // RecyclerView asks for the count.
        return itemList!!.size
    }

    /**
     * Replaces the whole list at once; notifyDataSetChanged rebinds every visible row with no
     * per-item animation.
     */
    public fun setData(itemList: List<DonatorModel>?) {
        this.itemList = itemList
        notifyDataSetChanged()
    }


    interface ItemClickListener {
        fun onClick(view: View, model: DonatorModel)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvBlock: TextView? = null
        var tvName: TextView? = null
        var tvMobileNo: TextView? = null
        var tvAction: TextView? = null
        var tvContrib: TextView? = null
        var tvPaymentRemain: TextView? = null
        var llMain: LinearLayout? = null
        var ivMemberImg: SimpleDraweeView? = null

        /**
         * Each view is looked up once per holder and kept for reuse across binds; a layout missing
         * one of these ids fails here, when the holder is created.
         */
        init {
            tvBlock = itemView.findViewById<View>(R.id.member_tvHouseNo) as TextView
            tvName = itemView.findViewById<View>(R.id.member_tvMemberName) as TextView
            tvMobileNo = itemView.findViewById<View>(R.id.member_tvMobileNo) as TextView
            tvAction = itemView.findViewById<View>(R.id.member_tvaction) as TextView
            tvContrib = itemView.findViewById<View>(R.id.member_tvContribution) as TextView
            tvPaymentRemain = itemView.findViewById<View>(R.id.tvPaymentRemain) as TextView
            llMain = itemView.findViewById<View>(R.id.mamberlist_llMain) as LinearLayout
            ivMemberImg = itemView.findViewById<View>(R.id.ivMemberImg) as SimpleDraweeView
        }
    }
}
