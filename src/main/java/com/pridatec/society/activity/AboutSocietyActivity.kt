/*
 * Shows a society's details fetched from the server and lets the user open the flats-for-sell or
 * flats-for-rent lists. onCreate sets up the toolbar and back button, then calls getSocDetails.
 * That method builds a SocietyRequest from stored preferences and passes it to
 * CallWebServices.getSocDetail with this activity as listener. The reply comes back through
 * onResponseSuccess or notifyResponseFailed, and both hide the progress dialog shown before the
 * call. Returning from either list screen runs the fetch again.
 */
package com.pridatec.society.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.SocietyRequest
import com.pridatec.society.api.response.SocietyDetailResponse
import com.pridatec.society.dialog.CommanDialog
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants

class AboutSocietyActivity : BaseActivity(), CallWebServices.WsListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_society)
        setToolbarTitle("About Society")
        backPress(object : OnBackClick {
            override fun onBackClick() {
                finish()
            }
        })
        getSocDetails()
        // Opens the list with type "Sell". Request code 111 is one of the two codes
        // onActivityResult checks before reloading the details.
        findViewById<LinearLayout>(R.id.llFlatOnSell).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                var intent = Intent(this@AboutSocietyActivity, FlatRentSellListActivity::class.java)
                intent.putExtra("type", "Sell")
                startActivityForResult(intent, 111)
            }
        })
        // Same as the sell button, but with type "Rent" and request code 222.
        findViewById<LinearLayout>(R.id.llFlatOnRent).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                var intent = Intent(this@AboutSocietyActivity, FlatRentSellListActivity::class.java)
                intent.putExtra("type", "Rent")
                startActivityForResult(intent,222)
            }
        })
    }

    fun getSocDetails() {
        // Offline, no request is sent and no progress dialog is shown. Only the no-internet dialog
        // appears.
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            var socrequest = SocietyRequest()
            socrequest.setSocId(AppPrefrence.getSocietyId())
            socrequest.setToken(AppPrefrence.getToken())
            var id=AppPrefrence.getUserId()
            // The stored user id is converted with toInt before it is set on the request.
            socrequest.setUserid(id.toInt())
            CallWebServices.getSocDetail(socrequest, this)
        } else {
            var dialog = CommanDialog(this, resources.getString(R.string.no_internet_connection),
                object : CommanDialog.DialogClick {
                    override fun onClick() {
                    }
                })
            dialog.show()
            dialog.hideNoButton()
            dialog.setYesTitle("Try Again")
        }
    }

    override fun onResponseSuccess(call: Any?, response: Any?) {
        // The dialog is hidden before the type and status checks. It closes even when the response
        // is ignored.
        hideProgressDialog()
        if (response is SocietyDetailResponse) {
            // SUCCESS fills every detail field. FAIL shows the server's message. Any other status
            // leaves the screen unchanged.
            if (response.getStatus() == Constants.SUCCESS) {
                findViewById<TextView>(R.id.tvSocietName).setText(response.getSocietyDetail().getSocName())
                findViewById<TextView>(R.id.tvSocietyType).setText(response.getSocietyDetail().getSocType())
                findViewById<TextView>(R.id.tvSocietyDescription)
                    .setText(response.getSocietyDetail().getSocDescription())
                findViewById<TextView>(R.id.tvSocietyAddress).setText(response.getSocietyDetail().getAddress())
                findViewById<TextView>(R.id.tvFacilities).setText(response.getSocietyDetail().getFacilities())
                findViewById<TextView>(R.id.tvSocietCity).setText(response.getSocietyDetail().getCity())
                findViewById<TextView>(R.id.tvPincode).setText(response.getSocietyDetail().getPinCode())
                findViewById<TextView>(R.id.tvSocietyRegisterNo).setText(response.getSocietyDetail().getSocRegNo())
                findViewById<TextView>(R.id.tvSocietyTotalHouse).setText(response.getSocietyDetail().getNoOfHouse())
                findViewById<TextView>(R.id.tvSocietyCarpet).setText(response.getSocietyDetail().getCarpetArea())
                findViewById<TextView>(R.id.tvFlatOnRent).setText(response.getSocietyDetail().getFlatOnRent())
                findViewById<TextView>(R.id.tvFlatOnSell).setText(response.getSocietyDetail().getFlatOnSell())
            } else if (response.getStatus() == Constants.FAIL) {
                showToast(response.getMessage())
            }
        }
    }

    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        // An expired token goes to sessionExpire. Any other error code shows a generic message,
        // whatever the message argument holds.
        if (errorCode == Constants.TOKEN_EXPIRE) {
            sessionExpire()
        } else {
            showToast(getString(R.string.something_went_wrong))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code and data are not checked, so the details reload after every return from
        // either list.
        if (requestCode==111 ||requestCode==222){
            getSocDetails()
        }

    }
}
