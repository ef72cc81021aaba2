/*
 * Collects a new society member's details and submits them as one multipart request: photo, house,
 * contact, owner or tenant data, role, password, occupation and up to three vehicles. On creation
 * it fills the fixed role spinner, wires the listeners and fetches the occupation list, whose
 * response fills the second spinner through onResponseSuccess. A photo comes from the camera or
 * the gallery and is compressed by CompressTask. Its path is kept in strFilePathProfile, which
 * addMember later reads. checkValidation must pass before addMember builds the parts. Both
 * web-service calls show a progress dialog first, and their results come back to onResponseSuccess
 * or notifyResponseFailed, which close it.
 */
package com.pridatec.society.activity

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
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
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView

import com.bumptech.glide.Glide
import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.SocietyApplication
import com.pridatec.society.adapter.OccupationAdapter
import com.pridatec.society.adapter.VehicleListAdapter
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.response.AddMemberResponse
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
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONObject

/**
 * Serves as its own click listener, as the web-service listener for both the occupation call and
 * the add-member call, and as the item callback of the vehicle list adapter.
 */
class AddMemberActivity : BaseActivity(), View.OnClickListener, CallWebServices.WsListener,VehicleListAdapter.ItemClick {
    /**
     * Called back through VehicleListAdapter.ItemClick with a vehicle and its row position;
     * dropping the vehicle from vehList leaves it out of the JSON array that addMember sends.
     */
    override fun onSelect(data: VehicleModel?, pos: Int) {
        // Before onCreate has built the adapter there is nothing to remove, so the call does
        // nothing.
        if (vehAdapter!=null) {
            vehList!!.remove(data)
            vehAdapter!!.removeData(pos)
        }
    }

    /**
     * The occupation picked in the occupation spinner, null until the spinner reports a selection;
     * checkValidation rejects null and the "Please Select" entry, which is what makes the !! in
     * addMember hold.
     */
    private var occupationModel: OccupationModel? = null
    private var vehAdapter: VehicleListAdapter? = null

    fun getOccupationModel(): OccupationModel? {
        return occupationModel
    }

    /**
     * Called by the occupation spinner's selection listener on every pick, including the
     * placeholder entry.
     */
    fun setOccupationModel(occupationModel: OccupationModel?) {
        this.occupationModel = occupationModel
    }


    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private val REQUEST_CAMERA = 1001
    /**
     * Request code of the camera capture intent, matched in onActivityResult.
     */
    private val TAKE_PICTURE = 1111
    /**
     * Request code handed to photoPickerIntent for the gallery pick and matched in
     * onActivityResult.
     */
    private var ACTION_PICK_IMAGE = 2125
    /**
     * Path of the member photo. An empty value means no photo yet, which checkValidation rejects.
     * It holds the planned file before a capture, the gallery file after a pick, and finally the
     * compressed copy once CompressTask reports back.
     */
    private var strFilePathProfile = ""
    /** The photo chosen before the camera opened, chosen again when the capture is cancelled. */
    private var strFilePathBeforeCamera = ""
    /**
     * Keeps the last chosen join date, so the date picker reopens on it; it starts at the current
     * date.
     */
    private var myCalendar = Calendar.getInstance()

    /**
     * Vehicles to be sent. The add button caps the list at three, and addMember turns each entry
     * into one object of a JSON array.
     */
    var vehList: ArrayList<VehicleModel>? = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_member)
        backPress(object : BaseActivity.OnBackClick {
            override fun onBackClick() {
                finish()
            }
        })
        setToolbarTitle("Fill Member Details")
        // Role labels for the type spinner. Entry 0 is a placeholder that checkValidation rejects
        // by its text, so the two "Please Select" strings must stay equal ignoring case.
        val list = ArrayList<String>()
        list.add("Please Select")
        list.add("Secretary")
        list.add("Chairmen")
        list.add("Accountant")
        list.add("Security Guard")
        list.add("Member")
        val spinner = findViewById<Spinner>(R.id.addMember_spType)
        setSpinnerAdapter(spinner, list)
        // Loads the Poppins font from assets for the admin checkbox, which is styled on its own
        // here.
        val typeface = Typeface.createFromAsset(assets, "fonts/poppins_regular.ttf")
        findViewById<CheckBox>(R.id.addMember_cbAdmin).typeface = typeface
        findViewById<TextView>(R.id.addMember_tvUploadImage).setOnClickListener(this)
        findViewById<TextView>(R.id.addMember_tvAddMember).setOnClickListener(this)
        findViewById<EditText>(R.id.addMember_edMemberSince).setOnClickListener(this)
        // Owner starts checked, and checkIsOwner runs once so the tenant section begins hidden;
        // the two listeners below rerun it whenever either radio button changes.
        findViewById<RadioButton>(R.id.addMember_rbOwner).isChecked = true
        checkIsOwner()
        findViewById<RadioButton>(R.id.addMember_rbOwner).setOnCheckedChangeListener { buttonView, isChecked ->
            checkIsOwner()
        }
        findViewById<RadioButton>(R.id.addMember_rbTenant).setOnCheckedChangeListener { buttonView, isChecked ->
            checkIsOwner()
        }

        findViewById<TextView>(R.id.txtAdd).setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                // For example, with two vehicles the size 2 is below 3 and the dialog opens; once
                // a third is added, size 3 shows the toast instead.
                if (vehList != null && vehList!!.size<3){
                    VehicleAddDialog(this@AddMemberActivity,object :VehicleAddDialog.OnClick{
                        override fun Click(data: VehicleModel?) {
                            // The vehicle from the dialog is appended, and the whole list goes to
                            // setData, which builds a fresh adapter over it.
                            vehList!!.add(data!!)
                            setData(vehList!!)
                        }
                    }).showDialog()
                }else{
                    showToast("Can only add 3 vehicles")
                }
            }
        })

        // The adapter is given vehList itself, the same list that addMember reads when sending.
        vehAdapter = VehicleListAdapter(this,vehList,this)
        findViewById<RecyclerView>(R.id.recylerview_vehicle).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recylerview_vehicle).adapter = vehAdapter

        // The occupation list is fetched once per creation; the occupation spinner has no adapter
        // until that response arrives.
        getOccupation()
    }

    /**
     * Replaces the adapter instead of notifying the old one, so every row is bound again;
     * vehAdapter is swapped as well, so onSelect works on the adapter that is on screen.
     */
    fun setData(data:ArrayList<VehicleModel>){

        vehAdapter = VehicleListAdapter(this,data,this)
        findViewById<RecyclerView>(R.id.recylerview_vehicle).adapter = vehAdapter
    }

    /**
     * Shows the tenant block only when Owner is unchecked; checkValidation requires the contact
     * person name and number under the same condition.
     */
    fun checkIsOwner() {
        if (findViewById<RadioButton>(R.id.addMember_rbOwner).isChecked) {
            findViewById<LinearLayout>(R.id.llTenent).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llTenent).visibility = View.VISIBLE
        }
    }

    /**
     * Handles the three views that onCreate registered with this listener; p0 is taken as
     * non-null.
     */
    override fun onClick(p0: View?) {
        when (p0!!.id) {
            R.id.addMember_tvUploadImage -> {
                // The photo chooser opens only when both storage and camera are granted; otherwise
                // a request is sent, and the user has to tap again after granting.
                if (checkPermissionCamera()) {
                    openDialog()
                } else {
                    requestPermissionCamera()
                }
            }

            R.id.addMember_edMemberSince -> {
                val datePickerDialog = DatePickerDialog(
                    this,
                    object : DatePickerDialog.OnDateSetListener {
                        override fun onDateSet(
                            picker: DatePicker?,
                            year: Int,
                            month: Int,
                            dayOfMonth: Int
                        ) {
                            // DatePicker months are zero-based like Calendar.MONTH, so they are
                            // stored as given; picking 5 March 2020 arrives as month 2 and shows
                            // as "05-03-2020".
                            myCalendar.set(Calendar.YEAR, year)
                            myCalendar.set(Calendar.MONTH, month)
                            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                            val myFormat = "dd-MM-yyyy"

                            // Locale.US keeps Western digits in the text whatever the device
                            // language, so the server always gets the same shape.
                            val sdf = SimpleDateFormat(myFormat, Locale.US)
                            findViewById<EditText>(R.id.addMember_edMemberSince)
                                .setText(sdf.format(myCalendar.time))

                        }

                    },
                    myCalendar.get(Calendar.YEAR),
                    myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH)
                )
                val datePicker = datePickerDialog.datePicker
                // Capping the picker at the current time stops a join date in the future from
                // being chosen.
                datePicker.maxDate = System.currentTimeMillis()
                datePickerDialog.show()
            }
            R.id.addMember_tvAddMember -> {
                addMember()
            }
        }
    }

    /**
     * Runs checkValidation first, which shows its own toast on failure. Then, if the network is
     * up, it opens the progress dialog, wraps every field as a plain-text part and calls
     * CallWebServices.addmember. The result arrives in onResponseSuccess or notifyResponseFailed.
     */
    fun addMember() {
        if (checkValidation()) {
            if (APPUtils.isNetworkAvailable()) {
                showDia(this)

                var imgPart: MultipartBody.Part? = null
                // Validation already requires a path, so this part is normally present; the full
                // file path doubles as the form file name.
                if (!TextUtils.isEmpty(strFilePathProfile)) {
                    val requestBody = RequestBody.create(
                        MediaType.parse("*/*"),
                        (File(strFilePathProfile))
                    )
                    imgPart = MultipartBody.Part.createFormData(
                        "UserImage",
                        strFilePathProfile,
                        requestBody
                    )
                }


                var societyPart = RequestBody.create(
                    MediaType.parse("text/plain"),
                    AppPrefrence.getSocietyId()
                )
                var contactPart = RequestBody.create(
                    MediaType.parse("text/plain"),
                    findViewById<EditText>(R.id.addMember_edMemberContact).text.toString().trim()
                )

                var houseNumberPart = RequestBody.create(
                    MediaType.parse("text/plain"),
                    findViewById<EditText>(R.id.addMember_edHouseNo).text.toString().trim()
                )
                var memberNamePArt = RequestBody.create(
                    MediaType.parse("text/plain"),
                    findViewById<EditText>(R.id.addMember_edMemberName).text.toString().trim()
                )
                var isOwnerPart: RequestBody? = null
                // The owner or tenant value is the visible label of the checked radio button, so
                // editing that label text changes what the server receives.
                if (findViewById<RadioButton>(R.id.addMember_rbOwner).isChecked) {
                    isOwnerPart = RequestBody.create(
                        MediaType.parse("text/plain"),
                        findViewById<RadioButton>(R.id.addMember_rbOwner).text.toString().trim()
                    )
                } else {
                    isOwnerPart = RequestBody.create(
                        MediaType.parse("text/plain"),
                        findViewById<RadioButton>(R.id.addMember_rbTenant).text.toString().trim()
                    )
                }
                // The admin checkbox is sent as the word "Admin" when checked and "User"
                // otherwise.
                var isAdminPart = RequestBody.create(
                    MediaType.parse("text/plain"),
                    if (findViewById<CheckBox>(R.id.addMember_cbAdmin).isChecked) "Admin" else "User"
                )
                // Sends the selected role label; the "" prefix turns selectedItem into a string.
                var roleNamePart = RequestBody.create(
                    MediaType.parse("text/plain"),
                    "" + findViewById<Spinner>(R.id.addMember_spType).selectedItem
                )
                var nMemberPart = RequestBody.create(
                    MediaType.parse("text/plain"),
                    findViewById<EditText>(R.id.addMember_edNoOfMember).text.toString().trim()
                )

                // The contact person fields are sent for owners too, carrying whatever text the
                // hidden fields hold, often empty.
                var contactPersonPart = RequestBody.create(
                    MediaType.parse("text/plain"),
                    findViewById<EditText>(R.id.addMember_edContactName).text.toString().trim()
                )
                var contactNoPArt = RequestBody.create(
                    MediaType.parse("text/plain"),
                    findViewById<EditText>(R.id.addMember_edContactNo).text.toString().trim()
                )
                // Holds the join date in the dd-MM-yyyy form that the date picker wrote.
                var availableFromPArt = RequestBody.create(
                    MediaType.parse("text/plain"),
                    findViewById<EditText>(R.id.addMember_edMemberSince).text.toString().trim()
                )
                var tokenPart = RequestBody.create(
                    MediaType.parse("text/plain"),
                    AppPrefrence.getToken()
                )
                var userIdPart = RequestBody.create(
                    MediaType.parse("text/plain"),
                    AppPrefrence.getUserId()
                )

                var passwordPart = RequestBody.create(
                    MediaType.parse("text/plain"),
                    findViewById<EditText>(R.id.addMember_edMemberPassword).text.toString().trim()
                )

                // The !! depends on checkValidation having already rejected a null
                // occupationModel.
                var occupationPart = RequestBody.create(
                    MediaType.parse("text/plain"),
                 occupationModel!!.occupationID
                )
                // One object per vehicle, with vehicleName going under the key "VehicleNumber";
                // two vehicles give [{"VehicleType":…,"VehicleNumber":…},{…}], and an empty list
                // sends "[]".
                val array=JSONArray()
                for (i in 0..vehList!!.size-1){
                    var obj=JSONObject()
                    obj.put("VehicleType",vehList!!.get(i).vehicleType)
                    obj.put("VehicleNumber",vehList!!.get(i).vehicleName)
                    array.put(obj)
                }
                Log.e("object",array.toString())
                var vehicleAdd = RequestBody.create(
                    MediaType.parse("text/plain"),
                    array.toString()
                )

                // Parts are passed by position, so this order must match the parameter order of
                // CallWebServices.addmember.
                CallWebServices.addmember(
                    imgPart,
                    societyPart,
                    contactPart,
                    houseNumberPart, memberNamePArt,
                    isOwnerPart, isAdminPart, roleNamePart,
                    nMemberPart, contactPersonPart, contactNoPArt,
                    availableFromPArt, tokenPart, userIdPart, passwordPart,vehicleAdd,occupationPart,
                    this
                )
            } else {
                showToast(resources.getString(R.string.no_internet_connection))
            }
        }
    }

    /**
     * Tests the fields in a fixed order. Kotlin's when runs only the first matching branch, so at
     * most one toast appears, naming the earliest problem. The result is true only when no branch
     * matched.
     */
    fun checkValidation(): Boolean {
        var returnType: Boolean = true
        when {
            TextUtils.isEmpty(strFilePathProfile) -> {
                returnType = false
                showToast("Please select member picture")
            }
            TextUtils.isEmpty(findViewById<EditText>(R.id.addMember_edHouseNo).text.toString().trim()) -> {
                returnType = false
                showToast("Please enter house no")
            }
            TextUtils.isEmpty(findViewById<EditText>(R.id.addMember_edMemberName).text.toString().trim()) -> {
                returnType = false
                showToast("Please enter memeber name")
            }
            TextUtils.isEmpty(findViewById<EditText>(R.id.addMember_edMemberContact).text.toString().trim()) -> {
                returnType = false
                showToast("Please enter memeber  contact number")
            }
            TextUtils.isEmpty(findViewById<EditText>(R.id.addMember_edNoOfMember).text.toString().trim()) -> {
                returnType = false
                showToast("Please enter no of memeber")
            }
            findViewById<Spinner>(R.id.addMember_spType).selectedItem.toString()
                .equals("Please Select", true) -> {
                returnType = false
                showToast("Please select member type")
            }
            // This check and the next apply only to tenants, matching the section that
            // checkIsOwner shows.
            !findViewById<RadioButton>(R.id.addMember_rbOwner).isChecked && TextUtils.isEmpty(
                findViewById<EditText>(
                    R.id.addMember_edContactName
                ).text.toString().trim()
            ) -> {
                returnType = false
                showToast("Please enter contact person name")
            }
            !findViewById<RadioButton>(R.id.addMember_rbOwner).isChecked
                    && TextUtils.isEmpty(
                findViewById<EditText>(R.id.addMember_edContactNo).text.toString().trim()
            ) -> {
                returnType = false
                showToast("Please enter contact person no")
            }
            TextUtils.isEmpty(findViewById<EditText>(R.id.addMember_edMemberPassword).text.toString().trim()) -> {
                returnType = false
                showToast("Please enter member password")
            }
            // Emptiness is tested in the branch above, so this password check only ever sees a
            // non-empty value.
            !APPUtils.isValidPassword(findViewById<EditText>(R.id.addMember_edMemberPassword).text.toString().trim()) -> {
                returnType = false
                showToast("Password should contain at least one uppercase,at least one digit,at least one lowercase and 8 characters total")
            }
            TextUtils.isEmpty(findViewById<EditText>(R.id.addMember_edMemberSince).text.toString().trim()) -> {
                returnType = false
                showToast("Please enter from which year member join")
            }
            // Compared case-sensitively with the placeholder that onResponseSuccess puts at the
            // head of the occupation list.
            occupationModel==null || occupationModel!!.occupationName.equals("Please Select",false)->{
                returnType=false
                showToast("Please select occupation")
            }
        }
        return returnType
    }

    /**
     * Both web calls report here, so the response type decides the branch; the progress dialog is
     * closed first in either case.
     */
    override fun onResponseSuccess(call: Any?, response: Any?) {
        hideProgressDialog()
        if (response is AddMemberResponse) {
            // A successful add shows the server message and closes the screen; any other status
            // keeps the form open for another try.
            if (response.status == Constants.SUCCESS) {
                showToast(response.message)
                finish()
            } else {
                showToast(response.message)
            }
        } else if (response is OccupationListResponse) {
            if (response.status == Constants.SUCCESS) {
                val list = ArrayList<OccupationModel>()
                // A placeholder with id "0" goes in position 0, ahead of the server's occupations,
                // so "Please Select" is shown until the user picks.
                list.add(OccupationModel("0", "Please Select"))
                list.addAll(response.occupations)
                setSpinnerOccupAdapter(findViewById(R.id.addMember_spnOccupation),list)
            } else {
                showToast(response.message)
            }
        }
    }

    /**
     * An expired token ends the session through sessionExpire; every other error code shows a
     * generic message, and the server message is not displayed.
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
     * Uses the same item layout for the closed spinner and its drop-down rows.
     */
    fun setSpinnerAdapter(spinner: Spinner, list: ArrayList<String>) {
        val spinnerArrayAdapter = ArrayAdapter<String>(
            this, R.layout.layout_spinner_item, list
        )
        spinnerArrayAdapter.setDropDownViewResource(R.layout.layout_spinner_item)
        spinner.adapter = spinnerArrayAdapter

    }


    /**
     * Opens a bottom sheet offering camera or gallery; each choice dismisses the sheet before
     * launching its intent.
     */
    private fun openDialog() {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.dialog_select_photo)
        val txtCamera: TextView = dialog.findViewById(R.id.txtCamera)!!
        val txtGallery: TextView = dialog.findViewById(R.id.txtGallery)!!

        txtCamera.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dialog.dismiss()
                // Saves the current path before it is overwritten, so a cancelled capture can
                // bring it back in onActivityResult.
                strFilePathBeforeCamera = strFilePathProfile
                // The file name is made unique by the current milliseconds, e.g.
                // "<folder>/1589000000000photo.jpeg".
                strFilePathProfile =
                    SocietyApplication.getFolderPath() + "/" + Calendar.getInstance().timeInMillis + "photo.jpeg"
                // The authority is the package name plus ".provider"; the camera app writes the
                // photo into this content URI.
                val photoURI: Uri =
                    FileProvider.getUriForFile(
                        this@AddMemberActivity,
                        applicationContext.packageName + ".provider",
                        (File(strFilePathProfile))
                    )
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // Grants the camera app read access to the content URI given in EXTRA_OUTPUT.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                Log.e("getpath", strFilePathProfile)
                startActivityForResult(intent, TAKE_PICTURE)
            }
        })

        txtGallery.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dialog.dismiss()
                photoPickerIntent(ACTION_PICK_IMAGE)
            }
        })
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any non-OK camera result restores the earlier path; otherwise strFilePathProfile would
        // name a file that was never written, yet still pass validation.
        if (requestCode == TAKE_PICTURE && resultCode != Activity.RESULT_OK) strFilePathProfile = strFilePathBeforeCamera

        if (requestCode == ACTION_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            try {
                if (data.data != null) {
                    // APPUtils resolves the content URI to a file path; any exception while doing
                    // so is caught below and shows "Image not available".
                    val path: String = APPUtils.getRealPathFromURI(this, data.data)
                    if (path != null) {
                        strFilePathProfile = path
                        var pathList = ArrayList<String>()
                        pathList.add(strFilePathProfile)
                        // CompressTask compresses in the background. Its callback swaps the path
                        // to the compressed copy and previews it with Glide. Until then, the path
                        // still points at the original file.
                        var compressPack = CompressPack(pathList, object : CompressCompleteListener {
                            override fun onCompressComplete(photos: ArrayList<String>) {
                                // An empty result keeps the original path and shows no preview.
                                if (photos.size > 0) {
                                    strFilePathProfile = photos.get(0)
                                    Glide.with(this@AddMemberActivity)
                                        .load(
                                            Uri.fromFile(
                                                File(
                                                    strFilePathProfile
                                                )
                                            )
                                        )
                                        .into(findViewById<SimpleDraweeView>(R.id.addMember_ivImage));
                                }
                            }

                        })
                        CompressTask().execute(compressPack)

                    }
                }
            } catch (e: Exception) {
                showToast("Image not available")
            }
        } else if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
            try {

                var pathList = ArrayList<String>()
                pathList.add(strFilePathProfile)
                var compressPack = CompressPack(pathList, object : CompressCompleteListener {
                    override fun onCompressComplete(photos: ArrayList<String>) {
                        if (photos.size > 0) {
                            strFilePathProfile = photos.get(0)
                            Glide.with(this@AddMemberActivity).load(
                                Uri.fromFile(
                                    File(
                                        strFilePathProfile
                                    )
                                )
                            )
                                .into(findViewById<SimpleDraweeView>(R.id.addMember_ivImage));
                        }
                    }

                })
                CompressTask().execute(compressPack)
            } catch (e: Exception) {
                showToast("Image not available")
            }
        }
    }

    private fun updateImage(filePath: String, isServer: Boolean) {
        val imageRequest: ImageRequest
        if (isServer) {
            imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(filePath))
                .build()
        } else {
            imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(File(filePath)))
                .build()
        }
        findViewById<SimpleDraweeView>(R.id.addMember_ivImage)
            .controller = Fresco.newDraweeControllerBuilder()
            .setOldController(findViewById<SimpleDraweeView>(R.id.addMember_ivImage).controller)
            .setImageRequest(imageRequest)
            .build()

    }

    /**
     * The answer comes back in onRequestPermissionsResult under REQUEST_CAMERA.
     */
    private fun requestPermissionCamera() {
        ActivityCompat.requestPermissions(
            this, arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ),
            REQUEST_CAMERA
        )
    }

    /**
     * True only when both storage and camera permissions are already granted.
     */
    fun checkPermissionCamera(): Boolean {
        val permissionState =
            ContextCompat.checkSelfPermission(
                getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        val permissionCamera =
            ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.CAMERA
            )
        return permissionState == PackageManager.PERMISSION_GRANTED && permissionCamera == PackageManager.PERMISSION_GRANTED

    }

    /**
     * Denying either permission closes the screen, and so does an empty result from an interrupted
     * request. Granting both only returns, and the user taps upload again.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_CAMERA -> {
                if (grantResults.isNotEmpty()) {
                    // The indices follow the order used in requestPermissionCamera: storage at 0
                    // and camera at 1.
                    val storagePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED
                    val cameraPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED
                    if (!(storagePermission && cameraPermission)) {
                        finish()
                    }
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * Shows the progress dialog before the call; onResponseSuccess or notifyResponseFailed closes
     * it.
     */
    private fun getOccupation(){
        if (APPUtils.isNetworkAvailable()){
            showDia(this)
            CallWebServices.getOccupation(this)
        }else{
            showToast(getString(R.string.no_internet_connection))
        }
    }

    /**
     * Each selection, the placeholder included, is stored through setOccupationModel, so
     * checkValidation always sees the current choice.
     */
    fun setSpinnerOccupAdapter(spinner: Spinner, list: ArrayList<OccupationModel>) {
        spinner.adapter=OccupationAdapter(this,R.id.spinner_tvItemName,list)
        spinner.onItemSelectedListener=object :AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The !! and the cast rely on the parent's items being the OccupationModel entries
                // given to this adapter.
                setOccupationModel(parent!!.getItemAtPosition(position) as OccupationModel)
            }
        }

    }
}
