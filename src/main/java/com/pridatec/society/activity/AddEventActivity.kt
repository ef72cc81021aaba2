/*
 * Lets a user compose an event and submit it as a multipart upload: title, start and end
 * date-time, description, a venue picked on a map, an optional donation and a photo. Every tap
 * goes through the single onClick handler. The photo view asks for camera and storage permission,
 * then offers camera or gallery. The date fields chain a date picker into a time picker that
 * writes into myCalendar or myCalendarEnd. The location link checks providers and permission
 * before opening LocationActivity. onActivityResult compresses the chosen image into
 * strFilePathProfile and stores the returned Address in add, and addEvent validates these shared
 * fields before calling the web service, whose callbacks show the outcome and return to the event
 * list.
 */
package com.pridatec.society.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.support.annotation.RequiresApi
import android.support.design.widget.BottomSheetDialog
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import android.widget.TimePicker

import com.bumptech.glide.Glide
import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.SocietyApplication
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.response.BaseResponse
import com.pridatec.society.dialog.DialogUtils
import com.pridatec.society.model.Address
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
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The activity is its own click listener and its own web-service listener, so every button and the
 * addEvent request report back into this instance.
 */
class AddEventActivity : BaseActivity(), View.OnClickListener, CallWebServices.WsListener {

    /**
     * Request code for the combined storage and camera permission request;
     * onRequestPermissionsResult matches on it.
     */
    private val REQUEST_CAMERA = 1001
    /**
     * Request code for the camera capture intent, matched in onActivityResult.
     */
    private val TAKE_PICTURE = 1111
    /**
     * Request code passed to photoPickerIntent for gallery selection and matched in
     * onActivityResult.
     */
    private var ACTION_PICK_IMAGE = 2125

    /**
     * Local path of the event image. The camera option sets it before capture so the camera writes
     * there, and after compression it holds the compressed file's path. Empty means no image,
     * which checkValidation rejects.
     */
    private var strFilePathProfile = ""
    /** The photo chosen before the camera opened, chosen again when the capture is cancelled. */
    private var strFilePathBeforeCamera = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_event)
        backPress(object : OnBackClick {
            override fun onBackClick() {
                onBackPressed()
            }
        })
        setToolbarTitle("Create Event")

        // The image view is both the tap target that starts photo selection and the view the
        // compressed image is loaded into.
        val ivImage = findViewById<View>(R.id.addEvent_ivImage) as SimpleDraweeView
        ivImage.setOnClickListener(this)

        findViewById<View>(R.id.addEvent_tvCreate).setOnClickListener(this)
        findViewById<View>(R.id.addEvent_edeventdate).setOnClickListener(this)
        findViewById<View>(R.id.edtEventEndDate).setOnClickListener(this)
        findViewById<View>(R.id.txtChooseLoc).setOnClickListener(this)

        val edtEventVenue = findViewById<View>(R.id.edtEventVenue) as EditText
        // The venue field starts disabled; updateFields enables it only after an address comes
        // back from LocationActivity.
        edtEventVenue.isEnabled = false
    }


    @SuppressLint("SetTextI18n")
    override fun onClick(view: View?) {
        // The view is asserted non-null, so a null view would throw before any branch runs.
        when (view!!.id) {

            // Permission is checked first. If it is missing, only the request is made, and the
            // user must tap again after granting, because the result handler does not open the
            // dialog.
            R.id.addEvent_ivImage -> {
                if (checkPermissionCamera()) {
                    openDialog()
                } else {
                    requestPermissionCamera()
                }
            }

            R.id.addEvent_edeventdate -> {

                APPUtils.hideSoftKeyboard(this)
                // Lower bound for the start: one second before the moment the picker opened. It
                // serves as the date picker's minimum and as the clamp target below.
                val minTime = System.currentTimeMillis() - 1000
                val datePickerDialog = DatePickerDialog(this, object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
                        // Only the date parts change here, so the hour and minute already in
                        // myCalendar are kept until the time picker runs.
                        myCalendar.set(Calendar.YEAR, year)
                        myCalendar.set(Calendar.MONTH, month)
                        myCalendar.set(Calendar.DAY_OF_MONTH, day)

                        // A chosen date that, with the stored time, falls before minTime (today
                        // with an earlier hour) is raised to minTime.
                        if (myCalendar.time.time < minTime) {
                            myCalendar.time = Date(minTime)
                        }
                        // The field gets only the date; the time picker then appends the time to
                        // this text.
                        findViewById<EditText>(R.id.addEvent_edeventdate).setText(Constants.dateFormater.format(myCalendar.time))

                        // The time picker opens right after a date is chosen, in 24-hour mode,
                        // seeded with myCalendar's current hour and minute.
                        val timePickerDialog = TimePickerDialog(this@AddEventActivity, object : TimePickerDialog.OnTimeSetListener {
                            override fun onTimeSet(timeview: TimePicker, hour: Int, minute: Int) {
                                myCalendar.set(Calendar.HOUR_OF_DAY, hour)
                                myCalendar.set(Calendar.MINUTE, minute)



                                // A time in the past is clamped to minTime, and the clamped hour
                                // and minute are appended instead of the picked ones. Example:
                                // picking 09:15 today when minTime is 14:30 yields the date text
                                // followed by 14:30.
                                if (myCalendar.time.time < minTime) {
                                    myCalendar.time = Date(minTime)
                                    findViewById<EditText>(R.id.addEvent_edeventdate).setText(findViewById<EditText>(R.id.addEvent_edeventdate).getText().toString() + " " +
                                            myCalendar.get(Calendar.HOUR_OF_DAY) + ":" + myCalendar.get(Calendar.MINUTE))
                                } else {
                                    findViewById<EditText>(R.id.addEvent_edeventdate).setText(findViewById<EditText>(R.id.addEvent_edeventdate).getText().toString() + " " + hour + ":" + minute)
                                }
                            }
                        }, myCalendar.get(Calendar.HOUR_OF_DAY), myCalendar.get(Calendar.MINUTE), true)
                        timePickerDialog.show()
                    }
                }, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH))
                // minDate stops the picker from offering earlier days; the clamps above handle
                // earlier times on the same day.
                datePickerDialog.datePicker.minDate = minTime
                datePickerDialog.show()
            }

            R.id.edtEventEndDate -> {

                APPUtils.hideSoftKeyboard(this)
                // The end bound is whatever start moment myCalendar holds when this field is
                // tapped, so the start should be set first. If it never is, myCalendar still holds
                // the activity's creation time.
                val minTime = myCalendar.timeInMillis
                val datePickerDialog = DatePickerDialog(this, object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
                        myCalendarEnd.set(Calendar.YEAR, year)
                        myCalendarEnd.set(Calendar.MONTH, month)
                        myCalendarEnd.set(Calendar.DAY_OF_MONTH, day)

                        // Same clamp as the start. Example: a start of 10 May 18:00 and an end
                        // date of 10 May with a stored time of 09:00 becomes 18:00.
                        if (myCalendarEnd.time.time < minTime) {
                            myCalendarEnd.time = Date(minTime)
                        }
                        findViewById<EditText>(R.id.edtEventEndDate).setText(Constants.dateFormater.format(myCalendarEnd.time))

                        val timePickerDialog = TimePickerDialog(this@AddEventActivity, object : TimePickerDialog.OnTimeSetListener {
                            override fun onTimeSet(timeview: TimePicker, hour: Int, minute: Int) {
                                myCalendarEnd.set(Calendar.HOUR_OF_DAY, hour)
                                myCalendarEnd.set(Calendar.MINUTE, minute)

                                // A past end time is replaced by the start moment, and that hour
                                // and minute are appended. An end equal to the start still fails
                                // checkValidation, which requires it to be strictly later.
                                if (myCalendarEnd.time.time < minTime) {
                                    myCalendarEnd.time = Date(minTime)
                                    findViewById<EditText>(R.id.edtEventEndDate).setText(findViewById<EditText>(R.id.edtEventEndDate).getText().toString() + " " +
                                            myCalendarEnd.get(Calendar.HOUR_OF_DAY) + ":" + myCalendarEnd.get(Calendar.MINUTE))
                                } else {
                                    findViewById<EditText>(R.id.edtEventEndDate).setText(findViewById<EditText>(R.id.edtEventEndDate).getText().toString() + " " + hour + ":" + minute)
                                }
                            }
                        }, myCalendarEnd.get(Calendar.HOUR_OF_DAY), myCalendarEnd.get(Calendar.MINUTE), true)
                        timePickerDialog.show()
                    }
                }, myCalendarEnd
                        .get(Calendar.YEAR), myCalendarEnd.get(Calendar.MONTH), myCalendarEnd.get(Calendar.DAY_OF_MONTH))
                // Days before the start day cannot be picked for the end.
                datePickerDialog.datePicker.minDate = minTime
                datePickerDialog.show()

            }

            R.id.addEvent_tvCreate -> {
                // The Create button: validation and upload both happen in addEvent.
                addEvent()
            }
            R.id.txtChooseLoc -> {
                // checkLocation returns true only when a provider is on and, on API 23 and later,
                // fine location is granted. Otherwise it prompts, and this tap goes no further.
                if (checkLocation()) {
                    val venue = findViewById<EditText>(R.id.edtEventVenue).getText().toString()
                    if (!TextUtils.isEmpty(venue.trim({ it <= ' ' }))) {
                        val intent = Intent(this@AddEventActivity, LocationActivity::class.java)
                        // Either way LocationActivity is launched. A previously chosen address
                        // seeds it with its coordinates under ADD_ADDRESS; without one,
                        // ADD_ADDRESS_NEW is used. onActivityResult handles both codes the same.
                        if (add != null) {
                            intent.putExtra("LattitudeKeyConstant", add!!.lattitude)
                            intent.putExtra("LongitudeKeyConstant", add!!.longitude)
                            startActivityForResult(intent, ADD_ADDRESS)
                        } else {
                            startActivityForResult(intent, ADD_ADDRESS_NEW)
                        }
                    }else {
                        val intent = Intent(this@AddEventActivity, LocationActivity::class.java)
                        if (add != null) {
                            intent.putExtra("LattitudeKeyConstant", add!!.lattitude)
                            intent.putExtra("LongitudeKeyConstant", add!!.longitude)
                            startActivityForResult(intent, ADD_ADDRESS)
                        } else {
                            startActivityForResult(intent, ADD_ADDRESS_NEW)
                        }
                    }
                }
            }
        }
    }

    /**
     * Success callback from CallWebServices; the progress dialog is hidden first. Only a
     * BaseResponse is handled. Status 1 shows the server message, opens the event list and
     * finishes this screen. Any other status shows the message and leaves the form open for
     * editing.
     */
    override fun onResponseSuccess(call: Any?, response: Any?) {
        hideProgressDialog()
        when (response) {
            is BaseResponse -> {
                when (response.status) {
                    Constants.SUCCESS -> {
                        showToast(response.message)
                        startActivity(Intent(this, EventListActivity::class.java))
                        finish()
                    }
                    else -> {
                        showToast(response.message)
                    }
                }
            }
        }
    }

    /**
     * Failure callback: code 401 hands off to sessionExpire, and every other code shows a generic
     * error after the progress dialog is hidden.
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
     * Validates, checks connectivity, shows a progress dialog and sends the form. The outcome
     * arrives later through onResponseSuccess or notifyResponseFailed, which both hide the dialog.
     */
    fun addEvent() {
        if (checkValidation()) {
            if (APPUtils.isNetworkAvailable()) {

                showDia(this@AddEventActivity)
                var filePart: MultipartBody.Part? = null

                // The image goes as a part named Image, with the local path as its file name; an
                // empty path leaves filePart null.
                if (!TextUtils.isEmpty(strFilePathProfile)) {
                    val body = RequestBody.create(MediaType.parse("*/*"), File(strFilePathProfile))
                    filePart = MultipartBody.Part.createFormData("Image", strFilePathProfile, body)
                }
                // Each value is a text/plain part, in the order CallWebServices.addEvent takes its
                // parameters. Dates go as the displayed text. add is non-null here because
                // checkValidation rejects a missing venue. The donation field is not validated, so
                // it may be sent empty.
                CallWebServices.addEvent(filePart,
                        RequestBody.create(MediaType.parse("text/plain"), AppPrefrence.getToken()),
                        RequestBody.create(MediaType.parse("text/plain"), AppPrefrence.getUserId()),
                        RequestBody.create(MediaType.parse("text/plain"), AppPrefrence.getSocietyId()),
                        RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.addEvent_edTitle)!!.text.toString().trim()),
                        RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.addEvent_edeventdate)!!.text.toString().trim()),
                        RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.edtEventEndDate)!!.text.toString().trim()),
                        RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.addEvent_edDesc)!!.text.toString().trim()),
                        RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.edtEventVenue)!!.text.toString().trim()),
                        RequestBody.create(MediaType.parse("text/plain"), "" + add!!.lattitude),
                        RequestBody.create(MediaType.parse("text/plain"), "" + add!!.longitude),
                        RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.addEvent_donation)!!.text.toString().trim()),
                        this@AddEventActivity)

            } else {
                showToast(resources.getString(R.string.no_internet_connection))
            }
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast, so the user sees
     * one message at a time. The date check compares the calendars, not the text: the end must be
     * strictly after the start, so equal moments fail.
     */
    fun checkValidation(): Boolean {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.addEvent_edTitle)!!.text.toString().trim())) {
            showToast("Please enter event title")
            return false
        } else if (TextUtils.isEmpty(findViewById<EditText>(R.id.addEvent_edeventdate)!!.text.toString().trim())) {
            showToast("Please enter event date")
            return false
        } else if (TextUtils.isEmpty(findViewById<EditText>(R.id.edtEventEndDate)!!.text.toString().trim())) {
            showToast("Please enter event end date")
            return false
        } else if ((myCalendarEnd.timeInMillis > myCalendar.timeInMillis).not()) {
            showToast("Please enter proper event date")
            return false
        } else if (add == null) {
            showToast("Please select venue from map or select nearby location ")
            return false
        } else if (TextUtils.isEmpty(findViewById<EditText>(R.id.addEvent_edDesc)!!.text.toString().trim())) {
            showToast("Please enter event description")
            return false
        } else if (TextUtils.isEmpty(strFilePathProfile)) {
            showToast("Please add event picture")
            return false
        } else {
            return true
        }
    }

    /**
     * Bottom sheet offering camera or gallery; each option dismisses the sheet before starting its
     * intent.
     */
    private fun openDialog() {

        val dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.dialog_select_photo)

        val txtTakeCamera = dialog.findViewById<TextView>(R.id.txtCamera)
        val txtTakeGalery = dialog.findViewById<TextView>(R.id.txtGallery)

        txtTakeCamera!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dialog.dismiss()
                // The target path is set before the camera launches because the camera writes
                // there through EXTRA_OUTPUT, and onActivityResult reads strFilePathProfile back.
                // The millisecond timestamp keeps file names distinct. The URI uses the
                // FileProvider authority packageName plus .provider, which has to match the
                // provider declared in the manifest.
                strFilePathBeforeCamera = strFilePathProfile
                strFilePathProfile = SocietyApplication.getFolderPath() + "/" + Calendar.getInstance().timeInMillis + "photo.jpeg"
                val imageUri = FileProvider.getUriForFile(this@AddEventActivity, applicationContext.packageName + ".provider", File(strFilePathProfile))
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                Log.e("getpath", strFilePathProfile)

                startActivityForResult(takePictureIntent, TAKE_PICTURE)
            }
        })
        txtTakeGalery!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dialog.dismiss()
                // The gallery result arrives in onActivityResult under ACTION_PICK_IMAGE.
                photoPickerIntent(ACTION_PICK_IMAGE)
            }
        })

        dialog.show()
    }

    /**
     * Routes results from the gallery, camera, location picker and location settings screens by
     * request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == TAKE_PICTURE && resultCode != Activity.RESULT_OK) strFilePathProfile = strFilePathBeforeCamera

        // Gallery: the content URI is resolved to a file path and compressed on a background task.
        // Until compression returns, strFilePathProfile holds the uncompressed path. Only a
        // non-empty result switches it to the compressed file and loads the preview. A path that
        // cannot be resolved leaves the previous image unchanged.
        if (requestCode == ACTION_PICK_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            try {
                if (data.data != null) {
                    val imgPath = APPUtils.getRealPathFromURI(this@AddEventActivity, data.data)
                    if (imgPath != null) {
                        strFilePathProfile = imgPath
                        val photoList = ArrayList<String>()
                        photoList.add(strFilePathProfile)
                        val compressPack = CompressPack(photoList, object : CompressCompleteListener {
                            override fun onCompressComplete(photos: ArrayList<String>) {
                                if (photos.size > 0) {
                                    strFilePathProfile = photos[0]
                                    Glide.with(this@AddEventActivity)
                                            .load(Uri.fromFile(File(strFilePathProfile)))
                                            .into(findViewById<View>(R.id.addEvent_ivImage) as SimpleDraweeView)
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
                val photoList = ArrayList<String>()
                photoList.add(strFilePathProfile)
                val compressPack = CompressPack(photoList, object : CompressCompleteListener {
                    override fun onCompressComplete(photos: ArrayList<String>) {
                        if (photos.size > 0) {
                            strFilePathProfile = photos[0]
                            Glide.with(this@AddEventActivity)
                                    .load(Uri.fromFile(File(strFilePathProfile)))
                                    .into(findViewById<View>(R.id.addEvent_ivImage) as SimpleDraweeView)
                        }
                    }
                })
                CompressTask().execute(compressPack)
            } catch (e: Exception) {
                showToast("Image not available")
            }

        } else if ((requestCode == ADD_ADDRESS || requestCode == ADD_ADDRESS_NEW) && resultCode == Activity.RESULT_OK) {
            // The Address returns as a serializable extra under pAddress_key. If the extra is
            // absent, the earlier address is kept and used to refill the venue.
            if (data!!.getSerializableExtra("pAddress_key") != null) {
                add = data.getSerializableExtra("pAddress_key") as Address
            }
            updateFields(add!!)
        } else if (requestCode == REQUEST_LOCATION) {
            checkLocation()
        }
    }

    /**
     * Builds a Fresco request from either a remote URI string (isServer) or a local file path. It
     * swaps the request into the image view, passing the old controller so Fresco can reuse it.
     */
    private fun updateImage(strFilePathProfile: String, isServer: Boolean) {
        var uri: ImageRequest? = null
        if (isServer) {
            uri = ImageRequestBuilder.newBuilderWithSource(Uri.parse(strFilePathProfile)).build()
        } else {
            uri = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(File(strFilePathProfile))).build()
        }

        val controller = Fresco.newDraweeControllerBuilder()
                .setOldController((findViewById<View>(R.id.addEvent_ivImage) as SimpleDraweeView).controller)
                .setImageRequest(uri)
                .build()
        (findViewById<View>(R.id.addEvent_ivImage) as SimpleDraweeView).controller = controller
    }


    /**
     * Storage and camera are requested together; grant results follow this array's order, which
     * onRequestPermissionsResult relies on when reading indexes 0 and 1.
     */
    private fun requestPermissionCamera() {
        ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), REQUEST_CAMERA)
    }

    /**
     * True only when both storage and camera are granted; if either is missing, the tap goes to
     * requestPermissionCamera.
     */
    fun checkPermissionCamera(): Boolean {
        val result = ContextCompat.checkSelfPermission(applicationContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val result1 = ContextCompat.checkSelfPermission(applicationContext,
                Manifest.permission.CAMERA)
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED
    }


    /**
     * For the camera request, a storage or camera denial or an empty result leaves the screen
     * through onBackPressed. A full grant does nothing, so the user taps the image again to
     * continue.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CAMERA -> {
                if (grantResults.isNotEmpty()) {
                    val writeExternalStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED
                    val cameraPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED

                    if (writeExternalStorage && cameraPermission) {
                    } else if (writeExternalStorage && !cameraPermission) {
                        onBackPressed()
                    } else if (!writeExternalStorage) {
                        onBackPressed()
                    }
                } else {
                    onBackPressed()
                }
            }
            // Result of the location and storage request from requestLocationPermissions. Only the
            // first entry is checked, and a denial also leaves the screen.
            REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    onBackPressed()
                }
            }


        }
    }

    /**
     * Back, including the permission-denied paths above, runs the default handling, then opens
     * EventListActivity and finishes this screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, EventListActivity::class.java))
        finish()
    }

    /**
     * Request codes for the location screen with and without a prior address, the combined
     * permission request and the location settings screen.
     */
    private val ADD_ADDRESS = 111
    private val ADD_ADDRESS_NEW = 112
    private val REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 11
    private val REQUEST_LOCATION = 102

    /**
     * Fills and enables the venue field from the Address. The formatted address is used when
     * checkforNull of it differs from the empty string. Otherwise sublocality, locality, first
     * administrative area and country are joined with commas. removeChars is applied before the
     * text is shown.
     */
    private fun updateFields(mAddress: Address?) {
        if (mAddress != null) {
            findViewById<EditText>(R.id.edtEventVenue).isEnabled = true
           val strAddress : String =  if (APPUtils.checkforNull(mAddress.formatedAddress) != "") {
                APPUtils.checkforNull(mAddress.formatedAddress)
            } else {
                APPUtils.checkforNull(mAddress.sublocality) + "," + APPUtils.checkforNull(mAddress.locality) + "," +
                        APPUtils.checkforNull(mAddress.administrative_area_level_1) + "," +
                        APPUtils.checkforNull(mAddress.country)
            }
            strAddress.trim({ it <= ' ' })

            findViewById<EditText>(R.id.edtEventVenue).setText(APPUtils.removeChars(strAddress))
        }
    }

    /**
     * Returns true only when a provider is on and, from API 23, fine location is granted. With no
     * provider it shows an alert whose enable button opens the location settings under
     * REQUEST_LOCATION. A missing permission triggers a request. Both cases return false, so the
     * caller waits for another tap.
     */
    private fun checkLocation(): Boolean {
        if (isProviderEnable()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return if (checkPermission()) {
                    true
                } else {
                    requestLocationPermissions()
                    false
                }
            } else {
                return true
            }
        } else {
            DialogUtils.displayAlertDialog(this@AddEventActivity,
                    getString(R.string.app_name),
                    getString(R.string.gps_not_avl),
                    getString(R.string.str_enable), getString(R.string.str_cancel),
                    DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        startActivityForResult(intent, REQUEST_LOCATION)
                    }, DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
            return false
        }
    }

    /**
     * Either the network or the GPS provider being enabled is enough.
     */
    private fun isProviderEnable(): Boolean {
        val locationManager: LocationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        val gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        return (networkProvider || gpsProvider)
    }

    /**
     * Only fine location decides this result.
     */
    private fun checkPermission(): Boolean {
        val result = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        return result == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Collects the ungranted permissions among fine location and storage and requests them
     * together under REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS. Nothing is requested when both are
     * granted.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun requestLocationPermissions() {
        val permissionsNeeded = ArrayList<String>()
        val permissionsList = ArrayList<String>()
        if (!addPermission(permissionsList, Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissionsNeeded.add("GPS")
        }
        if (!addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionsNeeded.add("Write Storage")
        }

        if (permissionsList.size > 0) {
            if (permissionsNeeded.size > 0) {
                var message = "You need to grant access to " + permissionsNeeded[0]
                for (i in 1 until permissionsNeeded.size) {
                    message = message + ", " + permissionsNeeded[i]
                }
                requestPermissions(permissionsList.toTypedArray(), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS)
            } else {
                requestPermissions(permissionsList.toTypedArray(), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS)
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun addPermission(permissionsList: MutableList<String>, permission: String): Boolean {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission)
            if (!shouldShowRequestPermissionRationale(permission))
                return false
        }
        return true
    }


    /**
     * Start moment set by the pickers. It starts at creation time, seeds the start pickers and is
     * the end picker's lower bound.
     */
    var myCalendar: Calendar = Calendar.getInstance()
    /**
     * End moment; checkValidation requires it to be strictly after myCalendar.
     */
    var myCalendarEnd: Calendar = Calendar.getInstance()
    /**
     * Venue returned by LocationActivity. It is null until one returns, and checkValidation blocks
     * submission while it is null.
     */
    private var add: Address? = null
}
