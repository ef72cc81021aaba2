/*
 * Shows members in a RecyclerView, each with a checkbox, and lets the user tick several of them
 * while a text filter can narrow the rows. setData loads itemList, the full set, and copies it
 * into itemShowList, which holds the rows actually shown. The Filter rebuilds itemShowList from
 * itemList. Ticks are kept in selected as member objects rather than positions, so they survive
 * filtering and rebinding. getSelectedMembers returns that same live list.
 */
package com.pridatec.society.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import com.pridatec.society.R
import com.pridatec.society.api.response.MemberListResponse

import kotlinx.android.synthetic.main.row_all_member_sel_mul.view.*

class AllMembersSelMulAdapter(var context: Context) :
    RecyclerView.Adapter<AllMembersSelMulAdapter.ViewHolder>(), Filterable {
    val itemList: MutableList<MemberListResponse.MemberData> = ArrayList()
    // Holds each ticked member once. Lookups go through contains and remove, so they rely on
    // MemberData equality.
    val selected: MutableList<MemberListResponse.MemberData> = ArrayList()

    val itemShowList: MutableList<MemberListResponse.MemberData> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_all_member_sel_mul, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvUserName)!!.text = itemShowList[position].userName
        holder.itemView.cbMemberName.text = itemShowList[position].memberName

        // The listener is attached before isChecked is set below. Setting the state then fires
        // this row's own listener, which finds selected already matching and changes nothing. A
        // listener left over from the row's previous item is never triggered for the new one.
        holder.itemView.cbMemberName.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (!selected.contains(itemShowList[position]) && isChecked) {
                selected.add(itemShowList[position])
            }
            if (selected.contains(itemShowList[position]) && !isChecked) {
                selected.remove(itemShowList[position])
            }
        }

        holder.itemView.cbMemberName.isChecked = selected.contains(itemShowList[position])

        // A tap anywhere in the checkbox area toggles the checkbox as if the checkbox itself had
        // been tapped.
        holder.itemView.llCheckBox.setOnClickListener {
            holder.itemView.cbMemberName.performClick()
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val charString = charSequence.toString()
                val filtered = ArrayList<MemberListResponse.MemberData>()
                // An empty query keeps every member.
                if (charString.isEmpty()) {
                    filtered.addAll(itemList)
                } else {
                    for (model in itemList) {
                        // memberName matches without regard to case, but userName must match the
                        // exact case. For example, the query "ra" matches memberName "Rakesh" but
                        // not userName "Ravi".
                        if (model.memberName.toLowerCase().contains(charString.toLowerCase()) ||
                            charSequence?.let { model.userName.contains(it) }!!
                        )
                            filtered.add(model)
                    }
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                if (filterResults != null && filterResults.values is List<*>) {
                    // The shown list changes here, on the main thread, never while filtering.
                    itemShowList.clear()
                    itemShowList.addAll(filterResults.values as ArrayList<MemberListResponse.MemberData>)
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

    fun getSelectedMembers(): List<MemberListResponse.MemberData> {
        return selected
    }

    // Replaces both lists with the new members and shows all of them, which clears any filter in
    // effect. The selected list is left unchanged.
    fun setData(itemList: List<MemberListResponse.MemberData>) {
        this.itemList.clear()
        itemShowList.clear()
        this.itemList.addAll(itemList)
        this.itemShowList.addAll(itemList)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
