/*
 * Shows one expense passed in through the intent, including its signature image, and lets an admin
 * change the status of a pending expense. The status is chosen from a picker, checked by validate
 * and sent by changeStatus through CallWebServices, which answers through onResponseSuccess or
 * notifyResponseFailed. A successful change returns RESULT_OK to the caller and closes the screen.
 */
package com.pridatec.society.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.ExpenseStatusReq
import com.pridatec.society.api.response.BaseResponse
import com.pridatec.society.model.ExpenseModel
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder

class ExpenseDetailActivity : BaseActivity(), View.OnClickListener, CallWebServices.WsListener {

    var model:ExpenseModel?=null
    /**
     * Choices offered by the status picker; the chosen text is sent as the new status exactly as
     * written here.
     */
    private val dataStatus = arrayOf("Paid","Pending","Cancel")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expense_detail)
        // The caller supplies the expense as a Serializable extra under "model".
        model = intent.getSerializableExtra("model") as ExpenseModel?

        backPress(object : BaseActivity.OnBackClick{
            override fun onBackClick() {
                onBackPressed()
            }
        })

        setToolbarTitle(model!!.title)

        findViewById<EditText>(R.id.edtChangeStatusTo).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSave).setOnClickListener(this)

        if (model!=null){
            findViewById<TextView>(R.id.expense).text =model!!.type
            findViewById<TextView>(R.id.amount).text =model!!.amount
            findViewById<TextView>(R.id.paidvia).text =model!!.payVia
            findViewById<TextView>(R.id.paidby).text =model!!.paidBy
            findViewById<TextView>(R.id.currentstatus).text =model!!.status
            findViewById<TextView>(R.id.remark).text =model!!.remark

            // The signature string is parsed as an image URI and loaded by Fresco; passing the old
            // controller lets the drawee reuse it rather than start from scratch.
            val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(model!!.signature))
                    .build()
            val controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(findViewById<SimpleDraweeView>(R.id.img).getController())
                    .setImageRequest(request)
                    .build()
            findViewById<SimpleDraweeView>(R.id.img).setController(controller)

            findViewById<SimpleDraweeView>(R.id.img).setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // Tapping the signature opens ImageViewActivity with the same URI string under
                    // "image", and this screen stays open underneath.
                    startActivity(Intent(this@ExpenseDetailActivity,ImageViewActivity::class.java).putExtra("image",model!!.signature))
                }
            })

            // Only admins may change the status of a pending expense
            if (AppPrefrence.getUserType().equals("Admin",true) && model!!.status.equals("Pending",true)){
                // The status controls and the save button share one rule: both are visible only
                // when the user type is Admin and the status is Pending, each compared
                // case-insensitively.
                findViewById<LinearLayout>(R.id.llForAdmin).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tvSave).visibility=View.VISIBLE
            }else{
                findViewById<LinearLayout>(R.id.llForAdmin).visibility=View.GONE
                findViewById<TextView>(R.id.tvSave).visibility=View.GONE
            }
        }
    }

    override fun onClick(v: View?) {
        when(v!!.id){
            // The picker writes the chosen status into edtChangeStatusTo, which validate checks
            // before changeStatus reads it.
            R.id.edtChangeStatusTo->pickerDialog(this,dataStatus,findViewById(R.id.edtChangeStatusTo))
            R.id.tvSave->{
                if (validate()){
                    changeStatus()
                }
            }
        }
    }

    /**
     * Rejects a status that is empty after trimming spaces and control characters, showing a toast
     * and returning false so nothing is sent.
     */
    fun validate():Boolean{
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.edtChangeStatusTo).text.toString().trim { it <= ' ' })){
            showToast("Please select expense status")
            return false
        }
        return true
    }

    private fun changeStatus() {
        if (APPUtils.isNetworkAvailable()){
            showDia(this@ExpenseDetailActivity)
            val token = AppPrefrence.getToken()
            val id = AppPrefrence.getUserId()
            val societyId = AppPrefrence.getSocietyId()
            // The request carries the stored token, user id and society id, this expense's id, the
            // picked status and the trimmed remark, which may be empty.
            val expenseId = model!!.expenseID
            val status = findViewById<EditText>(R.id.edtChangeStatusTo).text.toString().trim()
            val remark = findViewById<EditText>(R.id.edtAnyRemark).text.toString().trim()

            CallWebServices.changeExpenseStatus(ExpenseStatusReq(token,id,societyId,expenseId,status,remark),this@ExpenseDetailActivity)
        }
        else{
            showToast(resources.getString(R.string.no_internet_connection))
        }
    }

    override fun onResponseSuccess(call: Any?, response: Any?) {
        // The progress dialog is hidden only for a BaseResponse reply; replies of any other type
        // are ignored.
        if (response is BaseResponse){
            hideProgressDialog()
            when(response.status){
                Constants.SUCCESS ->{
                    showToast(response.message)
                    // A success hands RESULT_OK with an empty intent to the caller before closing;
                    // a non-success status only shows the server's message and keeps the screen
                    // open.
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                }
                else->{
                    showToast(response.message)
                }
            }
        }
    }

    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        // An expired token ends the session; other codes get a generic message and the screen
        // stays open.
        if (errorCode== Constants.TOKEN_EXPIRE)
            sessionExpire()
        else
            showToast(getString(R.string.something_went_wrong))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
