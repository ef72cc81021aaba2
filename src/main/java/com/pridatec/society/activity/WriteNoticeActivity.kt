/*
 * Lets the user write a notice with a title and body and send it to the society's web service.
 * Tapping submit runs validate first, and doSend is called only when both fields hold non-blank
 * text. doSend reads the society id, user id and token from stored preferences and sends the
 * trimmed text. On a successful response the screen returns RESULT_OK and closes; otherwise it
 * stays open and shows a message.
 */
package com.pridatec.society.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.AddNoticeReq
import com.pridatec.society.api.response.BaseResponse
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants
import com.facebook.drawee.view.SimpleDraweeView

class WriteNoticeActivity : BaseActivity(), CallWebServices.WsListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_write_notice)
        setToolbarTitle("Write Notice")
        backPress(object : BaseActivity.OnBackClick {
            override fun onBackClick() {
                onBackPressed()
            }
        })

        val txtSubmit = findViewById<View>(R.id.txtSubmit) as TextView
        txtSubmit.setOnClickListener {
            if (validate()) {
                doSend()
            }
        }
        val societyImage = AppPrefrence.getSocietyImage()
        // The stored society image is loaded as the screen's background.
        updateImage(societyImage, findViewById<SimpleDraweeView>(R.id.ivBackground))
    }

    fun validate(): Boolean {
        val edtTitle = findViewById<View>(R.id.edtTitle) as EditText
        // trim with it <= ' ' strips spaces and control characters, so text made only of
        // whitespace counts as empty; the title is checked first, so at most one toast appears.
        if (TextUtils.isEmpty(edtTitle.text.toString().trim { it <= ' ' })) {
            showToast("Please enter notice title")
            return false
        }
        val edtNotice = findViewById<View>(R.id.edtNotice) as EditText
        if (TextUtils.isEmpty(edtNotice.text.toString().trim { it <= ' ' })) {
            showToast("Please enter notice")
            return false
        }
        return true
    }

    private fun doSend() {
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            val societyID = AppPrefrence.getSocietyId()
            val userID = AppPrefrence.getUserId()
            val token = AppPrefrence.getToken()
            val edtTitle = findViewById<View>(R.id.edtTitle) as EditText
            val title = edtTitle.text.toString().trim()
            val edtNotice = findViewById<View>(R.id.edtNotice) as EditText
            val notice = edtNotice.text.toString().trim()

            val req = AddNoticeReq(
                    societyID,
                    userID, token,
                    title,
                    notice
            )
            CallWebServices.addNotice(req, this)
        } else {
            showToast(getString(R.string.no_internet_connection))
        }
    }

    override fun onResponseSuccess(call: Any?, response: Any?) {
        // The progress dialog is hidden only when the response is a BaseResponse.
        if (response is BaseResponse) {
            hideProgressDialog()
            if (response.status == Constants.SUCCESS) {
                showToast(response.message)
                // RESULT_OK with an empty Intent tells the caller a notice was added; a failed
                // response keeps the screen open so the user can try again.
                setResult(Activity.RESULT_OK, Intent())
                finish()
            } else {
                showToast(response.message)
            }
        }
    }

    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        // An expired token ends the session, and any other failure code shows a generic error.
        if (errorCode == Constants.TOKEN_EXPIRE) {
            sessionExpire()
        } else {
            showToast(getString(R.string.something_went_wrong))
        }
    }

}
