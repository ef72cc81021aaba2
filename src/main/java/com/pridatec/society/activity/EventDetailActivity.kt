/*
 * Shows one event passed in through the intent and offers two actions: opening its donator list
 * and, for the admin who created it, deleting it. onCreate fills the text fields and the Fresco
 * image from the model and decides whether the delete control appears. Delete goes through a
 * confirmation dialog to deleteEvent, and the server's reply arrives in onResponseSuccess or
 * notifyResponseFailed. Leaving by the toolbar back action, by the back key or after a successful
 * delete runs the overridden onBackPressed, which starts EventListActivity and finishes this one.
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
import kotlinx.android.synthetic.main.activity_event_detail.*

class EventDetailActivity : BaseActivity(), CallWebServices.WsListener,
    View.OnClickListener {

    // Read once from the "eventModel" serializable extra; it is null when that extra is absent.
    var model: EventListResponse.EventList? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_detail)
        model = intent.getSerializableExtra("eventModel") as EventListResponse.EventList?
        backPress(object : OnBackClick {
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
            // The label is prefixed, so a donation of 500 is shown as "Min. Amount: 500".
            eventDetail_edDonation.text = "Min. Amount: " + model!!.donation
            eventDetail_edVenue.text = model!!.venue
            val imageUri = Uri.parse(model!!.image)
            val request = ImageRequestBuilder.newBuilderWithSource(imageUri).build()
            // Passing the old controller lets Fresco reuse the view's existing controller instead
            // of building a new one from nothing.
            eventDetail_ivImage.controller = Fresco.newDraweeControllerBuilder()
                .setOldController(eventDetail_ivImage.controller).setImageRequest(request)
                .build()

            // Tapping the image opens ImageViewActivity with the same image string under the
            // "image" key.
            eventDetail_ivImage.setOnClickListener {
                val intent = Intent(this, ImageViewActivity::class.java)
                intent.putExtra("image", model!!.image)
                startActivity(intent)
            }
        }
        // The delete control is shown only when the stored user type is Admin and the stored user
        // id equals the event's createdBy, both compared ignoring case. An empty or different user
        // type hides it.
        if (!TextUtils.isEmpty(AppPrefrence.getUserType()) && AppPrefrence.getUserType()
                .equals("Admin", true)
        ) {
            if (AppPrefrence.getUserId().equals(model!!.createdBy, true)) {
                eventDetail_tvDelete.visibility = View.VISIBLE
            } else {
                eventDetail_tvDelete.visibility = View.GONE
            }
        } else {
            eventDetail_tvDelete.visibility = View.GONE
        }
        eventDetail_tvDelete.setOnClickListener(this)
        btnDonaters.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // Dispatches on the clicked view's id; both the delete control and btnDonaters send their
        // clicks here.
        when (v!!.id) {
            // Cancel only closes the dialog; Delete closes it and then sends the delete request.
            R.id.eventDetail_tvDelete -> DialogUtils.displayAlertDialog(this@EventDetailActivity,
                getString(R.string.app_name),
                "Are you sure want to delete event?",
                "Cancel",
                "Delete",
                DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() },
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    deleteEvent()
                })

            R.id.btnDonaters -> {
                val intent = Intent(this@EventDetailActivity, DonatorListActivity::class.java)
                // Values are passed as strings built by concatenation, so a null field arrives as
                // the text "null". The keys must match the ones DonatorListActivity reads.
                intent.putExtra("EventId", ""+model!!.eventID)
                intent.putExtra("MinimumDonation", ""+model!!.donation)
                startActivity(intent)
            }
        }
    }


    // Needs network. The request carries the token, the user id and the event's id, and the result
    // comes back through the WsListener callbacks.
    fun deleteEvent() {
        if (APPUtils.isNetworkAvailable()) {
            showDia(this@EventDetailActivity)
            val req = DeleteEventReq()
            req.token = AppPrefrence.getToken()
            req.userid = AppPrefrence.getUserId()
            req.eventId = model!!.eventID
            CallWebServices.deleteEvent(req, this)
        } else {
            showToast(resources.getString(R.string.no_internet_connection))
        }
    }

    override fun onResponseSuccess(call: Any?, response: Any?) {
        hideProgressDialog()
        if (response is BaseResponse) {
            // On success the server message is shown and the screen leaves through onBackPressed,
            // which reopens the event list. A failed status only shows the message and stays on
            // this screen.
            if (response.status == Constants.SUCCESS) {
                showToast(response.message)
                onBackPressed()
            } else {
                showToast(response.message)
            }
        }
    }

    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        // An expired token ends the session; any other failure shows a generic message.
        if (errorCode == Constants.TOKEN_EXPIRE) sessionExpire() else showToast(getString(R.string.something_went_wrong))
    }

    // After the default back handling, this starts EventListActivity and finishes. Leaving this
    // screen therefore always launches a new event list activity rather than only returning to the
    // previous screen.
    public override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, EventListActivity::class.java)
        startActivity(intent)
        finish()
    }

}
