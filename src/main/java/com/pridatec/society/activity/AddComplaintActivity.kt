/*
 * Lets the user write a complaint, optionally attach a photo, and send it to the server. On open
 * it requests the complaint category list, which fills the category spinner; the type and nature
 * spinners get fixed string lists. The camera or gallery result is compressed in the background
 * and its path is kept in strFilePathProfile. Picking a category stores it in catmodel. Submitting
 * validates the form and posts a multipart request; onResponseSuccess tells the category reply
 * from the submit reply by its type.
 */
package com.pridatec.society.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.support.design.widget.BottomSheetDialog
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.SocietyApplication
import com.pridatec.society.adapter.ComplainCatAdapter
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.AddComplaintReq
import com.pridatec.society.api.response.BaseResponse
import com.pridatec.society.api.response.ComplainCategoryResponse
import com.pridatec.society.model.ComplainCategoryModel
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.CompressCompleteListener
import com.pridatec.society.utils.CompressPack
import com.pridatec.society.utils.CompressTask
import com.pridatec.society.utils.Constants
import com.facebook.drawee.view.SimpleDraweeView

import java.io.File
import java.util.Calendar

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class AddComplaintActivity : BaseActivity(), CallWebServices.WsListener {
    /**
     * Request code for the combined storage-and-camera permission request, matched in
     * onRequestPermissionsResult.
     */
    private val REQUEST_CAMERA: Int = 1001
    private val TAKE_PICTURE: Int = 1111
    /**
     * Request code handed to photoPickerIntent and matched again in onActivityResult for gallery
     * picks.
     */
    private var ACTION_PICK_IMAGE: Int = 2125
    /**
     * Path of the attached image. Empty means no attachment, so addComplain leaves out the image
     * part. It becomes the planned camera output before capture and the compressed file's path
     * once compression finishes.
     */
    private var strFilePathProfile: String = ""
    /** The photo chosen before the camera opened, chosen again when the capture is cancelled. */
    private var strFilePathBeforeCamera = ""
    /**
     * Set only by the category spinner's selection listener; addComplain reads its catId.
     */
    var catmodel: ComplainCategoryModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_write_complaint)
        setToolbarTitle("Write Complaint")
        backPress(object : OnBackClick {
            override fun onBackClick() {
                onBackPressed()
            }
        })

        findViewById<TextView>(R.id.txtSubmit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (validate()) {
                    addComplain()
                }
            }
        })


        // Both permissions must already be granted for the chooser to open. If they are not, only
        // the request is made, and the user has to tap again after granting.
        findViewById<TextView>(R.id.ivCompalin).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (!checkPermissionCamera()) {
                    requestPermissionCamera()
                } else {
                    openDialog()
                }

            }
        })

        // Shows the progress dialog; the reply fills spnCompDiffer in onResponseSuccess.
        getCompCat()

        // The selected strings are sent to the server word for word as form text, so changing them
        // changes the submitted values.
        val spnCatArray = ArrayList<String>()
        spnCatArray.add("Personal")
        spnCatArray.add("General")
        spnCatArray.add("Society Related")

        val spn_comp_type = findViewById<Spinner>(R.id.spnCompType)
        setSpinnerAdapterNormal(spn_comp_type, spnCatArray)
        val spnNatureArray = ArrayList<String>()
        spnNatureArray.add("Complaint")
        spnNatureArray.add("Requests")
        spnNatureArray.add("Suggestion")
        val spn_comp_nature = findViewById<Spinner>(R.id.spnCompNature)
        setSpinnerAdapterNormal(spn_comp_nature, spnNatureArray)
        val image = AppPrefrence.getSocietyImage()
        val ivBackground = findViewById<SimpleDraweeView>(R.id.ivBackground)
        updateImage(image, ivBackground!!)
    }

    /**
     * Uses ComplainCatAdapter rather than a plain ArrayAdapter because the items are
     * ComplainCategoryModel objects; every selection overwrites catmodel with the chosen object.
     */
    fun setSpinnerAdapter(spinner: Spinner, arraylist: ArrayList<ComplainCategoryModel>) {
        val spnCatteogryAdapter = ComplainCatAdapter(this@AddComplaintActivity, R.id.spinner_tvItemName, arraylist)
        spinner.setAdapter(spnCatteogryAdapter)
        spinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, p1: View?, position: Int, id: Long) {
                catmodel = parent!!.getItemAtPosition(position) as ComplainCategoryModel
                Log.e("catModel", catmodel!!.catId)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

    }

    /**
     * Uses the same white item layout for both the closed spinner and its drop-down rows.
     */
    fun setSpinnerAdapterNormal(spinner: Spinner, arraylist: ArrayList<String>) {
        val adapter: ArrayAdapter<String> = ArrayAdapter<String>(this@AddComplaintActivity, R.layout.layout_spinner_item_white, arraylist)
        adapter.setDropDownViewResource(R.layout.layout_spinner_item_white)
        spinner.setAdapter(adapter)

    }

    /**
     * Checks run in order and stop at the first failure with its own toast. The category check
     * fails until the category reply has given spnCompDiffer a non-empty adapter. trim { it <= ' '
     * } strips spaces and control characters, so a title of only spaces counts as empty.
     */
    fun validate(): Boolean {
        if (findViewById<Spinner>(R.id.spnCompDiffer).selectedItem == null) {
            showToast("Please select complaint category")
            return false
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.edtTitle).text.toString().trim { it <= ' ' })) {
            showToast("Please enter complaint title")
            return false
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.edtDetail).text.toString().trim { it <= ' ' })) {
            showToast("Please enter complaint detail")
            return false
        }


        return true
    }

    /**
     * Sends a text-only AddComplaintReq built from the stored society, user and token plus the
     * form fields. The reply goes to the BaseResponse branch of onResponseSuccess.
     */
    private fun doSend() {
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)

            val societyId = AppPrefrence.getSocietyId()
            val userId = AppPrefrence.getUserId()
            val token = AppPrefrence.getToken()

            val title = findViewById<EditText>(R.id.edtTitle)

            val titleN = title.text.toString().trim()
            val details = findViewById<EditText>(R.id.edtDetail)

            val detailsN = details.text.toString().trim()
            val compnature = "" + findViewById<Spinner>(R.id.spnCompNature).selectedItem.toString()
            val comptype = "" + findViewById<Spinner>(R.id.spnCompType).selectedItem.toString()
            val addComplaintReq = AddComplaintReq(societyId, userId, token, titleN, detailsN, compnature, comptype)
            CallWebServices.addComplaints(addComplaintReq, this)
        } else {
            showToast(getString(R.string.no_internet_connection))
        }
    }

    /**
     * Without a network only a toast is shown and the category spinner stays empty, so validate
     * blocks submission until the screen is reopened.
     */
    private fun getCompCat() {
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            CallWebServices.getCompCatList(this)
        } else {
            showToast(getString(R.string.no_internet_connection))
        }
    }


    /**
     * The category branch is tested first, so a category reply never reaches the BaseResponse
     * branch that closes the screen.
     */
    override fun onResponseSuccess(call: Any?, response: Any?) {
        if (response is ComplainCategoryResponse) {
            hideProgressDialog()
            if (response.status == Constants.SUCCESS) {
                // Needs a successful category reply before the user can pass validate.
                setSpinnerAdapter(findViewById(R.id.spnCompDiffer), response.eventLists!!)
            } else {
                showToast(response.message!!)
            }
        } else if (response is BaseResponse) {
            hideProgressDialog()
            if (response.status == Constants.SUCCESS) {
                showToast(response.message!!)
                // RESULT_OK with an empty Intent tells the launching screen that a complaint was
                // added.
                setResult(RESULT_OK, Intent())
                finish()
            } else {
                showToast(response.message!!)
            }
        }
    }

    /**
     * Both pending calls end here on failure. Token expiry sends the user through sessionExpire;
     * any other error shows a generic message, and the server message is not used.
     */
    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        if (errorCode == Constants.TOKEN_EXPIRE) {
            sessionExpire()
        } else {
            showToast(getString(R.string.something_went_wrong))

        }
    }


    private fun openDialog() {
        val mBottomSheetDialog = BottomSheetDialog(this)
        mBottomSheetDialog.setContentView(R.layout.dialog_select_photo)
        val txtCamera = mBottomSheetDialog.findViewById<TextView>(R.id.txtCamera)
        val txtGallery = mBottomSheetDialog.findViewById<TextView>(R.id.txtGallery)

        txtCamera!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mBottomSheetDialog.dismiss()
                // Keeps the current attachment so that onActivityResult can restore it if the
                // capture is cancelled.
                strFilePathBeforeCamera = strFilePathProfile
                // The output file name is the current time in milliseconds followed by photo.jpeg,
                // for example 123456 gives <folder>/123456photo.jpeg, so each capture gets a new
                // file.
                strFilePathProfile = SocietyApplication.getFolderPath() + "/" + Calendar.getInstance().getTimeInMillis() + "photo.jpeg"

                // The authority packageName + ".provider" must match a FileProvider declared for
                // the app; the camera app writes the photo through this URI.
                val photoURI = FileProvider.getUriForFile(
                        this@AddComplaintActivity,
                        applicationContext.packageName + ".provider", File(strFilePathProfile))

                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                Log.e("getpath", strFilePathProfile);
                startActivityForResult(intent, TAKE_PICTURE)
            }
        })


        txtGallery!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mBottomSheetDialog.dismiss()
                photoPickerIntent(ACTION_PICK_IMAGE)
            }
        })
        mBottomSheetDialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed capture puts back the earlier path, so the attachment is not lost
        // and does not point at a file the camera never wrote.
        if (requestCode == TAKE_PICTURE && resultCode != Activity.RESULT_OK) strFilePathProfile = strFilePathBeforeCamera
        // The picked URI is turned into a file path; if that comes back null, the attachment stays
        // as it was.
        if (requestCode == ACTION_PICK_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            try {
                val galleryUri = data?.data
                if (data?.data != null) {
                    val fullPath = APPUtils.getRealPathFromURI(this, galleryUri)

                    if (fullPath != null) {
                        // The original path is stored before compression starts, so a submit made
                        // while compression is still running sends the uncompressed file.
                        strFilePathProfile = fullPath
                        val uris: ArrayList<String> = ArrayList()
                        uris.add(strFilePathProfile)
                        // Compression runs asynchronously; its callback replaces the path with the
                        // first result and shows that file's name in txtPath. An empty result
                        // keeps the original path.
                        val cp = CompressPack(uris, object : CompressCompleteListener {
                            override fun onCompressComplete(result: ArrayList<String>) {
                                if (result.size > 0) {
                                    strFilePathProfile = result.get(0)
                                    findViewById<TextView>(R.id.txtPath).setText(APPUtils.getName(strFilePathProfile))
                                }
                            }
                        })
                        CompressTask().execute(cp)
                    }

                }
            } catch (e: Exception) {
                // Covers failures while resolving the path or starting compression;
                // strFilePathProfile may already point at the picked file.
                showToast("Image not available")
            }
        } else if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
            // The camera has written to the path set in openDialog, so that file is compressed the
            // same way as a gallery pick.
            try {
                val uris: ArrayList<String> = ArrayList()
                uris.add(strFilePathProfile)
                val cp = CompressPack(uris, object : CompressCompleteListener {
                    override fun onCompressComplete(result: ArrayList<String>) {
                        if (result.size > 0) {
                            strFilePathProfile = result.get(0)
                            findViewById<TextView>(R.id.txtPath).setText(APPUtils.getName(strFilePathProfile))
                        }
                    }
                })
                CompressTask().execute(cp)
            } catch (e: Exception) {
                showToast("Image not available")
            }
        }
    }


    private fun requestPermissionCamera() {
        // The order of this array matters: onRequestPermissionsResult reads index 0 as storage and
        // index 1 as camera.
        ActivityCompat.requestPermissions(this, arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), REQUEST_CAMERA)
    }

    fun checkPermissionCamera(): Boolean {
        val WRITE_EXTERNAL = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val Camera = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA)

        // True only when both permissions are granted.
        return if (WRITE_EXTERNAL == PackageManager.PERMISSION_GRANTED && Camera == PackageManager.PERMISSION_GRANTED) true else false
    }

    /**
     * Denying either permission closes the screen. An empty result array, which comes back when
     * the request is interrupted, closes it as well.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CAMERA) {
            if (grantResults.size > 0) {
                val WRITE_EXTERNAL = grantResults[0] == PackageManager.PERMISSION_GRANTED
                val Camera = grantResults[1] == PackageManager.PERMISSION_GRANTED

                if (WRITE_EXTERNAL == false || Camera == false) {
                    finish()
                }
            } else {
                finish()
            }
        }
    }


    /**
     * Runs validate again even though the submit click has already passed it.
     */
    fun addComplain() {
        if (validate()) {
            if (APPUtils.isNetworkAvailable()) {
                showDia(this)

                // Image part is only sent when a photo was picked or taken
                var body: MultipartBody.Part? = null
                // The image is sent as form field ComplaintImage, with its full path as the file
                // name and a wildcard media type.
                if (!TextUtils.isEmpty(strFilePathProfile)) {
                    val requestBody = RequestBody.create(MediaType.parse("*/*"), File(strFilePathProfile))
                    body = MultipartBody.Part.createFormData("ComplaintImage", strFilePathProfile, requestBody)
                }
                val society_id = RequestBody.create(MediaType.parse("text/plain"), AppPrefrence.getSocietyId())
                val token = RequestBody.create(MediaType.parse("text/plain"), AppPrefrence.getToken())
                val user_id = RequestBody.create(MediaType.parse("text/plain"), AppPrefrence.getUserId())
                // The trimmed title and detail text are passed as the fifth and sixth arguments of
                // addComplaintMultipart.
                val name = RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.edtTitle).text.toString().trim())
                val wing_no = RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.edtDetail).text.toString().trim())
                // The nature spinner's text goes in the category_id part and the type spinner's
                // text in the next part.
                val category_id = RequestBody.create(MediaType.parse("text/plain"), "" + findViewById<Spinner>(R.id.spnCompNature).selectedItem.toString())
                val spnCompType = RequestBody.create(MediaType.parse("text/plain"), "" + findViewById<Spinner>(R.id.spnCompType).selectedItem.toString())
                // Takes catId from the category last picked in the spnCompDiffer listener.
                val comp_id = RequestBody.create(MediaType.parse("text/plain"), "" + catmodel!!.catId)
                // The server's reply comes back through onResponseSuccess, where a successful
                // BaseResponse closes the screen with RESULT_OK.
                CallWebServices.addComplaintMultipart(body, society_id, token, user_id, name, wing_no, category_id, spnCompType, comp_id, this)
            } else {
                showToast(resources.getString(R.string.no_internet_connection))

            }
        }
    }

}
