/*
 * Lists the vehicle search results passed in the "searchRes" extra, using the notice-list layout.
 * The write-notice button from that layout is hidden. The results are cast to a list of
 * VehicleSearchResponse.MemberDetails, handed to VehicleSarchAdapter and shown in a vertical
 * RecyclerView.
 */
package com.pridatec.society.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.adapter.VehicleSarchAdapter
import com.pridatec.society.api.response.VehicleSearchResponse

/** Vehicle List from vehicle search results */
class VehicleListActivity : BaseActivity(),VehicleSarchAdapter.ItemClickListener {

    private var vehicleAdapter: VehicleSarchAdapter ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the notice list layout, so the view IDs used below, such as recylerview_notice
        // and txtWriteNotice, belong to it.
        setContentView(R.layout.activity_notice_list)
        setToolbarTitle("Vehicle List")

        backPress(object : OnBackClick{
            override fun onBackClick() {
                onBackPressed()
            }

        })
        val  txtWriteNotice = findViewById<TextView>(R.id.txtWriteNotice)
        txtWriteNotice.visibility = View.GONE

        // The caller must put a serializable list of MemberDetails under this key, because the
        // cast assumes exactly that type.
        val searchList = intent.getSerializableExtra("searchRes") as ArrayList<VehicleSearchResponse.MemberDetails>

        val recylerview_notice = findViewById<RecyclerView>(R.id.recylerview_notice)
        recylerview_notice.layoutManager = LinearLayoutManager(this)
        vehicleAdapter = VehicleSarchAdapter(this)
        vehicleAdapter!!.setData(searchList)
        recylerview_notice.adapter = vehicleAdapter

    }

    override fun onClick(view: View, model: VehicleSearchResponse.MemberDetails) {

        TODO("not implemented")
    }
}
