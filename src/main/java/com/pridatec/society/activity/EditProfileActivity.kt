/*
 * Lets a signed-in member view and edit their society profile, with a photo, an occupation and up
 * to three vehicles. onCreate fills the fixed designation list, locks the fields that only the
 * profile may set, and starts two requests, one for occupations and one for the profile. Both
 * answers come back through onResponseSuccess, in either order, and fill the form;
 * memberOccupation lets the occupation be preselected whichever arrives last. A photo from the
 * camera or gallery is compressed in the background, and its path is kept in strFilePathProfile.
 * editMember sends it with the form fields and the vehicle list as one multipart request, and a
 * successful BaseResponse closes the screen.
 */
package com.pridatec.society.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.support.design.widget.BottomSheetDialog
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import com.bumptech.glide.Glide
import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.SocietyApplication
import com.pridatec.society.adapter.OccupationAdapter
import com.pridatec.society.adapter.VehicleListAdapter
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.GeneralReq
import com.pridatec.society.api.response.BaseResponse
import com.pridatec.society.api.response.GetMemberResponse
import com.pridatec.society.api.response.OccupationListResponse
import com.pridatec.society.dialog.VehicleAddDialog
import com.pridatec.society.model.OccupationModel
import com.pridatec.society.model.VehicleModel
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.CompressCompleteListener
import com.pridatec.society.utils.CompressPack
import com.pridatec.society.utils.CompressTask
import com.pridatec.society.utils.Constants
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder

import java.io.File
import java.util.ArrayList
import java.util.Calendar

import kotlinx.android.synthetic.main.activity_edit_profile.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONObject

class EditProfileActivity : BaseActivity(), View.OnClickListener, CallWebServices.WsListener,
    VehicleListAdapter.ItemClick {
    /**
     * Callback from the vehicle list's item click, used here to delete. The vehicle is removed
     * from vehList, which the Save request reads, and the row at pos is removed from the adapter.
     * The list and the adapter are updated separately, so both calls are needed to keep them the
     * same.
     */
    override fun onSelect(data: VehicleModel?, pos: Int) {
        if (vehAdapter != null) {
            vehList!!.remove(data)
            vehAdapter!!.removeData(pos)
        }
    }

    /**
     * Request code for the camera and storage permission request. It must stay different from
     * TAKE_PICTURE and ACTION_PICK_IMAGE, because onActivityResult and onRequestPermissionsResult
     * tell the flows apart by these codes alone.
     */
    private val REQUEST_CAMERA = 1001
    /**
     * The occupation currently selected in the spinner. It stays null until the spinner listener
     * first fires, and checkValidation refuses to save while it is null or the placeholder.
     */
    var occupationModel: OccupationModel? = null
    private val TAKE_PICTURE = 1111
    private var ACTION_PICK_IMAGE = 2125
    /**
     * Local path of the photo to upload. Empty means no new photo was chosen, and editMember then
     * sends no image part, so the server copy is left alone.
     */
    private var strFilePathProfile: String = ""
    /** The photo chosen before the camera opened, chosen again when the capture is cancelled. */
    private var strFilePathBeforeCamera = ""
    /**
     * Designation choices, with the "Please Select" placeholder at index 0. updateMember finds the
     * profile's designation here by exact, case-sensitive indexOf.
     */
    var list = ArrayList<String>()
    private var vehAdapter: VehicleListAdapter? = null
    /**
     * The one vehicle list that the adapters show, the delete callback edits and editMember sends.
     * Vehicles from the profile are added here too, so they count toward the three-vehicle limit.
     */
    var vehList: ArrayList<VehicleModel>? = ArrayList()
    var occupationList = ArrayList<OccupationModel>()
    /** The profile's occupation, for a list that loads after the profile. */
    private var memberOccupation: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)
        backPress(object : OnBackClick {
            override fun onBackClick() {
                finish()
            }
        })
        setToolbarTitle("Edit Profile")
        // The placeholder must stay first: checkValidation rejects it by its text, and a
        // designation match at index 0 would select it.
        list = ArrayList()
        list.add("Please Select")
        list.add("Secretary")
        list.add("Chairmen")
        list.add("Accountant")
        list.add("Member")
        val memberTypeSpinner = findViewById<Spinner>(R.id.addMember_spType)
        setSpinnerAdapter(memberTypeSpinner, list)
        val font = Typeface.createFromAsset(assets, "fonts/poppins_regular.ttf")
        addMember_cbAdmin.typeface = font
        addMember_tvUploadImage.setOnClickListener(this)
        addMember_tvAddMember.setOnClickListener(this)
        // These fields can only be filled from the loaded profile. Their values are still read and
        // sent by editMember, so the server gets back what it sent.
        addMember_edHouseNo.isEnabled = false
        addMember_edContactName.isEnabled = false
        addMember_spType.isEnabled = false
        addMember_edContactNo.isEnabled = false
        addMember_rglandlord.isEnabled = false
        addMember_edMemberSince.isEnabled = false
        addMember_rbTenant.isEnabled = false
        addMember_rbOwner.isEnabled = false
        addMember_cbAdmin.isEnabled = false
        // Both requests start together and their answers may come back in either order, so the
        // occupation preselection in updateMember and in the occupation response has to work both
        // ways.
        getOccupations()
        getProile()
        txtAdd.setOnClickListener {
            // Caps the list at three. For example, with two vehicles the dialog opens, and once
            // the third is added size is 3, so the next tap shows the toast instead.
            if (vehList != null && vehList!!.size < 3) {
                VehicleAddDialog(this@EditProfileActivity, object : VehicleAddDialog.OnClick {
                    override fun Click(data: VehicleModel?) {
                        vehList!!.add(data!!)
                        setData(vehList!!)
                    }

                }).showDialog()
            } else {
                showToast("Can only add 3 vehicles")
            }
        }


        // Built over the same vehList instance, so rows show the list that editMember serialises.
        vehAdapter = VehicleListAdapter(this, vehList, this@EditProfileActivity)
        recylerview_vehicle.layoutManager = LinearLayoutManager(this)
        recylerview_vehicle.adapter = vehAdapter
    }

    /**
     * Installs a new adapter over the given list rather than notifying the old one, so each added
     * or loaded vehicle redraws the whole list.
     */
    fun setData(data: ArrayList<VehicleModel>) {
        vehAdapter = VehicleListAdapter(this, data, this@EditProfileActivity)
        recylerview_vehicle.adapter = vehAdapter
    }

    private fun getProile() {
        // Sends society id, user id and token. The answer arrives in onResponseSuccess as a
        // GetMemberResponse. When offline, only a toast is shown, the fields stay empty, and
        // checkValidation will stop any save.
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            CallWebServices.getUserProfile(
                GeneralReq(
                    AppPrefrence.getSocietyId(),
                    AppPrefrence.getUserId(),
                    AppPrefrence.getToken()
                ), this
            )
        } else {
            showToast(getString(R.string.no_internet_connection))
        }
    }

    private fun getOccupations() {
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            // The answer arrives as an OccupationListResponse, which builds the occupation
            // spinner.
            CallWebServices.getOccupation(this)
        } else {
            showToast(getString(R.string.no_internet_connection))
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.addMember_tvUploadImage -> {
                // Both storage and camera permission are needed before the picker opens. After a
                // grant the user has to tap again, because onRequestPermissionsResult does not
                // open the dialog.
                if (checkPermissionCamera()) {
                    openDialog()
                } else {
                    requestPermissionCamera()
                }
            }
            R.id.addMember_tvAddMember -> {
                editMember()
            }
        }
    }

    fun editMember() {
        // Does nothing more if validation fails, since checkValidation has already shown the
        // reason.
        if (checkValidation()) {
            if (APPUtils.isNetworkAvailable()) {
                showDia(this)
                var fileProfile: MultipartBody.Part? = null
                // The image part is added only when a path is set. The form-data file name is the
                // full local path, not just the file name.
                if (!TextUtils.isEmpty(strFilePathProfile)) {
                    val file = File(strFilePathProfile)
                    val mBody = RequestBody.create(MediaType.parse("*/*"), file)
                    fileProfile =
                        MultipartBody.Part.createFormData("UserImage", strFilePathProfile, mBody)
                }
                val societyID = RequestBody.create(
                    MediaType.parse("text/plain"),
                    AppPrefrence.getSocietyId()
                )
                val memberContact = RequestBody.create(
                    MediaType.parse("text/plain"),
                    addMember_edMemberContact.text.toString().trim()
                )
                // The user name comes from preferences, not from a field. The house-number field
                // only shows this value, filled in by updateMember.
                val username = RequestBody.create(
                    MediaType.parse("text/plain"),
                    AppPrefrence.getUserName()
                )
                val memberName = RequestBody.create(
                    MediaType.parse("text/plain"),
                    addMember_edMemberName.text.toString().trim()
                )
                // Sends the label of whichever radio button is checked. When Owner is not checked,
                // the Tenant label is sent.
                val landLoad = RequestBody.create(MediaType.parse("text/plain"),
                    if (addMember_rbOwner.isChecked)
                        addMember_rbOwner.text.toString().trim()
                    else
                        addMember_rbTenant.text.toString().trim()
                )
                val isAdmin =
                    RequestBody.create(MediaType.parse("text/plain"),
                        if (addMember_cbAdmin.isChecked)
                            "Admin"
                        else
                            "User"
                    )
                // The designation spinner is disabled, so this is normally the value set from the
                // profile.
                val designation = RequestBody.create(
                    MediaType.parse("text/plain"),
                    addMember_spType.selectedItem.toString() + ""
                )
                val totalMember = RequestBody.create(
                    MediaType.parse("text/plain"),
                    addMember_edNoOfMember.text.toString().trim()
                )
                val secondName = RequestBody.create(
                    MediaType.parse("text/plain"),
                    addMember_edContactName.text.toString().trim()
                )
                val secondNumber =
                    RequestBody.create(MediaType.parse("text/plain"),
                        addMember_edContactNo.text.toString().trim()
                    )
                val memberSince = RequestBody.create(
                    MediaType.parse("text/plain"), addMember_edMemberSince.text.toString().trim()
                )
                val token = RequestBody.create(
                    MediaType.parse("text/plain"),
                    AppPrefrence.getToken()
                )
                val userId = RequestBody.create(
                    MediaType.parse("text/plain"),
                    AppPrefrence.getUserId()
                )
                // Relies on checkValidation having already rejected a null occupationModel. The id
                // of the placeholder is never sent.
                val occupationID = RequestBody.create(
                    MediaType.parse("text/plain"),
                    occupationModel!!.occupationID
                )
                // Turns each vehicle into an object with the keys VehicleType and VehicleNumber,
                // the number being taken from vehicleName. For example, two vehicles give a
                // two-object array, and an empty list sends "[]".
                val jsonArray = JSONArray()
                for (i in 0 until vehList!!.size) {
                    val jsonObject = JSONObject()
                    jsonObject.put("VehicleType", vehList!![i].vehicleType)
                    jsonObject.put("VehicleNumber", vehList!![i].vehicleName)
                    jsonArray.put(jsonObject)
                }
                Log.e("object", jsonArray.toString())
                // The reply comes back as a BaseResponse on success, or through
                // notifyResponseFailed.
                CallWebServices.editMember(
                    fileProfile,
                    societyID,
                    memberContact,
                    username,
                    memberName,
                    landLoad,
                    isAdmin,
                    designation,
                    totalMember,
                    secondName,
                    secondNumber,
                    memberSince,
                    token,
                    userId,
                    RequestBody.create(
                        MediaType.parse("text/plain"),
                        jsonArray.toString()
                    ), occupationID, this@EditProfileActivity
                )
            } else {
                showToast(getString(R.string.no_internet_connection))
            }
        }
    }

    fun checkValidation(): Boolean {
        // Checks run in this order, and only the first failure is reported. House number is filled
        // only from the profile, so saving before the profile loads stops here.
        if (TextUtils.isEmpty(addMember_edHouseNo.text.toString().trim())) {
            showToast("Please enter houseNo")
            return false
        } else if (TextUtils.isEmpty(addMember_edMemberName.text.toString().trim())) {
            showToast("Please enter memeber name")
            return false

        } else if (TextUtils.isEmpty(addMember_edMemberContact.text.toString().trim())) {
            showToast("Please enter memeber  contact number")
            return false
        } else if (TextUtils.isEmpty(addMember_edNoOfMember.text.toString().trim())) {
            showToast("Please enter no of memeber")
            return false
        } else if (addMember_spType.selectedItem.toString()
                .equals("Please Select", ignoreCase = true)
        ) {
            showToast("Please select member type")
            return false
        } else if (occupationModel == null || occupationModel!!.occupationName.equals(
                "Please Select",
                false
            )
        ) {
            showToast("Please select occupation")
            return false
        }
        return true
    }

    override fun onResponseSuccess(call: Any?, response: Any?) {
        hideProgressDialog()
        // Each reply is sorted by its runtime type. The two specific types are tested before
        // BaseResponse, so if either one extends it, it is still handled by its own branch.
        if (response is GetMemberResponse) {
            if (response.status == Constants.SUCCESS) {
                updateMember(response.memberDetail)
            } else {
                showToast(response.message)
            }
        } else if (response is OccupationListResponse) {
            if (response.status == Constants.SUCCESS) {
                // The placeholder goes at index 0 with id "0", ahead of the server items, so the
                // spinner's first and default selection is the placeholder.
                occupationList.add(OccupationModel("0", "Please Select"))
                occupationList.addAll(response.occupations)
                setSpinnerModelAdapter(spinnerOccupation, occupationList)
                // Covers the case where the profile arrived first. position > 0 skips both "not
                // found" (-1) and the placeholder. For example, with [Please Select, A, B] and a
                // member occupation of "b", index 2 is selected. indexOfLast gives the same
                // last-match result as the loop in updateMember.
                val position = occupationList.indexOfLast { it.occupationName.equals(memberOccupation, true) }
                if (position > 0) spinnerOccupation.setSelection(position)
            } else {
                showToast(response.message)
            }
        } else if (response is BaseResponse) {
            // Reached after editMember succeeds. The screen is then left through onBackPressed.
            if (response.status == Constants.SUCCESS) {
                showToast(response.message)
                onBackPressed()
            } else {
                showToast(response.message)
            }
        }
    }

    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        // Only an expired token gets its own handling. Every other failure shows a generic toast,
        // and the server message is not used.
        if (errorCode == Constants.TOKEN_EXPIRE) {
            sessionExpire()
        } else {
            showToast(getString(R.string.something_went_wrong))
        }
    }

    private fun updateMember(memberDetail: GetMemberResponse.MemberDetail?) {
        // memberDetail must not be null here. The house-number field shows the account's userName.
        addMember_edHouseNo.setText(memberDetail!!.userName.toString())
        addMember_edMemberName.setText(memberDetail.memberName.toString())
        addMember_edMemberContact.setText(memberDetail.memberContactNo.toString())
        addMember_edNoOfMember.setText(memberDetail.totalFamilyMembers.toString())
        addMember_edContactName.setText(memberDetail.primaryContactName.toString())
        addMember_edContactNo.setText(memberDetail.primaryContactNumber.toString())
        addMember_edMemberSince.setText(memberDetail.memberSince.toString())
        // Only ever sets the checkbox, never clears it. "yes" is matched ignoring case.
        if (memberDetail.isMemberAdmin.equals("yes", true)) {
            addMember_cbAdmin.isChecked = true
        }
        // Only "tenant", in any case, selects Tenant. Any other value, including null, selects
        // Owner.
        if (memberDetail.landLord.equals("tenant", true)) {
            addMember_rbOwner.isChecked = false
            addMember_rbTenant.isChecked = true
        } else {
            addMember_rbOwner.isChecked = true
            addMember_rbTenant.isChecked = false
        }
        // indexOf is exact and case-sensitive against list, so the designation text must match one
        // of the fixed entries.
        addMember_spType.setSelection(list.indexOf(memberDetail.designation), true)
        // This can only match once the occupation list has loaded. If the profile response arrives
        // first, the list is empty and the occupation is preselected when the list arrives. The
        // match ignores case, and with no break the last match wins.
        memberOccupation = memberDetail.occupation
        for (position in 0 until occupationList.size) {
            if (occupationList[position].occupationName.equals(
                    memberDetail.occupation,
                    true
                )
            ) {
                spinnerOccupation.setSelection(position)
            }
        }
        // The profile photo is a server URL, so it is loaded as a network source. A new photo
        // picked later is previewed in onActivityResult instead.
        updateImage(memberDetail.photo, true)
        // Loaded vehicles are appended to any already in vehList before the adapter is rebuilt.
        if (memberDetail.vehList != null) {
            vehList!!.addAll(memberDetail.vehList)
            setData(vehList!!)
        }
        // Must run after the radio buttons are set above, since it reads the Owner state.
        checkIsOwner()
    }

    /**
     * Hides the tenant section when the owner option is checked, shows it otherwise.
     */
    fun checkIsOwner() {
        if (addMember_rbOwner.isChecked) {
            findViewById<LinearLayout>(R.id.llTenent).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llTenent).visibility = View.VISIBLE
        }
    }

    /**
     * Sets a simple string adapter on the given spinner.
     */
    private fun setSpinnerAdapter(spinner: Spinner, list: ArrayList<String>) {
        val adapter = ArrayAdapter<String>(this, R.layout.layout_spinner_item, list)
        adapter.setDropDownViewResource(R.layout.layout_spinner_item)
        spinner.adapter = adapter
    }

    private fun setSpinnerModelAdapter(
        spinnerOccupation: Spinner,
        arrayOfOccupation: ArrayList<OccupationModel>
    ) {
        spinnerOccupation.adapter =
            OccupationAdapter(this, R.id.spinner_tvItemName, arrayOfOccupation)
        // Fires for the first selection too, so occupationModel is normally set to the placeholder
        // once the adapter is attached, and later to whatever the user or the preselection picks.
        spinnerOccupation.onItemSelectedListener = (object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                occupationModel = parent!!.getItemAtPosition(position) as OccupationModel
            }
        })

    }

    /**
     *method use to display dialog for get image from gallery or capture using camera
     */
    private fun openDialog() {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.dialog_select_photo)
        val txtCamera = dialog.findViewById<TextView>(R.id.txtCamera)
        val txtGallery = dialog.findViewById<TextView>(R.id.txtGallery)
        txtCamera!!.setOnClickListener {
            dialog.dismiss()
            // Keeps the current choice so that a cancelled capture can bring it back in
            // onActivityResult.
            strFilePathBeforeCamera = strFilePathProfile
            // A new file, named from the current time in milliseconds, in the app folder. The
            // camera writes into it because its URI is passed as EXTRA_OUTPUT.
            strFilePathProfile =
                SocietyApplication.getFolderPath() + "/" + Calendar.getInstance().timeInMillis + "photo.jpeg"
            // The camera app gets a content URI from the FileProvider, whose authority is the
            // package name plus ".provider", instead of a raw file path.
            val photoURI =
                FileProvider.getUriForFile(
                    this@EditProfileActivity,
                    applicationContext.packageName + ".provider",
                    File(strFilePathProfile)
                )
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            Log.e("getpath", strFilePathProfile)
            startActivityForResult(intent, TAKE_PICTURE)
        }
        txtGallery!!.setOnClickListener {
            dialog.dismiss()
            photoPickerIntent(ACTION_PICK_IMAGE)
        }
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Restores the earlier photo when a capture is cancelled. For example, a gallery photo is
        // chosen, the camera is opened, and then cancelled: the gallery path is kept instead of
        // the path of a capture that did not finish.
        if (requestCode == TAKE_PICTURE && resultCode != Activity.RESULT_OK) strFilePathProfile = strFilePathBeforeCamera
        if (requestCode == ACTION_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            try {
                if (data.data != null) {
                    // If the URI cannot be resolved to a path, nothing changes and the earlier
                    // photo stays chosen.
                    val filePath = APPUtils.getRealPathFromURI(this, data.data)
                    if (filePath != null) {
                        // The original path is used at once. Compression runs in the background
                        // and replaces it when done, so a save made before then uploads the
                        // uncompressed file.
                        strFilePathProfile = filePath
                        val temp = ArrayList<String>()
                        temp.add(strFilePathProfile)
                        val pack = CompressPack(
                            temp,
                            object : CompressCompleteListener {
                                override fun onCompressComplete(photos: ArrayList<String>) {
                                    // An empty result leaves the uncompressed path in place and
                                    // shows no preview.
                                    if (photos.size > 0) {
                                        strFilePathProfile = photos[0]
                                        Glide.with(this@EditProfileActivity)
                                            .load(Uri.fromFile(File(strFilePathProfile)))
                                            .into(findViewById<SimpleDraweeView>(R.id.addMember_ivImage))
                                    }
                                }
                            })
                        val task = CompressTask()
                        task.execute(pack)
                    }
                }
            } catch (e: Exception) {
                showToast("Image Not Available")
            }
        } else if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
            try {
                val temp = ArrayList<String>()
                temp.add(strFilePathProfile)
                val pack = CompressPack(
                    temp,
                    object : CompressCompleteListener {
                        override fun onCompressComplete(photos: ArrayList<String>) {
                            if (photos.size > 0) {
                                strFilePathProfile = photos[0]
                                Glide.with(this@EditProfileActivity)
                                    .load(Uri.fromFile(File(strFilePathProfile)))
                                    .into(findViewById<SimpleDraweeView>(R.id.addMember_ivImage))
                            }
                        }
                    })
                val task = CompressTask()
                task.execute(pack)
            } catch (e: Exception) {
                showToast("Image Not Available")
            }
        }
    }

    /**
     * method use to update profile image
     */
    private fun updateImage(strFilePath: String, isServer: Boolean) {
        // isServer chooses between parsing a URL and building a file URI from a local path. Here
        // it is only called with true, for the profile photo.
        val imageRequest: ImageRequest = if (isServer)
            ImageRequestBuilder.newBuilderWithSource(Uri.parse(strFilePath)).build()
        else
            ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(File(strFilePath))).build()
        // Passes the old controller so that Fresco can reuse it when the view gets the new
        // request.
        addMember_ivImage.controller = (Fresco.newDraweeControllerBuilder().setOldController(
            addMember_ivImage.controller
        ) as PipelineDraweeControllerBuilder).setImageRequest(imageRequest).build()
    }

    private fun requestPermissionCamera() {
        // Both permissions are requested together. onRequestPermissionsResult reads their results
        // in this order.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ), REQUEST_CAMERA
        )
    }

    fun checkPermissionCamera(): Boolean {
        val result = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val result_camera = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.CAMERA
        )
        // True only when both permissions are granted. If either is missing, onClick requests both
        // again.
        return result == PackageManager.PERMISSION_GRANTED &&
                result_camera == PackageManager.PERMISSION_GRANTED
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // An empty result, as when the request is interrupted, also closes the screen. Results
            // at index 0 and 1 follow the order of the request, storage then camera, and if either
            // is denied the activity finishes.
            REQUEST_CAMERA -> if (grantResults.isNotEmpty()) {
                val storage_permission = grantResults[0] == PackageManager.PERMISSION_GRANTED
                val camera_permission = grantResults[1] == PackageManager.PERMISSION_GRANTED
                if (!storage_permission || !camera_permission) {
                    finish()
                }
            } else {
                finish()
            }
        }
    }
}
