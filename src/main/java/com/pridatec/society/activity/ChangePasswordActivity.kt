/*
 * Lets a signed-in user replace their password. Tapping submit runs local checks on the three
 * fields, and only when all of them pass does it send the trimmed values, with the stored user id
 * and token, to the change-password web service. The activity registers itself as the listener, so
 * the result arrives in onResponseSuccess or notifyResponseFailed. A success status closes the
 * screen, while any other status shows the server's message.
 */
package com.pridatec.society.activity

import android.os.Bundle
import android.view.View

import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.ChangePwdReq
import com.pridatec.society.api.response.BaseResponse
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants
import kotlinx.android.synthetic.main.activity_changepwd.*

/**
 * This Activity is for changing the user's password
 */
class ChangePasswordActivity : BaseActivity(), CallWebServices.WsListener {

    /**
     * Called when the Activity is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_changepwd)
        setToolbarTitle("Change Password")

        backPress(object : OnBackClick{
            override fun onBackClick() {
                onBackPressed()
            }
        })

        txtSubmit.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Validation gates the request, so no call is sent while a field is empty, the new
                // password fails the format check, or the two new entries differ.
                if(validate()){
                    doSend()
                }
            }
        })
    }

    /**
     * Validate password field
     */
    fun validate():Boolean{
        // Each branch returns at its first failing check, so the user sees one toast at a time in
        // this order: old empty, new empty, new format, confirm empty, mismatch. Text is trimmed
        // first, so input made only of spaces counts as empty.
        if(edtOldPwd.text.toString().trim().isNullOrEmpty()){
            showToast("Please enter old password")
            return false
        }else if(edtNewPwd.text.toString().trim().isNullOrEmpty()){
            showToast("Please enter new password")
            return false
        }else if (!APPUtils.isValidPassword(edtNewPwd.text.toString().trim())){
            showToast("Password should contain at least one uppercase,at least one digit,at least one lowercase " +
                    "and 8 characters total")
            return false
        }else if(edtCnfPwd.text.toString().trim().isNullOrEmpty()){
            showToast("Please enter confirm password")
            return false
        }else if(edtNewPwd.text.toString().trim()!=edtCnfPwd.text.toString().trim()){
            showToast("New password and confirm password should be same")
            return false
        }
        return true
    }

    /**
     * Send api request for change password
     */
    private fun doSend(){
        // The network check comes before showDia, so when offline no progress dialog is opened and
        // only the toast appears.
        if(APPUtils.isNetworkAvailable()) {
            showDia(this)
            val userId = AppPrefrence.getUserId()
            val token = AppPrefrence.getToken()
            val oldPwd = edtOldPwd.text.toString().trim()
            val newPwd = edtNewPwd.text.toString().trim()
            val confirmPwd = edtCnfPwd.text.toString().trim()
            CallWebServices.changePassword(ChangePwdReq(userId,token,oldPwd,newPwd,confirmPwd) ,this)
        }else{
            showToast(getString(R.string.no_internet_connection))
        }
    }

    /**
     * This override method work as a interface callback and get data and error from server side.
     */
    override fun onResponseSuccess(call: Any?, response: Any?) {
        if (response is BaseResponse) {
            hideProgressDialog()
            if (response.status == Constants.SUCCESS) {
                showToast(response.message)
                // On success the screen is left through the normal back navigation after the
                // server's message is shown.
                onBackPressed()
            } else {
                showToast(response.message)
            }
        }
    }

    /**
     * This override method work as a interface callback and call when request failure from web-services.
     */
    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        // Only the token-expired code leads to session expiry; every other code gets the generic
        // error text, and the message argument is not shown.
        if (errorCode == Constants.TOKEN_EXPIRE) {
            sessionExpire()
        } else {
            showToast(getString(R.string.something_went_wrong))
        }
    }
}
