/*
 * Exercises complaints, the society report and support contacts through the same inherited screen
 * helpers. A complaint filed by a resident is checked from both sides. The admin resolves it with
 * a comment and then deletes it. The report test adds two complaints, checks the counts the report
 * shows and follows its links into the complaint and tenant lists. The last test checks that only
 * the admin can add support contacts and that tapping a number opens the dialer.
 */
package com.pridatec.society

import android.content.Intent
import android.view.View
import android.widget.SearchView
import com.pridatec.society.activity.AddComplaintActivity
import com.pridatec.society.activity.AddContactSupportActivity
import com.pridatec.society.activity.ComplaintDetailActivity
import com.pridatec.society.activity.ComplaintListActivity
import com.pridatec.society.activity.ContactSupportListActivity
import com.pridatec.society.activity.MainActivity
import com.pridatec.society.activity.MemberOnRentListActivity
import com.pridatec.society.activity.ReportActivity
import com.pridatec.society.activity.ReportComplaintListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ComplaintsTest : AppTest() {

    /**
     * Opens the complaint list from the main screen; callers wait on the list's rows themselves.
     */
    private fun complaints(main: MainActivity): ComplaintListActivity {
        main.clickText("Complaint")
        return follow(main, ComplaintListActivity::class.java)
    }

    @Test
    fun aResidentComplainsAndTheAdminResolvesAndDeletesIt() {
        grantCameraAndStorage()
        val resident = signIn("B-202", "User@1234")
        val list = complaints(resident)
        list.click(R.id.txtWriteNotice)
        val write = follow(list, AddComplaintActivity::class.java)
        // The category spinner is filled asynchronously; waiting for its three entries keeps the
        // selection below from landing on an empty spinner.
        waitFor { write.findViewById<android.widget.Spinner>(R.id.spnCompDiffer).count == 3 }
        write.click(R.id.txtSubmit)
        assertEquals("Please enter complaint title", toast())
        // Index 1 is the category the detail screen later shows as "Electricity".
        write.findViewById<android.widget.Spinner>(R.id.spnCompDiffer).setSelection(1)
        write.type(R.id.edtTitle, "No water")
        write.type(R.id.edtDetail, "The tap in B-202 is dry since morning")
        write.click(R.id.ivCompalin)
        write.pickFromGallery("tap.jpg")
        // The chosen photo's name must start with "img_" before the camera is tried, so cancelling
        // is tested against a photo already attached.
        waitFor { write.text(R.id.txtPath).startsWith("img_") }
        write.click(R.id.ivCompalin)
        write.cancelCamera()   // the gallery photo stays chosen
        write.click(R.id.txtSubmit)
        waitFor { write.isFinishing }
        returnTo(list, write)
        waitFor { list.rows(R.id.recylerview_notice) == 1 }
        list.clickText("No water")
        val mine = follow(list, ComplaintDetailActivity::class.java)
        assertEquals("Pending", mine.text(R.id.txtStatus))
        assertEquals("Electricity", mine.text(R.id.txtCategory))
        // A resident sees no action button on their own complaint; only the admin can resolve or
        // delete it.
        assertEquals(View.GONE, mine.findViewById<View>(R.id.txtSubmit).visibility)
        resident.logout()

        val admin = complaints(signIn("A-101", "Admin@123"))
        waitFor { admin.rows(R.id.recylerview_notice) == 1 }
        admin.clickText("No water")
        val detail = follow(admin, ComplaintDetailActivity::class.java)
        assertEquals("Meena Patel", detail.text(R.id.txtName))
        detail.click(R.id.txtSubmit)
        dialogClick("Resolve")
        // Resolving without a comment is refused, and the dialog stays open so the comment can be
        // typed into it.
        assertEquals("Please add comments", toast())
        dialogType(R.id.logout_dialog_tvMessage, "Plumber fixed the valve")
        dialogClick("Resolve")
        waitFor { detail.isFinishing }
        returnTo(admin, detail)
        waitFor { admin.shows("Resolved") }
        admin.clickText("No water")
        val resolved = follow(admin, ComplaintDetailActivity::class.java)
        assertEquals("Plumber fixed the valve", resolved.text(R.id.txtComments))
        // After resolving, the same button turns into a delete action, so deletion is only reached
        // through a resolved complaint.
        assertEquals("Delete Complain", resolved.text(R.id.txtSubmit))
        resolved.click(R.id.txtSubmit)
        dialogClick("Delete")
        waitFor { resolved.isFinishing }
        returnTo(admin, resolved)
        waitFor { admin.rows(R.id.recylerview_notice) == 0 }
    }

    @Test
    fun theReportCountsTheRecordsAndOpensTheComplaintsAndTheTenants() {
        val main = signIn("A-101", "Admin@123")
        // Adds two complaints with the default category and no photo, so the report below counts
        // exactly two, both pending.
        for (title in listOf("Leaking roof", "Noisy party")) {
            val list = complaints(main)
            list.click(R.id.txtWriteNotice)
            val write = follow(list, AddComplaintActivity::class.java)
            waitFor { write.findViewById<android.widget.Spinner>(R.id.spnCompDiffer).count == 3 }
            write.type(R.id.edtTitle, title)
            write.type(R.id.edtDetail, "Please look into it")
            write.click(R.id.txtSubmit)
            waitFor { write.isFinishing }
        }
        main.clickText("Report")
        val report = follow(main, ReportActivity::class.java)
        // The report has seven rows; only five are checked, each by its title.
        waitFor { report.rows(R.id.recyclerview_reportlist) == 7 }
        for ((label, count) in listOf("Total Families in society" to "2", "Total Family Members in society" to "7",
                "Total Families on rent in society" to "1", "Total Complaints in society" to "2", "Total Admins in society" to "1")) {
            // Finds the row whose title matches; single fails if a title is missing or appears
            // twice.
            val row = (0 until 7).map { report.findViewById<android.support.v7.widget.RecyclerView>(R.id.recyclerview_reportlist).getChildAt(it) }
                    .single { it.findViewById<android.widget.TextView>(R.id.report_tvTitle).text == label }
            // Passing the label as the message names the failing row.
            assertEquals(label, count, row.findViewById<android.widget.TextView>(R.id.report_tvCount).text.toString())
        }
        report.clickText("Total Complaints in society")
        val summary = follow(report, ReportComplaintListActivity::class.java)
        waitFor { summary.text(R.id.tvTotal) == "2" }
        assertEquals("2", summary.text(R.id.tvPending))
        assertEquals("0", summary.text(R.id.tvResolved))
        summary.click(R.id.llResolved)
        // With no resolved complaints, tapping the resolved count starts no screen.
        assertEquals(null, shadowOf(summary).nextStartedActivity)
        summary.click(R.id.llPending)
        val pending = follow(summary, ComplaintListActivity::class.java)
        // The pending link opens the complaint list with both new complaints.
        waitFor { pending.rows(R.id.recylerview_notice) == 2 }

        report.clickText("Total Families on rent in society")
        val tenants = follow(report, MemberOnRentListActivity::class.java)
        waitFor { tenants.rows(R.id.member_list_recylerview) == 1 }
        val search = tenants.findViewById<SearchView>(R.id.edtSearch)
        // A query that matches nothing empties the list, and a lower-case part of the tenant's
        // name finds the one tenant again, so the search ignores case.
        search.setQuery("zz", false)
        waitFor { tenants.rows(R.id.member_list_recylerview) == 0 }
        search.setQuery("meena", false)
        waitFor { tenants.rows(R.id.member_list_recylerview) == 1 }
    }

    @Test
    fun supportContactsAreAddedCalledAndDeleted() {
        val resident = signIn("B-202", "User@1234")
        resident.clickText("Contact Support")
        val readOnly = follow(resident, ContactSupportListActivity::class.java)
        // A resident sees the contact list without the add button.
        assertEquals(View.GONE, readOnly.findViewById<View>(R.id.txtWriteNotice).visibility)
        resident.logout()

        val main = signIn("A-101", "Admin@123")
        main.clickText("Contact Support")
        val list = follow(main, ContactSupportListActivity::class.java)
        list.click(R.id.txtWriteNotice)
        val add = follow(list, AddContactSupportActivity::class.java)
        add.click(R.id.txtSubmit)
        // An empty contact is refused at the person's name first.
        assertEquals("Please enter person name", toast())
        add.type(R.id.edtName, "Ramesh")
        add.type(R.id.edtPhone, "9000011111")
        add.type(R.id.edtOccup, "Electrician")
        add.click(R.id.txtSubmit)
        waitFor { add.isFinishing }
        returnTo(list, add)
        waitFor { list.rows(R.id.recylerview_notice) == 1 }
        list.clickText("9000011111")
        // Tapping the number must start a dial intent with a tel: URI rather than placing a call.
        val dial = shadowOf(list).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:9000011111", dial.dataString)
        list.clickText("Delete")
        // Deletion needs the YES confirmation before the row goes away.
        dialogClick("YES")
        waitFor { list.rows(R.id.recylerview_notice) == 0 }
    }
}
