/*
 * Collects a visitor's details, a drawn signature and a vehicle photo, checks them, and sends them
 * to the server as one multipart request. Taps reach onClick. The signature dialog returns through
 * getSign, which stores the string in signs. The photo button first checks permissions, then
 * offers camera or gallery, and onActivityResult sets strFilePathProfile before compressing the
 * image in the background. Check-in runs validate and then addVisitor, whose outcome arrives in
 * onResponseSuccess or notifyResponseFailed. The fields signs and strFilePathProfile carry the
 * state between these steps and must both be set before an upload.
 */
package com.pridatec.society.activity

import android.Manifest
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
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
import android.view.View
import android.widget.TextView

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

import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_add_visitors.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class AddVisitorsActivity : BaseActivity(), CallWebServices.WsListener, View.OnClickListener, SignnatureDialog.GetSignature {
    /**
     * Holds the string that APPUtils.getBitmap turns into the signature image. It stays null until
     * getSign runs, and validate blocks check-in while it is null or empty.
     */
    private var signs: String? = null
    /**
     * Called back by SignnatureDialog. It keeps the string for upload and shows a preview in
     * imvSignature.
     */
    override fun getSign(signs: String?) {
        this.signs = signs
        imvSignature.visibility = View.VISIBLE
        imvSignature.setImageBitmap(APPUtils.getBitmap(signs))
    }

    /**
     * These request codes must all differ, because onActivityResult and onRequestPermissionsResult
     * pick their branch by code alone.
     */
    private val REQUEST_CAMERA = 1001
    private val TAKE_PICTURE = 1111
    private var ACTION_PICK_IMAGE = 2125
    /**
     * Path of the vehicle photo to upload, or empty when none is chosen. The camera branch sets it
     * to the target file before the capture starts, and compression may later replace it.
     */
    private var strFilePathProfile = ""
    /** The photo chosen before the camera opened, chosen again when the capture is cancelled. */
    private var strFilePathBeforeCamera = ""


    /**
     * Only three views are wired here, and all of them go through onClick. The back action just
     * finishes the activity without saving anything.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_visitors)
        backPress(object : OnBackClick {
            override fun onBackClick() {
                finish()
            }
        })
        setToolbarTitle("Add Visitors")

        tvVisitorSignature.setOnClickListener(this)
        btnUploadVehiclePhoto.setOnClickListener(this)
        tvCheckIn.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // The non-null assertion assumes Android always passes the tapped view.
        when (v!!.id) {
            R.id.tvVisitorSignature -> {
                SignnatureDialog(this, this).showDialog()
            }
            R.id.btnUploadVehiclePhoto -> {
                if (checkPermissionCameraAndGallery()) {
                    openDialog()
                } else {
                    requestPermissionCameraAndGallery()
                }
            }
            R.id.tvCheckIn -> {
                if (validate()) {
                    addVisitor()
                }
            }
        }
    }

    /**
     * Checks run in screen order. The first failure shows its toast and returns false, so the user
     * sees one problem at a time.
     */
    fun validate(): Boolean {
        if (TextUtils.isEmpty(edtVisitorContactNumber.text.toString().trim())) {
            showToast("Please enter visitor contact number")
            return false
        }

        // Accepts exactly ten digits starting with 6 to 9. For example, 9876543210 passes, while
        // 5876543210, 987654321 and +919876543210 all fail.
        val p = Pattern.compile("^[6-9]\\d{9}$")
        if (!p.matcher(edtVisitorContactNumber.text.toString().trim()).matches()) {
            showToast("Please insert valid mobile number")
            return false
        }

        if (TextUtils.isEmpty(edtVisitorName.text.toString().trim())) {
            showToast("Please enter visitor name")
            return false
        }
        if (TextUtils.isEmpty(edtVisitorVehicleNumber.text.toString().trim())) {
            showToast("Please enter visitor vehicle number")
            return false
        }
        if (TextUtils.isEmpty(edtWhomToMeet.text.toString().trim())) {
            showToast("Please enter whom to meet")
            return false
        }
        if (TextUtils.isEmpty(edtBlockNo.text.toString().trim())) {
            showToast("Please enter block or flat no")
            return false
        }
        if (TextUtils.isEmpty(edtNoOfVisitor.text.toString().trim())) {
            showToast("Please enter number of visitor")
            return false
        }
        if (TextUtils.isEmpty(edtVisitPurpose.text.toString().trim())) {
            showToast("Please enter visit purpose")
            return false
        }
        // A signature must exist, because addVisitor always builds a signature part from it.
        if (TextUtils.isEmpty(signs)) {
            showToast("Please add sign")
            return false
        }
        if (signs == null) {
            showToast("Please add sign")
            return false
        }

        // The photo check comes last, so a missing photo is reported only after every text field
        // and the signature are valid.
        if (TextUtils.isEmpty(strFilePathProfile)) {
            showToast("Please add vehicle photo")
            return false
        }
        return true
    }

    /**
     * Without a network, nothing is sent and no progress dialog appears. With a network, the
     * dialog shown here is hidden in either response callback.
     */
    private fun addVisitor() {
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)

            var imagefile: MultipartBody.Part? = null
            // The photo part stays null only for an empty path, a case validate already rejects
            // before this runs.
            if (!TextUtils.isEmpty(strFilePathProfile)) {
                val file_body_head = RequestBody.create(MediaType.parse("*/*"), File(strFilePathProfile))
                // The whole local path is sent as the part's file name.
                imagefile = MultipartBody.Part.createFormData("VehiclePhoto", strFilePathProfile, file_body_head)
            }

            // The signature bitmap is written to a file so it can be uploaded like the photo.
            val strSignFile = APPUtils.getFileFromBitmap(this, APPUtils.getBitmap(signs))

            val file_body_sign = RequestBody.create(MediaType.parse("*/*"), File(strSignFile))
            val cal = Calendar.getInstance()
            // The file name is the current time in milliseconds followed by sign.jpeg, so repeated
            // check-ins do not reuse a name.
            val signFile = MultipartBody.Part.createFormData("Signature", cal.timeInMillis.toString() + "sign.jpeg", file_body_sign)

            // Text values are trimmed as in validate. Token, user id and society id come from
            // AppPrefrence, and the visit time is the current moment formatted by
            // Constants.timeFormater.
            CallWebServices.addVisitor(imagefile, signFile,
                    RequestBody.create(MediaType.parse("text/plain"), AppPrefrence.getToken()),
                    RequestBody.create(MediaType.parse("text/plain"), AppPrefrence.getUserId()),
                    RequestBody.create(MediaType.parse("text/plain"), AppPrefrence.getSocietyId()),
                    RequestBody.create(MediaType.parse("text/plain"), edtVisitorName.text.toString().trim()),
                    RequestBody.create(MediaType.parse("text/plain"), edtVisitorContactNumber.text.toString().trim()),
                    RequestBody.create(MediaType.parse("text/plain"), edtWhomToMeet.text.toString().trim()),
                    RequestBody.create(MediaType.parse("text/plain"), edtBlockNo.text.toString().trim()),
                    RequestBody.create(MediaType.parse("text/plain"), edtVisitorVehicleNumber.text.toString().trim()),
                    RequestBody.create(MediaType.parse("text/plain"), edtNoOfVisitor.text.toString().trim()),
                    RequestBody.create(MediaType.parse("text/plain"), edtVisitPurpose.text.toString().trim()),
                    RequestBody.create(MediaType.parse("text/plain"), Constants.timeFormater.format(Date())),
                    this)
        } else {
            showToast(resources.getString(R.string.no_internet_connection))
        }
    }

    private fun openDialog() {
        // Lets the user choose a source for the vehicle photo. Each option dismisses the sheet
        // before starting its activity.
        val bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog.setContentView(R.layout.dialog_select_photo)
        val txtCamera = bottomSheetDialog.findViewById<TextView>(R.id.txtCamera)
        val txtGallery = bottomSheetDialog.findViewById<TextView>(R.id.txtGallery)
        txtCamera!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                bottomSheetDialog.dismiss()
                val strFilePath = SocietyApplication.getFolderPath()
                val cal = Calendar.getInstance()
                // Remembers the current photo so that a cancelled capture can restore it in
                // onActivityResult.
                strFilePathBeforeCamera = strFilePathProfile
                // A millisecond time stamp makes the target name unique inside the folder from
                // SocietyApplication.getFolderPath.
                strFilePathProfile = strFilePath + "/" + cal.timeInMillis + "photo.jpeg"

                // FileProvider throws if no provider is registered under this authority, so the
                // package name plus .provider must match one.
                val photoURI = FileProvider.getUriForFile(
                        this@AddVisitorsActivity,
                        this@AddVisitorsActivity.applicationContext.packageName + ".provider",
                        File(strFilePathProfile))

                val pictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // Lets the camera app use the URI it is given.
                pictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                pictureIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, photoURI)

                // The captured image lands in the file at strFilePathProfile and is handled in
                // onActivityResult under TAKE_PICTURE.
                startActivityForResult(pictureIntent, TAKE_PICTURE)
            }
        })

        txtGallery!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                bottomSheetDialog.dismiss()
                // The picked image is expected back in onActivityResult under ACTION_PICK_IMAGE.
                photoPickerIntent(ACTION_PICK_IMAGE)
            }
        })

        bottomSheetDialog.show()
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // On a cancelled or failed capture, the path goes back to the earlier photo rather than
        // pointing at a file that was never written.
        if (requestCode == TAKE_PICTURE && resultCode != Activity.RESULT_OK) strFilePathProfile = strFilePathBeforeCamera
        if (requestCode == ACTION_PICK_IMAGE && resultCode == Activity.RESULT_OK && null != intent) {
            try {
                if (null != intent.data) {
                    // Turns the returned content URI into a file path. Any exception here or in
                    // the compression setup shows a toast.
                    val strFilePath: String = APPUtils.getRealPathFromURI(this, intent.data)
                    if (strFilePath != null) {
                        // The picked path is stored before compression. It is replaced only when
                        // onCompressComplete returns a non-empty list, so otherwise the
                        // uncompressed file is uploaded.
                        strFilePathProfile = strFilePath
                        val file = ArrayList<String>()
                        file.add(strFilePathProfile)
                        // Wraps the single path for CompressTask. The preview in sdvCamera updates
                        // only when compression reports at least one file.
                        val compressPack = CompressPack(file, object : CompressCompleteListener {
                            override fun onCompressComplete(photos: ArrayList<String>) {
                                if (photos.size > 0) {
                                    strFilePathProfile = photos[0]
                                    sdvCamera.setImageURI(Uri.fromFile(File(strFilePathProfile)))
                                }
                            }
                        })
                        val compressTask = CompressTask()
                        compressTask.execute(compressPack)
                    }
                }
            } catch (ex: Exception) {
                showToast("Image not available")
            }
        } else if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
            try {
                val file = ArrayList<String>()
                file.add(strFilePathProfile)
                val compressPack = CompressPack(file, object : CompressCompleteListener {
                    override fun onCompressComplete(photos: ArrayList<String>) {
                        if (photos.size > 0) {
                            strFilePathProfile = photos[0]
                            sdvCamera.setImageURI(Uri.fromFile(File(strFilePathProfile)))
                        }
                    }
                })
                val compressTask = CompressTask()
                compressTask.execute(compressPack)
            } catch (ex: Exception) {
                showToast("Image not available")
            }
        }
    }

    /**
     * The progress dialog is hidden for any response. Only a BaseResponse with Constants.SUCCESS
     * closes the screen, and otherwise the server message is shown.
     */
    override fun onResponseSuccess(call: Any?, response: Any?) {
        hideProgressDialog()
        if (response is BaseResponse) {
            if (response.status == Constants.SUCCESS) {
                finish()
            } else {
                showToast(response.message!!)
            }
        }
    }

    /**
     * An expired token hands over to sessionExpire. Every other error shows a generic message and
     * ignores the given one.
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
     * Storage is requested first and camera second, and onRequestPermissionsResult reads the
     * grants in that order.
     */
    private fun requestPermissionCameraAndGallery() {
        ActivityCompat.requestPermissions(this, arrayOf<String>(WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), REQUEST_CAMERA)
    }


    private fun checkPermissionCameraAndGallery(): Boolean {
        val strRead = ContextCompat.checkSelfPermission(applicationContext, WRITE_EXTERNAL_STORAGE)
        val strCamera = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA)
        // Both permissions must be granted before the photo sheet can open.
        return strRead == PackageManager.PERMISSION_GRANTED && strCamera == PackageManager.PERMISSION_GRANTED
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CAMERA -> {
                // An empty result means the request was interrupted, which is handled like a
                // denial.
                if (grantResults.isNotEmpty()) {
                    // Index 0 is the storage grant and index 1 the camera grant, following the
                    // request order. Denying either closes the activity, while granting both does
                    // not open the sheet, so the user must tap the button again.
                    val strWriteStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED
                    val strCamera = grantResults[1] == PackageManager.PERMISSION_GRANTED
                    if (!strWriteStorage || !strCamera)
                        finish()
                } else {
                    finish()
                }
            }
        }
    }
}
