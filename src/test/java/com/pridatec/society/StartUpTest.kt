/*
 * Checks the app as the manifest starts it: the Application is a SocietyApplication, Fresco is
 * initialised, the folder path ends in "Society App" and exists as a directory, and the only
 * FirebaseApp is the default one. The second test finds FirebaseNotificationService as the
 * package's one handler of the Firebase messaging action, passes it a message, and follows the
 * posted notification back to SplashActivity.
 */
package com.pridatec.society

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.firebase.FirebaseApp
import com.pridatec.society.activity.SplashActivity
import com.pridatec.society.firebase.FirebaseNotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

class StartUpTest : AppTest() {

    @Test
    fun theManifestsApplicationPreparesTheApp() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is SocietyApplication)
        assertTrue(Fresco.hasBeenInitialized())
        assertTrue(SocietyApplication.getFolderPath().endsWith("Society App" + File.separator))
        assertTrue(File(SocietyApplication.getFolderPath()).isDirectory)
        assertEquals(FirebaseApp.DEFAULT_APP_NAME, FirebaseApp.getApps(app).single().name)
    }

    @Test
    fun aPushMessageBecomesANotificationThatOpensTheApp() {
        val app = RuntimeEnvironment.getApplication()
        val services = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        assertEquals(FirebaseNotificationService::class.java.name, services.single().serviceInfo.name)

        // The title travels as a plain "title" extra and the body under "gcm.notification.body";
        // the assertions below expect them as the notification's title and text.
        val message = Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "Water cut").putExtra("gcm.notification.body", "No water on Sunday")
        Robolectric.buildService(FirebaseNotificationService::class.java, message).create().get().handleIntent(message)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Water cut", shadowOf(notification).contentTitle.toString())
        assertEquals("No water on Sunday", shadowOf(notification).contentText.toString())
        notification.contentIntent.send()
        // Sending the content intent is recorded on the application's shadow, which is where the
        // started SplashActivity is read from.
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
