/*
 * Checks the main dashboard: news items and their detail screens, vehicle search and the admin's
 * society cover image. News is created through the API, the way another device would add it, and
 * then read by a resident in the app. The vehicle test checks the search's refusals and its match.
 * The cover test checks who may change the cover, the permission request and that the stored image
 * URL survives signing in again.
 */
package com.pridatec.society

import android.content.Intent
import android.view.View
import com.pridatec.society.activity.ImageViewActivity
import com.pridatec.society.activity.NewsDetailActivity
import com.pridatec.society.activity.VehicleListActivity
import com.pridatec.society.api.request.AddNoticeReq
import com.pridatec.society.utils.AppPrefrence
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.URL

class DashboardTest : AppTest() {

    /**
     * Wraps a string as a plain-text multipart part for the event upload.
     */
    private fun text(value: String) = RequestBody.create(MediaType.parse("text/plain"), value)

    @Test
    fun latestNewsOpensItsDetailAndPicture() {
        val first = signIn("A-101", "Admin@123")
        // A main screen is started and destroyed while the server's monitor is held, before its
        // news can load.
        synchronized(server) { destroy(start(com.pridatec.society.activity.MainActivity::class.java)) }   // left before its news arrives
        first.logout()
        // tokenOf signs in through the API and stores the token and society id, which the event
        // upload below reads back from AppPrefrence.
        api().addNotice(AddNoticeReq(AppPrefrence.getSocietyId(), "1", tokenOf("A-101", "Admin@123"), "Water cut", "No water on Sunday")).execute()
        val picture = MultipartBody.Part.createFormData("Image", "diwali.jpg", RequestBody.create(MediaType.parse("image/jpeg"), devicePhoto("diwali.jpg")))
        api().addEvent(picture, text(AppPrefrence.getToken()), text("1"), text("1"), text("Diwali party"), text("05-Nov-2026 19:30"),
                text("05-Nov-2026 23:0"), text("Lights and sweets"), text("Club house"), text("23.0"), text("72.5"), text("500")).execute()

        val main = signIn("B-202", "User@1234")
        // The resident's news list shows both items added above, the notice and the event.
        waitFor { main.rows(R.id.recylerview_news) == 2 }
        main.clickText("Diwali party")
        val detail = follow(main, NewsDetailActivity::class.java)
        assertEquals("Event Title", detail.text(R.id.newsDetail_tvTitle))
        assertEquals("05-Nov-2026 19:30:00", detail.text(R.id.ev_startDate))
        // The end time was sent with a one-digit minute and is expected back padded to two digits
        // with seconds added.
        assertEquals("05-Nov-2026 23:00:00", detail.text(R.id.ev_endDate))
        detail.click(R.id.newsDetail_ivImage)
        val image = follow(detail, ImageViewActivity::class.java)
        assertTrue(image.intent.getStringExtra("image")!!.contains("/uploads/"))

        main.clickText("Water cut")
        val notice = follow(main, NewsDetailActivity::class.java)
        assertEquals("Notice Title", notice.text(R.id.newsDetail_tvTitle))
        assertEquals("No water on Sunday", notice.text(R.id.newsDetail_edDesc))
        // A notice shows no event block; only events fill in the event times.
        assertEquals(View.GONE, notice.findViewById<View>(R.id.llEvent).visibility)
    }

    /** Signs in through the API alone (as another device would) and gives the session token. */
    private fun tokenOf(user: String, password: String): String {
        val answer = api().getLogin(com.pridatec.society.api.request.LoginUser("", user, password, "")).execute().body()!!
        AppPrefrence.setToken(answer.token)
        AppPrefrence.setSocietyId(answer.user.societyID)
        return answer.token
    }

    @Test
    fun vehicleSearchFindsTheOwnerToCall() {
        val main = signIn("B-202", "User@1234")
        main.click(R.id.btnDone)
        // Searching with an empty number is refused before any request.
        assertEquals("Please type vehicle number", toast())
        main.type(R.id.edtSearch, "MH12")
        main.click(R.id.btnDone)
        waitFor { toast() == "No vehicle found with this number" }

        // A lower-case number with a space still finds the one registered vehicle.
        main.type(R.id.edtSearch, "gj01 ab")
        main.click(R.id.btnDone)
        // The result screen opens only after the search returns, so the test waits for a started
        // activity before following it.
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val list = follow(main, VehicleListActivity::class.java)
        assertEquals(1, list.rows(R.id.recylerview_notice))
        list.clickText("Ravi Shah")
        list.clickText("9876543210")
        val dial = shadowOf(list).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:9876543210", dial.dataString)
    }

    @Test
    fun adminChangesTheSocietyCoverImage() {
        val user = signIn("B-202", "User@1234")
        assertEquals(View.INVISIBLE, user.findViewById<View>(R.id.toolbar_ivLogout).visibility)
        user.logout()

        val main = signIn("A-101", "Admin@123")
        val icon = main.findViewById<View>(R.id.toolbar_ivLogout)
        assertEquals(View.VISIBLE, icon.visibility)
        icon.performClick()
        // The first tap only asks for permissions; the second entry in the request is the camera.
        assertEquals(android.Manifest.permission.CAMERA, shadowOf(main).lastRequestedPermission.requestedPermissions[1])
        grantCameraAndStorage()
        icon.performClick()
        main.takePhoto()
        waitFor { AppPrefrence.getSocietyImage().isNotEmpty() }
        val image = AppPrefrence.getSocietyImage()
        assertTrue(image, image.contains("/uploads/"))
        // Reading the URL proves the uploaded cover can actually be fetched, not just that a path
        // was stored.
        assertTrue(URL(image).readBytes().isNotEmpty())
        main.logout()
        signIn("B-202", "User@1234")
        // The cover image stays the same after a resident signs in again.
        assertEquals(image, AppPrefrence.getSocietyImage())
    }
}
