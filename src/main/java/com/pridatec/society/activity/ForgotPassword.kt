/*
 * Collects a username and phone number, checks that both are filled in, and sends them to the
 * server's forgot-password call. Tapping txtForgotPwd runs validate and then doSend, which posts
 * the request with this activity as listener. On success the server's message is shown and the
 * screen closes. Otherwise the message is shown and the user stays on the form to try again.
 */
package com.pridatec.society.activity

import android.os.Bundle
import android.text.TextUtils

import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.LoginUser
import com.pridatec.society.api.response.BaseResponse
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.Constants

import kotlinx.android.synthetic.main.activity_forgot_password.*

class ForgotPassword : BaseActivity(), CallWebServices.WsListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        setToolbarTitle("Forgot Password")
        backPress(object : OnBackClick{
            override fun onBackClick() {
                onBackPressed()
            }
        })
        txtForgotPwd.setOnClickListener {
            if (validate()) {
                doSend()
            }
        }
    }

    fun validate(): Boolean {
        // Trimming with it <= ' ' strips leading and trailing spaces and control characters, so
        // input made only of spaces counts as empty.
        if (TextUtils.isEmpty(edtUname.text.toString().trim { it <= ' ' })) {
            showToast("Please enter username")
            return false
        }
        // The checks run in order and stop at the first missing field, so only one toast appears.
        if (TextUtils.isEmpty(edtPhone.text.toString().trim { it <= ' ' })) {
            showToast("Please enter phone")
            return false
        }
        return true
    }
    private fun doSend() {
        if (APPUtils.isNetworkAvailable()){
            showDia(this)
            // The phone is passed as the first LoginUser argument and the username as the second,
            // both trimmed the same way as in validate.
            CallWebServices.getForgotPassword(LoginUser(edtPhone.text.toString().trim { it <= ' ' },edtUname.text.toString().trim { it <= ' ' }),this)
        }else{
            showToast(getString(R.string.no_internet_connection))
        }
    }

    override fun onResponseSuccess(call: Any?, response: Any?) {

        if (response is BaseResponse){
            hideProgressDialog()
            if (response.status == Constants.SUCCESS){
                var msg = response.message
                showToast(msg)
                // Leaves the screen only after a success status.
                onBackPressed()

            }else{
                var msg = response.message
                showToast(msg)
            }
        }
    }

    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        // An expired token goes to sessionExpire; any other failure shows a generic error.
        if (errorCode.equals(Constants.TOKEN_EXPIRE)){
            sessionExpire()
        }else{
            showToast(getString(R.string.something_went_wrong))
        }
    }
}
