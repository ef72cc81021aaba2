/*
 * Lists the society's support contacts and lets a tap delete one after a yes/no confirmation.
 * onCreate builds an empty adapter and calls getSupportList. Replies reach onResponseSuccess,
 * where a ContactSupportListResponse fills the list. Any other BaseResponse, such as the delete
 * reply, shows its message and reloads the list on success. The add screen is started with request
 * code 122, and only a RESULT_OK return reloads. Users of type "user" get the list without the add
 * button.
 */
package com.pridatec.society.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.adapter.ContactSupportAdapter
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.DeleteContactSupportReq
import com.pridatec.society.api.request.GeneralReq
import com.pridatec.society.api.response.BaseResponse
import com.pridatec.society.api.response.ContactSupportListResponse
import com.pridatec.society.dialog.CommanDialog
import com.pridatec.society.model.SupportContactModel
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants

import kotlinx.android.synthetic.main.activity_notice_list.*

class ContactSupportListActivity : BaseActivity(), CallWebServices.WsListener, ContactSupportAdapter.ItemClickListener {
    // A tap never deletes directly; only the dialog's positive callback calls deletesupportContact
    // with the tapped model.
    override fun onClick(view: View, model: SupportContactModel) {
        val dialog: CommanDialog = CommanDialog(this, resources.getString(R.string.delete_msg_contact), object : CommanDialog.DialogClick {
            override fun onClick() {
                deletesupportContact(model)
            }
        })

        if (!dialog.isShowing) {
            dialog.show()
        }
        // The button labels are set after the dialog has been shown.
        dialog.setYesTitle("YES")
        dialog.setNoTitle("NO")
    }


    // Created in onCreate; setData uses it with !!, so it must exist before any reply is handled.
    private var supportAdapter: ContactSupportAdapter? = null


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice_list)
        setToolbarTitle("Contact Support")
        backPress(object : OnBackClick {
            override fun onBackClick() {
                onBackPressed()
            }
        }
        )
        // A null or empty user type shows the add button. Only type "user" (case ignored) hides
        // it.
        if (!TextUtils.isEmpty(AppPrefrence.getUserType())) {
            if (AppPrefrence.getUserType().equals("user", true)) {
                txtWriteNotice.visibility = View.GONE
            } else {
                txtWriteNotice.visibility = View.VISIBLE
            }
        } else {
            txtWriteNotice.visibility = View.VISIBLE
        }

        recylerview_notice.layoutManager = LinearLayoutManager(this)
        supportAdapter = ContactSupportAdapter(this, this)
        // Starts empty so the recycler has data to bind before the first reply.
        supportAdapter?.setData(ArrayList())
        recylerview_notice.adapter = supportAdapter
        txtWriteNotice.text = "ADD CONTACT SUPPORT"
        txtWriteNotice.setOnClickListener {
            startActivityForResult(Intent(this, AddContactSupportActivity::class.java), 122)
        }
        getSupportList()
        // Shown until setData receives a non-empty list.
        noDataAvailable.setText("No Contact Support available")
        noDataAvailable.visibility = View.VISIBLE
    }

    //get support contacts from server
    private fun getSupportList() {
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            // This request sends only society id, user id and token, with no user type or status
            // filter.
            CallWebServices.getSupportlist(GeneralReq(AppPrefrence.getSocietyId(), AppPrefrence.getUserId(), AppPrefrence.getToken()), this)
        } else {
            showToast(getString(R.string.no_internet_connection))
        }
    }


    // Of the tapped model only supportID goes into the request, alongside user id, token and
    // society id. The reply comes back as a BaseResponse, and on success it triggers
    // getSupportList.
    private fun deletesupportContact(deleteSocietyReq: SupportContactModel) {

        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            CallWebServices.deletesupportContact(DeleteContactSupportReq(deleteSocietyReq.supportID, AppPrefrence.getUserId(), AppPrefrence.getToken(), AppPrefrence.getSocietyId()), this)
        } else {
            showToast(getString(R.string.no_internet_connection))
        }
    }


    override fun onResponseSuccess(call: Any?, response: Any?) {
        when (response) {
            is ContactSupportListResponse -> {
                // The progress dialog is hidden only inside the matched branches, so an unmatched
                // reply type would leave it up.
                hideProgressDialog()
                if (response.getStatus() == Constants.SUCCESS) run {
                    setData(response.getData())
                } else {
                    // On a non-success status the list is emptied and the server's message is
                    // shown as well.
                    setData(ArrayList())
                    showToast(response.getMessage())
                }
            }
            is BaseResponse -> {
                hideProgressDialog()
                showToast(response.getMessage())
                // A successful delete reply lands here, and the reload removes the deleted contact
                // from view.
                if (response.getStatus() == Constants.SUCCESS) getSupportList()
            }
        }
    }

    // An expired token ends the session. Any other failure shows a generic toast, and the list and
    // pending delete stay unchanged.
    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        if (errorCode == Constants.TOKEN_EXPIRE) {
            sessionExpire()
        } else {
            showToast(getString(R.string.something_went_wrong))
        }

    }

    // Replaces the adapter data and redraws the whole list. The empty text is hidden only when at
    // least one contact is present.
    private fun setData(data: ArrayList<SupportContactModel>?) {
        supportAdapter!!.setData(data)
        supportAdapter!!.notifyDataSetChanged()
        if (data!!.size > 0)
            noDataAvailable.visibility = View.GONE
        else
            noDataAvailable.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK return from the add screen (122) reloads the list, so a cancelled add
        // does not refetch.
        if (requestCode == 122 && resultCode == Activity.RESULT_OK)
            getSupportList()
    }
}
