/*
 * Drives the guard's visitor book: a form holding only the number 5876543210 is refused, two
 * visitors are checked in with recordVisitor, one is checked out from the history list and the
 * other from its detail screen, after which the history shows no rows.
 */
package com.pridatec.society

import android.view.View
import com.pridatec.society.activity.AddVisitorsActivity
import com.pridatec.society.activity.MainActivity
import com.pridatec.society.activity.VisitorDetailActivity
import com.pridatec.society.activity.VisitorHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VisitorsTest : AppTest() {

    /**
     * Fills every form field, with fixed values beside the given name, phone and vehicle, signs,
     * opens the vehicle photo twice so that a taken photo is followed by a cancelled camera, then
     * checks in and waits until the form is finishing before the next step.
     */
    private fun recordVisitor(guard: MainActivity, name: String, phone: String, vehicle: String) {
        guard.clickText("New Visitor")
        val add = follow(guard, AddVisitorsActivity::class.java)
        add.type(R.id.edtVisitorContactNumber, phone)
        add.type(R.id.edtVisitorName, name)
        add.type(R.id.edtVisitorVehicleNumber, vehicle)
        add.type(R.id.edtWhomToMeet, "Meena Patel")
        add.type(R.id.edtBlockNo, "B-202")
        add.type(R.id.edtNoOfVisitor, "2")
        add.type(R.id.edtVisitPurpose, "Delivery")
        add.click(R.id.tvVisitorSignature)
        signAndSubmit()
        add.click(R.id.btnUploadVehiclePhoto)
        add.takePhoto()
        add.click(R.id.btnUploadVehiclePhoto)
        add.cancelCamera()
        add.click(R.id.tvCheckIn)
        waitFor { add.isFinishing }
    }

    @Test
    fun theGuardRecordsVisitorsAndTheirExit() {
        grantCameraAndStorage()
        val guard = signIn("GATE-1", "Guard@123")
        guard.clickText("New Visitor")
        val form = follow(guard, AddVisitorsActivity::class.java)
        form.type(R.id.edtVisitorContactNumber, "5876543210")
        form.click(R.id.tvCheckIn)
        assertEquals("Please insert valid mobile number", toast())
        // The refused form is closed by hand before recordVisitor opens a new one.
        form.finish()

        recordVisitor(guard, "Arjun Rao", "9876501234", "GJ01KL2222")
        recordVisitor(guard, "Sita Iyer", "7876501234", "GJ18MN3333")

        guard.clickText("History")
        val history = follow(guard, VisitorHistoryActivity::class.java)
        waitFor { history.rows(R.id.rcvVisitorHistory) == 2 }
        // The row is found by its visitor name and its check-out image clicked, which takes the
        // list from 2 rows to 1.
        history.row(R.id.rcvVisitorHistory, R.id.tvVisitorName, "Sita Iyer").findViewById<View>(R.id.imvCheckOut).performClick()
        waitFor { history.rows(R.id.rcvVisitorHistory) == 1 }

        history.clickText("Arjun Rao")
        val detail = follow(history, VisitorDetailActivity::class.java)
        assertEquals("9876501234", detail.text(R.id.tvVisitorContactNumber))
        // Only the two-digit hh:mm:ss shape, such as 14:05:09, is checked, not the time itself.
        assertTrue(detail.text(R.id.tvVisitorEnterTime).matches(Regex("\\d{2}:\\d{2}:\\d{2}")))
        detail.click(R.id.tvCheckOut)
        waitFor { detail.isFinishing }
        returnTo(history, detail)
        // the reloaded history lists only the visitors still inside
        waitFor { history.findViewById<View>(R.id.noDataAvailable).visibility == View.VISIBLE }
        assertEquals(0, history.rows(R.id.rcvVisitorHistory))
    }
}
