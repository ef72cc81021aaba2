/*
 * Shows the members who donated to one event and lets a donation be recorded for a tapped member.
 * onCreate reads the event id and minimum amount from the launching intent and calls getDonators.
 * Tapping a row opens AddDonationDialog, and the amount entered there goes to addDonation. Both
 * requests report back to this activity as WsListener, so onResponseSuccess tells them apart by
 * the response's runtime type: a list response fills the rows and total, while a successful change
 * clears the list and fetches it again. The progress dialog shown before each request is hidden in
 * both callbacks.
 */
package com.pridatec.society.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.adapter.DonatorListAdapter
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.AddDonationRequest
import com.pridatec.society.api.request.MemberDonationRequest
import com.pridatec.society.api.response.BaseResponse
import com.pridatec.society.api.response.DonatorListResponse
import com.pridatec.society.dialog.AddDonationDialog
import com.pridatec.society.model.DonatorModel
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants
import kotlinx.android.synthetic.main.activity_member_list.*

class DonatorListActivity : BaseActivity(), DonatorListAdapter.ItemClickListener,
    CallWebServices.WsListener {


    // A new instance replaces this whenever the list data changes; it is not updated in place.
    var adapter: DonatorListAdapter? = null
    // Set from the intent in onCreate and sent with both the list request and the add request.
    var eventId: String = ""
    var minimumDonation: String = ""
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_list)
        backPress(object : OnBackClick {
            override fun onBackClick() {
                finish()
            }
        })
        setToolbarTitle("Event Donators")
        adapter = DonatorListAdapter(this, minimumDonation, this)
        adapter!!.setData(ArrayList())
        member_list_recylerview.layoutManager = LinearLayoutManager(this)
        member_list_recylerview.adapter = adapter
        // These extra keys must match the ones EventDetailActivity puts when it starts this
        // screen.
        eventId = intent.getStringExtra("EventId")
        minimumDonation = intent.getStringExtra("MinimumDonation")

        getDonators()
        // The total stays blank until a successful list response fills it in.
        member_list_tvAddMember.text = ""

        noDataAvailable.text = "No donation available"

    }

    // Called for a row tap from the adapter; the tapped member's userID, turned into a string,
    // becomes the memId of the new donation.
    override fun onClick(view: View, model: DonatorModel) {
        AddDonationDialog(this, object : AddDonationDialog.OnClick{
            override fun Click(amount: String?) {
                // amount is asserted non-null, so the dialog must pass a value when it calls
                // Click.
                addDonation("" + model.userID, amount!!)
            }
        }).showDialog()

    }

    // Without network only a toast is shown and the current list is left as it is. Otherwise the
    // request carries the society id, user id and token from preferences, plus eventId.
    fun getDonators() {
        if (APPUtils.isNetworkAvailable()) {
            showDia(this@DonatorListActivity)
            CallWebServices.getMemberDonators(
                MemberDonationRequest(
                    AppPrefrence.getSocietyId(),
                    AppPrefrence.getUserId(), AppPrefrence.getToken(), eventId
                ), this
            )
        } else {
            showToast(resources.getString(R.string.no_internet_connection))
        }
    }

    fun addDonation(memId: String, amount: String) {
        if (APPUtils.isNetworkAvailable()) {
            showDia(this@DonatorListActivity)
            CallWebServices.addDonation(
                AddDonationRequest(
                    AppPrefrence.getSocietyId(),
                    AppPrefrence.getUserId(),
                    AppPrefrence.getToken(),
                    eventId,
                    memId,
                    amount
                ), this
            )
        } else {
            showToast(resources.getString(R.string.no_internet_connection))
        }
    }

    // The progress dialog is hidden first, so it closes whichever request this answers.
    override fun onResponseSuccess(call: Any?, response: Any?) {
        hideProgressDialog()
        if (response is DonatorListResponse) {
            if (response.status == Constants.SUCCESS) {
                setListData(response.memberDonations)
                member_list_tvAddMember.text = "Total Contribution: " + response.totalContrib
            } else {
                // A failed list status shows the server message and empties the list, which makes
                // the no-data text visible.
                showToast(response.message)
                setListData(ArrayList())
            }
        } else if (response is BaseResponse) {
            if (response.status == Constants.SUCCESS) {
                adapter = DonatorListAdapter(this, minimumDonation, this)
                adapter!!.setData(ArrayList())
                member_list_recylerview.adapter = adapter

                getDonators()
            } else {
                showToast(response.message)
            }
        }
    }

    // An expired token ends the session. Any other error code shows a generic message, and the
    // server's message is not used.
    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        if (errorCode == Constants.TOKEN_EXPIRE) {
            sessionExpire()
        } else
            showToast(getString(R.string.something_went_wrong))
    }

    // Shows the empty-state text exactly when the list has no items: a size of 0 makes
    // noDataAvailable visible, and a size of 3 hides it.
    fun setListData(
        list: ArrayList<DonatorModel>
    ) {
        adapter = DonatorListAdapter(this, minimumDonation, this)
        adapter!!.setData(list)
        member_list_recylerview.adapter = adapter
        if (list.size > 0)
            noDataAvailable.visibility = View.GONE
        else
            noDataAvailable.visibility = View.VISIBLE
    }
}
