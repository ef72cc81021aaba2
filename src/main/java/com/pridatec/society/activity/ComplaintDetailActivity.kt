/*
 * Shows one complaint passed in the starting intent and, for accounts whose type is not "user",
 * offers a single action chosen by the complaint's status. A pending complaint can be marked
 * Rejected or Resolved with a comment through ComplaintDialog, and a complaint in any other status
 * can be deleted after a confirmation alert. Both actions send a ComplainStatusReq built from the
 * complaint id plus the stored user id and token, and the activity receives the result as its own
 * WsListener. A success status finishes with RESULT_OK, while the toolbar back action finishes
 * with RESULT_CANCELED, so the caller can tell whether anything changed.
 */
package com.pridatec.society.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View

import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.ComplainStatusReq
import com.pridatec.society.api.response.BaseResponse
import com.pridatec.society.dialog.ComplaintDialog
import com.pridatec.society.dialog.DialogUtils
import com.pridatec.society.model.ComplaintModel
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.imagepipeline.request.ImageRequestBuilder
import kotlinx.android.synthetic.main.activity_complain_detail.*

class ComplaintDetailActivity : BaseActivity(), CallWebServices.WsListener {

    /**
     * Called when the Activity is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complain_detail)
        setToolbarTitle("Complain Detail")

        backPress(object : OnBackClick {
            override fun onBackClick() {
                val intent = Intent()
                setResult(RESULT_CANCELED, intent)
                finish()
            }
        })

        // The intent must carry a ComplaintModel under "complain"; the unchecked cast throws if
        // the extra is absent or of another type.
        val complaint  = intent.getSerializableExtra("complain") as ComplaintModel
        txtTitle.text = complaint.complaintTitle
        txtName.text = complaint.complainerName
        txtDetail.text = complaint.complaintDescription
        txtStatus.text = complaint.complaintStatus
        // The match ignores case, so "rejected" and "REJECTED" are also shown in red; every other
        // status uses colorPrimaryDark.
        if(complaint.complaintStatus.equals("Rejected",true)){
            txtStatus.setTextColor(Color.RED)
        }else {
            txtStatus.setTextColor(ContextCompat.getColor(this,R.color.colorPrimaryDark))
        }

        txtComments.text = complaint.complaintComment
        txtNature.text = complaint.complaintNature
        txtType.text = complaint.complaintType
        txtCategory.text = complaint.complainCategory

        // TextUtils.isEmpty is true for both null and "", so the comment row is hidden in either
        // case.
        if (TextUtils.isEmpty(complaint.complaintComment)){
            llComplComment.visibility = View.GONE
        }else{
            llComplComment.visibility = View.VISIBLE
        }

        if(!TextUtils.isEmpty(complaint.image)){
            val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(complaint.image))
                    .build()
            // Passing the view's current controller as the old one lets Fresco reuse it rather
            // than build a fresh one.
            val ctrl : DraweeController? = Fresco.newDraweeControllerBuilder()
                    .setOldController(compImage.getController())
                    .setImageRequest(imageRequest)
                    .build()
            compImage.controller  = ctrl
        }else{
            llImage.visibility = View.GONE
        }

        // The type is compared without regard to case, and only a "user" account loses the action
        // button.
        if(AppPrefrence.getUserType().equals("user",true)){
            txtSubmit.visibility = View.GONE
        }else{
            txtSubmit.visibility = View.VISIBLE
        }

        // Unlike the Rejected check, this comparison is case-sensitive: only exactly "Pending"
        // gets the status-change label, and any other value, "pending" included, gets the delete
        // label.
        if(complaint.complaintStatus.equals("Pending")){
            txtSubmit.text = "Change status"
        }else{
            txtSubmit.text = "Delete Complain"
        }

        txtSubmit.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // The same case-sensitive check is repeated at click time on the same complaint
                // object, so the action always matches the label set above.
                if(complaint.complaintStatus.equals("Pending"))
                    ComplaintDialog(this@ComplaintDetailActivity,object : ComplaintDialog.DialogClick{
                        override fun onReject(data: String) {
                            // The text returned by the dialog becomes the comment sent with the
                            // new status.
                            doSend(complaint,"Rejected",data)
                        }

                        override fun onResolve(data: String) {
                            doSend(complaint,"Resolved",data)
                        }
                    }).showDialog()
                else{
                    DialogUtils.displayAlertDialog(this@ComplaintDetailActivity, getString(R.string.app_name),
                    "Are you sure want to delete complaint?","Cancel","Delete",
                    DialogInterface.OnClickListener { dialogInterface, i ->
                        dialogInterface.dismiss()
                    },DialogInterface.OnClickListener { dialogInterface, i ->
                        dialogInterface.dismiss()
                        // The dialog is dismissed before the request starts, and this listener is
                        // the only route to deleteComplaint in the activity.
                        deleteComplaint(complaint)
                    })
                }
            }
        })

    }

    // Sends the chosen status and comment for the complaint; when offline, nothing is sent and no
    // progress dialog is opened.
    fun doSend(model:ComplaintModel,status:String,comment:String){
        if(APPUtils.isNetworkAvailable()) {
            showDia(this)
            CallWebServices.changeComplaintStatus(ComplainStatusReq(model.complaintID,AppPrefrence.getUserId(),AppPrefrence.getToken(),status,comment), this)
        }else{
            showToast(getString(R.string.no_internet_connection))
        }
    }

    fun deleteComplaint(model:ComplaintModel){
        if(APPUtils.isNetworkAvailable()) {
            showDia(this)
            // This uses the shorter ComplainStatusReq constructor, which carries no status or
            // comment because only the id is needed to delete.
            CallWebServices.deleteComplaint(ComplainStatusReq(model.complaintID,AppPrefrence.getUserId(),AppPrefrence.getToken()), this)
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
                // RESULT_OK is returned after both a status change and a delete, so the caller
                // cannot tell which of the two succeeded.
                setResult(RESULT_OK, Intent())
                finish()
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
        // A token-expired code triggers session expiry, and every other failure shows the generic
        // error string rather than the server's message.
        if (errorCode == Constants.TOKEN_EXPIRE) {
            sessionExpire()
        } else {
            showToast(getString(R.string.something_went_wrong))
        }
    }
}
