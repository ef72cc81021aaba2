/*
 * Collects one expense entry (title, statement, amount, payment mode, payer, date, status and
 * remark), an optional proof photo and a required drawn signature, then uploads them as one
 * multipart request. Every tap is routed through onClick by view id: pickers fill the text fields,
 * the date dialog updates myCalendar, the signature dialog calls back into getSign, and camera or
 * gallery results are compressed before they replace strFilePathProfile. Submission runs validate
 * first and only then addExpense, whose server reply arrives in onResponseSuccess or
 * notifyResponseFailed. Opening the camera or the signature dialog first needs storage permission,
 * and a refused permission closes the screen.
 */
package com.pridatec.society.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.support.design.widget.BottomSheetDialog
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView

import com.bumptech.glide.Glide
import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.SocietyApplication
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.response.BaseResponse
import com.pridatec.society.dialog.SignnatureDialog
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.CompressCompleteListener
import com.pridatec.society.utils.CompressPack
import com.pridatec.society.utils.CompressTask
import com.pridatec.society.utils.Constants
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder

import java.io.File
import java.util.ArrayList
import java.util.Calendar

import kotlinx.android.synthetic.main.activity_add_soc_expense.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class AddExpenseActivity : BaseActivity(), View.OnClickListener, CallWebServices.WsListener, SignnatureDialog.GetSignature {

    /**
     * Request codes: the first two tell the permission callbacks apart, and the other two tell the
     * camera and gallery results apart in onActivityResult.
     */
    private val REQUEST_CAMERA = 1001
    private val REQUEST_WRITE_DATA = 1011
    private val TAKE_PICTURE = 1111
    private var ACTION_PICK_IMAGE = 2125
    /**
     * Local path of the proof image; while it is empty, addExpense sends no Proof part, so the
     * photo is optional.
     */
    private var strFilePathProfile: String = ""
    /** The photo chosen before the camera opened, chosen again when the capture is cancelled. */
    private var strFilePathBeforeCamera = ""
    /**
     * Holds the last date picked for paid-on, so the date dialog reopens on that day (today at
     * first).
     */
    private var myCalendar = Calendar.getInstance()

    /**
     * Fixed choices for the picker dialogs; the chosen text is sent to the server as it stands.
     */
    private val dataStatement = arrayOf("Monthly", "Yearly", "Quarterly", "Occasionally")
    private val dataModeOfPayment = arrayOf("Cash", "Cheque", "Wire Transfer")
    private val dataStatus = arrayOf("Paid", "Pending", "Cancel")
    /**
     * Encoded signature from the dialog, turned back into a bitmap by APPUtils.getBitmap; it stays
     * null until the user signs, and validate refuses submission while it is null or empty.
     */
    private var signs: String? = null
    /**
     * Called by SignnatureDialog once a signature is drawn; it stores the data for upload and
     * shows a preview of it.
     */
    override fun getSign(signs: String?) {
        this.signs = signs
        signature_imageView.setImageBitmap(APPUtils.getBitmap(this.signs))

    }

    /**
     * The activity is the single click listener for all seven controls, and onClick dispatches on
     * the view id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_soc_expense)
        backPress(object : BaseActivity.OnBackClick {
            override fun onBackClick() {
                finish()
            }

        })
        setToolbarTitle("Add Expense")
        uploadPhoto.setOnClickListener(this)
        txtSignIn.setOnClickListener(this)
        paidOn.setOnClickListener(this)
        txtSubmit.setOnClickListener(this)
        statement.setOnClickListener(this)
        paidvia.setOnClickListener(this)
        status.setOnClickListener(this)

    }

    /**
     * Builds the multipart request from the current form state and hands it to CallWebServices
     * with this activity as listener; the progress dialog opened here is closed in either response
     * callback. Without a network, no request is made and only a toast appears.
     */
    fun addExpense() {
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            var body: MultipartBody.Part? = null
            if (!TextUtils.isEmpty(strFilePathProfile)) {
                val requestFile = RequestBody.create(MediaType.parse("*/*"), File(strFilePathProfile))
                // The full local path string is passed as the part's file name.
                body = MultipartBody.Part.createFormData("Proof", strFilePathProfile, requestFile)
            }
            // The signature bitmap is written to a file and always sent as signature.jpg; when
            // this runs from the submit button, validate has already made sure signs is set.
            val file = APPUtils.getFileFromBitmap(this, APPUtils.getBitmap(signs))
            val signature = MultipartBody.Part.createFormData("Signature", "signature.jpg", RequestBody.create(MediaType.parse("*/*"), File(file)))

            val token = RequestBody.create(MediaType.parse("text/plain"), AppPrefrence.getToken())
            val userId = RequestBody.create(MediaType.parse("text/plain"), AppPrefrence.getUserId())
            val societyId = RequestBody.create(MediaType.parse("text/plain"), AppPrefrence.getSocietyId())
            val title = RequestBody.create(MediaType.parse("text/plain"), tvTitle.text.toString().trim())
            // Each of these locals shares its name with a layout view; the right-hand side still
            // reads the view, because a local is not yet in scope inside its own initializer.
            val statement = RequestBody.create(MediaType.parse("text/plain"), statement.text.toString().trim())
            val amount = RequestBody.create(MediaType.parse("text/plain"), expense_amount.text.toString().trim())
            val paidVia = RequestBody.create(MediaType.parse("text/plain"), paidvia.text.toString().trim())
            val paidBy = RequestBody.create(MediaType.parse("text/plain"), paidby.text.toString().trim())
            val paidOn = RequestBody.create(MediaType.parse("text/plain"), paidOn.text.toString().trim())
            val remark = RequestBody.create(MediaType.parse("text/plain"), remark.text.toString().trim())
            val status = RequestBody.create(MediaType.parse("text/plain"), status.text.toString().trim())
            CallWebServices.addExpense(body, signature, societyId, token, userId, title, statement, amount, paidVia, paidBy, paidOn, remark, status, this)
        } else {
            showToast(resources.getString(R.string.no_internet_connection))
        }
    }

    /**
     * A BaseResponse with status Constants.SUCCESS returns RESULT_OK to the caller and closes the
     * screen; any other status shows the server's message and keeps the form for another try.
     * Other response types only dismiss the progress dialog.
     */
    override fun onResponseSuccess(call: Any?, response: Any?) {
        hideProgressDialog()
        when (response) {

            is BaseResponse -> {
                if (response.status == Constants.SUCCESS) {
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                } else {
                    showToast(response.message)
                }
            }
        }
    }

    /**
     * An expired token is passed to sessionExpire; every other error code shows a generic message,
     * and the message argument is not shown.
     */
    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        when (errorCode) {
            Constants.TOKEN_EXPIRE -> {
                sessionExpire()
            }
            else -> {
                showToast(getString(R.string.something_went_wrong))
            }
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {

            // Each picker gets its option array and the field that validate and addExpense later
            // read.
            R.id.status -> pickerDialog(this, dataStatus, status)
            R.id.paidvia -> pickerDialog(this, dataModeOfPayment, paidvia)
            R.id.statement -> pickerDialog(this, dataStatement, statement)

            R.id.paidOn -> {

                APPUtils.hideSoftKeyboard(this)

                // The listener gets a zero-based month, the same scheme Calendar.MONTH uses, so it
                // can be stored directly: picking 5 March arrives as month 2 and is shown through
                // APPUtils.getFormatedDate.
                val mDatePicker = android.app.DatePickerDialog(this, object : android.app.DatePickerDialog.OnDateSetListener {

                    override fun onDateSet(view: android.widget.DatePicker, year: Int, month: Int, dayOfMonth: Int) {
                        myCalendar.set(Calendar.YEAR, year)
                        myCalendar.set(Calendar.MONTH, month)
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                        paidOn?.setText(APPUtils.getFormatedDate(myCalendar))
                    }
                }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH))
                // The latest selectable date is now, so future dates cannot be picked.
                mDatePicker.datePicker.maxDate = Calendar.getInstance().timeInMillis
                mDatePicker.setTitle("")
                mDatePicker.show()
            }
            // The signature dialog needs storage permission; when permission is missing, it is
            // only requested, and after granting it the user must tap again, because the
            // permission callback does not open the dialog.
            R.id.txtSignIn -> {
                if (checkPermissionWriteData()) {
                    SignnatureDialog(this, this).showDialog()
                } else {
                    requestPermissionWriteData()
                }
            }

            // Submission waits until every required field passes validate.
            R.id.txtSubmit -> {
                if (validate()) {
                    addExpense()
                }
            }

            // Both the camera and the gallery choice need storage and camera permission, because
            // both are reached through the same bottom sheet.
            R.id.uploadPhoto -> {
                if (checkPermissionCamera()) {
                    openDialog()
                } else {
                    requestPermissionCamera()
                }
            }
        }
    }

    /**
     * Fields are checked from top to bottom, and the first empty one shows its message and stops,
     * so the user sees one problem at a time. Remark and proof photo are not checked.
     */
    fun validate(): Boolean {
        when {
            TextUtils.isEmpty(tvTitle.text.toString().trim()) -> {
                showToast("Please enter title")
                return false
            }
            TextUtils.isEmpty(statement.text.toString().trim()) -> {
                showToast("Please enter statement")
                return false
            }
            TextUtils.isEmpty(expense_amount.text.toString().trim()) -> {
                showToast("Please enter expense")
                return false
            }
            TextUtils.isEmpty(paidvia.text.toString().trim()) -> {
                showToast("Please enter paid via")
                return false
            }
            TextUtils.isEmpty(paidby.text.toString().trim()) -> {
                showToast("Please enter paid by")
                return false
            }
            TextUtils.isEmpty(paidOn.text.toString().trim()) -> {
                showToast("Please enter paid on")
                return false
            }
            TextUtils.isEmpty(status.text.toString().trim()) -> {
                showToast("Please enter status")
                return false
            }
            TextUtils.isEmpty(signs) || signs == null -> {
                showToast("Please add sign")
                return false
            }
            else -> return true

        }
    }

    /**
     * A bottom sheet offers camera or gallery and closes itself before starting either one.
     */
    private fun openDialog() {
        val bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog.setContentView(R.layout.dialog_select_photo)
        val txtCamera = bottomSheetDialog.findViewById<TextView>(R.id.txtCamera)
        val txtGallery = bottomSheetDialog.findViewById<TextView>(R.id.txtGallery)
        txtCamera!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                bottomSheetDialog.dismiss()
                val folderPath = SocietyApplication.getFolderPath()
                val calendar = Calendar.getInstance()
                // The earlier path is kept so that cancelling the capture can restore it. The new
                // file name is the current millisecond count followed by photo.jpeg, for example
                // 12345photo.jpeg inside the app folder.
                strFilePathBeforeCamera = strFilePathProfile
                strFilePathProfile = folderPath + "/" + calendar.timeInMillis + "photo.jpeg"
                // The authority must match the FileProvider declared for the package with the
                // .provider suffix; the camera app writes the full-size image to this content URI.
                val contentUri = FileProvider.getUriForFile(this@AddExpenseActivity, applicationContext.getPackageName() + ".provider", File(strFilePathProfile))
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri)
                Log.e("getpath", strFilePathProfile)
                startActivityForResult(takePictureIntent, TAKE_PICTURE)

            }
        })

        txtGallery!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                bottomSheetDialog.dismiss()
                photoPickerIntent(ACTION_PICK_IMAGE)
            }
        })
        bottomSheetDialog.show()

    }


    /**
     * Handles both ways of getting a photo; in each, the path is replaced a second time when
     * background compression finishes, and only then does the preview update.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed capture puts back the path from before the camera opened, so the
        // new file name, which may never have been written, is not uploaded.
        if (requestCode == TAKE_PICTURE && resultCode != Activity.RESULT_OK) strFilePathProfile = strFilePathBeforeCamera
        if (requestCode == ACTION_PICK_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            try {
                // When the gallery URI cannot be turned into a file path, the earlier proof stays
                // unchanged.
                if (data!!.data != null) {
                    val realPathFromURI = APPUtils.getRealPathFromURI(this, data.data)
                    if (realPathFromURI != null) {
                        // The original file is selected at once; if the user submits before
                        // compression finishes, that uncompressed file is what gets uploaded.
                        strFilePathProfile = realPathFromURI
                        val listStr = ArrayList<String>()
                        listStr.add(strFilePathProfile)
                        val compressPack = CompressPack(listStr, object : CompressCompleteListener {
                            override fun onCompressComplete(strPathList: ArrayList<String>) {
                                // An empty result list keeps the uncompressed path and shows no
                                // preview.
                                if (strPathList.size > 0) {
                                    strFilePathProfile = strPathList.get(0)
                                    Glide.with(this@AddExpenseActivity).load(Uri.fromFile(File(strFilePathProfile))).into(eventDetail_ivImage)
                                }

                            }
                        })
                        CompressTask().execute(compressPack)
                    }
                }

            } catch (e: Exception) {
                // Any failure while resolving or queueing shows this toast, but the path may
                // already point to the chosen original.
                showToast("Image not available")
            }


        } else if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
            try {
                // The captured file at the path set before the camera opened is compressed in the
                // same way as a gallery pick.
                val listStr = ArrayList<String>()
                listStr.add(strFilePathProfile)

                val compressPack = CompressPack(listStr, object : CompressCompleteListener {
                    override fun onCompressComplete(strPathList: ArrayList<String>) {
                        if (strPathList.size > 0) {
                            strFilePathProfile = strPathList.get(0)
                            Glide.with(this@AddExpenseActivity).load(Uri.fromFile(File(strFilePathProfile))).into(eventDetail_ivImage)
                        }
                    }
                })
                CompressTask().execute(compressPack)
            } catch (e: Exception) {
                showToast("Image not available")
            }
        }
    }

    /**
     * Loads the image with Fresco: when isServer is true, the string is parsed as a URI; otherwise
     * it is treated as a local file path.
     */
    private fun updateImage(strFilePathProfile: String, isServer: Boolean) {
        val imageRequest = if (isServer) ImageRequestBuilder.newBuilderWithSource(Uri.parse(strFilePathProfile)).build() else ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(File(strFilePathProfile))).build()
        eventDetail_ivImage.controller = Fresco.newDraweeControllerBuilder().setOldController(eventDetail_ivImage.controller).setImageRequest(imageRequest).build()

    }

    private fun requestPermissionCamera() {
        // The order here decides the result order: index 0 is storage and index 1 is camera.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), REQUEST_CAMERA)
    }

    /**
     * Returns true only when both storage and camera permission are granted.
     */
    fun checkPermissionCamera(): Boolean {
        val writePermissionResult = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val recordPermissionResult = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA)
        return writePermissionResult == PackageManager.PERMISSION_GRANTED && recordPermissionResult == PackageManager.PERMISSION_GRANTED

    }

    private fun requestPermissionWriteData() {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_WRITE_DATA)
    }

    fun checkPermissionWriteData(): Boolean {
        val recordPermissionResult = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return recordPermissionResult == (PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Any denied permission, or an empty result from an interrupted request, closes the activity.
     * Granting only returns to the form, and the user taps the control again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CAMERA -> {
                if (grantResults?.isNotEmpty()!!) {
                    val cameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED
                    // By the request order in requestPermissionCamera, this entry is the camera
                    // result and entry 0 is storage, whatever the variable names say.
                    val readPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED
                    if (!cameraPermission || !readPermission) {
                        finish()
                    }

                } else {
                    finish()
                }
            }
            REQUEST_WRITE_DATA -> {
                if (grantResults?.isNotEmpty()!!) {
                    // Only storage permission was requested here, so entry 0 is the only result.
                    val cameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED
                    if (!cameraPermission) {
                        finish()
                    }

                } else {
                    finish()
                }
            }
        }

    }
}
