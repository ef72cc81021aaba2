/*
 * Takes an admin through an event's whole life through the inherited screen helpers. It fills the
 * create form and trips its title and date checks, sets the venue on the map and attaches a
 * gallery picture. It then checks the detail screen, records donations through the donor list (one
 * of them larger than an Int), and deletes the event. Each screen is reached with follow from the
 * one before. Asynchronous results are awaited with waitFor before toasts or texts are read.
 */
package com.pridatec.society

import com.google.android.gms.maps.model.LatLng
import com.pridatec.society.activity.AddEventActivity
import com.pridatec.society.activity.DonatorListActivity
import com.pridatec.society.activity.EventDetailActivity
import com.pridatec.society.activity.EventListActivity
import com.pridatec.society.activity.ImageViewActivity
import com.pridatec.society.activity.LocationActivity
import com.pridatec.society.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

class EventsTest : AppTest() {

    @Test
    fun anAdminCreatesAnEventThatCollectsDonationsAndThenDeletesIt() {
        prepareLocation()
        grantCameraAndStorage()
        val main = signIn("A-101", "Admin@123")
        main.clickText("Events")
        val list = follow(main, EventListActivity::class.java)
        list.click(R.id.eventlist_tvCreateEvent)
        val add = follow(list, AddEventActivity::class.java)
        add.click(R.id.addEvent_tvCreate)
        // The empty form is submitted first, so the title rule is the first check to fire.
        assertEquals("Please enter event title", toast())

        // The event is set for tomorrow. The expected date text comes from the same Calendar and
        // the app's own formatter, so the assertions hold whatever today's date is.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        val date = Constants.dateFormater.format(day.time)
        add.type(R.id.addEvent_edTitle, "Holi celebration")
        add.click(R.id.addEvent_edeventdate)
        pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        pickTime(18, 0)
        // The form shows the minute unpadded, so 18:00 appears as "18:0". The detail screen later
        // shows the same time as "18:00:00".
        assertEquals("$date 18:0", add.text(R.id.addEvent_edeventdate))
        add.click(R.id.edtEventEndDate)
        pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        pickTime(17, 0)   // before the start: the picker holds it at the start
        add.click(R.id.addEvent_tvCreate)
        // An end equal to the start is still refused, so the end has to move past 18:00.
        assertEquals("Please enter proper event date", toast())
        add.click(R.id.edtEventEndDate)
        pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        pickTime(22, 30)

        add.click(R.id.txtChooseLoc)
        val location = follow(add, LocationActivity::class.java)
        pickOnMap(location, LatLng(23.0226, 72.5715))
        returnTo(add, location)
        // The venue field is filled from the point picked on the map, not typed in.
        assertEquals("Town Hall, Ellis Bridge, Ahmedabad, Gujarat 380006, India", add.text(R.id.edtEventVenue))
        add.type(R.id.addEvent_edDesc, "Colours and music in the garden")
        add.type(R.id.addEvent_donation, "500")
        add.click(R.id.addEvent_ivImage)
        add.pickFromGallery("holi.jpg")
        // After a gallery picture is chosen, the camera is opened and cancelled. The later upload
        // check shows that the cancel leaves the gallery picture in place.
        add.click(R.id.addEvent_ivImage)
        add.cancelCamera()
        add.click(R.id.addEvent_tvCreate)
        // Creation finishes asynchronously, so the toast is read only after the form closes
        // itself.
        waitFor { add.isFinishing }
        assertEquals("Event created successfully", toast())

        // The list reached after creation is a newly started activity, not the earlier list.
        val events = follow(add, EventListActivity::class.java)
        waitFor { events.rows(R.id.recyclerview_eventlist) == 1 }
        events.clickText("Holi celebration")
        val detail = follow(events, EventDetailActivity::class.java)
        assertEquals("$date 18:00:00", detail.text(R.id.eventDetail_edeventdate))
        assertEquals("$date 22:30:00", detail.text(R.id.eventDetail_edeventenddate))
        assertEquals("Min. Amount: 500", detail.text(R.id.eventDetail_edDonation))
        detail.click(R.id.eventDetail_ivImage)
        // The full-size image link points under /uploads/, which shows that the picked picture
        // went to the server.
        assertTrue(follow(detail, ImageViewActivity::class.java).intent.getStringExtra("image")!!.contains("/uploads/"))

        detail.click(R.id.btnDonaters)
        val donors = follow(detail, DonatorListActivity::class.java)
        // Both member rows must be attached before clickAddDonationFor can find one by name.
        waitFor { donors.rows(R.id.member_list_recylerview) == 2 }
        assertEquals("Total Contribution: 0", donors.text(R.id.member_list_tvAddMember))
        // The row text is the collected amount over the minimum, so it changes to "200 / 500"
        // after the first donation.
        donors.clickText("0 / 500")
        clickAddDonationFor(donors, "Meena Patel")
        dialogClick("Submit")
        // Submitting the dialog with no amount is refused and the total stays 0.
        assertEquals("Please add proper amount", toast())
        dialogType(R.id.txtAmount, "200")
        dialogClick("Submit")
        waitFor { donors.text(R.id.member_list_tvAddMember) == "Total Contribution: 200" }
        donors.clickText("200 / 500")
        clickAddDonationFor(donors, "Meena Patel")
        dialogType(R.id.txtAmount, "3000000000")   // more than an int holds
        dialogClick("Submit")
        // The running total is 200 + 3000000000 = 3000000200, which is more than 2147483647, so
        // the sum is not held in an Int.
        waitFor { donors.text(R.id.member_list_tvAddMember) == "Total Contribution: 3000000200" }

        detail.click(R.id.eventDetail_tvDelete)
        dialogClick("Delete")
        waitFor { detail.isFinishing }
        assertEquals("Event deleted successfully", toast())
        val after = follow(detail, EventListActivity::class.java)
        // After deletion, both the empty-state text and a zero row count must hold at the same
        // time.
        waitFor { after.text(R.id.eventList_tvNoData) == "Currently there is no active event" && after.rows(R.id.recyclerview_eventlist) == 0 }
    }

    /** Taps "Add Donation" on the row of that member. */
    private fun clickAddDonationFor(donors: DonatorListActivity, name: String) {
        val list = donors.findViewById<android.support.v7.widget.RecyclerView>(R.id.member_list_recylerview)
        // Only rows currently attached to the RecyclerView are searched, so the member's row has
        // to be laid out.
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            if (row.findViewById<android.widget.TextView>(R.id.member_tvMemberName).text == name) {
                row.findViewById<android.view.View>(R.id.member_tvaction).performClick()
                return
            }
        }
        // No attached row has that name, so the test stops here and the message names the member.
        throw AssertionError("no row of $name")
    }
}
