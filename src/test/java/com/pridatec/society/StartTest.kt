package com.pridatec.society

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.pridatec.society.activity.LoginActivity
import com.pridatec.society.activity.MainActivity
import com.pridatec.society.activity.SignInSignUpActivity
import com.pridatec.society.activity.SplashActivity
import com.pridatec.society.utils.AppPrefrence
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private fun <T : android.app.Activity> start(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    private fun nextActivity(activity: android.app.Activity): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun withoutSessionSplashLeadsToSignInWhereAnEmptyFormIsRefused() {
        val splash = start(SplashActivity::class.java)
        val choice = nextActivity(splash)
        assertEquals(SignInSignUpActivity::class.java.name, choice.component!!.className)
        assertTrue(splash.isFinishing)

        val signInSignUp = start(SignInSignUpActivity::class.java, choice)
        signInSignUp.findViewById<TextView>(R.id.rbSignIn).performClick()
        val login = start(LoginActivity::class.java, nextActivity(signInSignUp).also {
            assertEquals(LoginActivity::class.java.name, it.component!!.className)
        })
        login.findViewById<TextView>(R.id.txtLogin).performClick()
        assertEquals("Please enter username", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withStoredSessionSplashOpensTheDashboard() {
        AppPrefrence.setToken("t")
        AppPrefrence.setUserId("2")
        AppPrefrence.setUserType("Admin")
        AppPrefrence.setSocietyName("Green Park")
        val splash = start(SplashActivity::class.java)
        val next = nextActivity(splash)
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val main = start(MainActivity::class.java, next)
        ShadowLooper.idleMainLooper()
        assertEquals("Green Park", main.findViewById<TextView>(R.id.toolbar_tv_title).text.toString())
        val tiles = main.findViewById<RecyclerView>(R.id.recylerview_category)
        assertEquals(8, tiles.adapter!!.itemCount)
    }
}
