/*
 * Sign-in screen: tapping txtLogin runs validate and then doSend, which shows a progress dialog
 * and posts the trimmed username and password with the device's ANDROID_ID through
 * CallWebServices.getLogin. The answer returns to this activity as the WsListener. On success,
 * onResponseSuccess stores the token and user fields in AppPrefrence and opens MainActivity.
 * txtForgotPwd opens ForgotPassword.
 */
package com.pridatec.society.activity

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils

import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.LoginUser
import com.pridatec.society.api.response.LoginResponse
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants

import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity(), CallWebServices.WsListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        setToolbarTitle("Sign In")
        backPress(object : OnBackClick {
            override fun onBackClick() {
                onBackPressed()
            }
        })
        txtLogin.setOnClickListener {
            if (validate()) {
                doSend()
            }
        }
        txtForgotPwd.setOnClickListener {
            startActivity(Intent(this, ForgotPassword::class.java))
        }
    }

    // Each field is trimmed of every character up to a space first, so a field of blanks counts as
    // empty; the username is checked first, so one tap shows at most one toast.
    fun validate(): Boolean {
        if (TextUtils.isEmpty(edtUname.text.toString().trim { it <= ' ' })) {
            showToast("Please enter username")
            return false
        }
        if (TextUtils.isEmpty(edtPassword.text.toString().trim { it <= ' ' })) {
            showToast("Please enter password")
            return false
        }
        return true
    }

    private fun doSend() {
        // Without a network no dialog or request is started; the user only gets a toast.
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            CallWebServices.getLogin(LoginUser("", edtUname.text.toString().trim { it <= ' ' },
                    edtPassword.text.toString().trim { it <= ' ' }, deviceId), this)
        } else {
            showToast(getString(R.string.no_internet_connection))
        }
    }

    override fun onResponseSuccess(call: Any?, response: Any?) {
        // The dialog from doSend is hidden first, so it closes on every answer, even one that is
        // not a LoginResponse.
        hideProgressDialog()
        if (response is LoginResponse) {
            val user = response.user
            // The session is stored only when status equals Constants.SUCCESS and a user came
            // back; otherwise the server's message, or the generic text when it is null, is
            // toasted.
            if (response.status == Constants.SUCCESS && user != null) {
                AppPrefrence.setToken(response.token)
                AppPrefrence.setUserId(user.userID)
                AppPrefrence.setSocietyId(user.societyID)
                AppPrefrence.setUserType(user.userType)
                AppPrefrence.setSocietyName(user.societyName)
                AppPrefrence.setFirstName(user.firstName)
                AppPrefrence.setUserName(user.userName)
                AppPrefrence.setSocietyAdd(user.address)
                AppPrefrence.setCity(user.city)
                AppPrefrence.setPincode(user.pincode)
                AppPrefrence.setSocietyImage(user.image)
                AppPrefrence.setOptionsRadios(user.optionsRadios)
                // finish drops the login form, so going back from the dashboard does not return
                // here.
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else {
                showToast(response.message ?: getString(R.string.something_went_wrong))
            }
        }
    }

    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        showToast(getString(R.string.something_went_wrong))
    }
}
