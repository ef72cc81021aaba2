/*
 * Shows the signed-in user's complaints, filtered by the status passed in the launching intent, as
 * a scrolling list with an empty-state message. onCreate sets up an empty adapter and calls
 * getComplaints. That request reports back to this activity as listener, and onResponseSuccess or
 * notifyResponseFailed updates the list through setData. Tapping a row opens the detail screen and
 * the write button opens the compose screen. onActivityResult reloads the list when either
 * returns, and any successful plain BaseResponse reply also reloads it.
 */
package com.pridatec.society.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.adapter.ComplaintAdapter
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.GeneralReq
import com.pridatec.society.api.response.BaseResponse
import com.pridatec.society.api.response.ComplaintListResponse
import com.pridatec.society.model.ComplaintModel
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants

import kotlinx.android.synthetic.main.activity_notice_list.*

class ComplaintListActivity : BaseActivity(), CallWebServices.WsListener, ComplaintAdapter.ItemClickListener {


    // Created in onCreate; setData dereferences it with !!, so no reply may be handled before
    // onCreate has run.
    private var complaintAdapter: ComplaintAdapter? = null
    // Status filter taken from the "Type" extra and sent with every list request, including
    // reloads.
    private var statusText = ""


    // Request code 111 marks the detail screen, and onActivityResult reloads after any return from
    // it.
    override fun onClick(view: View, model: ComplaintModel) {
        val intent = Intent(this, ComplaintDetailActivity::class.java)
        intent.putExtra("complain", model)
        startActivityForResult(intent, 111)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice_list)
        setToolbarTitle("Complaints")
        backPress(object : OnBackClick {
            override fun onBackClick() {
                onBackPressed()
            }
        }
        )
        // Users whose type is "security" (case ignored) cannot write complaints, so the button is
        // hidden for them.
        if (AppPrefrence.getUserType().equals("security", true)) {
            txtWriteNotice.visibility = View.GONE
        } else {
            txtWriteNotice.visibility = View.VISIBLE
        }
        txtWriteNotice.text = "WRITE COMPLAINT"

        val statusType = intent.getStringExtra("Type")
        val isNext = intent.getBooleanExtra("IsNext", false)

        statusText = statusType

        recylerview_notice.layoutManager = LinearLayoutManager(this)
        complaintAdapter = ComplaintAdapter(this, this, isNext)
        // An empty list gives the recycler something to bind before the first reply arrives.
        complaintAdapter?.setData(ArrayList())
        recylerview_notice.adapter = complaintAdapter
        txtWriteNotice.setOnClickListener {
            startActivityForResult(Intent(this, AddComplaintActivity::class.java), 101)
        }
        getComplaints()
        // The empty-state text starts visible and stays so until setData receives at least one
        // item.
        noDataAvailable.setText("Currently there is no active complaints")
        noDataAvailable.visibility = View.VISIBLE
    }

    //get complaints from server
    private fun getComplaints() {
        // Without a network only a toast is shown, and the list keeps whatever it already holds.
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            // The request carries society id, user id, token and user type from preferences, plus
            // the status filter.
            CallWebServices.getComplaintsList(GeneralReq(AppPrefrence.getSocietyId(), AppPrefrence.getUserId(), AppPrefrence.getToken(), AppPrefrence.getUserType(), statusText), this)
        } else {
            showToast(getString(R.string.no_internet_connection))
        }
    }

    override fun onResponseSuccess(call: Any?, response: Any?) {
        // The list branch is tested first. Any other BaseResponse shows its message and reloads on
        // SUCCESS.
        when (response) {
            is ComplaintListResponse -> {
                hideProgressDialog()
                if (response.getStatus() == Constants.SUCCESS) run {
                    setData(response.getData())
                } else {
                    // A non-success status clears the list, which brings back the empty-state
                    // text.
                    setData(ArrayList())
                }
            }
            is BaseResponse -> {
                hideProgressDialog()
                showToast(response.getMessage())
                if (response.getStatus() == Constants.SUCCESS)
                    getComplaints()
            }
        }
    }

    // An expired token ends the session; any other error only shows a generic toast and leaves the
    // list as it was.
    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        if (errorCode == Constants.TOKEN_EXPIRE) {
            sessionExpire()
        } else {
            showToast(getString(R.string.something_went_wrong))
        }
    }

    // Replaces the adapter contents and redraws everything. Only a non-empty list hides the empty
    // text, so 0 items keeps it visible and 3 items hides it.
    private fun setData(data: ArrayList<ComplaintModel>?) {
        complaintAdapter!!.setData(data)
        complaintAdapter!!.notifyDataSetChanged()
        if (data!!.size > 0)
            noDataAvailable.visibility = View.GONE
        else
            noDataAvailable.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The detail screen (111) triggers a reload whatever its result. The compose screen (101)
        // triggers one only on RESULT_OK, so cancelling does not refetch.
        if (requestCode == 111 || (requestCode == 101 && resultCode == Activity.RESULT_OK))
            getComplaints()
    }
}
