/*
 * Collects a support contact's name, phone and occupation plus a contract or on-request choice,
 * and sends them to the server together with the stored society id, user id and token. The submit
 * button runs validate first, and only then doSend, which opens a progress dialog before calling
 * CallWebServices.addSupportContact with this activity as the listener. Both callbacks close that
 * dialog. On a success status the screen finishes with RESULT_OK; on a token-expiry error the
 * session is ended.
 */
package com.pridatec.society.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.AddContactSupportReq
import com.pridatec.society.api.response.BaseResponse
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants
import kotlinx.android.synthetic.main.activity_contact_support.*

class AddContactSupportActivity : BaseActivity(), CallWebServices.WsListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_support)
        setToolbarTitle("Add Contact Support")
        backPress(object : BaseActivity.OnBackClick {
            override fun onBackClick() {
                onBackPressed()
            }
        })
        // Validation gates sending, so doSend only reads fields that are non-blank after trimming.
        txtSubmit.setOnClickListener(View.OnClickListener {
            if (validate())
                doSend()
        })
        // Preselecting the contract button makes the role "OnContract" unless the user picks the
        // other option.
        rbContract.isChecked = true
        updateImage(AppPrefrence.getSocietyImage(), ivBackground)
    }

    // Trimming drops every character at or below a space, control characters included. Checks stop
    // at the first empty field, so a blank name with a blank phone shows only the name message.
    fun validate(): Boolean {
        val name = edtName.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(name)) {
            showToast("Please enter person name")
            return false
        }
        val phone = edtPhone.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(phone)) {
            showToast("Please enter phone")
            return false
        }
        val occupation = edtOccup.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(occupation)) {
            showToast("Please enter occupation")
            return false
        }
        return true
    }

    private fun doSend() {
        // When offline, no dialog is opened and no request is made; only a toast appears.
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            val societyId = AppPrefrence.getSocietyId()
            val userId = AppPrefrence.getUserId()
            val token = AppPrefrence.getToken()
            val phone = edtPhone.text.toString().trim()
            val occupation = edtOccup.text.toString().trim()
            val person = edtName.text.toString().trim()

            val role = if (rbContract.isChecked) {
                "OnContract"
            } else {
                "OnRequest"
            }
            val req = AddContactSupportReq(societyId, userId, token, phone, occupation, person, role)
            CallWebServices.addSupportContact(req, this)
        } else showToast(getString(R.string.no_internet_connection))
    }

    // Only a BaseResponse is acted on. A success status returns RESULT_OK to the caller's
    // onActivityResult; any other status keeps the screen open and shows the server's message.
    override fun onResponseSuccess(call: Any?, response: Any?) {
        if (response is BaseResponse) {
            hideProgressDialog()
            if (response.status == Constants.SUCCESS) {
                showToast(response.message)
                setResult(RESULT_OK, Intent())
                finish()
            } else {
                showToast(response.message)
            }

        }
    }

    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        // An expired token leads to sessionExpire instead of the generic error toast.
        if (errorCode == Constants.TOKEN_EXPIRE)
            sessionExpire()
        else
            showToast(getString(R.string.something_went_wrong))
    }


}
