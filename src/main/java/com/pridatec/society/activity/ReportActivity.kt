/*
 * Shows society-wide counts as a tappable list that is fetched once when the screen opens.
 * onCreate creates an empty reportList, gives it to the adapter and calls getReport, which shows a
 * progress dialog and requests the counts with this activity as listener. A successful
 * ReportResponse appends seven labelled rows in a fixed order and notifies the adapter. Tapping
 * the complaints or rent row opens that list screen.
 */
package com.pridatec.society.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.adapter.ReportListAdapter
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.GeneralReq
import com.pridatec.society.api.response.ReportResponse
import com.pridatec.society.model.ReportModel
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants
import kotlinx.android.synthetic.main.activity_report.*
import java.util.ArrayList

class ReportActivity : BaseActivity(), CallWebServices.WsListener, ReportListAdapter.ItemClickListener {
    var reportList: ArrayList<ReportModel>? = null
    var adapter: ReportListAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report)
        backPress(object : OnBackClick {
            override fun onBackClick() {
                finish()
            }
        })
        setToolbarTitle("Reports")
        reportList = ArrayList()
        adapter = ReportListAdapter(this, this)
        // reportList starts empty and is filled only in onResponseSuccess, after which the adapter
        // is notified.
        adapter!!.setData(reportList)
        recyclerview_reportlist.layoutManager = LinearLayoutManager(this)
        recyclerview_reportlist.adapter = adapter
        getReport()
    }

    /**
     * With no network it only shows a toast, and the list stays empty because nothing here
     * retries.
     */
    fun getReport() {
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            CallWebServices.reportList(GeneralReq(AppPrefrence.getSocietyId(), AppPrefrence.getUserId(), AppPrefrence.getToken()), this)
        } else {
            showToast(resources.getString(R.string.no_internet_connection))
        }
    }

    /**
     * Titles are matched by case-insensitive substring, complaints first: "Total Complaints in
     * society" opens the complaint list, "Total Families on rent in society" opens the rent list,
     * and the other five rows do nothing.
     */
    override fun onClick(view: View, model: ReportModel) {
        if (model.title.contains("Complaints", true)) {
            startActivity(Intent(this, ReportComplaintListActivity::class.java))
        } else if (model.title.contains("rent", true)) {
            startActivity(Intent(this, MemberOnRentListActivity::class.java))
        }
    }

    override fun onResponseSuccess(call: Any?, response: Any?) {
        // The progress dialog is hidden for every successful callback, before the response type is
        // checked.
        hideProgressDialog()
        when (response) {
            is ReportResponse -> {
                if (response.status == Constants.SUCCESS) {
                    Log.e("res", "" + response)
                    // Rows are appended rather than replacing the list, so each successful reply
                    // adds seven more.
                    reportList!!.add(ReportModel("Total Families in society", response.reportDetail.totalFamilies, R.drawable.ic_family))
                    reportList!!.add(ReportModel("Total Family Members in society", response.reportDetail.totalFamilyMemeber, R.drawable.ic_family))
                    reportList!!.add(ReportModel("Total Families on rent in society", response.reportDetail.totalTenants, R.drawable.ic_rent))
                    reportList!!.add(ReportModel("Total Notices in society", response.reportDetail.totalNotice, R.drawable.ic_notice))
                    reportList!!.add(ReportModel("Total Events in society", response.reportDetail.totlaEvents, R.drawable.ic_events))
                    reportList!!.add(ReportModel("Total Complaints in society", response.reportDetail.totalComplaint, R.drawable.ic_complaint))
                    reportList!!.add(ReportModel("Total Admins in society", response.reportDetail.totalAdmin, R.drawable.ic_admin))
                    adapter!!.notifyDataSetChanged()

                } else {
                    showToast(response.message)
                }
            }
        }
    }

    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        // A token-expiry code ends the session; any other code gives a generic toast and ignores
        // the message.
        if (errorCode == Constants.TOKEN_EXPIRE) {
            sessionExpire()
        } else {
            showToast(getString(R.string.something_went_wrong))
        }
    }
}
