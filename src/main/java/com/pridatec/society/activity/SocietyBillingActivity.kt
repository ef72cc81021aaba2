/*
 * Fetches the society's income and expense summary together with the user's dues, shows each
 * amount with a rupee sign, and links each amount to its own detail list. getSocDetails sends the
 * request with this activity as listener. onResponseSuccess fills the four figures and binds the
 * tap handlers, and notifyResponseFailed handles errors. Coming back from any of the four detail
 * screens calls getSocDetails again, so the figures refresh.
 */
package com.pridatec.society.activity

import android.content.Intent
import android.os.Bundle

import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.GeneralReq
import com.pridatec.society.api.response.SocietyBillingResponse
import com.pridatec.society.model.FlatModel
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants

import kotlinx.android.synthetic.main.activity_society_billing.*

class SocietyBillingActivity : BaseActivity(), CallWebServices.WsListener {

    var model: FlatModel?=null



    override fun onResponseSuccess(call: Any?, response: Any?) {
        // The dialog is hidden for any reply type before the reply is inspected.
        hideProgressDialog()

          if (response is SocietyBillingResponse){
              // A status other than SUCCESS or FAIL leaves the figures unchanged and shows
              // nothing.
              if (response.status == Constants.SUCCESS){
                  socexp.text = "₹ " + response.societyDetail.totalExpense
                  socInc.text = "₹ " + response.societyDetail.totalIncome
                  MyDue.text =  "₹ " + response.societyDetail.duesAmount
                  DueHistory.text =  "₹ " + response.societyDetail.incomeHistory
              }else  if (response.status == Constants.FAIL){
                  showToast(response.message)
              }
          }
        // The tap handlers are set only once a reply arrives, whatever its status, so until then
        // the four rows do nothing; each later reply sets them again.
        llSocExp.setOnClickListener {
            val i = Intent(this,ExpenseListActivity::class.java)
            // Each detail screen gets its own request code, 121 to 124, which onActivityResult
            // matches to trigger a reload.
            startActivityForResult(i, 121)
        }
        llSocInc.setOnClickListener {
            val i = Intent(this,IncomeListActivity::class.java)
            startActivityForResult(i, 122)
        }
        llMyDue.setOnClickListener {
            val i = Intent(this,MyDuesListActivity::class.java)
            startActivityForResult(i, 123)
        }
        llDueHistory.setOnClickListener {
            val i = Intent(this,MyDuesHistoryListActivity::class.java)
            startActivityForResult(i, 124)
        }
    }

    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        // An expired token goes to sessionExpire; other errors show a generic toast without the
        // server message.
        if (errorCode == Constants.TOKEN_EXPIRE){
            sessionExpire()
        }else{
            showToast(getString(R.string.something_went_wrong))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_society_billing)
        setToolbarTitle(page_title = "Society Income - Expense")

        backPress(object : BaseActivity.OnBackClick {
            override fun onBackClick() {
                this@SocietyBillingActivity.finish()
            }
        })
        getSocDetails()
    }

    fun getSocDetails() {
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            CallWebServices.getSocietyBillingInfo(GeneralReq(AppPrefrence.getSocietyId(),AppPrefrence.getUserId(),AppPrefrence.getToken(),AppPrefrence.getUserType(),""), this)
        } else {
            showToast(getString(R.string.no_internet_connection))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The result code is not checked, so leaving a detail screen with back also reloads the
        // summary.
        if (requestCode== 121 || requestCode== 122 || requestCode==123 || requestCode ==124){
            getSocDetails()
        }
    }
}
