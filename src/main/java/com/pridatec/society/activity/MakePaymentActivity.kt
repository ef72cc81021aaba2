/*
 * Records a payment against one dues entry received in the launching intent, and uploads it as a
 * multipart request. onCreate reads the MyDuesModel extra, shows its details and routes every
 * field tap to onClick, which opens pickers and selector dialogs that write their choices straight
 * into the form. The signature arrives through getSign and the optional proof image through
 * onActivityResult after compression; both are kept in fields until submission. Tapping the
 * request button runs validate and then makePaymentRequest, and the server's answer comes back
 * through onResponseSuccess or notifyResponseFailed. Storage permission is checked before picking
 * a proof or signing, and denying it closes the screen.
 */
package com.pridatec.society.activity

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View

import com.bumptech.glide.Glide
import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.response.BaseResponse
import com.pridatec.society.dialog.BlockStatusDialog
import com.pridatec.society.dialog.DuesStatusDialog
import com.pridatec.society.dialog.PaymentModeDialog
import com.pridatec.society.dialog.SignnatureDialog
import com.pridatec.society.model.MyDuesModel
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.CompressCompleteListener
import com.pridatec.society.utils.CompressPack
import com.pridatec.society.utils.CompressTask
import com.pridatec.society.utils.Constants
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder

import java.io.File
import java.util.ArrayList
import java.util.Calendar

import kotlinx.android.synthetic.main.activity_make_payment.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MakePaymentActivity : BaseActivity(), View.OnClickListener, SignnatureDialog.GetSignature,
        CallWebServices.WsListener {

    /**
     * Callback from SignnatureDialog that stores the encoded signature string. validate requires
     * this string and makePaymentRequest decodes it again, so it must be set before submitting;
     * the same decoding through APPUtils.getBitmap drives the preview.
     */
    override fun getSign(signs: String?) {
        this.signs = signs
        imvSignature.visibility = View.VISIBLE
        imvSignature.setImageBitmap(APPUtils.getBitmap(signs))
    }

    /**
     * Keeps the last picked date. It starts at the current time and seeds the picker, so reopening
     * the picker shows the previous choice.
     */
    private var myCalendar = Calendar.getInstance()
    var model: MyDuesModel? = null
    private var signs: String? = null

    /**
     * Request code for the storage permission; onRequestPermissionsResult reacts only to this
     * code.
     */
    private val REQUEST_WRITE_DATA = 1011
    /**
     * Request code for the gallery pick, matched in onActivityResult.
     */
    private var ACTION_PICK_IMAGE: Int = 2125
    /**
     * Path of the proof image. An empty value means there is no proof, and then makePaymentRequest
     * sends no Proof part. After compression it holds the compressed file's path.
     */
    private var strFilePathProfile: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_make_payment)
        // The cast throws if the extra is missing or null, so callers must always supply a
        // MyDuesModel under this key; later code dereferences model with !!.
        model = intent.getSerializableExtra("MyDuesModel") as MyDuesModel
        setToolbarTitle("Make Payment")
        backPress(object : BaseActivity.OnBackClick {
            override fun onBackClick() {
                finish()
            }
        })
        edtPaymentDate.setOnClickListener(this)
        edtPaymentMode.setOnClickListener(this)
        edtStatus.setOnClickListener(this)
        edtBlockStatus.setOnClickListener(this)
        tvProofAttachment.setOnClickListener(this)
        tvPayerSignaure.setOnClickListener(this)
        tvRequest.setOnClickListener(this)
        // Only the hint shows today's date and the text stays empty, so validate still asks for an
        // explicit pick.
        edtPaymentDate.setHint(APPUtils.getCurrentDate())
        setDetails()
    }

    @SuppressLint("SetTextI18n")
    private fun setDetails() {
        tvIncomeTitle.text = model!!.title
        tvIncomeType.text = model!!.type
        // Example: an amount of 500 is shown as "₹ 500".
        tvAmountToPay.text = "₹ " + model!!.amount
        edtSocietyMember.setText(model!!.memberName)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onClick(v: View?) {
        // Each selector dialog writes its chosen text directly into its field, and validate later
        // reads that text.
        when (v!!.id) {
            R.id.edtPaymentDate -> {
                APPUtils.hideSoftKeyboard(this)
                // The picker's month is zero-based like Calendar.MONTH, so it is stored unchanged.
                val date = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    myCalendar.set(Calendar.YEAR, year)
                    myCalendar.set(Calendar.MONTH, monthOfYear)
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    edtPaymentDate.setText(APPUtils.getFormatedDate(myCalendar))
                }

                val datePickerDialog = DatePickerDialog(this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH))
                // The upper bound is the current time, so future dates cannot be chosen.
                datePickerDialog.datePicker.maxDate = Calendar.getInstance().timeInMillis
                datePickerDialog.setTitle("")
                datePickerDialog.show()
            }

            R.id.edtBlockStatus -> {
                APPUtils.hideSoftKeyboard(this);
                BlockStatusDialog(this,
                        object : BlockStatusDialog.OnClick {
                            override fun Click(textSelected: String) {
                                edtBlockStatus.setText(textSelected)
                            }

                        }).showDialog()
            }

            R.id.tvProofAttachment -> {
                // When the permission is missing, only the request is made and the picker does not
                // open; the user has to tap again after granting it.
                if (checkPermissionWriteData()) {
                    photoPickerIntent(ACTION_PICK_IMAGE);
                } else {
                    requestPermissionWriteData();
                }
            }

            R.id.edtStatus -> {
                APPUtils.hideSoftKeyboard(this);
                DuesStatusDialog(this, object : DuesStatusDialog.OnClick {
                    override fun Click(textSelected: String) {
                        edtStatus.setText(textSelected)
                    }

                }).showDialog()
            }

            R.id.edtPaymentMode -> {
                APPUtils.hideSoftKeyboard(this);
                PaymentModeDialog(this, object : PaymentModeDialog.OnClick {
                    override fun Click(textSelected: String) {
                        edtPaymentMode.setText(textSelected)
                    }

                }).showDialog()
            }

            R.id.tvPayerSignaure -> {
                if (checkPermissionWriteData()) {
                    // The signature dialog is gated by the same storage check as the proof picker.
                    SignnatureDialog(this@MakePaymentActivity, this).showDialog()
                }else{
                    requestPermissionWriteData();
                }
            }

            R.id.tvRequest -> {
                if (validate()) {
                    makePaymentRequest()
                }
            }
        }
    }

    /**
     * Checks run in a fixed order and only the first missing field gets a toast. For example, if
     * block status and payment mode are both empty, only the block-status message appears.
     * Whitespace-only text counts as empty. Proof, remark and late fee are never checked.
     */
    fun validate(): Boolean {
        if (TextUtils.isEmpty(edtBlockStatus.text.toString().trim())) {
            showToast("Please select block status")
            return false

        } else if (TextUtils.isEmpty(edtPaymentMode.text.toString().trim())) {
            showToast("Please select payment mode")
            return false
        } else if (TextUtils.isEmpty(edtPaymentDate.text.toString().trim())) {
            showToast("Please select payment date")
            return false
        } else if (TextUtils.isEmpty(edtStatus.text.toString().trim())) {
            showToast("Please select status")
            return false
        } else if (TextUtils.isEmpty(signs) || signs == null) {
            showToast("Please add sign")
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes are ignored. The proof frame becomes visible as
        // soon as a result arrives, before any image loads.
        if (requestCode == ACTION_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            flProofImage.visibility = View.VISIBLE
            try {
                if (data.data != null) {
                    // Converts the content URI into a filesystem path, because CompressPack and
                    // the later File upload both work on paths.
                    val strUri: String = APPUtils.getRealPathFromURI(this, data.data);
                    if (strUri != null) {
                        strFilePathProfile = strUri
                        // The path is replaced by the first compressed result when the listener
                        // fires; an empty result list leaves the original path in place and shows
                        // no preview.
                        val pack = CompressPack(arrayListOf(strFilePathProfile),
                                object : CompressCompleteListener {
                                    override fun onCompressComplete(photos: ArrayList<String>) {
                                        if (photos.size > 0) {
                                            strFilePathProfile = photos[0]
                                            Glide.with(this@MakePaymentActivity)
                                                    .load(Uri.fromFile(File(strFilePathProfile)))
                                                    .into(sdvProofImage);

                                        }
                                    }
                                })
                        var task = CompressTask();
                        task.execute(pack)
                    }
                }
            } catch (e: Exception) {
                // Any exception while resolving the path or starting compression ends here, and
                // the proof frame stays visible.
                showToast("Image not available")
            }

        }
    }

    /**
     * Loads an image into the Fresco view. When isServer is true the string is treated as a URL;
     * otherwise it is treated as a local file path. Passing the old controller lets Fresco reuse
     * it.
     */
    private fun updateImage(strFilePathProfile: String, isServer: Boolean) {
        val imageRequest: ImageRequest
        if (isServer) {
            imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(strFilePathProfile)).build()
        } else {
            imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(File(strFilePathProfile))).build()
        }
        sdvProofImage.controller = Fresco.newDraweeControllerBuilder()
                .setOldController(sdvProofImage.controller)
                .setImageRequest(imageRequest)
                .build()
    }

    /**
     * Without network only a toast is shown and no progress dialog opens. Otherwise the request
     * holds a Proof part only when a path exists, a Signature part every time, and plain-text
     * parts built from preferences, the trimmed form fields and the dues model.
     */
    private fun makePaymentRequest() {
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)

            var proof: MultipartBody.Part? = null
            if (!TextUtils.isEmpty(strFilePathProfile)) {
                val photo_type = "*/*"
                val requestBody = RequestBody.create(MediaType.parse(photo_type), File(strFilePathProfile))
                val filename = strFilePathProfile
                proof = MultipartBody.Part.createFormData("Proof", filename, requestBody)
            }
            // validate guarantees signs is non-empty here. The string is decoded to a bitmap and
            // written to a file so it can travel as a file part.
            val path = APPUtils.getFileFromBitmap(this, APPUtils.getBitmap(signs))
            val signType = "*/*"
            val signBody = RequestBody.create(MediaType.parse(signType), File(path))
            val cal = Calendar.getInstance()
            // The part's file name is the current epoch milliseconds followed by "sign.jpeg", for
            // example 123456789sign.jpeg.
            val signature = MultipartBody.Part.createFormData("Signature", cal.timeInMillis.toString() + "sign.jpeg", signBody)
            val token = RequestBody.create(MediaType.parse("text/plain"), AppPrefrence.getToken())
            val memberId = RequestBody.create(MediaType.parse("text/plain"), AppPrefrence.getUserId())
            val societyId = RequestBody.create(MediaType.parse("text/plain"), AppPrefrence.getSocietyId())
            val blockStatus = RequestBody.create(MediaType.parse("text/plain"), edtBlockStatus.text.toString().trim())
            val paymentDate = RequestBody.create(MediaType.parse("text/plain"), edtPaymentDate.text.toString().trim())
            val status = RequestBody.create(MediaType.parse("text/plain"), edtStatus.text.toString().trim())
            val paymentMode = RequestBody.create(MediaType.parse("text/plain"), edtPaymentMode.text.toString().trim())
            val remark = RequestBody.create(MediaType.parse("text/plain"), edtRemark.text.toString().trim())
            val lateFee = RequestBody.create(MediaType.parse("text/plain"), edtLateFee.text.toString().trim())
            val incomeId = RequestBody.create(MediaType.parse("text/plain"), model!!.incomeID.toString().trim())
            val incomeTitle = RequestBody.create(MediaType.parse("text/plain"), model!!.title.toString().trim())
            // Passing this activity as the listener routes the result to onResponseSuccess or
            // notifyResponseFailed, which close the progress dialog opened above.
            CallWebServices.makePayment(proof, signature, token, memberId,
                    memberId, incomeId, societyId, incomeTitle, blockStatus,
                    paymentDate, status, paymentMode, lateFee, remark, this)
        } else {
            showToast(resources.getString(R.string.no_internet_connection))
        }
    }

    /**
     * The screen closes only when the status equals Constants.SUCCESS. Any other status shows the
     * server's message. A response that is not a BaseResponse only hides the dialog.
     */
    override fun onResponseSuccess(call: Any?, response: Any?) {
        hideProgressDialog()
        if (response is BaseResponse) {
            if (response.status == Constants.SUCCESS) {
                finish()
            } else {
                showToast(response.message)
            }
        }
    }

    /**
     * A token-expiry code hands off to sessionExpire. Every other failure shows a generic message,
     * and the message parameter is not used.
     */
    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        if (errorCode == Constants.TOKEN_EXPIRE) {
            sessionExpire()
        } else {
            showToast(getString(R.string.something_went_wrong))
        }
    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE; the proof picker and the signature dialog both depend on
     * this result.
     */
    fun checkPermissionWriteData(): Boolean {
        val writePermission = ContextCompat.checkSelfPermission(applicationContext,
                WRITE_EXTERNAL_STORAGE)
        return (writePermission == PackageManager.PERMISSION_GRANTED)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // A grant keeps the screen open and takes no further action. A denial, or an empty result
        // array such as an interrupted request produces, finishes the activity and drops any
        // entered data.
        if (requestCode == REQUEST_WRITE_DATA) {
            if (grantResults.isNotEmpty()) {
                val writePermission = grantResults[0]
                if (writePermission == PackageManager.PERMISSION_GRANTED) {
                } else {
                    finish()
                }
            } else {
                finish()
            }
        }
    }

    /**
     * The outcome arrives in onRequestPermissionsResult under REQUEST_WRITE_DATA.
     */
    private fun requestPermissionWriteData() {
        ActivityCompat.requestPermissions(this, arrayOf<String>(WRITE_EXTERNAL_STORAGE),
                REQUEST_WRITE_DATA)
    }
}
