/*
 * Loads a summary of complaint counts for the user's society, shows the pending, resolved,
 * rejected and total figures, and lets each figure open ComplaintListActivity for that category.
 * getComplaints sends the request through CallWebServices with this activity as listener. The
 * reply comes back in onResponseSuccess or notifyResponseFailed, and both close the progress
 * dialog that getComplaints opened. A successful list reply goes to setData, which fills the
 * counters and rebinds the tap handlers. Returning from a started list screen triggers a fresh
 * fetch, so the counts reflect any change made there.
 */
package com.pridatec.society.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.adapter.ComplaintAdapter
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.GeneralReq
import com.pridatec.society.api.response.BaseResponse
import com.pridatec.society.api.response.ComplaintListResponse
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants

import kotlinx.android.synthetic.main.activity_report_complaint.*

class ReportComplaintListActivity : BaseActivity(), CallWebServices.WsListener {


    private var complaintAdapter: ComplaintAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_complaint)
        setToolbarTitle(page_title = "Complaints")

        backPress(object : BaseActivity.OnBackClick {
            override fun onBackClick() {
                onBackPressed()
            }
        })

        // The counts are fetched once on creation; later reloads come only from onActivityResult
        // or from a successful plain BaseResponse.
        getComplaints()

    }

    private fun getComplaints() {
        // Without a network the dialog is never shown, so no callback is needed to hide it; the
        // user only gets a toast.
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            // The society id, user id, token and user type are read from AppPrefrence on each call
            // rather than kept in the activity.
            CallWebServices.getComplaintsList(GeneralReq(AppPrefrence.getSocietyId(), AppPrefrence.getUserId(), AppPrefrence.getToken(), AppPrefrence.getUserType(), ""), this)
        } else {
            showToast(getString(R.string.no_internet_connection))
        }
    }

    override fun onResponseSuccess(call: Any?, response: Any?) {
        if (response is ComplaintListResponse) {
            hideProgressDialog()
            if (response.status == Constants.SUCCESS) {
                setData(response)
            } else {
                showToast(response.message)
            }

        } else if (response is BaseResponse) {
            hideProgressDialog()
            showToast(response.message)
            // A success status on a plain BaseResponse starts another getComplaints, which shows
            // the dialog again and reloads the counts.
            if (response.status == Constants.SUCCESS) {
                getComplaints()
            }
        }
    }

    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        // An expired token hands off to sessionExpire from BaseActivity; every other error code
        // gets the same generic toast, and the server message is not shown.
        if (errorCode == Constants.TOKEN_EXPIRE) {
            sessionExpire()
        } else {
            showToast(getString(R.string.something_went_wrong))
        }
    }


    private fun setData(response: ComplaintListResponse) {
        tvPending.text = APPUtils.checkforNullShowZERO(response.pendingComplaintsCount)
        tvResolved.text = APPUtils.checkforNullShowZERO(response.resolvedComplaintsCount)
        tvRejected.text = APPUtils.checkforNullShowZERO(response.rejectedComplaintsCount)
        tvTotal.text = APPUtils.checkforNullShowZERO(response.totalComplaints)

        // Each tap handler closes over this response, so it checks the counts from the latest
        // fetch; a later setData replaces all four handlers.
        llPending.setOnClickListener {

            // The count must parse as an integer, and the category opens only when it is above
            // zero: "3" starts the list, while "0" makes the tap do nothing.
            if (APPUtils.checkforNullShowZERO(response.pendingComplaintsCount).toInt() > 0) {
                val i = Intent(this, ComplaintListActivity::class.java)
                i.putExtra("Type", "Pending")
                // Only the pending category sends IsNext, and it is set to false.
                i.putExtra("IsNext", false)
                startActivityForResult(i, 111)
            }
        }
        llRejected.setOnClickListener {

            if (APPUtils.checkforNullShowZERO(response.rejectedComplaintsCount).toInt() > 0) {
                val i = Intent(this, ComplaintListActivity::class.java)
                i.putExtra("Type", "Rejected")
                startActivityForResult(i, 111)
            }
        }
        llResolved.setOnClickListener {

            if (APPUtils.checkforNullShowZERO(response.resolvedComplaintsCount).toInt() > 0) {
                val i = Intent(this, ComplaintListActivity::class.java)
                i.putExtra("Type", "Resolved")
                startActivityForResult(i, 111)
            }
        }
        lltotal.setOnClickListener {

            if (APPUtils.checkforNullShowZERO(response.totalComplaints).toInt() > 0) {
                val i = Intent(this, ComplaintListActivity::class.java)
                // The total figure sends an empty Type.
                i.putExtra("Type", "")
                startActivityForResult(i, 111)
            }
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // && binds tighter than ||, so request code 111 reloads whatever the result code is, while
        // 101 reloads only when the result is RESULT_OK.
        if (requestCode == 111 || requestCode == 101 && resultCode == Activity.RESULT_OK)
            getComplaints()
    }

}
