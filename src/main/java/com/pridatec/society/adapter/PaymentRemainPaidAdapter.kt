/*
 * Shows member details in a RecyclerView, filling each layout_member_list row with user name,
 * designation, first name, phone and the options value. Each row also loads the member's picture
 * from its URL through Fresco. The options label gets the button_round background when that value
 * equals "self", ignoring case, and button_round_light_blue otherwise. setData swaps in a new list
 * and redraws all rows. Until a list is set, itemList is null, and getItemCount dereferences it
 * with !!, so a list must be supplied before the RecyclerView lays out.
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
import com.pridatec.society.api.response.AddMemberResponse
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder

class PaymentRemainPaidAdapter(var context: Context, var itemClickListener: ItemClickListener) :
        RecyclerView.Adapter<PaymentRemainPaidAdapter.MyViewHolder>() {


    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvBlock: TextView? = itemView.findViewById(R.id.member_tvHouseNo)
        var tvDesignation: TextView? = itemView.findViewById(R.id.member_tvChairmen)
        var tvName: TextView? = itemView.findViewById(R.id.member_tvMemberName)
        var tvMobileNo: TextView? = itemView.findViewById(R.id.member_tvMobileNo)
        var tvAction: TextView? = itemView.findViewById(R.id.member_tvaction)
        var llMain: LinearLayout? = itemView.findViewById(R.id.mamberlist_llMain)
        var ivMemberImg: SimpleDraweeView? = itemView.findViewById(R.id.ivMemberImg)
    }

    var itemList: List<AddMemberResponse.MemberDetail>? = null
    var model: AddMemberResponse.MemberDetail? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_member_list, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The view with id member_tvHouseNo receives userName, and member_tvChairmen receives
        // designation.
        holder.tvBlock!!.text = itemList!![position].userName
        holder.tvDesignation!!.text = itemList!![position].designation
        holder.tvName!!.text = itemList!![position].firstName
        holder.tvMobileNo!!.text = itemList!![position].phone
        holder.tvAction!!.text = itemList!![position].optionsRadios

        // Highlight members whose option is "self"
        if (itemList!![position].optionsRadios.equals("self", true)) {
            // Both branches assign a background, so a recycled row never keeps the colour of the
            // member it showed before.
            holder.tvAction!!.background = context.getDrawable(R.drawable.button_round)
        } else {
            holder.tvAction!!.background = context.getDrawable(R.drawable.button_round_light_blue)
        }
        // The image URL comes straight from userImage and is parsed into a Uri for Fresco's
        // request.
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(itemList!![position].userImage))
                .build()
        // Passing the holder's current controller lets Fresco reuse it when a recycled row is
        // rebound, instead of building a fresh one each time.
        val controller = Fresco.newDraweeControllerBuilder()
                .setOldController(holder.ivMemberImg!!.controller)
                .setImageRequest(request)
                .build()
        holder.ivMemberImg!!.controller = controller

    }

    override fun getItemCount(): Int {
        return itemList!!.size
    }

    interface ItemClickListener {
        fun onClick(view: View, model: AddMemberResponse.MemberDetail)
    }

    /**
     * notifyDataSetChanged rebinds every visible row without per-item change animations, and a
     * null list makes the next getItemCount throw.
     */
    fun setData(itemList: List<AddMemberResponse.MemberDetail>?) {
        this.itemList = itemList
        this.notifyDataSetChanged()

    }
}
