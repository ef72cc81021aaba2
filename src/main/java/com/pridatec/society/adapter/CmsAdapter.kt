/*
 * Lists CMS items as single text rows showing each title, and passes a tapped item to the
 * ItemClickListener supplied at construction. setData replaces the list and redraws every row,
 * while setItemList swaps it without notifying the RecyclerView, so shown rows stay as they were
 * until a later notify.
 */
package com.pridatec.society.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pridatec.society.R
import com.pridatec.society.api.response.CMSResponse

class CmsAdapter(context: Context,itemClickListener:ItemClickListener)  : RecyclerView.Adapter<CmsAdapter.MyViewHolder>() {
	/**
	 * Null until setData or setItemList gives a list; getItemCount throws on null through !!.
	 */
	private var itemList: List<CMSResponse.CMSITEM>? = null
	/* Attributes */ var context: Context
	var itemClickListener:ItemClickListener
	/*Constructor*/
	init {
		this.context = context
		this.itemClickListener=itemClickListener
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
		return MyViewHolder(
				LayoutInflater.from(parent.context).inflate(R.layout.row_cms_item, parent, false))
	}

	/*Methods*/
	override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
		holder.tvTitle.text = itemList!![position].cmsTitle
		holder.tvTitle.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View) {
				// Reads through getItemList at click time with the bound position, so the item
				// comes from the current list, even one set by setItemList after binding.
				itemClickListener.onClick(v, getItemList()!![position])
			}
		})
	}

	override fun getItemCount(): Int {
		return itemList!!.size
	}

	fun setData(itemList: List<CMSResponse.CMSITEM>?) {
		this.itemList = itemList
		notifyDataSetChanged()
	}

	fun getItemList(): List<CMSResponse.CMSITEM>? {
		return itemList
	}

	fun setItemList(itemList: List<CMSResponse.CMSITEM>?) {
		this.itemList = itemList
	}

	inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		/*View Binding*/
		var tvTitle: TextView

		init {
			tvTitle = itemView.findViewById(R.id.tv_row_cms_item_title)
		}
	}

	interface ItemClickListener {
		fun onClick(view: View,model:CMSResponse.CMSITEM)
	}

}
