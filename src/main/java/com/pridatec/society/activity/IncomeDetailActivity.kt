/*
 * Shows one event's details from the Serializable "eventModel" extra and lets the admin who
 * created it delete it. onCreate fills the text fields and loads the image through Fresco, and
 * tapping the image opens ImageViewActivity. The delete control and the donors button both route
 * through onClick. Delete asks for confirmation, then deleteEvent sends a DeleteEventReq; a
 * successful BaseResponse shows its message and leaves through onBackPressed, which starts
 * EventListActivity and finishes this screen.
 */
package com.pridatec.society.activity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.DeleteEventReq
import com.pridatec.society.api.response.BaseResponse
import com.pridatec.society.api.response.EventListResponse
import com.pridatec.society.dialog.DialogUtils
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import kotlinx.android.synthetic.main.activity_income_detail.*

class IncomeDetailActivity : BaseActivity(), CallWebServices.WsListener, View.OnClickListener {
    // Only a BaseResponse is acted on, but the progress dialog is hidden for any response type.
    override fun onResponseSuccess(call: Any?, response: Any?) {
        hideProgressDialog()
        if (response is BaseResponse) {
            if (response.status == Constants.SUCCESS) {
                showToast(response.message)
                onBackPressed()
            } else {
                showToast(response.message)
            }

        }
    }

    // Failures only hide the progress dialog; no message is shown and the screen stays open.
    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
    }

    // Runs both for the toolbar back arrow and after a successful delete, so either path ends on a
    // newly started EventListActivity.
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this,EventListActivity::class.java))
        finish()
    }

    // Set from the intent in onCreate; onClick and deleteEvent read its eventID through a non-null
    // assertion.
    var model: EventListResponse.EventList? = null
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.eventDetail_tvDelete -> {
                // The first listener only dismisses the dialog; the second dismisses it and then
                // calls deleteEvent.
                DialogUtils.displayAlertDialog(this, getString(R.string.app_name),
                        "Are you sure want to delete event?", "Cancel", "Delete",
                        DialogInterface.OnClickListener { dialog, which -> run { dialog!!.dismiss() } },
                        DialogInterface.OnClickListener { dialog, which -> run { dialog!!.dismiss();deleteEvent() } })
            }
            R.id.btnDonaters -> {
                val intent= Intent(this,DonatorListActivity::class.java)
                // Concatenating onto an empty string stores the extra as a String, whatever type
                // eventID has.
                intent.putExtra("EventId", "" + model!!.eventID)
                startActivity(intent)
            }
        }
    }

    fun deleteEvent() {
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            val req = DeleteEventReq()
            req.token = AppPrefrence.getToken()
            req.userid = AppPrefrence.getUserId()
            // Only the token, user id and event id are set; no society id is sent with this
            // request.
            req.eventId = model!!.eventID
            CallWebServices.deleteEvent(req, this)
        } else {
            showToast(resources.getString(R.string.no_internet_connection))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_income_detail)
        // The cast is to a nullable type, so a missing extra leaves model null and the fields
        // below stay unfilled.
        model = intent.getSerializableExtra("eventModel") as EventListResponse.EventList?

        backPress(object : BaseActivity.OnBackClick {
            override fun onBackClick() {
                onBackPressed()
            }
        })
        setToolbarTitle("Event Details")

        if (model != null) {
            eventDetail_edTitle.text = model!!.eventTitle

            eventDetail_edeventdate.text = model!!.eventDate

            eventDetail_edeventenddate.text = model!!.eventEndDate

            eventDetail_edDesc.text = model!!.eventDescription

            eventDetail_edDonation.text = model!!.donation

            eventDetail_edVenue.text = model!!.venue

            val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(model!!.image)).build()
            // Passing the old controller lets Fresco reuse the view's existing controller when the
            // new image request is set.
            eventDetail_ivImage.controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(eventDetail_ivImage.controller)
                    .setImageRequest(imageRequest)
                    .build()
            eventDetail_ivImage.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    val intent = Intent(this@IncomeDetailActivity, ImageViewActivity::class.java)
                    intent.putExtra("image", model!!.image)
                    startActivity(intent)
                }
            })
        }

        // Only the admin who created the event may delete it
        if(!TextUtils.isEmpty(AppPrefrence.getUserType()) && AppPrefrence.getUserType().equals("Admin",true)) {
            // User ids are compared ignoring case, so an admin who did not create the event sees
            // no delete control.
            if (AppPrefrence.getUserId().equals(model!!.createdBy,true)){
                eventDetail_tvDelete.visibility=View.VISIBLE
            }else{
                eventDetail_tvDelete.visibility=View.GONE
            }

        }else{
            eventDetail_tvDelete.visibility=View.GONE
        }
        eventDetail_tvDelete.setOnClickListener(this)
        btnDonaters.setOnClickListener(this)

    }
}
