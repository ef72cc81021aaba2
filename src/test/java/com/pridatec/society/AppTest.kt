package com.pridatec.society

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.pridatec.society.activity.LoginActivity
import com.pridatec.society.activity.MainActivity
import com.pridatec.society.activity.SignInSignUpActivity
import com.pridatec.society.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import societyserver.SocietyServer

/**
 * Runs the app under Robolectric against the replacement server, started once on a free loopback
 * port and reset to its seed before each test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        val server: SocietyServer by lazy { SocietyServer(0) }
    }

    @Before
    fun resetServer() {
        server.reset()
        server.useFromApp()
    }

    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(cls, intent).setup().get()

    /** The activity that activity started last, checked to be of the class given, started in turn. */
    fun <T : Activity> follow(activity: Activity, cls: Class<T>): T {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return start(cls, intent)
    }

    /** Runs the main looper until the condition holds (answers from the server arrive on it). */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (true) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }

    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()
    fun Activity.rows(id: Int): Int = findViewById<RecyclerView>(id).adapter?.itemCount ?: 0

    /** From the launcher through "Sign in" to the login form. */
    fun openLogin(): LoginActivity = follow(follow(start(SplashActivity::class.java), SignInSignUpActivity::class.java).apply {
        click(R.id.rbSignIn)
    }, LoginActivity::class.java)

    /** Signs in through the login form and opens the dashboard it leads to. */
    fun signIn(userName: String, password: String): MainActivity {
        val login = openLogin()
        login.type(R.id.edtUname, userName)
        login.type(R.id.edtPassword, password)
        login.click(R.id.txtLogin)
        waitFor { login.isFinishing }
        return follow(login, MainActivity::class.java)
    }
}
