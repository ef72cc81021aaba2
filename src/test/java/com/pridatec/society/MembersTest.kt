/*
 * Checks the member directory for two roles. An admin can browse, dial, add and delete members,
 * and a resident has neither the add nor the delete control. New members are added as a tenant
 * with a camera photo and a vehicle, and as an owner with a gallery photo, after which the owner
 * signs in. Counts assume three seeded members. Each test reaches the list through members, which
 * waits for the rows to load.
 */
package com.pridatec.society

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.Spinner
import com.pridatec.society.activity.AddMemberActivity
import com.pridatec.society.activity.MainActivity
import com.pridatec.society.activity.MemberDetailActivity
import com.pridatec.society.activity.MemberListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MembersTest : AppTest() {

    /**
     * Waits until at least one row has loaded, so callers can count rows right away.
     */
    private fun members(main: MainActivity): MemberListActivity {
        main.clickText("Members")
        val list = follow(main, MemberListActivity::class.java)
        waitFor { list.rows(R.id.member_list_recylerview) > 0 }
        return list
    }

    @Test
    fun browseTheDirectoryAndCallAMember() {
        val list = members(signIn("A-101", "Admin@123"))
        // Three seeded members are expected.
        assertEquals(3, list.rows(R.id.member_list_recylerview))
        list.clickText("9898989898")
        val dial = shadowOf(list).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // Tapping a number only opens the dialer with a tel: URI and places no call.
        assertEquals("tel:9898989898", dial.dataString)

        list.clickText("Meena Patel")
        val detail = follow(list, MemberDetailActivity::class.java)
        assertEquals("Member", detail.text(R.id.toolbar_tv_title))
        // The row found by "Meena Patel" opens a detail whose person-name field reads "Kiran
        // Desai".
        assertEquals("Kiran Desai", detail.text(R.id.memberDetail_tvPersonName))
        assertEquals(1, detail.rows(R.id.rv_vehicles))
        // The admin sees the delete control.
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.memberDetail_tvDelete).visibility)
    }

    @Test
    fun onlyAnAdminMayAddOrDeleteMembers() {
        val list = members(signIn("B-202", "User@1234"))
        assertEquals(View.GONE, list.findViewById<View>(R.id.member_list_tvAddMember).visibility)
        list.clickText("Ravi Shah")
        val detail = follow(list, MemberDetailActivity::class.java)
        // A resident sees neither the add button nor the delete control.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.memberDetail_tvDelete).visibility)
        // an owner shows no separate contact person
        assertEquals(View.GONE, detail.findViewById<View>(R.id.llContactName).visibility)
    }

    @Test
    fun anAdminAddsAMemberWhoSignsInAndThenDeletesThem() {
        val main = signIn("A-101", "Admin@123")
        val list = members(main)
        list.click(R.id.member_list_tvAddMember)
        val add = follow(list, AddMemberActivity::class.java)
        // Occupations load asynchronously, so the form is used only once the spinner holds more
        // than one entry.
        waitFor { add.findViewById<Spinner>(R.id.addMember_spnOccupation).count > 1 }
        add.click(R.id.addMember_tvAddMember)
        // The member picture is the first thing required.
        assertEquals("Please select member picture", toast())

        grantCameraAndStorage()
        add.click(R.id.addMember_tvUploadImage)
        add.takePhoto()
        add.click(R.id.addMember_tvUploadImage)
        // A photo is taken, then a second camera attempt is cancelled, which leaves the first
        // photo as the picture.
        add.cancelCamera()
        add.type(R.id.addMember_edHouseNo, "C-303")
        add.type(R.id.addMember_edMemberName, "Anil Mehta")
        add.type(R.id.addMember_edMemberContact, "9700011122")
        add.type(R.id.addMember_edNoOfMember, "2")
        add.findViewById<Spinner>(R.id.addMember_spType).setSelection(5)
        add.findViewById<RadioButton>(R.id.addMember_rbTenant).isChecked = true
        // Marking the member as a tenant shows the tenant block, and its contact name then becomes
        // required.
        assertEquals(View.VISIBLE, add.findViewById<View>(R.id.llTenent).visibility)
        add.click(R.id.addMember_tvAddMember)
        assertEquals("Please enter contact person name", toast())
        add.type(R.id.addMember_edContactName, "Rita Mehta")
        add.type(R.id.addMember_edContactNo, "9700033344")
        add.type(R.id.addMember_edMemberPassword, "Welcome12")
        add.click(R.id.addMember_edMemberSince)
        // The month is zero-based as in Calendar, so (2024, 0, 15) shows as "15-01-2024".
        pickDate(2024, 0, 15)
        assertEquals("15-01-2024", add.text(R.id.addMember_edMemberSince))
        add.findViewById<Spinner>(R.id.addMember_spnOccupation).setSelection(2)
        add.click(R.id.txtAdd)
        dialogType(R.id.txtVehNum, "GJ01ZZ0001")
        // A vehicle is added through the dialog, and the detail screen later shows it as one row.
        dialogClick("Submit")
        add.click(R.id.addMember_tvAddMember)
        waitFor { add.isFinishing }
        assertEquals("Member added successfully", toast())
        returnTo(list, add)
        // The three seeded members plus Anil Mehta make four.
        waitFor { list.rows(R.id.member_list_recylerview) == 4 }

        list.clickText("Anil Mehta")
        val detail = follow(list, MemberDetailActivity::class.java)
        assertEquals("Tenant", detail.text(R.id.memberDetail_tvIsOwner))
        assertEquals("15-01-2024", detail.text(R.id.memberDetail_tvMemberSince))
        assertEquals(1, detail.rows(R.id.rv_vehicles))
        detail.click(R.id.memberDetail_tvDelete)
        dialogClick("YES")
        waitFor { detail.isFinishing }
        assertEquals("Member deleted successfully", toast())
        returnTo(list, detail)
        // Deletion brings the count back to three.
        waitFor { list.rows(R.id.member_list_recylerview) == 3 }
    }

    @Test
    fun anOwnerAddedWithAGalleryPhotoCanSignIn() {
        val main = signIn("A-101", "Admin@123")
        val list = members(main)
        list.click(R.id.member_list_tvAddMember)
        val add = follow(list, AddMemberActivity::class.java)
        waitFor { add.findViewById<Spinner>(R.id.addMember_spnOccupation).count > 1 }
        grantCameraAndStorage()
        add.click(R.id.addMember_tvUploadImage)
        add.pickFromGallery("anil.jpg")
        add.type(R.id.addMember_edHouseNo, "C-303")
        add.type(R.id.addMember_edMemberName, "Anil Mehta")
        add.type(R.id.addMember_edMemberContact, "9700011122")
        add.type(R.id.addMember_edNoOfMember, "2")
        add.findViewById<Spinner>(R.id.addMember_spType).setSelection(1)
        add.type(R.id.addMember_edMemberPassword, "Welcome12")
        // The member-since date is typed directly rather than picked.
        add.type(R.id.addMember_edMemberSince, "01-02-2024")
        add.findViewById<Spinner>(R.id.addMember_spnOccupation).setSelection(1)
        add.click(R.id.addMember_tvAddMember)
        waitFor { add.isFinishing }
        main.logout()
        // The new member signs in with the house number and password given in the form.
        signIn("C-303", "Welcome12")
        // The stored first name holds the full name as entered.
        assertEquals("Anil Mehta", com.pridatec.society.utils.AppPrefrence.getFirstName())
    }
}
