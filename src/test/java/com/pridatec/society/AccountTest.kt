/*
 * Drives the account screens end to end through AppTest's helpers: it types into views, taps them
 * and pumps the main looper with waitFor until a server answer shows as a toast or a finishing
 * activity. A sign-out is checked by following the activity to SplashActivity and finding the
 * stored token and user id empty. One test forces a lost session by resetting the server partway
 * through.
 */
package com.pridatec.society

import com.pridatec.society.activity.ChangePasswordActivity
import com.pridatec.society.activity.ForgotPassword
import com.pridatec.society.activity.SplashActivity
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AccountTest : AppTest() {

    @Test
    fun forgotPasswordFromTheLoginForm() {
        val login = openLogin()
        login.click(R.id.txtForgotPwd)
        val forgot = follow(login, ForgotPassword::class.java)
        forgot.click(R.id.txtForgotPwd)
        // Submitting the empty form first shows that checks run before any request, since this
        // toast is read without waiting.
        assertEquals("Please enter username", toast())
        forgot.type(R.id.edtUname, "B-202")
        forgot.type(R.id.edtPhone, "9898989898")
        forgot.click(R.id.txtForgotPwd)
        waitFor { forgot.isFinishing }
        assertEquals("Your society admin has been asked to reset your password", toast())
    }

    @Test
    fun changedPasswordSignsInAndTheOldOneNoLonger() {
        val main = signIn("B-202", "User@1234")
        main.drawerItem("Change Password")
        val change = follow(main, ChangePasswordActivity::class.java)
        change.type(R.id.edtOldPwd, "User@1234")
        change.type(R.id.edtNewPwd, "Newpass99")
        // A mismatched confirmation is caught on the device, so its toast is read without waitFor.
        change.type(R.id.edtCnfPwd, "Newpass98")
        change.click(R.id.txtSubmit)
        assertEquals("New password and confirm password should be same", toast())
        change.type(R.id.edtCnfPwd, "Newpass99")
        change.click(R.id.txtSubmit)
        waitFor { change.isFinishing }
        assertEquals("Password changed successfully", toast())

        main.logout()
        // The new password must reach the dashboard, while the old one must bring the server's
        // refusal as a toast.
        signIn("B-202", "Newpass99")
        main.logout()
        val login = openLogin()
        login.type(R.id.edtUname, "B-202")
        login.type(R.id.edtPassword, "User@1234")
        login.click(R.id.txtLogin)
        waitFor { toast() == "Invalid username or password" }
    }

    @Test
    fun passwordRule() {
        assertTrue(APPUtils.isValidPassword("Abcdefg1"))
        assertFalse(APPUtils.isValidPassword("Abcdef1"))    // 7 characters
        assertFalse(APPUtils.isValidPassword("abcdefg1"))   // no upper case
        assertFalse(APPUtils.isValidPassword("ABCDEFG1"))   // no lower case
        assertFalse(APPUtils.isValidPassword("Abcdefgh"))   // no digit
    }

    /**
     * Logout must start SplashActivity and leave both session keys empty, which SplashActivity
     * reads as signed out.
     */
    private fun assertSignedOutTo(activity: android.app.Activity) {
        follow(activity, SplashActivity::class.java)
        assertEquals("", AppPrefrence.getToken())
        assertEquals("", AppPrefrence.getUserId())
    }

    @Test
    fun logOutFromTheDrawerAndFromTheSecurityTile() {
        val main = signIn("A-101", "Admin@123")
        main.drawerItem("Logout")
        dialogClick("YES")
        waitFor { main.isFinishing }
        assertEquals("Logged out successfully", toast())
        assertSignedOutTo(main)

        // The guard account signs out through a Logout text on its own screen rather than through
        // the drawer.
        val guard = signIn("GATE-1", "Guard@123")
        guard.clickText("Logout")
        dialogClick("YES")
        waitFor { guard.isFinishing }
        assertSignedOutTo(guard)
    }

    @Test
    fun aRequestAnsweredWith401EndsTheSession() {
        val main = signIn("A-101", "Admin@123")
        main.drawerItem("Change Password")
        val change = follow(main, ChangePasswordActivity::class.java)
        server.reset()   // the server forgets every session
        change.type(R.id.edtOldPwd, "Admin@123")
        change.type(R.id.edtNewPwd, "Newpass99")
        change.type(R.id.edtCnfPwd, "Newpass99")
        change.click(R.id.txtSubmit)
        // The refused request brings up a CommanDialog rather than a toast; pressing its OK must
        // close the screen and clear the session.
        waitFor { org.robolectric.shadows.ShadowDialog.getLatestDialog() is com.pridatec.society.dialog.CommanDialog }
        dialogClick("OK")
        assertTrue(change.isFinishing)
        assertSignedOutTo(change)
    }
}
