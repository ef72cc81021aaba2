/*
 * Shows one row per member vehicle entry. setData stores the list and refreshes the view, and
 * getItemCount reports the list's size. onBindViewHolder copies six fields of the entry at each
 * position into text views that the holder looked up once. It also gives the mobile-number view a
 * listener that hands the number to the phone dialer. Rows only read itemList, so a list assigned
 * straight to the field is not redrawn until something calls notifyDataSetChanged, as setData
 * does.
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
import com.pridatec.society.api.response.VehicleSearchResponse

class VehicleSarchAdapter(var context: Context) : RecyclerView.Adapter<VehicleSarchAdapter.MyViewHolder>() {
    var itemList: List<VehicleSearchResponse.MemberDetails>? = null
    var model: VehicleSearchResponse.MemberDetails? = null

    interface ItemClickListener {
        fun onClick(view: View, model: VehicleSearchResponse.MemberDetails)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params come from it.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_member_vehicle, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // itemList!! holds here because getItemCount is 0 while the list is null, so no position
        // gets bound then. userName goes into the view held as tvBlock, found by the house-number
        // id.
        holder.tvBlock!!.text = itemList!![position].userName
        holder.tvDesignation!!.text = itemList!![position].designation
        holder.tvName!!.text = itemList!![position].memberName
        holder.tvMobileNo!!.text = itemList!![position].memberContactNo
        holder.vehType!!.text = itemList!![position].vehicleType
        holder.vehNum!!.text = itemList!![position].vehicleNumber



        // Tapping the mobile number opens the dialer with it
        holder.tvMobileNo!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The tel: prefix turns the number into a dial URI, so 12345 becomes tel:12345.
                // ACTION_DIAL only opens the dialer with it filled in and places no call.
                val phoneNumber = "tel:" + itemList!![position].memberContactNo.toString()
                val dialIntent = Intent(Intent.ACTION_DIAL)
                dialIntent.data = Uri.parse(phoneNumber)
                context.startActivity(dialIntent)
                }

        })

    }

    override fun getItemCount(): Int {
        // No rows until setData gives a list.
        return itemList?.size ?: 0
    }

    /**
     * Null is accepted here and shows no rows.
     */
    fun setData(itemList: List<VehicleSearchResponse.MemberDetails>?) {
        this.itemList = itemList
        notifyDataSetChanged()
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvBlock: TextView? = null
        var tvDesignation: TextView? = null
        var tvName: TextView? = null
        var tvMobileNo: TextView? = null
        var vehType: TextView? = null
        var vehNum: TextView? = null
        var llMain: LinearLayout? = null

        init {
            // Views are looked up once per holder, so each bind only sets text. Each cast throws
            // if the layout lacks the id or the view is not that type.
            tvBlock = itemView.findViewById<View>(R.id.member_tvHouseNo) as TextView
            tvDesignation = itemView.findViewById<View>(R.id.member_tvChairmen) as TextView
            tvName = itemView.findViewById<View>(R.id.member_tvMemberName) as TextView
            tvMobileNo = itemView.findViewById<View>(R.id.member_tvMobileNo) as TextView
            vehType = itemView.findViewById<View>(R.id.vehType) as TextView
            vehNum = itemView.findViewById<View>(R.id.vehNum) as TextView
            llMain = itemView.findViewById<View>(R.id.mamberlist_llMain) as LinearLayout

        }


    }
}
