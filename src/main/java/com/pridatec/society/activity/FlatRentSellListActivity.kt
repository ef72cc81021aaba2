/*
 * Lists flats or houses for sale or for another listing kind, chosen by the "type" extra the
 * caller passes in. onCreate reads that extra into type and isSell, which then drive the toolbar
 * title, the add-button label, the empty-state text and the adapter. getProperty sends type along
 * with the society id, user id and token to the server. Replies reach onResponseSuccess or
 * notifyResponseFailed, and setListData shows the rows. A RESULT_OK return from the add screen
 * (121) or the detail screen (131) reloads the list.
 */
package com.pridatec.society.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.adapter.FlatsListAdapter
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.FlatSellRequest
import com.pridatec.society.api.response.PropertyDetailResponse
import com.pridatec.society.model.FlatModel
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants

import kotlinx.android.synthetic.main.activity_member_list.*

import java.util.ArrayList

class FlatRentSellListActivity : BaseActivity(), FlatsListAdapter.ItemClickListener,
    CallWebServices.WsListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_list)

        backPress(object : OnBackClick {
            override fun onBackClick() {
                finish()
            }
        })

        // type must be set before getProperty runs, because the request carries it and the labels
        // below are built from it.
        type= intent.getStringExtra("type")
        // The comparison ignores case, so "Sell" and "sell" both switch to sale mode; any other
        // value is treated as a non-sale listing named by type.
        if(type.equals("Sell",true)){
            isSell=true
        }
        if(isSell){
            setToolbarTitle("On Sale")
        }else{
            // For example, type "Rent" gives the title "On Rent".
            setToolbarTitle("On $type")
        }

        // isSell is handed to the adapter, so it must be decided before this line.
        adapter = FlatsListAdapter(this, isSell, this)
        adapter?.setData(ArrayList())
        member_list_recylerview.layoutManager = LinearLayoutManager(this)
        member_list_recylerview.adapter = adapter

        getProperty()
        // Users whose type is "Security", in any case, get no add button.
        if (AppPrefrence.getUserType().equals("Security", true)) {
            member_list_tvAddMember.visibility = View.GONE
        } else {
            member_list_tvAddMember.visibility = View.VISIBLE
        }
        if(isSell) {
            member_list_tvAddMember.text = "Sale Flat/House"
        }else{
            member_list_tvAddMember.text = "$type Flat/House"
        }
        if (isSell) {
            noDataAvailable.text = "Currently no sale details available"
        } else {
            noDataAvailable.text = "Currently no rent details available"
        }
        // Visible until the first reply arrives; setListData hides it once rows come back.
        noDataAvailable.visibility = View.VISIBLE
        member_list_tvAddMember.setOnClickListener {
            var intent = Intent(this, AddSellRentActivity::class.java)
            // Passes the same type value this list was opened with on to the add screen.
            intent.putExtra("type", type)
            startActivityForResult(intent, 121)
        }
    }

    /**
     * These fields are initialised when the object is constructed, before onCreate assigns type
     * and isSell from the intent.
     */
    var isSell = false
    var adapter: FlatsListAdapter? = null
    var type: String = ""

    override fun onClick(view: View, model: FlatModel) {
        val intent = Intent(this, PropertyDetailActivity::class.java)
        intent.putExtra("model", model)
        startActivityForResult(intent, 131)
    }

    fun getProperty() {
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            CallWebServices.getPropertyDetails(
                FlatSellRequest(
                    AppPrefrence.getSocietyId(),
                    AppPrefrence.getUserId(), AppPrefrence.getToken(), type
                ), this
            )
        } else {
            showToast(resources.getString(R.string.no_internet_connection))
        }
    }

    override fun onResponseSuccess(call: Any?, response: Any?) {
        hideProgressDialog()
        if (response is PropertyDetailResponse) {
            if (response.status == Constants.SUCCESS) {
                val memberList = response.propertyDetails
                setListData(memberList)
            } else {
                var msg = response.message
                showToast(msg)
                // On a non-success status the server message is shown and the list is emptied,
                // which brings back the empty-state text.
                setListData(ArrayList())
            }
        }
    }

    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        // An expired token goes to sessionExpire; other failures show a generic message and keep
        // the current rows.
        if (errorCode.equals(Constants.TOKEN_EXPIRE)) {
            sessionExpire()
        } else {
            showToast(getString(R.string.something_went_wrong))
        }
    }

    @SuppressLint("SetTextI18n")
    fun setListData(list: ArrayList<FlatModel>) {
        // Each load swaps in a new adapter built with the current isSell; for example, 4 rows hide
        // the empty text and 0 rows show it.
        adapter = FlatsListAdapter(this, isSell, this)
        adapter!!.setData(list)
        member_list_recylerview.adapter = adapter
        if (list.size > 0) {
            noDataAvailable.visibility = View.GONE
        } else {
            noDataAvailable.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from the add (121) or detail (131) screen triggers a refetch; a cancelled
        // return leaves the list unchanged.
        if (requestCode == 121 && resultCode == Activity.RESULT_OK) {
            getProperty()
        } else if (requestCode == 131 && resultCode == Activity.RESULT_OK) {
            getProperty()
        }
    }
}
