/*
 * A resident edits the profile: a cleared name is refused, an empty vehicle number is refused, and
 * the vehicle count is capped at three. The resident also picks a gallery photo and cancels a
 * camera attempt. Reopening the profile shows the saved values, and the server's stored photo link
 * is checked through the API with the current session.
 */
package com.pridatec.society

import android.widget.Spinner
import com.pridatec.society.activity.EditProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ProfileTest : AppTest() {

    private fun openProfile(main: com.pridatec.society.activity.MainActivity): EditProfileActivity {
        main.drawerItem("Edit Profile")
        val profile = follow(main, EditProfileActivity::class.java)
        // The profile fills in after a load, so the screen is used only once the name is present
        // and the occupations have arrived.
        waitFor { profile.text(R.id.addMember_edMemberName).isNotEmpty() && profile.findViewById<Spinner>(R.id.spinnerOccupation).count > 1 }
        return profile
    }

    @Test
    fun editMyProfileWithVehiclesAndAPhoto() {
        val main = signIn("B-202", "User@1234")
        val profile = openProfile(main)
        assertEquals("B-202", profile.text(R.id.addMember_edHouseNo))
        assertEquals(1, profile.rows(R.id.recylerview_vehicle))

        profile.type(R.id.addMember_edMemberName, "")
        profile.click(R.id.addMember_tvAddMember)
        // A cleared name is refused when the form is saved.
        assertEquals("Please enter memeber name", toast())

        profile.type(R.id.addMember_edMemberName, "Meena Shah")
        profile.type(R.id.addMember_edMemberContact, "9811122233")
        profile.type(R.id.addMember_edNoOfMember, "5")
        profile.findViewById<Spinner>(R.id.spinnerOccupation).setSelection(1)

        profile.click(R.id.txtAdd)
        dialogClick("Submit")
        // A vehicle with an empty number is refused.
        assertEquals("Please add vehicle number", toast())
        // A number with spaces is accepted.
        dialogType(R.id.txtVehNum, "GJ05 CD 4321")
        dialogClick("Submit")
        profile.click(R.id.txtAdd)
        dialogType(R.id.txtVehNum, "GJ05EF1111")
        dialogClick("Submit")
        // One existing vehicle plus two added makes three.
        assertEquals(3, profile.rows(R.id.recylerview_vehicle))
        profile.click(R.id.txtAdd)
        // A fourth vehicle is refused.
        assertEquals("Can only add 3 vehicles", toast())

        grantCameraAndStorage()
        profile.click(R.id.addMember_tvUploadImage)
        profile.pickFromGallery("me.jpg")
        profile.click(R.id.addMember_tvUploadImage)
        // Cancelling the camera after the gallery pick keeps the picked photo.
        profile.cancelCamera()
        profile.click(R.id.addMember_tvAddMember)
        waitFor { profile.isFinishing }
        assertEquals("Profile updated successfully", toast())

        val again = openProfile(main)
        assertEquals("Meena Shah", again.text(R.id.addMember_edMemberName))
        assertEquals("9811122233", again.text(R.id.addMember_edMemberContact))
        assertEquals("5", again.text(R.id.addMember_edNoOfMember))
        assertEquals(3, again.rows(R.id.recylerview_vehicle))
        // Occupation index 1 comes back as "Service" after the reload.
        assertEquals("Service", (again.findViewById<Spinner>(R.id.spinnerOccupation).selectedItem as com.pridatec.society.model.OccupationModel).occupationName)
        // The photo link is read from the server, not from the screen.
        val photo = api().getUserProfile(session()).execute().body()!!.memberDetail.photo
        assertTrue(photo, photo.contains("/uploads/"))
    }
}
