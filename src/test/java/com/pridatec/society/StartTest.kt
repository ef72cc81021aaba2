/*
 * Checks both ways out of the splash screen: with no stored session the login screen refuses an
 * empty form with a toast, and with token, user id, user type and society name stored through
 * AppPrefrence the app opens MainActivity, whose title shows the stored society name and whose
 * category list has 8 rows.
 */
package com.pridatec.society

import android.support.v7.widget.RecyclerView
import com.pridatec.society.activity.MainActivity
import com.pridatec.society.activity.SplashActivity
import com.pridatec.society.utils.AppPrefrence
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class StartTest : AppTest() {

    @Test
    fun withoutSessionSplashLeadsToSignInWhereAnEmptyFormIsRefused() {
        val login = openLogin()
        login.click(R.id.txtLogin)
        assertEquals("Please enter username", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withStoredSessionSplashOpensTheDashboard() {
        AppPrefrence.setToken("t")
        AppPrefrence.setUserId("2")
        AppPrefrence.setUserType("Admin")
        AppPrefrence.setSocietyName("Green Park")
        val main = follow(start(SplashActivity::class.java), MainActivity::class.java)
        assertEquals("Green Park", main.text(R.id.toolbar_tv_title))
        assertEquals(8, main.rows(R.id.recylerview_category))
    }
}
