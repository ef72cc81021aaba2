/*
 * Shows support contacts as RecyclerView rows with name, type, phone number and facility text. The
 * delete label is shown only when the user type stored in AppPrefrence is "Admin", checked on
 * every bind, and clicking it passes the row's model to the ItemClickListener. Tapping the number
 * opens the dialer through the adapter's Context instead of calling the listener. As with other
 * list adapters here, setData must supply a non-null list before the RecyclerView asks for a
 * count.
 */
package com.pridatec.society.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pridatec.society.R
import com.pridatec.society.model.SupportContactModel
import com.pridatec.society.utils.AppPrefrence

class ContactSupportAdapter(
    var context: Context,
    var itemClickListener: ItemClickListener
) : RecyclerView.Adapter<ContactSupportAdapter.MyViewHolder>() {
    var itemList: List<SupportContactModel>? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_contact_support, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.tvTitle.text = itemList!![position].supportName
        // The stored user type is read again on every bind, so a changed value shows on the next
        // rebind. The match ignores case, so "admin" also shows the delete label.
        if (!TextUtils.isEmpty(AppPrefrence.getUserType()) && AppPrefrence.getUserType()
                .equals("Admin", ignoreCase = true)
        ) {
            holder.tvDelete.visibility = View.VISIBLE
        } else {
            holder.tvDelete.visibility = View.GONE
        }
        holder.tvDesc.text = itemList!![position].supportType
        holder.tvPhno.text = itemList!![position].supportContact
        holder.txtFacility.text = itemList!![position].facilityManagement
        holder.tvDelete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // This click has no extra check; it reaches the listener whenever the label is
                // visible, which means only for Admin users.
                itemClickListener.onClick(view, itemList!![position])
            }
        })
        holder.tvPhno.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // For example, a supportContact of "12345" becomes the URI "tel:12345".
                // ACTION_DIAL only fills in the dialer and does not place the call.
                val phoneNumber =
                    "tel:" + itemList!![position].supportContact
                val intent = Intent(Intent.ACTION_DIAL)

                intent.data = Uri.parse(phoneNumber)
                context.startActivity(intent)
            }
        })
    }

    override fun getItemCount(): Int {
        // Throws if setData was never called or was given null.
        return itemList!!.size
    }

    /**
     * Keeps the caller's list reference and redraws every row.
     */
    fun setData(list: List<SupportContactModel>?) {
        itemList = list
        notifyDataSetChanged()
    }

    interface ItemClickListener {
        fun onClick(view: View, model: SupportContactModel)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView
        var tvDesc: TextView
        var tvPhno: TextView
        var tvDelete: TextView
        var txtFacility: TextView

        init {
            tvTitle = itemView.findViewById(R.id.txtTitle)
            tvDesc = itemView.findViewById(R.id.txtDesc)
            tvPhno = itemView.findViewById(R.id.txtPhno)
            tvDelete = itemView.findViewById(R.id.txtDelete)
            txtFacility = itemView.findViewById(R.id.txtFacility)

        }
    }
}
