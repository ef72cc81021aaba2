/*
 * Lists the society's notices and lets admins write new ones or delete existing ones, all through
 * CallWebServices with this activity as the listener. Both getNotice and deleteNotice show a
 * progress dialog and send the user ID and token from AppPrefrence. onResponseSuccess tells
 * results apart by type: a NoticeListResponse fills the adapter, while any other BaseResponse is
 * treated as a delete result and triggers a reload on success. Coming back from
 * WriteNoticeActivity with RESULT_OK also reloads the list. Back, including the toolbar arrow,
 * replaces the task with a fresh MainActivity.
 */
package com.pridatec.society.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.adapter.NoticeAdapter
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.DeleteNoticeReq
import com.pridatec.society.api.request.GeneralReq
import com.pridatec.society.api.response.BaseResponse
import com.pridatec.society.api.response.NoticeListResponse
import com.pridatec.society.dialog.DialogUtils
import com.pridatec.society.model.NoticeModel
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants
import kotlinx.android.synthetic.main.activity_notice_list.*

class NoticeListActivity : BaseActivity(),
    CallWebServices.WsListener, NoticeAdapter.ItemClickListener {

    // Adapter callback for a row action; it asks for confirmation first, because deletion goes
    // straight to the server. The first listener is for "Cancel" and the second is for "Delete".
    override fun onClick(view: View, model: NoticeModel) {
        DialogUtils.displayAlertDialog(this@NoticeListActivity,getString(R.string.app_name),"Are you sure want to delete Notice?","Cancel","Delete",object : DialogInterface.OnClickListener{

            override fun onClick(p0: DialogInterface?, p1: Int) {
                p0!!.dismiss()
            }
        },object:
            DialogInterface.OnClickListener{
            // The dialog is dismissed before deleteNotice runs, so it is gone before the progress
            // dialog appears.
            override fun onClick(p0: DialogInterface?, p1: Int) {
                p0!!.dismiss()
                deleteNotice(model)
            }
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice_list)
        setToolbarTitle("Notice Board")
        backPress(object: BaseActivity.OnBackClick {
            override fun onBackClick() {
                onBackPressed()
            }
        })

        // Only a stored user type equal to "Admin", ignoring case, shows the write button; an
        // empty or other type hides it.
        if(!TextUtils.isEmpty(AppPrefrence.getUserType()) && AppPrefrence.getUserType().equals("Admin",true)){
            txtWriteNotice.visibility=View.VISIBLE
        }
        else
            txtWriteNotice.visibility=View.GONE

        recylerview_notice.layoutManager=LinearLayoutManager(this)
        noticeAdapter= NoticeAdapter(this,this)
        // The adapter starts with an empty list, so it has data before the network reply arrives.
        noticeAdapter!!.setData(ArrayList())
        recylerview_notice.adapter=noticeAdapter

        txtWriteNotice.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                var  intent= Intent(this@NoticeListActivity,WriteNoticeActivity::class.java)
                // Request code 101 is matched in onActivityResult to reload the list after a
                // notice is written.
                startActivityForResult(intent,101)
            }
        })

        getNotice()
        // The empty-state message shows from the start; setData hides it only when a non-empty
        // list arrives.
        noDataAvailable.text="Currently there is no active notice"
        noDataAvailable.visibility=View.VISIBLE
    }

    // Created in onCreate before getNotice runs, and setData's !! calls depend on that.
    private var noticeAdapter:NoticeAdapter?=null
    private fun getNotice(){
        // When offline, no request is sent and no dialog is shown, only a toast, so the list stays
        // unchanged.
        if (APPUtils.isNetworkAvailable()) {
            showDia(this@NoticeListActivity)
            CallWebServices.getNotices(GeneralReq(AppPrefrence.getSocietyId(), AppPrefrence.getUserId(), AppPrefrence.getToken()),this)
        } else
            showToast(getString(R.string.no_internet_connection))
    }

    private fun deleteNotice(model: NoticeModel){
        if (APPUtils.isNetworkAvailable()) {
            // The delete request carries the notice ID, user ID and token, but not the society ID.
            var req=DeleteNoticeReq(model.noticeID,AppPrefrence.getUserId(),AppPrefrence.getToken())
            showDia(this@NoticeListActivity)
            CallWebServices.deleteNotice(req,this)
        }
        else
            showToast(getString(R.string.no_internet_connection))
    }

    // The order of checks matters: a NoticeListResponse is handled as the list result before the
    // general BaseResponse branch.
    override fun onResponseSuccess(call: Any?, response: Any?) {
        if(response is NoticeListResponse){
            hideProgressDialog()
            if(response.status == Constants.SUCCESS){
                setData(response.data)
            }
            else{
                // A non-success status clears the list, so old notices disappear and the empty
                // message shows with the server's text.
                setData(ArrayList())
                showToast(response.message)
            }
        }
        else if(response is BaseResponse){
            hideProgressDialog()
            showToast(response.message)
            // A successful delete reloads the whole list rather than removing the row locally.
            if(response.status == Constants.SUCCESS){
                getNotice()
            }
        }
    }

    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        // A token-expired code ends the session; every other failure shows a generic message, and
        // the message parameter is not used.
        if (errorCode == Constants.TOKEN_EXPIRE)
            sessionExpire()
        else
            showToast(getString(R.string.something_went_wrong))
    }

    // Replaces the adapter's data and redraws the whole list; a size of 0 shows the empty-state
    // text, and anything above 0 hides it.
    private fun setData(data: ArrayList<NoticeModel>?){
        noticeAdapter!!.setData(data)
        noticeAdapter!!.notifyDataSetChanged()
        if(data!!.size>0)
            noDataAvailable.visibility=View.GONE
        else
            noDataAvailable.visibility=View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode==101 && resultCode==RESULT_OK){
            getNotice()
        }
    }

    // Finishes this screen and starts MainActivity with NEW_TASK, CLEAR_TOP and CLEAR_TASK, so the
    // previous back stack is discarded.
    override fun onBackPressed() {
        super.onBackPressed()
        var i = Intent(this, MainActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(i)
        finish()
    }
}
