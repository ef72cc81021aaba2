/*
 * Shows the society's address and marks its coordinates on a Google map, with a button that sends
 * the location to Google Maps navigation. Two asynchronous results can arrive in either order: the
 * map becoming ready in onMapReady and the society details in onResponseSuccess. Each stores its
 * result in a field and calls changeLoc only if the other is already present, so the marker
 * appears once both exist, whichever comes first. The details request is sent once, from onCreate.
 */
package com.pridatec.society.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.SocietyRequest
import com.pridatec.society.api.response.SocietyDetailResponse
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import kotlinx.android.synthetic.main.activity_contact_us.*

class ContactUsActivity : BaseActivity(), CallWebServices.WsListener, OnMapReadyCallback {
    // Null until onMapReady supplies the map.
    var googleMap: GoogleMap? = null
    // Null until a SUCCESS details reply arrives. The navigation button also reads it and does
    // nothing while it is null.
    var location: LatLng? = null
    override fun onMapReady(googleMap: GoogleMap?) {
        this.googleMap = googleMap
        if (location != null) {
            changeLoc()
        }
    }

    // Both googleMap and location must be non-null here because of the !! dereferences. It adds
    // one marker and animates the camera to zoom level 6 centred on the society.
    public fun changeLoc() {
        googleMap!!.addMarker(MarkerOptions().position(location!!))

        val update = CameraUpdateFactory.newLatLngZoom(
                location!!, 6.0f)
        // CAMERA POSITION
        googleMap!!.animateCamera(update)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_us)
        setToolbarTitle("Contact Us")
        backPress(object : OnBackClick {
            override fun onBackClick() {
                finish()
            }
        }
        )
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // The map is requested asynchronously at the same time as the details request, which
        // causes the ordering race handled by changeLoc.
        mapFragment.getMapAsync(this)
        getSocDetails()
        mapPoint.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Location is not known until the society details have loaded
                val loc = location ?: return
                val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("google.navigation:q=" + loc.latitude + "," + loc.longitude)
                )
                // The navigation URI is "google.navigation:q=lat,lng", e.g. q=12.5,77.25, and the
                // intent is limited to the Google Maps package.
                intent.setPackage("com.google.android.apps.maps")
                startActivity(intent)
            }

        })
    }


    fun getSocDetails() {
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            var request: SocietyRequest = SocietyRequest()
            request.setSocId(AppPrefrence.getSocietyId())
            request.setToken(AppPrefrence.getToken())
            // The stored user id is parsed with toInt, so a non-numeric value throws
            // NumberFormatException.
            request.setUserid(AppPrefrence.getUserId().toInt())
            CallWebServices.getSocDetail(request, this)
        } else {
            showToast(getString(R.string.no_internet_connection))
        }
    }

    override fun onResponseSuccess(call: Any?, response: Any?) {
        // The progress dialog is hidden for every reply type before it is dispatched.
        hideProgressDialog()
        when (response) {
            is SocietyDetailResponse -> {
                if (response!!.getStatus() == Constants.SUCCESS) {
                    txtAddress.text = response!!.getSocietyDetail().getAddress()
                    // Coordinates come from the details reply. If the map is not ready yet,
                    // onMapReady draws the marker later.
                    location = LatLng(response.getSocietyDetail().getLatitude(), response.getSocietyDetail().getLonitude()!!)
                    if (googleMap != null) {
                        changeLoc()
                    }
                } else if (response!!.getStatus() == Constants.FAIL) {
                    showToast(response.getMessage())
                }
            }
        }
    }

    // An expired token ends the session. Other errors show a generic toast, and the address and
    // map stay empty.
    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        if (errorCode == Constants.TOKEN_EXPIRE) {
            sessionExpire()
        } else {
            showToast(getString(R.string.something_went_wrong))
        }
    }
}
