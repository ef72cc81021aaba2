/*
 * Checks the society information screens against fixed data: the About Society details, the
 * Contact Us address, marker and navigation intent, a help page, and the intents of the share and
 * rate drawer items. Each test signs in, opens a screen from the drawer or by its text, reaches it
 * with follow, and uses waitFor to hold the assertions back until loaded text or rows appear.
 */
package com.pridatec.society

import android.content.Intent
import android.support.v4.app.FragmentActivity
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.pridatec.society.activity.AboutSocietyActivity
import com.pridatec.society.activity.CMSListActivity
import com.pridatec.society.activity.CMSViewActivity
import com.pridatec.society.activity.ContactUsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SocietyInfoTest : AppTest() {

    @Test
    fun aboutTheSocietyFromTheDrawerAndTheSecurityTile() {
        val main = signIn("B-202", "User@1234")
        main.drawerItem("About Society")
        val about = follow(main, AboutSocietyActivity::class.java)
        waitFor { about.text(R.id.tvSocietName).isNotEmpty() }
        assertEquals("Green Park Society", about.text(R.id.tvSocietName))
        assertEquals("GUJ/AHM/2009/1187", about.text(R.id.tvSocietyRegisterNo))
        assertEquals("0", about.text(R.id.tvFlatOnSell))
        main.logout()

        // The same details screen is reached a second time under GATE-1, through a clickable
        // "About Society" text rather than the drawer.
        val guard = signIn("GATE-1", "Guard@123")
        guard.clickText("About Society")
        val fromTile = follow(guard, AboutSocietyActivity::class.java)
        // Here the waitFor condition is itself the check of the address; no assertEquals follows.
        waitFor { fromTile.text(R.id.tvSocietyAddress) == "Green Park, Satellite Road" }
    }

    @Test
    fun contactUsShowsTheSocietyOnTheMapAndNavigatesThere() {
        val main = signIn("B-202", "User@1234")
        main.drawerItem("Contact Us")
        val contact = follow(main, ContactUsActivity::class.java)
        waitFor { contact.text(R.id.txtAddress).isNotEmpty() }
        assertEquals("Green Park, Satellite Road", contact.text(R.id.txtAddress))
        val map = (contact as FragmentActivity).supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // With the SupportMapFragment in stubs, this callback runs at once if the fragment's view
        // already exists, else after its onCreateView; single() fails unless there is exactly one
        // marker.
        map.getMapAsync { assertEquals(LatLng(23.0258, 72.5873), it.markers.single().position) }
        contact.click(R.id.mapPoint)
        val navigate = shadowOf(contact).nextStartedActivity
        // The navigation URI carries the same coordinates as the marker, 23.0258,72.5873.
        assertEquals("google.navigation:q=23.0258,72.5873", navigate.dataString)
        assertEquals("com.google.android.apps.maps", navigate.getPackage())
    }

    @Test
    fun helpPagesOpenAsText() {
        val main = signIn("B-202", "User@1234")
        main.drawerItem("More Help")
        val list = follow(main, CMSListActivity::class.java)
        waitFor { list.rows(R.id.recylerview_notice) == 2 }
        list.clickText("Society rules")
        val page = follow(list, CMSViewActivity::class.java)
        assertEquals("Visitors sign in at the gate. No parking in the driveway.", page.text(R.id.tvAddContent).trim())
    }

    @Test
    fun shareMyAddressShareAndRateTheApp() {
        val main = signIn("B-202", "User@1234")
        main.drawerItem("Share My Address")
        // Robolectric's nextStartedActivity removes each intent it returns, so every read must
        // come right after its own drawer item, in this order.
        val address = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, address.action)
        assertEquals("Green Park Society\nGreen Park, Satellite Road, Ahmedabad-380015", address.getStringExtra(Intent.EXTRA_TEXT))
        main.drawerItem("Share App")
        assertEquals("https://play.google.com/store/apps/details?id=com.pridatec.society",
                shadowOf(main).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT))
        main.drawerItem("Rate App")
        assertEquals("market://details?id=com.pridatec.society", shadowOf(main).nextStartedActivity.dataString)
    }
}
