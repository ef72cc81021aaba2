/*
 * Shows a searchable list of members in a RecyclerView. Each row gets the member's user name,
 * designation, name, contact and image, and row taps go to a listener supplied by the caller. Two
 * list fields share the state: itemList holds the full data and itemListFilter holds what is
 * shown, and both getItemCount and onBindViewHolder read only itemListFilter. The filter builds a
 * result from itemList, then publishResults swaps it into itemListFilter and redraws every row.
 */
package com.pridatec.society.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView

import com.pridatec.society.R
import com.pridatec.society.api.response.MemberListResponse
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder

class MemberRentListAdapter(
    context: Context,
    itemClickListener: ItemClickListener,
    itemList: ArrayList<MemberListResponse.MemberData>?
) :
    RecyclerView.Adapter<MemberRentListAdapter.MyViewHolder>(), Filterable {
    var context: Context =context
    var itemList: ArrayList<MemberListResponse.MemberData>? = itemList
    /**
     * Starts as the same list reference as itemList, so all members show until a filter runs; a
     * null itemList gives zero rows.
     */
    var itemListFilter = this.itemList
    var itemClickListener: ItemClickListener = itemClickListener

    interface ItemClickListener {
        fun onClick(view: View, model: MemberListResponse.MemberData)
    }

    var model: MemberListResponse.MemberData? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.row_rent_member_list, parent, false)
        val viewHolder = MyViewHolder(itemView)
        // A non-recyclable holder is not handed back for reuse at another position, so its
        // listeners and image stay with the row they were bound for.
        viewHolder.setIsRecyclable(false)
        return viewHolder
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.tvBlock!!.setText(itemListFilter!![position].getUserName())
        holder.tvDesignation!!.setText(itemListFilter!![position].getDesignation())
        holder.tvName!!.setText(itemListFilter!![position].getMemberName())
        holder.tvMobileNo!!.setText(itemListFilter!![position].getMemberContact())

        holder.llMain!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Looks up the member by position in itemListFilter when the tap happens, not when
                // the row was bound.
                itemClickListener.onClick(v!!, itemListFilter!![position])
            }
        })
        val uri = Uri.parse(itemListFilter!![position].getImageUrl())
        val request = ImageRequestBuilder.newBuilderWithSource(uri).build()
        val newDraweeControllerBuilder = Fresco.newDraweeControllerBuilder()
        // Passing the view's current controller as the old one lets Fresco reuse it rather than
        // allocate a new one on each bind.
        val controller = newDraweeControllerBuilder.setOldController(holder.ivMemberImg!!.getController())
            .setImageRequest(request).build()
        holder.ivMemberImg!!.setController(controller)
        // Tapping the mobile number opens the dialer with it
        holder.tvMobileNo!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A contact such as 5551234 becomes tel:5551234. ACTION_DIAL opens the dialer with
                // that number filled in but does not place the call.
                val number = "tel:" + itemListFilter!![position].getMemberContact()
                val call = Intent(Intent.ACTION_DIAL)
                call.setData(Uri.parse(number))
                context.startActivity(call)
            }
        })
    }

    inner class MyViewHolder : RecyclerView.ViewHolder {
        var tvBlock: TextView? = null
        var tvDesignation: TextView? = null
        var tvName: TextView? = null
        var tvMobileNo: TextView? = null
        var llMain: LinearLayout? = null
        var ivMemberImg: SimpleDraweeView? = null
        constructor(itemView: View) : super(itemView) {
            // Each cast assumes the id exists in row_rent_member_list with that widget type; a
            // missing id returns null, and the cast to a non-null type then throws.
            tvBlock = itemView.findViewById<View>(R.id.member_tvHouseNo) as TextView
            tvDesignation = itemView.findViewById<View>(R.id.member_tvChairmen) as TextView
            tvName = itemView.findViewById<View>(R.id.member_tvMemberName) as TextView
            tvMobileNo = itemView.findViewById<View>(R.id.member_tvMobileNo) as TextView
            llMain = itemView.findViewById<View>(R.id.mamberlist_llMain) as LinearLayout
            ivMemberImg = itemView.findViewById<View>(R.id.ivMemberImg) as SimpleDraweeView
        }
    }


    override fun getItemCount(): Int {
        // The list can be null because the constructor accepts a nullable itemList.
        if (itemListFilter == null) {
            return 0
        }else{
            return itemListFilter!!.size
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            // Matches the constraint against the user name or the member name, ignoring case
            override fun performFiltering(constraint: CharSequence): FilterResults {
                var resultList = ArrayList<MemberListResponse.MemberData>()
                if (constraint.length == 0) {
                    // An empty constraint returns the full itemList reference itself, not a copy,
                    // or a new empty list if itemList is null.
                    resultList = this@MemberRentListAdapter.itemList ?: ArrayList()
                }else {
                    // Both sides are lower-cased before the check, so the constraint ab matches a
                    // user name such as Cab or a member name such as ABE.
                    for(model in itemList.orEmpty()){
                        if (model.getUserName().toLowerCase()
                                .contains(constraint.toString().toLowerCase())
                            || model.getMemberName().toLowerCase()
                                .contains(constraint.toString().toLowerCase())
                        ) {
                            resultList.add(model)
                        }
                    }
                }
                val results = FilterResults()
                results.count = resultList.size
                results.values = resultList
                return results
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // The cast holds because performFiltering always stores an ArrayList in
                // results.values.
                itemListFilter = results.values as ArrayList<MemberListResponse.MemberData>
                notifyDataSetChanged()
            }
        }
    }}
