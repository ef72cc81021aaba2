/*
 * Registers a new society: the screen collects a name, an address picked on a map screen, a
 * contact person and a contact number, then sends them to the server through CallWebServices. On
 * start it checks that a location provider is on and, on API 23 and above, that fine location is
 * granted. Tapping the location field opens LocationActivity, and onActivityResult stores the
 * returned Address in add and fills the address field. Submitting validates the form and posts an
 * AddSocietyReq; the WsListener callbacks hide the progress dialog and show the outcome. The
 * shared field add must be set before addReq runs, and checkValidation guarantees that.
 */
package com.pridatec.society.activity

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.annotation.RequiresApi
import android.support.v4.content.ContextCompat
import android.view.View

import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.AddSocietyReq
import com.pridatec.society.api.response.BaseResponse
import com.pridatec.society.dialog.DialogUtils
import com.pridatec.society.model.Address
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants
import kotlinx.android.synthetic.main.activity_add_society.*

class AddSocietyActivity : BaseActivity(),
    View.OnClickListener, CallWebServices.WsListener {

    // Address returned by LocationActivity. It stays null until a location is picked, and its
    // coordinates are both sent with the request and passed back to the map screen on the next
    // pick.
    private var add: Address? = null
    // Used when earlier coordinates are handed to the map screen; ADD_ADDRESS_NEW is used when
    // none exist, and onActivityResult handles both codes alike.
    private val ADD_ADDRESS = 111
    private val ADD_ADDRESS_NEW = 112
    private val REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 11
    // Request code for the system location settings screen; on return, onActivityResult runs
    // checkLocation again.
    private val REQUEST_LOCATION = 102

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_society)
        backPress(object : BaseActivity.OnBackClick {
            override fun onBackClick() {
                onBackPressed()
            }
        })
        setToolbarTitle("Register Society")

        // click
        txtChooseLoc.setOnClickListener(this)
        btnReq.setOnClickListener(this)

        // check
        checkLocation()

        val imageUrl = AppPrefrence.getSocietyImage()

        updateImage(imageUrl, ivBackground)
        // The address field stays disabled until updateFields fills it from a picked location, so
        // an address cannot be typed without coordinates.
        edtAdd!!.isEnabled = false
    }

    // One enabled provider is enough: true if either the network or GPS provider is on.
    private fun isProviderEnable(): Boolean {

        val lm = getSystemService(LOCATION_SERVICE) as LocationManager
        val networkEnable = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        val gpsEnable = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)

        return networkEnable || gpsEnable
    }

    // Returns true only when a provider is on and, from API 23, fine location is granted.
    // Otherwise it shows the enable dialog or starts a permission request and returns false, so
    // the user has to tap again once that finishes. Below API 23 permissions are granted at
    // install, so an enabled provider alone gives true.
    private fun checkLocation(): Boolean {
        if (!isProviderEnable()) {
            DialogUtils.displayAlertDialog(this, getString(R.string.app_name), getString(R.string.gps_not_avl), getString(R.string.str_enable),
                getString(R.string.str_cancel), DialogInterface.OnClickListener { di, i ->
                    di.dismiss()
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivityForResult(intent, REQUEST_LOCATION)
                }, DialogInterface.OnClickListener { di, i ->
                    di.dismiss()
                })
            return false
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return if (checkPermission()) {
                    true
                } else {
                    requestLocationPermissions()
                    false
                }
            }
            return true
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnReq -> {
                if (checkValidation()) {
                    addReq()
                }
            }

            R.id.txtChooseLoc -> {

                if (checkLocation()) {
                    var addressText: String = edtAdd!!.text.toString()
                    // Both branches build the same intent, so the field's text has no effect; only
                    // whether add is set decides between ADD_ADDRESS with the earlier coordinates
                    // and ADD_ADDRESS_NEW without them.
                    if (!addressText.trim().isEmpty()) {
                        val locIntent = Intent(this, LocationActivity::class.java)
                        if (add != null) {
                            locIntent.putExtra("LattitudeKeyConstant", add!!.lattitude)
                            locIntent.putExtra("LongitudeKeyConstant", add!!.longitude)
                            startActivityForResult(locIntent, ADD_ADDRESS)
                        } else {
                            startActivityForResult(locIntent, ADD_ADDRESS_NEW)
                        }
                    } else {
                        val locIntent = Intent(this, LocationActivity::class.java)
                        if (add != null) {
                            locIntent.putExtra("LattitudeKeyConstant", add!!.lattitude)
                            locIntent.putExtra("LongitudeKeyConstant", add!!.longitude)
                            startActivityForResult(locIntent, ADD_ADDRESS)
                        } else {
                            startActivityForResult(locIntent, ADD_ADDRESS_NEW)
                        }
                    }
                }
            }
        }
    }

    // A response that is not a BaseResponse only hides the dialog.
    override fun onResponseSuccess(call: Any?, response: Any?) {
        hideProgressDialog()
        if (response is BaseResponse) {
            // On success the server's message is shown and the screen goes back; on any other
            // status only the message is shown and the form stays filled.
            if (response.status == Constants.SUCCESS) {
                showToast(response.message)
                onBackPressed()
            } else showToast(response.message)
        }
    }

    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        // Only token expiry is handled specially; every other error code shows a generic message,
        // and the passed message is not used.
        if (errorCode == Constants.TOKEN_EXPIRE) {
            sessionExpire()
        } else {
            showToast(getString(R.string.something_went_wrong))
        }
    }


    // Shows a progress dialog before the call; either WsListener callback hides it. The add!!
    // reads below depend on checkValidation having rejected a null add.
    fun addReq() {
        if (checkValidation()) {
            if (APPUtils.isNetworkAvailable()) {
                showDia(this)

                val societyName = soc_name.text.toString().trim()

                val address = edtAdd.text.toString().trim()

                // Coordinates travel as strings, e.g. a latitude of 18.52 becomes "18.52".
                val latitude = add!!.lattitude.toString() + ""

                val longitude = add!!.longitude.toString() + ""

                val contactPerson = edContactName.text.toString().trim()

                val contactNumber = edContactNo.text.toString().trim()

                val societyReq: AddSocietyReq =
                    AddSocietyReq(societyName, address, latitude, longitude, contactPerson, contactNumber)

                CallWebServices.requestForSociety(societyReq, this)
            } else {
                showToast(resources.getString(R.string.no_internet_connection))
            }
        }
    }

    // Checks run in a fixed order and stop at the first failure with one toast, so the user sees
    // one problem at a time. The picked location is checked before the address text, because the
    // field cannot be filled until a location is chosen.
    fun checkValidation(): Boolean {
        val name = soc_name!!.text.toString()
        if (name.trim().isEmpty()) {
            showToast("Please enter society name")
            return false
        }

        if (add == null) {
            showToast("Please select society address from map or select nearby location ")
            return false
        }

        val address = edtAdd!!.text.toString()
        if (address.trim().isEmpty()) {
            showToast("Please enter society address")
            return false
        }

        val referCode = edContactName!!.text.toString()
        if (referCode.trim().isEmpty()) {
            showToast("Please enter contact person name")
            return false
        }

        val gstNo = edContactNo!!.text.toString()
        if (gstNo.trim().isEmpty()) {
            showToast("Please enter contact person number")
            return false
        }

        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Any result other than RESULT_OK, such as the user backing out, leaves add and the
            // field unchanged.
            ADD_ADDRESS, ADD_ADDRESS_NEW -> when (resultCode) {
                RESULT_OK -> {
                    // If the extra is missing, the previously stored address is kept and shown
                    // again.
                    if (data!!.getSerializableExtra("pAddress_key") != null)
                        add = data.getSerializableExtra("pAddress_key") as Address
                    updateFields(add!!)
                }
            }
            REQUEST_LOCATION -> {
                // Checks again after returning from settings, so the dialog comes back if
                // providers are still off.
                checkLocation()
            }
        }
    }

    // Prefers the formatted address. Otherwise it joins sublocality, locality,
    // administrative_area_level_1 and country with commas, e.g. "A,B,C,D".
    private fun updateFields(add: Address?) {
        if (add != null) {
            // Enabled once an address exists, so the user can adjust the text the map screen
            // produced.
            edtAdd!!.isEnabled = true
            val addTxt: String
            addTxt = if (APPUtils.checkforNull(add.formatedAddress) != "") {
                APPUtils.checkforNull(add.formatedAddress)
            } else {
                APPUtils.checkforNull(add.sublocality) + "," + APPUtils.checkforNull(add.locality) + ","+APPUtils.checkforNull(add.administrative_area_level_1) + "," +
                        APPUtils.checkforNull(add.country)
            }
            addTxt.trim()
            edtAdd!!.setText(APPUtils.removeChars(addTxt))
        }
    }

    // Only fine location decides this result; the storage permission requested alongside it is not
    // checked here.
    private fun checkPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun requestLocationPermissions() {

        // permissionsList gets every ungranted permission; permissionsNeeded gets a label only for
        // those whose rationale should not be shown.
        val permissionsNeeded = ArrayList<String>()

        val permissionsList = ArrayList<String>()
        if (!addPermission(permissionsList, Manifest.permission.ACCESS_FINE_LOCATION))
            permissionsNeeded.add("GPS")
        if (!addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            permissionsNeeded.add("Write Storage")

        // Both branches send the same request for every ungranted permission, so nothing is asked
        // when all are already granted.
        if (permissionsList.size > 0) {
            if (permissionsNeeded.size > 0) {

                var message = "You need to grant access to " + permissionsNeeded[0]

                for (i in 1 until permissionsNeeded.size)
                    message = message + ", " + permissionsNeeded[i]

                requestPermissions(
                    permissionsList.toTypedArray(),
                    REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS
                )
                return
            }
            requestPermissions(
                permissionsList.toTypedArray(),
                REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS
            )
            return
        }
    }

    // Adds the permission to the list when it is not granted and returns whether a rationale
    // should be shown. It returns true when the permission is already granted, so the caller
    // labels only ungranted permissions without a rationale.
    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun addPermission(permissionsList: MutableList<String>, permission: String): Boolean {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission)
            // Check for Rationale Option
            return if (!shouldShowRequestPermissionRationale(permission))
                false
            else
                true
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

        when (requestCode) {
            REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS -> {

                // Only the first result is read. It is fine location whenever that was missing,
                // since it is added to the list first. A denial or an empty result, as when the
                // dialog is dismissed, leaves the screen through onBackPressed.
                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    onBackPressed()
                }
            }
        }
    }
}
