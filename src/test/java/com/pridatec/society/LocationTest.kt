/*
 * Checks the map picker on two paths. A request for a new society account takes its address from a
 * point picked on the map. The picker itself offers search suggestions after a debounce, keeps
 * them when the place lookup fails, moves the marker when the lookup succeeds, and fills the
 * address from a reported location. The place lookup's base URL is switched through a system
 * property and then restored with server.useFromApp.
 */
package com.pridatec.society

import android.location.Location
import android.support.v4.app.FragmentActivity
import android.widget.EditText
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.pridatec.society.activity.AddSocietyActivity
import com.pridatec.society.activity.LocationActivity
import com.pridatec.society.activity.SignInSignUpActivity
import com.pridatec.society.activity.SplashActivity
import com.pridatec.society.model.Address
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class LocationTest : AppTest() {

    @Test
    fun requestAnAccountWithTheAddressPickedOnTheMap() {
        prepareLocation()
        val choice = follow(start(SplashActivity::class.java), SignInSignUpActivity::class.java)
        choice.click(R.id.rbRequestForAccount)
        val request = follow(choice, AddSocietyActivity::class.java)
        request.click(R.id.btnReq)
        // The empty request form fails first on society name.
        assertEquals("Please enter society name", toast())

        request.click(R.id.txtChooseLoc)
        val location = follow(request, LocationActivity::class.java)
        pickOnMap(location, LatLng(23.0121, 72.5741))
        returnTo(request, location)
        // The address field takes the full text of the point picked on the map.
        assertEquals("Riverfront Park, Paldi, Ahmedabad, Gujarat 380007, India", request.text(R.id.edtAdd))

        request.type(R.id.soc_name, "Lake View Residency")
        request.type(R.id.edContactName, "Nita Joshi")
        request.type(R.id.edContactNo, "9824012345")
        request.click(R.id.btnReq)
        waitFor { request.isFinishing }
        assertEquals("Your request has been sent", toast())
    }

    @Test
    fun suggestionsAsTheUserTypesAndTheCurrentLocation() {
        prepareLocation()
        val location = start(LocationActivity::class.java)
        location.click(R.id.txtPickAddress)
        // Picking before any address is known is refused.
        assertEquals("Please add address", toast())

        // Google Play services is not on this device, so its client never connects: the test does
        // what the connected client's callbacks would (onConnected first watches the search field).
        val search = location.findViewById<EditText>(R.id.edit_search)
        location.subsribeRxObserverOnEditText(search)
        location.click(R.id.search_button)
        search.setText("park")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        Thread.sleep(600)   // the debounce compares wall-clock time
        // The looper clock is then advanced by 600 ms as well, so both the real clock and the
        // looper clock are past the debounce window.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // Typing "park" yields exactly two suggestions.
        waitFor { location.rows(R.id.rcv_location_search) == 2 }
        // The new base URL points at a path the server does not serve.
        System.setProperty("society.places.url", server.apiUrl() + "none/")   // the place lookup fails: the suggestions stay
        location.findViewById<android.view.View>(R.id.rcv_location_search).clickText("Green Park")
        // Ten short real-time sleeps, each followed by idling the looper, let the failing
        // background call finish and post its result back.
        repeat(10) { Thread.sleep(50); shadowOf(android.os.Looper.getMainLooper()).idle() }
        assertEquals(android.view.View.VISIBLE, location.findViewById<android.view.View>(R.id.rcv_location_search).visibility)
        server.useFromApp()
        location.findViewById<android.view.View>(R.id.rcv_location_search).clickText("Green Park")
        // Both the filled address and a closed progress dialog are awaited, so the lookup has
        // fully ended.
        waitFor { location.text(R.id.edit_search) == "Green Park, Satellite Road, Ahmedabad, Gujarat 380015, India" && org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing != true }
        val map = ((location as FragmentActivity).supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment)
        // single() also fails if more than one marker is present, so the old marker must have been
        // replaced.
        map.getMapAsync { assertEquals(LatLng(23.0258, 72.5873), it.markers.single().position) }

        // A location fix is fed in directly, as the location client would deliver it.
        location.onLocationChanged(Location("fused").apply { latitude = 23.0226; longitude = 72.5715 })
        waitFor { location.text(R.id.edit_search).startsWith("Town Hall") && org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing != true }
        location.click(R.id.txtPickAddress)
        // The picked address comes back in the result intent under "pAddress_key".
        val picked = shadowOf(location).resultIntent.getSerializableExtra("pAddress_key") as Address
        assertEquals("Ahmedabad", picked.locality)
        // A delta of 0.0 means the latitude must come back exactly as it was given.
        assertEquals(23.0226, picked.lattitude, 0.0)
    }
}
