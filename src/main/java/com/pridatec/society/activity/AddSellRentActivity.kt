/*
 * Collects the details of a flat or house for sale or rent, along with up to 10 photos from the
 * camera or gallery, and uploads them as one multipart request. onCreate reads the "type" extra
 * into loginStaff, and that flag decides which price fields are labelled mandatory, which ones
 * validate requires, and the type value that is sent. Picker fields hand a fixed option array and
 * their EditText to pickerDialog, and the two toggle pairs flip loginStaff and isFlatReady and
 * then repaint. Photo paths collect in the shared photos list, which feeds the adapter strip and,
 * on submit, a CompressTask. When compression finishes, doSend's listener builds the form parts
 * and calls CallWebServices, whose result comes back through the WsListener callbacks.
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
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.SocietyApplication
import com.pridatec.society.adapter.PhotoAdapter
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.response.BaseResponse
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.CompressCompleteListener
import com.pridatec.society.utils.CompressPack
import com.pridatec.society.utils.CompressTask
import com.pridatec.society.utils.Constants
import `in`.myinnos.awesomeimagepicker.activities.AlbumSelectActivity
import `in`.myinnos.awesomeimagepicker.models.Image
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.util.Calendar

class AddSellRentActivity : BaseActivity(), CallWebServices.WsListener, View.OnClickListener, PhotoAdapter.PhotoClick {

    /**
     * Request code for the runtime permission request; onRequestPermissionsResult checks for it.
     * The gallery uses the literal 2000 instead of a named constant.
     */
    private val REQUEST_CAMERA = 1001
    /**
     * Request code for the camera capture intent, matched in onActivityResult.
     */
    private val TAKE_PICTURE = 1111
    /**
     * The picker option arrays below supply the exact text placed in each EditText, and that text
     * is sent to the server unchanged.
     */
    private val dataPropType = arrayOf("House", "Villa", "Flat", "Raw House")
    private val dataBedroom = arrayOf("1 BHK", "2 BHK", "3 BHK", "4 BHK", "5 BHK", "5+ BHK")
    private val dataBath = arrayOf("1", "2", "3", "4", "5")
    private val dataBalcony = arrayOf("0", "1", "2", "3", "4", "5")
    private val dataFurnishing = arrayOf("Furnished", "Semi-Furnished", "Un-Furnished")
    /**
     * "Ground" is the only non-numeric entry; validate maps it to 0, and every other entry is
     * parsed with toInt.
     */
    private val dataFloorNo = arrayOf(
        "Ground",
        "1",
        "2",
        "3",
        "4",
        "5",
        "6",
        "7",
        "8",
        "9",
        "10",
        "11",
        "12",
        "13",
        "14",
        "15",
        "16",
        "17",
        "18",
        "19",
        "20"
    )
    private val dataDirectional = arrayOf(
        "East",
        "North",
        "North-East",
        "North-West",
        "South",
        "South-East",
        "South-West",
        "West"
    )
    private val dataOwnerShip = arrayOf("Freehold", "Leasehold", "POA", "Co-operative society")
    private val dataCar = arrayOf("General", "1", "2", "3")
    private val dataPropertyAge =
        arrayOf("< 1 Year", "1 Year", "2 Year", "3 Year", "4 Year", "5 Year", "10+ Year", "15+ Year", "20+ Year")
    /**
     * Path the camera app is asked to write to. It is set just before the capture intent, appended
     * to photos on a TAKE_PICTURE result, and then cleared.
     */
    private var currentImage: String?=null
    /**
     * Selected image paths, capped at 10 by the checks in openDialog. The same list instance is
     * given to every PhotoAdapter this activity creates.
     */
    private var photos: ArrayList<String>? = ArrayList()
    /**
     * True means a sell listing and false means rent. It controls the mandatory labels, the price
     * checks in validate, and the "Sell"/"rent" type part.
     */
    var loginStaff: Boolean? = true
    /**
     * True sends "Ready to move" and false sends "Under construction" as the flat status.
     */
    var isFlatReady: Boolean? = true
    /**
     * Replaced by setData each time photos are added.
     */
    private  var photoAdapter:PhotoAdapter?=null
    override fun onSelectZoom(data: String?, pos: Int) {

    }
    /**
     * Removes the tapped photo from both photos and the adapter at the same position, so the
     * indexes of the two stay aligned for later removals.
     */
    override fun onSelect(data: String?, pos: Int) {
        if (photoAdapter!=null){
            photos!!.removeAt(pos)
            photoAdapter!!.removeData(pos)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sell_rent_flat)
        setToolbarTitle("Enter Flat/House Details")
        backPress(object : BaseActivity.OnBackClick {
            override fun onBackClick() {
                onBackPressed()
            }
        })
        // The request is only started when every check in validate passes.
        findViewById<TextView>(R.id.txtSubmit).setOnClickListener {
            if (validate()) doSend()
        }

        // A "type" of "sell" (any case) selects sell, and any other non-empty value selects rent.
        // A missing or empty extra keeps the default of sell.
        if (intent.hasExtra("type")) {
            val value: String = intent.getStringExtra("type")!!
            if (value.isNotEmpty()) {
                loginStaff = value.equals("sell", true)
            }
        }

        // Paints the initial toggle state so the mandatory labels agree with what validate will
        // require.
        updateByMeState(loginStaff)
        updateFlatState(isFlatReady)

        findViewById<TextView>(R.id.tvByMe).setOnClickListener(this)
        findViewById<TextView>(R.id.tvByOther).setOnClickListener(this)
        findViewById<TextView>(R.id.uploadPhoto).setOnClickListener(this)
        findViewById<TextView>(R.id.tvReady).setOnClickListener(this)
        findViewById<TextView>(R.id.tvUnderConst).setOnClickListener(this)
        findViewById<EditText>(R.id.edPropType).setOnClickListener(this)
        findViewById<EditText>(R.id.edBedroom).setOnClickListener(this)
        findViewById<EditText>(R.id.edBath).setOnClickListener(this)
        findViewById<EditText>(R.id.balcony).setOnClickListener(this)
        findViewById<EditText>(R.id.Furnishing).setOnClickListener(this)
        findViewById<EditText>(R.id.floorNo).setOnClickListener(this)
        findViewById<EditText>(R.id.Directional).setOnClickListener(this)
        findViewById<EditText>(R.id.ownership).setOnClickListener(this)
        findViewById<EditText>(R.id.car).setOnClickListener(this)
        findViewById<EditText>(R.id.PropertyAge).setOnClickListener(this)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recyclerPhoto).layoutManager = layoutManager
        // The adapter gets the photos list and this activity as its PhotoClick, so taps on a photo
        // come back to onSelect.
        photoAdapter= PhotoAdapter(this, photos, true,this)
        findViewById<RecyclerView>(R.id.recyclerPhoto).adapter = photoAdapter

    }

    /**
     * In sell mode the total price and token amount labels take the mandatory strings. In rent
     * mode the monthly rent and maintenance labels do, which mirrors the conditional checks in
     * validate. It also swaps the blue and white backgrounds and text colours of the By Me / By
     * Other pair, and the !! throws if the flag is null.
     */
    private fun updateByMeState(byMe: Boolean?) {
        if (byMe!!) {
            findViewById<TextView>(R.id.tvTextTotalPrice).setText(R.string.total_price_mandatory)
            findViewById<TextView>(R.id.tvTextTokenAmount).setText(R.string.token_amount_mandatory)
            findViewById<TextView>(R.id.tvTextMonthlyRent).setText(R.string.monthly_rent)
            findViewById<TextView>(R.id.tvTextMaintainance).setText(R.string.maintainance)
            findViewById<TextView>(R.id.tvByMe).background = resources.getDrawable(R.drawable.button_corner_radius_blue)
            findViewById<TextView>(R.id.tvByOther).background = resources.getDrawable(R.drawable.box_white)
            findViewById<TextView>(R.id.tvByMe).setTextColor(ContextCompat.getColor(this, android.R.color.white))
            findViewById<TextView>(R.id.tvByOther).setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
        } else {
            findViewById<TextView>(R.id.tvTextTotalPrice).setText(R.string.total_price)
            findViewById<TextView>(R.id.tvTextTokenAmount).setText(R.string.token_amount)
            findViewById<TextView>(R.id.tvTextMonthlyRent).setText(R.string.monthly_rent_mandatory)
            findViewById<TextView>(R.id.tvTextMaintainance).setText(R.string.maintainance_mandatory)
            findViewById<TextView>(R.id.tvByMe).background = resources.getDrawable(R.drawable.box_white)
            findViewById<TextView>(R.id.tvByOther).background = resources.getDrawable(R.drawable.button_corner_radius_blue)
            findViewById<TextView>(R.id.tvByMe).setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
            findViewById<TextView>(R.id.tvByOther).setTextColor(ContextCompat.getColor(this, android.R.color.white))
        }
    }

    /**
     * The parameter carries isFlatReady despite its name. True highlights tvReady and false
     * highlights tvUnderConst.
     */
    private fun updateFlatState(byMe: Boolean?) {
        if (byMe!!) {
            findViewById<TextView>(R.id.tvUnderConst).background = resources.getDrawable(R.drawable.box_white)
            findViewById<TextView>(R.id.tvReady).background = resources.getDrawable(R.drawable.button_corner_radius_blue)
            findViewById<TextView>(R.id.tvUnderConst).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimaryDark
                )
            )
            findViewById<TextView>(R.id.tvReady).setTextColor(ContextCompat.getColor(this, android.R.color.white))
        } else {
            findViewById<TextView>(R.id.tvUnderConst).background =
                resources.getDrawable(R.drawable.button_corner_radius_blue)
            findViewById<TextView>(R.id.tvReady).background = resources.getDrawable(R.drawable.box_white)
            findViewById<TextView>(R.id.tvUnderConst).setTextColor(ContextCompat.getColor(this, android.R.color.white))
            findViewById<TextView>(R.id.tvReady).setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
        }
    }

    /**
     * Shows a bottom sheet with camera and gallery choices. Each choice dismisses the sheet before
     * acting.
     */
    private fun openDialog() {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.dialog_select_photo)
        val txtCamera = dialog.findViewById<TextView>(R.id.txtCamera)
        val txtGallery = dialog.findViewById<TextView>(R.id.txtGallery)

        txtCamera!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
                // The camera path needs both storage and camera permission. Without them it only
                // requests them, and the user must tap Camera again after granting.
                if (checkPermissionCamera()) {
                    // Photos already picked count toward the 10-photo limit.
                    if (photos!!.size < 10) {
                        // The current time in millis makes each capture file name distinct, for
                        // example folder + "/" + millis + "photo.jpeg".
                        currentImage =
                            SocietyApplication.getFolderPath() + "/" + Calendar.getInstance().timeInMillis + "photo.jpeg"
                        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // The camera app writes to a content URI from FileProvider. The authority,
                        // package name plus ".provider", must match a provider declared for the
                        // app, or getUriForFile throws.
                        intent.putExtra(
                            MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                                this@AddSellRentActivity,
                                getApplicationContext().getPackageName() + ".provider", File(currentImage!!)
                            )
                        )
                        startActivityForResult(intent, TAKE_PICTURE)
                    } else {
                        showToast("Can max 10 photos allowed")
                    }
                } else {
                    requestPermissionCamera()
                }
            }
        })

        txtGallery!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()

                // The picker is limited to the slots left; for example, with 3 photos already
                // chosen it gets a limit of 7.
                if (photos!!.size < 10) {
                    val intent = Intent(this@AddSellRentActivity, AlbumSelectActivity::class.java)
                    // only allow picking as many images as slots remain
                    intent.putExtra("limit", 10 - photos!!.size)
                    // Request code 2000 is matched in onActivityResult, where the "images" extra
                    // is read.
                    startActivityForResult(intent, 2000)
                } else {
                    showToast("Can max 10 photos allowed")
                }
            }
        })

        dialog.show()

    }

    /**
     * Dispatches clicks for every view registered in onCreate. Picker fields open pickerDialog
     * with their array, toggles update a flag and repaint, and uploadPhoto opens the photo sheet.
     */
    override fun onClick(view: View) {
        when (view.getId()) {

            R.id.Furnishing -> {
                pickerDialog(
                    this, dataFurnishing,
                    findViewById<EditText>(R.id.Furnishing)
                )
            }
            R.id.Directional -> {
                pickerDialog(
                    this, dataDirectional,
                    findViewById<EditText>(R.id.Directional)
                )
            }
            R.id.ownership -> {
                pickerDialog(
                    this, dataOwnerShip,
                    findViewById<EditText>(R.id.ownership)
                )
            }
            R.id.car -> {
                pickerDialog(
                    this, dataCar,
                    findViewById<EditText>(R.id.car)
                )
            }
            R.id.PropertyAge -> {
                pickerDialog(
                    this, dataPropertyAge,
                    findViewById<EditText>(R.id.PropertyAge)
                )
            }
            R.id.edPropType -> {
                pickerDialog(
                    this, dataPropType,
                    findViewById<EditText>(R.id.edPropType)
                )
            }

            R.id.edBedroom -> {
                pickerDialog(
                    this, dataBedroom,
                    findViewById<EditText>(R.id.edBedroom)
                )
            }
            R.id.edBath -> {
                pickerDialog(
                    this, dataBath,
                    findViewById<EditText>(R.id.edBath)
                )
            }
            R.id.balcony -> {
                pickerDialog(
                    this, dataBalcony,
                    findViewById<EditText>(R.id.balcony)
                )
            }

            R.id.floorNo -> {
                pickerDialog(
                    this, dataFloorNo,
                    findViewById<EditText>(R.id.floorNo)
                )
            }

            // The flag is set before repainting because both updateByMeState and validate read it.
            R.id.tvByMe -> {
                loginStaff = true
                updateByMeState(loginStaff)
            }
            R.id.tvByOther -> {
                loginStaff = false
                updateByMeState(loginStaff)
            }
            R.id.tvReady -> {
                isFlatReady = true
                updateFlatState(isFlatReady)
            }
            R.id.tvUnderConst -> {
                isFlatReady = false
                updateFlatState(isFlatReady)
            }

            R.id.uploadPhoto -> {
                openDialog()
            }
            else -> {
            }
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, so the user sees one toast
     * at a time.
     */
    fun validate(): Boolean {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.edPropType).text.toString().trim())) {
            showToast("Please enter property type")
            return false
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.edCoverArea).text.toString().trim())) {
            showToast("Please enter covered area")
            return false
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.edCarpetArea).text.toString().trim())) {
            showToast("Please enter carpet area")
            return false
        }
        // Total price and token amount are required only for sell. Monthly rent and maintenance,
        // below, are required only for rent.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.price).text.toString().trim())) {
            if (loginStaff!!) {
                showToast("Please enter total price")
                return false
            }
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.tokenAmt).text.toString().trim())) {
            if (loginStaff!!) {
                showToast("Please enter token amount")
                return false
            }
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.rent).text.toString().trim())) {
            if (!loginStaff!!) {
                showToast("Please enter monthly rent")
                return false
            }
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.Maintainance).text.toString().trim())) {
            if (!loginStaff!!) {
                showToast("Please enter maintainance")
                return false
            }
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.edBedroom).text.toString().trim())) {
            showToast("Please enter no of bedrooms")
            return false
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.edBath).text.toString().trim())) {
            showToast("Please enter no of bathrooms")
            return false
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.balcony).text.toString().trim())) {
            showToast("Please enter no of balcony")
            return false
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.Furnishing).text.toString().trim())) {
            showToast("Please enter Furnishing")
            return false
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.floorNo).text.toString().trim())) {
            showToast("Please enter floor no")
            return false
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.floors).text.toString().trim())) {
            showToast("Please enter total floor ")
            return false
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.Directional).text.toString().trim())) {
            showToast("Please enter Directional facing")
            return false
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.ownership).text.toString().trim())) {
            showToast("Please enter type of ownership")
            return false
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.car).text.toString().trim())) {
            showToast("Please enter no of car parking")
            return false
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.PropertyAge).text.toString().trim())) {
            showToast("Please enter age of property")
            return false
        }
        // Both fields are already known to be non-empty at this point, so the comparison always
        // runs. The floors text must parse as an Int. For example, floor "5" with total "3" fails,
        // while "Ground" becomes 0 and passes against any total of 0 or more.
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.floorNo).text.toString().trim())
            &&!TextUtils.isEmpty(findViewById<EditText>(R.id.floors).text.toString().trim())) {
            val  totalFloor = findViewById<EditText>(R.id.floors).text.toString().trim().toInt()
            val  noFloor=if(findViewById<EditText>(R.id.floorNo).text.toString().trim().equals("Ground",true))0 else findViewById<EditText>(R.id.floorNo).text.toString().trim().toInt()
            if (noFloor>totalFloor){
                showToast("Something mismatch in floor no and total floor")
                return  false
            }
        }

        return true
    }


    /**
     * Needs a network connection; otherwise it only shows a toast. The progress dialog shown here
     * is hidden only in the WsListener callbacks.
     */
    private fun doSend() {

        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            var inputPack = ArrayList<String>()
            // Compression works on a separate copy of the paths, so photos and the adapter keep
            // the original selection.
            inputPack.addAll(photos!!)
            // The listener runs when compression finishes and receives the compressed paths, which
            // are what get uploaded.
            var pack = CompressPack(inputPack, object : CompressCompleteListener {
                override fun onCompressComplete(pics: ArrayList<String>) {
                    var files =
                        arrayOfNulls<MultipartBody.Part>(pics.size)
                    // Each compressed file becomes a part named "Images[]". The type is image/png
                    // when the path contains "png" anywhere, for example "x.png", and image/jpeg
                    // otherwise.
                    for (i in pics.indices) {
                        val file = File(pics[i])
                        var fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file)
                        if (pics[i].contains("png")) {
                            fileBody = RequestBody.create(MediaType.parse("image/png"), file)
                        }
                        files[i] = MultipartBody.Part.createFormData("Images[]", file.name, fileBody)
                    }

                    // Token, user id and society id come from AppPrefrence; the ids are turned
                    // into strings by concatenation.
                    val stringRequestBodyToken: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), AppPrefrence.getToken())
                    val stringRequestBodyUserId: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), "" + AppPrefrence.getUserId())
                    val stringRequestBodySocietyId: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), "" + AppPrefrence.getSocietyId())
                    // The type value depends on loginStaff: "Sell" for sell and "rent" for rent.
                    val stringRequestBodyType: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), if (loginStaff==true)"Sell" else "rent")
                    val stringRequestBodyPropetyType: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.edPropType).text.toString().trim())
                    val stringRequestBodyCovered_Sqft: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.edCoverArea).text.toString().trim())
                    val stringRequestBodyCarpet_Sqft: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.edCarpetArea).text.toString().trim())
                    val stringRequestBodyBedroom: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.edBedroom).text.toString().trim())
                    val stringRequestBodyBathroom: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.edBath).text.toString().trim())
                    val stringRequestBodyBalcony: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.balcony).text.toString().trim())
                    val stringRequestBodyFurnishing: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.Furnishing).text.toString().trim())
                    val stringRequestBodyDirectional: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.Directional).text.toString().trim())
                    val stringRequestBodyTypeofownership: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.ownership).text.toString().trim())
                    val stringRequestBodyFlatStatus: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), if (isFlatReady==true)"Ready to move" else "Under construction")
                    // Price, token, security, maintenance and rent are sent in both modes; a field
                    // left empty is sent as an empty text part.
                    val stringRequestBodyTotalprice: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.price).text.toString().trim())
                    val stringRequestBodyTokenamount: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.tokenAmt).text.toString().trim())
                    val stringRequestBodySecurity: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.Security).text.toString().trim())
                    val stringRequestBodyMaintainance: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.Maintainance).text.toString().trim())
                    val stringRequestBodyParking: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.car).text.toString().trim())
                    val stringRequestBodyTotalFloor: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.floors).text.toString().trim())
                    val stringRequestBodyFloorno: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.floorNo).text.toString().trim())

                    // Builds a comma-joined list of the ticked rooms, each followed by a comma.
                    // For example, Puja and Store ticked give "Puja Room,Store Room,", which then
                    // goes through APPUtils.removeChars.
                    var otherArea = ""
                    if (findViewById<CheckBox>(R.id.chbPuja).isChecked) {
                        otherArea = otherArea + "Puja Room,"
                    }
                    if (findViewById<CheckBox>(R.id.chbStudy).isChecked) {
                        otherArea = otherArea + "Study,"
                    }
                    if (findViewById<CheckBox>(R.id.chbStore).isChecked) {
                        otherArea = otherArea + "Store Room,"
                    }
                    if (findViewById<CheckBox>(R.id.chbServent).isChecked) {
                        otherArea = otherArea + "Servent Room,"
                    }
                    val stringRequestBodyOtherArea: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), APPUtils.removeChars(otherArea))
                    val stringRequestBodyAge: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.PropertyAge).text.toString().trim())
                    val stringRequestBodyMonthlyRent: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), findViewById<EditText>(R.id.rent).text.toString().trim())


                    // The arguments must follow the parameter order of addFlatForSellRent, with
                    // society id before token. The result is delivered to this activity as the
                    // WsListener.
                    CallWebServices.addFlatForSellRent(
                        files,
                        stringRequestBodySocietyId,
                        stringRequestBodyToken,
                        stringRequestBodyUserId,
                        stringRequestBodyType,
                        stringRequestBodyPropetyType,
                        stringRequestBodyCovered_Sqft,
                        stringRequestBodyCarpet_Sqft,
                        stringRequestBodyBedroom,
                        stringRequestBodyBathroom,
                        stringRequestBodyBalcony,
                        stringRequestBodyFurnishing,
                        stringRequestBodyDirectional,
                        stringRequestBodyTypeofownership,
                        stringRequestBodyFlatStatus,
                        stringRequestBodyTotalprice,
                        stringRequestBodyTokenamount,
                        stringRequestBodySecurity,
                        stringRequestBodyMaintainance,
                        stringRequestBodyParking,
                        stringRequestBodyTotalFloor,
                        stringRequestBodyFloorno,
                        stringRequestBodyOtherArea,
                        stringRequestBodyAge,
                        stringRequestBodyMonthlyRent,
                        this@AddSellRentActivity
                    )
                }
            })
            var task = CompressTask()
            task.execute(pack)

        } else {
            showToast(getString(R.string.no_internet_connection))
        }
    }

    /**
     * Only a BaseResponse is handled, and the progress dialog is hidden only in that case. A
     * success status shows the server message, returns RESULT_OK to the launching activity and
     * closes this screen; any other status shows the message and keeps the form.
     */
    override fun onResponseSuccess(call: Any?, response: Any?) {

        if (response is BaseResponse) {
            hideProgressDialog()
            if (response.status == Constants.SUCCESS) {
                showToast(response.message)
                setResult(Activity.RESULT_OK,Intent())
                finish()
            } else {
                showToast(response.message)
            }
        }
    }

    /**
     * An expired token goes to sessionExpire. Every other error shows a generic message, and the
     * server message parameter is not shown.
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
     * Returns true only when both write-storage and camera permissions are granted.
     */
    fun checkPermissionCamera(): Boolean {
        val permissionAccessStorage = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val permissionAccessCamera = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA)

        return permissionAccessStorage == PackageManager.PERMISSION_GRANTED && permissionAccessCamera == PackageManager.PERMISSION_GRANTED
    }

    /**
     * A gallery result appends the path of every returned Image, and a camera result appends
     * currentImage. Either way setData then rebuilds the strip. A cancelled camera result leaves
     * currentImage set until the next capture overwrites it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 2000 && resultCode == Activity.RESULT_OK && data != null) {
            val images = data.getParcelableArrayListExtra<Image>("images")

            for (i in 0 until images.size) {
                photos!!.add(images[i].path)
            }

            setData(photos!!)
        } else if (requestCode == TAKE_PICTURE &&
            resultCode == Activity.RESULT_OK
        ) {
            photos!!.add(currentImage!!)
            setData(photos!!)
            currentImage = null
        }
    }

    /**
     * Creates a new adapter over the same list instead of notifying the old one, so onSelect keeps
     * removing from photos and the adapter at matching positions.
     */
    fun setData(data: ArrayList<String>) {

        photoAdapter = PhotoAdapter(this, data, true,this)
        findViewById<RecyclerView>(R.id.recyclerPhoto).adapter = photoAdapter
    }

    /**
     * Storage is requested first and camera second; onRequestPermissionsResult relies on that
     * order when it reads grantResults.
     */
    private fun requestPermissionCamera() {
        ActivityCompat.requestPermissions(
            this as Activity,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
            REQUEST_CAMERA
        )
    }


    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Index 0 is the storage result and index 1 the camera result, following the order in
        // requestPermissionCamera. A denial only shows a toast, and a grant does not reopen the
        // camera.
        if (requestCode == REQUEST_CAMERA && grantResults.isNotEmpty()) {

            val permissionAccessStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED
            val permissionCamera = grantResults[1] == PackageManager.PERMISSION_GRANTED
            if (!permissionAccessStorage || !permissionCamera) {
                showToast("Please grant permission for access camera")
            }
        }
    }
}
