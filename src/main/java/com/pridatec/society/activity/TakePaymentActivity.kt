/*
 * Records a payment against the income item passed in the start intent. The user picks a member,
 * block status, payment mode, date and status, may attach a proof photo, and must draw a
 * signature; all of it is then posted as one multipart request. Clicks go through onClick, the
 * member pick comes back in onActivityResult and the signature in getSign, and these write the
 * shared fields that validate and takePaymentRequest read. The proof and signature actions run
 * only once write-storage permission is granted. The request's outcome arrives in
 * onResponseSuccess or notifyResponseFailed.
 */
package com.pridatec.society.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.response.BaseResponse
import com.pridatec.society.dialog.SignnatureDialog
import com.pridatec.society.model.IncomeModel
import com.pridatec.society.model.MemberListModel
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.CompressCompleteListener
import com.pridatec.society.utils.CompressPack
import com.pridatec.society.utils.CompressTask
import com.pridatec.society.utils.Constants
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder

import java.io.File
import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class TakePaymentActivity : BaseActivity(), View.OnClickListener, CallWebServices.WsListener, SignnatureDialog.GetSignature {

    /**
     * Signature string from the dialog; APPUtils.getBitmap decodes it both for the preview here
     * and for the uploaded file, and validate refuses to submit while it is null or empty.
     */
    private var signs: String? = null
    /**
     * Callback from SignnatureDialog: stores the signature and shows its preview, so a later
     * signing replaces the earlier one.
     */
    override fun getSign(signs: String?){
        this.signs = signs
        findViewById<ImageView>(R.id.imvSignature).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imvSignature).setImageBitmap(APPUtils.getBitmap(signs))

    }
    /**
     * Set only from the member screen's result or restored from saved state; takePaymentRequest
     * reads its userID.
     */
    private var memberDetail: MemberListModel? = null
    /**
     * The screen must be started with an IncomeModel extra; onCreate casts it to a non-null type,
     * so a missing extra throws there.
     */
    var model: IncomeModel? = null
    /**
     * This calendar is shared between the date picker's initial value and the formatted date
     * text.
     */
    private var myCalendar: Calendar = Calendar.getInstance()
    /**
     * Request codes must differ from each other so onActivityResult and onRequestPermissionsResult
     * can tell the calls apart.
     */
    private val REQUEST_CODE_SELECT_MEMBER = 111
    private val REQUEST_WRITE_DATA: Int = 1011
    private var ACTION_PICK_IMAGE: Int = 2125
    /**
     * Empty means no proof is attached; it first holds the picked file's path and is then swapped
     * for the compressed copy.
     */
    private var strFilePathProfile = ""
    /**
     * Option lists for the picker fields; the chosen text is sent to the server exactly as listed.
     */
    private val dataStatus = arrayOf("Paid", "Pending", "Cancel")
    private val dataModeOfPayment = arrayOf("Cash", "Cheque", "Wire Transfer")
    private val dataBlockStatus = arrayOf("On Rent", "Vacant", "Double", "Owner Self")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_take_payment)
        setToolbarTitle("Take Payment")

        backPress(object : BaseActivity.OnBackClick {
            override fun onBackClick() {
                finish()
            }
        })
        model = intent.getSerializableExtra("IncomeModel") as IncomeModel
        // Null on a first start; after recreation it restores the member chosen before.
        memberDetail = savedInstanceState?.getSerializable("memberDetail") as MemberListModel?
        findViewById<EditText>(R.id.edtBlockStatus).setOnClickListener(this)
        findViewById<EditText>(R.id.edtPaymentMode).setOnClickListener(this)
        findViewById<EditText>(R.id.edtPaymentDate).setOnClickListener(this)
        findViewById<EditText>(R.id.edtStatus).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llAddSocietyMember).setOnClickListener(this)
        findViewById<TextView>(R.id.tvProofAttachment).setOnClickListener(this)
        findViewById<TextView>(R.id.tvPayerSignaure).setOnClickListener(this)
        findViewById<TextView>(R.id.tvRequest).setOnClickListener(this)
        getModelDetail()
    }


    private fun getModelDetail() {
        findViewById<TextView>(R.id.tvIncomeTitle).text = model!!.title
        findViewById<TextView>(R.id.tvIncomeType).text = model!!.type
        findViewById<TextView>(R.id.tvAmountToCollect).text = model!!.amount
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // Hands the options and the target field to pickerDialog, which puts the choice into
            // that field.
            R.id.edtBlockStatus -> pickerDialog(this, dataBlockStatus, findViewById<EditText>(R.id.edtBlockStatus))
            R.id.edtPaymentDate -> {
                APPUtils.hideSoftKeyboard(this)
                // Month is zero-based, as Calendar expects; the pick is written back into
                // myCalendar, so reopening the dialog starts on the date chosen last.
                val datePickerDialog = DatePickerDialog(this, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                    myCalendar.set(Calendar.YEAR, year)
                    myCalendar.set(Calendar.MONTH, month)
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    findViewById<EditText>(R.id.edtPaymentDate).setText(APPUtils.getFormatedDate(myCalendar))
                }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH))
                // The latest selectable day is today.
                datePickerDialog.datePicker.maxDate = Calendar.getInstance().timeInMillis
                datePickerDialog.setTitle("")
                datePickerDialog.show()
            }
            R.id.edtPaymentMode -> pickerDialog(this, dataModeOfPayment, findViewById<EditText>(R.id.edtPaymentMode))
            R.id.edtStatus -> pickerDialog(this, dataStatus, findViewById<EditText>(R.id.edtStatus))
            // Clearing the field first means a cancelled pick leaves it empty, and validate then
            // blocks the submit even though memberDetail may still hold an earlier member.
            R.id.llAddSocietyMember -> {
                findViewById<EditText>(R.id.edtAddSocietyMember).setText("")
                var intent = Intent(this, AllMembersActivity::class.java)
                intent.putExtra("membersSelectionMode", "single")
                intent.putExtra("memberModel", model as Serializable)
                startActivityForResult(intent, REQUEST_CODE_SELECT_MEMBER)
            }
            R.id.tvProofAttachment -> {
                // Without the permission, the tap only asks for it; after a grant the user has to
                // tap again.
                if (checkPermissionWriteData()) {
                    photoPickerIntent(ACTION_PICK_IMAGE)
                } else {
                    requestPermissionWriteData()
                }

            }
            R.id.tvPayerSignaure -> {
                if (checkPermissionWriteData()) {
                    SignnatureDialog(this, this).showDialog()
                } else {
                    requestPermissionWriteData()
                }


            }

            R.id.tvRequest -> {
                if (validate()) {
                    takePaymentRequest()
                }

            }
        }
    }

    /**
     * Without a network connection, only a toast is shown and nothing is sent.
     */
    private fun takePaymentRequest() {
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            var imagePart: MultipartBody.Part? = null
            // The proof is optional: with no picked file, imagePart stays null and goes to
            // takePayment as null.
            if (!TextUtils.isEmpty(strFilePathProfile)) {
                val fileBody = RequestBody.create(MediaType.parse("*/*"), File(strFilePathProfile))
                imagePart = MultipartBody.Part.createFormData("Proof", strFilePathProfile, fileBody)
            }
            // The signature is written to a file for upload; its part name gets the current millis
            // in front, so a time of 1234 gives "1234sign.jpeg".
            var fileName=APPUtils.getFileFromBitmap(this, APPUtils.getBitmap(signs))
            val fileBody = RequestBody.create(MediaType.parse("*/*"), File(fileName))
            val timeStamp = Calendar.getInstance().timeInMillis
            val signaturePart = MultipartBody.Part.createFormData("Signature", timeStamp.toString() + "sign.jpeg", fileBody)
            // Each text field becomes a trimmed text/plain part; the session values come from
            // AppPrefrence and the income values from model.
            val token = RequestBody.create(MediaType.parse("text/plain"), AppPrefrence.getToken())
            val userId = RequestBody.create(MediaType.parse("text/plain"), AppPrefrence.getUserId())
            val societyId = RequestBody.create(MediaType.parse("text/plain"), AppPrefrence.getSocietyId())
            val blockStatus = RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.edtBlockStatus).text.toString().trim())
            val paymentDate = RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.edtPaymentDate).text.toString().trim())
            val status = RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.edtStatus).text.toString().trim())
            val paymentMode = RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.edtPaymentMode).text.toString().trim())
            val remark = RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.edtRemark).text.toString().trim())
            val lateFee = RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.edtLateFee).text.toString().trim())
            val incomeID = RequestBody.create(MediaType.parse("text/plain"), model!!.incomeID.toString().trim())
            val type = RequestBody.create(MediaType.parse("text/plain"), model!!.type.toString().trim())
            val amount = RequestBody.create(MediaType.parse("text/plain"), model!!.amount.toString().trim())
            // validate() only checks the member text. That text is filled only together with
            // memberDetail and is cleared before each new pick, so a non-empty field means
            // memberDetail is set; both are kept when the screen is recreated.
            val memberId = RequestBody.create(MediaType.parse("text/plain"), memberDetail!!.userID)
            // The progress dialog from showDia stays open until one of the two callbacks below
            // closes it.
            CallWebServices.takePayment(imagePart, signaturePart, token, userId, memberId, incomeID, societyId, remark, blockStatus, paymentDate, status, paymentMode, lateFee, type, amount, this);
        } else {
            showToast(resources.getString(R.string.no_internet_connection))
        }
    }

    /**
     * Only a BaseResponse is acted on: success closes the screen, any other status shows the
     * server's message and keeps the form for another try.
     */
    override fun onResponseSuccess(call: Any?, response: Any?) {
        hideProgressDialog()
        if (response is BaseResponse) {
            if (response.status == Constants.SUCCESS) {
                finish()
            } else {
                showToast(response.message);
            }
        }
    }

    /**
     * An expired token ends the session through sessionExpire; every other failure gets one
     * generic toast, and the server's message is not shown.
     */
    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        if (errorCode == Constants.TOKEN_EXPIRE) {
            sessionExpire();
        } else {
            showToast(getString(R.string.something_went_wrong))
        }
    }

    /**
     * Checks run in the order below and stop at the first empty field with its toast; proof,
     * remark and late fee may stay empty.
     */
    fun validate(): Boolean {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.edtAddSocietyMember).text.toString().trim())) {
            showToast("Please select society member")
            return false
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.edtBlockStatus).text.toString().trim())) {
            showToast("Please select block status")
            return false
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.edtPaymentMode).text.toString().trim())) {
            showToast("Please select payment mode")
            return false
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.edtPaymentDate).text.toString().trim())) {
            showToast("Please select payment date")
            return false
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.edtStatus).text.toString().trim())) {
            showToast("Please select status")
            return false
        }
        if (TextUtils.isEmpty(signs) || signs==null) {
            showToast("Please add sign")
            return false
        }
        return true
    }

    @SuppressLint("SetTextI18n")
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("memberDetail", memberDetail)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The proof frame is made visible before the path is resolved, so it shows even when the
        // toast below reports a failure.
        if (requestCode == ACTION_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            findViewById<FrameLayout>(R.id.flProofImage).visibility = View.VISIBLE

            try {
                if (data.data != null) {
                    // A missing path throws here and ends up in the "Image not available" toast
                    APPUtils.getRealPathFromURI(this, data.data)!!.let {
                        strFilePathProfile = it
                        val photos = ArrayList<String>()
                        photos.add(strFilePathProfile)
                        // Compression runs in CompressTask; on completion the stored path is
                        // swapped for the compressed file, or kept as is if the list comes back
                        // empty.
                        val compressPack = CompressPack(photos, object : CompressCompleteListener {
                            override fun onCompressComplete(photos: ArrayList<String>) {
                                if (photos.size > 0) {
                                    strFilePathProfile = photos[0]
                                    // Preview loading goes through Glide into the
                                    // SimpleDraweeView.
                                    Glide.with(this@TakePaymentActivity)
                                            .load(Uri.fromFile(File(strFilePathProfile)))
                                            .into(findViewById<SimpleDraweeView>(R.id.sdvProofImage))
                                }
                            }
                        })
                        CompressTask().execute(compressPack)
                    }
                }
            } catch (e: Exception) {
                showToast("Image not available")
            }
        }
        // The member text is userName, two spaces and firstName, so "u1" and "A" show as "u1  A";
        // the text and memberDetail are set together.
        if (requestCode == REQUEST_CODE_SELECT_MEMBER && resultCode == RESULT_OK && data != null) {
            memberDetail = data.getSerializableExtra("selecteMember") as MemberListModel
            findViewById<EditText>(R.id.edtAddSocietyMember).setText("" + memberDetail!!.userName + "  " + memberDetail!!.firstName)
        }
    }

    private fun updateImage(imagePath: String, isNetworkImage: Boolean) {
        var request = if (isNetworkImage) {
            ImageRequestBuilder.newBuilderWithSource(Uri.parse(imagePath)).build()
        } else {
            ImageRequestBuilder
                    .newBuilderWithSource(Uri.fromFile(File(imagePath)))
                    .build()
        }
        val ctrl = Fresco.newDraweeControllerBuilder()
                .setOldController(findViewById<SimpleDraweeView>(R.id.sdvProofImage).controller)
                .setImageRequest(request)
                .build()
        findViewById<SimpleDraweeView>(R.id.sdvProofImage).controller = ctrl
    }

    /**
     * Checks against the application context; only PERMISSION_GRANTED counts as granted.
     */
    private fun checkPermissionWriteData(): Boolean {
        val writeData = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return writeData == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermissionWriteData() {
        // The answer comes back in onRequestPermissionsResult under REQUEST_WRITE_DATA.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_WRITE_DATA)
    }

    /**
     * A denial, or an empty result array, closes the whole screen.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_WRITE_DATA) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                finish()
            }
        }
    }
}
