/*
 * Shows a visitor record passed through the launching Intent and lets the user check the visitor
 * out. onCreate reads the model and fills the views through getVisitorDetail. Tapping tvCheckOut
 * sends the visitor's IDs and the current formatted time to the out-time web service, and the
 * reply comes back through the WsListener callbacks. A success status finishes the screen with
 * RESULT_OK, while failures keep it open with a message, except an expired token, which goes to
 * sessionExpire.
 */
package com.pridatec.society.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.VisitorReq
import com.pridatec.society.api.response.VisitorOutTimeResponse
import com.pridatec.society.model.VisitorModel
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants
import com.facebook.drawee.view.SimpleDraweeView
import java.util.Date

class VisitorDetailActivity : BaseActivity(), CallWebServices.WsListener, View.OnClickListener {

    var model: VisitorModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_visitor_detail)
        backPress(object : OnBackClick {
            override fun onBackClick() {
                finish()
            }
        })
        setToolbarTitle("Visitor Details")
        // The model must be read before getVisitorDetail, which dereferences it with !!.
        model = intent.getSerializableExtra("VisitorModel") as VisitorModel
        findViewById<TextView>(R.id.tvCheckOut)!!.setOnClickListener(this)
        getVisitorDetail()

    }

    private fun getVisitorDetail() {
        findViewById<SimpleDraweeView>(R.id.sdvVisitorVehicle)!!.setImageURI(model!!.vehiclePhoto)
        findViewById<SimpleDraweeView>(R.id.sdvVisitorSignature)!!.setImageURI(model!!.signature)
        findViewById<TextView>(R.id.tvVisitorName)!!.text = model!!.name
        findViewById<TextView>(R.id.tvVisitorContactNumber)!!.text = model!!.contactNo
        findViewById<TextView>(R.id.tvVisitorVehicleNumber)!!.text = model!!.vehicleNo
        findViewById<TextView>(R.id.tvWhomToMeet)!!.text = model!!.personToMeet
        findViewById<TextView>(R.id.tvMemberContactNumber)!!.text = model!!.contactNo
        findViewById<TextView>(R.id.tvNoOfVisitors)!!.text = model!!.visitorsNo
        findViewById<TextView>(R.id.tvVisitPurpose)!!.text = model!!.visitPurpose
        findViewById<TextView>(R.id.tvVisitorEnterTime)!!.text = model!!.visitorEntryTime
    }

    /**
     * Only tvCheckOut registers this listener, so other ids fall through the when and nothing
     * happens.
     */
    override fun onClick(v: View?) {
        when {
            v!!.id == R.id.tvCheckOut -> {
                // Without a network the request is never sent and only a toast is shown.
                if (APPUtils.isNetworkAvailable()) {
                    showDia(this)
                    // Passing this as the listener routes the reply to onResponseSuccess or
                    // notifyResponseFailed, and each of them calls hideProgressDialog first.
                    CallWebServices.visitorOutTime(VisitorReq(AppPrefrence.getToken(), AppPrefrence.getUserId(), model!!.visitorID, Constants.timeFormater.format(Date()), model!!.vdid), this)
                } else {
                    showToast(getString(R.string.no_internet_connection))
                }
            }
        }
    }

    override fun onResponseSuccess(call: Any?, response: Any?) {
        hideProgressDialog()
        when (response) {
            is VisitorOutTimeResponse -> {
                if (response.status == Constants.SUCCESS) {
                    // An empty Intent with RESULT_OK is enough for a caller that started this
                    // screen for a result to learn that the checkout went through.
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                } else {
                    showToast(response.message)
                }
            }
        }
    }

    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        // Any other error code shows a generic text, and the message argument is not displayed.
        if (errorCode == Constants.TOKEN_EXPIRE) {
            sessionExpire()
        } else {
            showToast(getString(R.string.something_went_wrong))
        }
    }
}
