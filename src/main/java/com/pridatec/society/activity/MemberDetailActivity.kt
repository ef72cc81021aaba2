/*
 * Shows one member's full record, passed in from the member list, and lets the Admin who created
 * that member delete it. onCreate fills the photo, text fields and vehicle list from the
 * MemberData extra, and hides sections that do not apply. It shows the delete button only for an
 * Admin whose user id matches the member's createdBy. Tapping delete opens a confirmation dialog,
 * and confirming sends the delete request. The result comes back through this activity's
 * WsListener callbacks, which finish the screen on success.
 */
package com.pridatec.society.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.adapter.VehicleListDetailAdapter
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.DeleteMemberRequest
import com.pridatec.society.api.response.BaseResponse
import com.pridatec.society.api.response.MemberListResponse.MemberData
import com.pridatec.society.dialog.CommanDialog
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.imagepipeline.request.ImageRequestBuilder
import kotlinx.android.synthetic.main.activity_member_detail.*

class MemberDetailActivity : BaseActivity(), View.OnClickListener, CallWebServices.WsListener {
    var model: MemberData? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_detail)
        // The member comes in as a Serializable extra under "memberModel", the key
        // MemberListActivity writes. If the extra is absent, model stays null and the whole
        // binding block below is skipped.
        model = intent.getSerializableExtra("memberModel") as MemberData?
        backPress(object : OnBackClick {
            override fun onBackClick() {
                finish()
            }
        })
        rv_vehicles.layoutManager = LinearLayoutManager(this)
        model?.let {
            setToolbarTitle(it.designation!!)
            // Fresco loads the photo from imageUrl; passing the view's current controller to
            // setOldController lets the builder reuse it instead of building a new one.
            val imageRequest1 = ImageRequestBuilder.newBuilderWithSource(
                Uri.parse(it.imageUrl)
            ).build()
            val controller: DraweeController =
                Fresco.newDraweeControllerBuilder().setOldController(memberDetail_ivImage.controller)
                    .setImageRequest(imageRequest1).build()
            memberDetail_ivImage.controller = controller
            memberDetail_tvBlock.text = it.userName
            memberDetail_tvMemberName.text = it.memberName
            memberDetail_tvTotalMember.text = it.totalFamilyMember
            memberDetail_tvContactNO.text = it.memberContact
            memberDetail_tvIsAdmin.text = it.isMemberAdmin
            memberDetail_tvMemberRole.text = it.designation
            memberDetail_tvPersonName.text = it.primaryContactName
            memberDetail_tvPersonNO.text = it.primaryContactNo
            memberDetail_tvMemberSince.text = it.memebrSince
            memberDetail_tvIsOwner.text = it.landlord
            // The comparison ignores case, so for "owner" or "OWNER" the primary contact name and
            // number rows are hidden; any other landlord value leaves them visible.
            if (it.landlord.equals("owner", true)) {
                llContactNo.visibility = View.GONE
                llContactName.visibility = View.GONE
            }
            // The vehicle section shows only when vehList has at least one entry; a null or empty
            // list hides llVeh and leaves rv_vehicles without an adapter.
            if (it.vehList != null) {
                if (it.vehList!!.size > 0) {
                    rv_vehicles.adapter = VehicleListDetailAdapter(this@MemberDetailActivity,
                        it.vehList!!)
                }
                else
                    llVeh.visibility = View.GONE
            }
            else{
                llVeh.visibility = View.GONE
            }

        }

        // Only the admin who created this member may delete it
        if (!AppPrefrence.getUserType()
                .isNullOrEmpty() && AppPrefrence.getUserType().equals("Admin", true)//Admin
        ) {
            // Delete stays visible only when the logged-in id equals the member's createdBy,
            // ignoring case; for example, an Admin with id "a1" sees it for a member created by
            // "A1".
            if(AppPrefrence.getUserId().equals(model!!.createdBy,true))
                memberDetail_tvDelete.visibility = View.VISIBLE
            else
                memberDetail_tvDelete.visibility = View.GONE

        } else {
            memberDetail_tvDelete.visibility = View.GONE
        }
        memberDetail_tvDelete.setOnClickListener(this)

    }

    override fun onClick(p0: View?) {
        when (p0!!.id) {
            R.id.memberDetail_tvDelete -> {
                // Deletion runs only from the dialog's positive callback, so tapping the button
                // alone never calls deleteMember.
                val dialog = CommanDialog(
                    this,
                    resources.getString(R.string.delete_msg),
                    object : CommanDialog.DialogClick {
                        override fun onClick() {
                            deleteMember()
                        }
                    })
                if (!dialog.isShowing) {
                    dialog.show()
                }
                dialog.setYesTitle("YES")
                dialog.setNoTitle("NO")

            }

        }
    }

    // This needs a network connection; without one, only a toast appears. The request carries the
    // session token, the acting user's id and the member's userId as deleteId, and the outcome
    // arrives in onResponseSuccess or notifyResponseFailed.
    fun deleteMember() {
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            val req=DeleteMemberRequest()
            req.token=AppPrefrence.getToken()
            req.userid=AppPrefrence.getUserId()
            req.deleteId=model!!.userId
            CallWebServices.deleteMember(req,this)

        } else {
            showToast(resources.getString(R.string.no_internet_connection))
        }
    }

    // Any response that is not a BaseResponse is ignored once the progress dialog closes. On
    // SUCCESS the activity finishes, and MemberListActivity then reloads through onActivityResult;
    // otherwise the server message is shown and the screen stays open.
    override fun onResponseSuccess(call: Any?, response: Any?) {
        hideProgressDialog()
        if (response is BaseResponse) {
            if (response.status == Constants.SUCCESS) {
                showToast(response.message)
                finish()
            } else {
                showToast(response.message)
            }
        }
    }

    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        // A TOKEN_EXPIRE code hands off to sessionExpire; every other failure code shows the
        // generic error text and ignores message.
        if (errorCode == Constants.TOKEN_EXPIRE) sessionExpire() else showToast(getString(R.string.something_went_wrong))
    }

    // The system back key reports RESULT_OK with an empty Intent, while the toolbar back in
    // onCreate only calls finish. MemberListActivity refetches for request code 111 whatever the
    // result code is.
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

}
