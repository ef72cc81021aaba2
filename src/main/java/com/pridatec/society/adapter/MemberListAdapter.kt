/*
 * Shows a list of society members in a RecyclerView, one row per member, with their name,
 * designation, contact number, landlord status and photo. Rows stay empty until setData supplies a
 * list, which replaces the current one and redraws every row. Tapping a row reports that member to
 * the ItemClickListener given at construction. Tapping the number opens the phone dialer, and the
 * photo loads through Fresco.
 */
package com.pridatec.society.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.pridatec.society.R
import com.pridatec.society.api.response.MemberListResponse
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder

class MemberListAdapter(var context: Context, var itemClickListener: ItemClickListener) : RecyclerView.Adapter<MemberListAdapter.MyViewHolder>() {

    /**
     * Stays null until setData is called, and getItemCount then reports zero rows.
     */
    var itemList: List<MemberListResponse.MemberData>? = null
    var model: MemberListResponse.MemberData? = null

    interface ItemClickListener {
        fun onClick(view: View, model: MemberListResponse.MemberData)
    }

    /**
     * Each view is looked up once when the holder is created, so binding a recycled row does no
     * further lookups.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvBlock: TextView? = itemView.findViewById<View>(R.id.member_tvHouseNo) as TextView
        var tvDesignation: TextView? = itemView.findViewById<View>(R.id.member_tvChairmen) as TextView
        var tvName: TextView? = itemView.findViewById<View>(R.id.member_tvMemberName) as TextView
        var tvMobileNo: TextView? = itemView.findViewById<View>(R.id.member_tvMobileNo) as TextView
        var tvAction: TextView? = itemView.findViewById<View>(R.id.member_tvaction) as TextView
        var llMain: LinearLayout? = itemView.findViewById<View>(R.id.mamberlist_llMain) as LinearLayout
        var ivMemberImg: SimpleDraweeView? = itemView.findViewById<View>(R.id.ivMemberImg) as SimpleDraweeView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_member_list, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.tvBlock!!.text = itemList!![position].userName
        holder.tvDesignation!!.text = itemList!![position].designation
        holder.tvName!!.text = itemList!![position].memberName
        holder.tvMobileNo!!.text = itemList!![position].memberContact


        holder.tvAction!!.text = itemList!![position].landlord
        // The match ignores case, so "Owner" also gets the dark badge; any other value, including
        // null, gets the light blue one.
        if (itemList!![position].landlord.equals("owner", ignoreCase = true)) {
            holder.tvAction!!.background = context.getDrawable(R.drawable.button_round)
        } else {
            holder.tvAction!!.background = context.getDrawable(R.drawable.button_round_light_blue)
        }


        // The listener receives the tapped view along with the member at this row's position.
        holder.llMain!!.setOnClickListener { view -> itemClickListener.onClick(view!!, itemList!![position]) }

        val imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(itemList!![position].imageUrl))
                .build()

        // Passing the old controller lets Fresco reuse it for a recycled row instead of building a
        // new one.
        holder.ivMemberImg!!.controller = Fresco.newDraweeControllerBuilder().setOldController(holder.ivMemberImg!!.controller).setImageRequest(imageRequest).build()

        holder.tvMobileNo!!.setOnClickListener {
            val phone = "tel:" + itemList!![position].memberContact
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            val dialIntent = Intent(Intent.ACTION_DIAL)
            dialIntent.data = Uri.parse(phone)
            context.startActivity(dialIntent)
        }
    }

    override fun getItemCount(): Int {
        return itemList?.size ?: 0
    }

    fun setData(itemList: List<MemberListResponse.MemberData>?) {
        this.itemList = itemList
        notifyDataSetChanged()
    }

}
