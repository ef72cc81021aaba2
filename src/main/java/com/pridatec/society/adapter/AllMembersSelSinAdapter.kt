package com.pridatec.society.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import com.pridatec.society.R
import com.pridatec.society.model.MemberListModel
import kotlinx.android.synthetic.main.row_all_member_sel_sin.view.*

class AllMembersSelSinAdapter(context: Context) : RecyclerView.Adapter<AllMembersSelSinAdapter.ViewHolder>(),
    Filterable {
    var context: Context
    val itemList: MutableList<MemberListModel>
    val itemShowList: MutableList<MemberListModel>
    // Index into itemList of the single checked member, so filtering keeps it; -1 means none yet.
    private var lastCheckedPosition = -1

    init {
        this.context = context
        itemList = ArrayList()
        itemShowList = ArrayList()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_all_member_sel_sin, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.tvUserName.text = itemShowList[position].userName
        // Only the row of the member at lastCheckedPosition is bound checked, so at most one
        // radio button shows as selected.
        holder.itemView.rbtnUserName.isChecked = itemList.indexOf(itemShowList[position]) == lastCheckedPosition
        holder.itemView.rbtnUserName.text = itemShowList[position].firstName
        holder.itemView.tvAmount.text = itemShowList[position].amount
        // A tap anywhere on the row goes through the radio button's own click, so both paths
        // update the selection the same way.
        holder.itemView.llRadioButton.setOnClickListener { holder.itemView.rbtnUserName.performClick() }
        holder.itemView.rbtnUserName.setOnClickListener {
            // adapterPosition is read at click time rather than the bound position, so the row's
            // current member is the one taken; notifyDataSetChanged then rebinds every row and
            // unchecks the old one.
            lastCheckedPosition = itemList.indexOf(itemShowList[holder.adapterPosition])
            notifyDataSetChanged()
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            @SuppressLint("DefaultLocale")
            override fun performFiltering(p0: CharSequence?): FilterResults {
                val charString = p0.toString()
                val lstTemp: MutableList<MemberListModel> = ArrayList<MemberListModel>()
                // An empty query shows every member.
                if (charString.isEmpty()) {
                    lstTemp.addAll(itemList)
                } else {
                    // match on lower-cased first name, or on user name as typed
                    for (memberListModel in itemList) {
                        // First name matches case-insensitively, user name only as typed; both
                        // must be non-null here or the !! throws.
                        if (memberListModel.firstName?.toLowerCase()!!
                                .contains(charString.toLowerCase()) || memberListModel.userName!!.contains(
                                p0!!
                            )
                        ) {
                            lstTemp.add(memberListModel)
                        }
                    }
                }

                val filterResults =
                    FilterResults()
                filterResults.values = lstTemp
                return filterResults
            }

            override fun publishResults(p0: CharSequence?, p1: FilterResults?) {
                if (p1 != null && p1.values is List<*>) {
                    // The shown list changes here, on the main thread, never while filtering.
                    itemShowList.clear()
                    run { itemShowList.addAll(p1.values as ArrayList<MemberListModel>) }
                }
                notifyDataSetChanged()
            }

        }
    }

    override fun getItemCount(): Int {
        return itemShowList.size
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    fun getSelectedMember(): MemberListModel? {
        return if (lastCheckedPosition < 0) null else itemList[lastCheckedPosition]
    }

    // Both lists get the same members, so the shown list starts unfiltered.
    fun setData(itemList: ArrayList<MemberListModel>) {
        lastCheckedPosition = -1
        this.itemList.clear()
        itemShowList.clear()
        this.itemList.addAll(itemList)
        itemShowList.addAll(itemList)
        notifyDataSetChanged()
    }
}
