package com.pridatec.society

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import com.pridatec.society.api.ApiInterface
import com.pridatec.society.api.RestClient
import com.pridatec.society.api.request.GeneralReq
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.model.service.GeoCoderService
import com.pridatec.society.activity.LocationActivity
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import android.support.v4.app.FragmentActivity
import java.io.File
import java.io.FileOutputStream
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.pridatec.society.activity.LoginActivity
import com.pridatec.society.activity.MainActivity
import com.pridatec.society.activity.SignInSignUpActivity
import com.pridatec.society.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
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
        // each test has storage folders of its own, but FileProvider keeps the first test's roots
        (android.support.v4.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    private val controllers = HashMap<Activity, ActivityController<*>>()

    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(cls, intent).setup().also { controllers[it.get()] = it }.get()

    /** Recreates the activity as a rotation would, its state saved and handed to the new one. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> recreate(activity: T): T = (controllers.remove(activity) as ActivityController<T>).recreate().also { controllers[it.get()] = it }.get()

    /** Closes the activity as leaving it for good would. */
    fun destroy(activity: Activity) = controllers.remove(activity)!!.pause().stop().destroy()

    /** The activity that activity started last, checked to be of the class given, started in turn. */
    fun <T : Activity> follow(activity: Activity, cls: Class<T>): T {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return start(cls, intent)
    }

    /**
     * Grants the location permissions and, as the system would, starts GeoCoderService when
     * LocationActivity binds to it.
     */
    fun prepareLocation() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val intent = Intent(app, GeoCoderService::class.java)
        val service = Robolectric.buildService(GeoCoderService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
    }

    /** Taps LocationActivity's map at a place and picks the address found there. */
    fun pickOnMap(location: LocationActivity, at: LatLng) {
        val fragment = (location as FragmentActivity).supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        fragment.getMapAsync { it.performClick(at) }
        waitFor { location.text(R.id.edit_search).isNotEmpty() && ShadowDialog.getLatestDialog()?.isShowing != true }
        location.click(R.id.txtPickAddress)
    }

    /** Hands the result child finished with back to parent, which started it for a result. */
    fun returnTo(parent: Activity, child: Activity) {
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }

    /** Sets the date picker shown last and presses its OK; the day must be one the picker offers. */
    fun pickDate(year: Int, month: Int, day: Int) {
        val picker = ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        assertTrue("the picker ends before that day", java.util.GregorianCalendar(year, month, day).timeInMillis <= picker.datePicker.maxDate)
        picker.updateDate(year, month, day)
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Sets the time picker shown last and presses its OK. */
    fun pickTime(hour: Int, minute: Int) {
        val picker = ShadowDialog.getLatestDialog() as android.app.TimePickerDialog
        picker.updateTime(hour, minute)
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Turns the wheel of the picker dialog shown last to this value, as a finger would, and closes it. */
    fun pickValue(text: String) {
        val dialog = ShadowDialog.getLatestDialog()
        val picker = dialog.findViewById<android.widget.NumberPicker>(R.id.numberPicker)
        android.widget.NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
                .apply { isAccessible = true }.invoke(picker, picker.displayedValues.indexOf(text), true)
        dialog.findViewById<View>(R.id.btnDone).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Chooses photos in the image picker AddGalleryActivity or AddSellRentActivity opened. */
    fun pickPhotos(from: Activity, vararg names: String) {
        DeviceMediaStore.photos.clear()
        names.forEach { DeviceMediaStore.photos.add(devicePhoto(it)) }
        Robolectric.setupContentProvider(DeviceMediaStore::class.java, "media")
        val picker = start(`in`.myinnos.awesomeimagepicker.activities.AlbumSelectActivity::class.java, shadowOf(from).peekNextStartedActivityForResult().intent)
        val list = findList(picker.window.decorView)
        names.indices.forEach { list.performItemClick(list, it, it.toLong()) }
        picker.clickText("Done")
        shadowOf(from).receiveResult(shadowOf(from).nextStartedActivityForResult.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    private fun findList(view: android.view.View): android.widget.ListView = when (view) {
        is android.widget.ListView -> view
        is android.view.ViewGroup -> (0 until view.childCount).mapNotNull { runCatching { findList(view.getChildAt(it)) }.getOrNull() }.first()
        else -> throw NoSuchElementException()
    }

    /** Draws a stroke on the signature pad of the dialog shown last and submits it. */
    fun signAndSubmit() {
        ShadowLooper.idleMainLooper()
        val pad = ShadowDialog.getLatestDialog().findViewById<View>(R.id.signature_drawing_pad)
        val time = android.os.SystemClock.uptimeMillis()
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        for (i in 1..10) pad.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + i * 10, android.view.MotionEvent.ACTION_MOVE, 10f + i * 15, 10f + i * 8, 0))
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 120, android.view.MotionEvent.ACTION_UP, 160f, 90f, 0))
        dialogClick("Submit")
    }

    /** Types into the dialog shown last. */
    fun dialogType(id: Int, text: String) = ShadowDialog.getLatestDialog().findViewById<EditText>(id).setText(text)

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

    /** Taps the view showing this text (or the nearest ancestor that listens for taps). */
    fun View.clickText(text: String, onlyShown: Boolean = true) {
        ShadowLooper.idleMainLooper()
        var view: View = find(this, text, onlyShown) ?: throw AssertionError("no view shows \"$text\"")
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun find(view: View, text: String, onlyShown: Boolean): View? {
        if (view is TextView && view.text.toString() == text && (view.isShown || !onlyShown)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text, onlyShown)?.let { return it }
        return null
    }

    fun Activity.clickText(text: String) = window.decorView.clickText(text)

    /** Whether the screen shows this text. */
    fun Activity.shows(text: String): Boolean {
        ShadowLooper.idleMainLooper()
        return find(window.decorView, text, true) != null
    }

    /** Opens the dashboard's drawer with its menu icon and taps an item (the drawer's slide is not animated here). */
    fun MainActivity.drawerItem(text: String) {
        click(R.id.toolbar_iv_back)
        findViewById<View>(R.id.nav_left_recylerview).clickText(text, onlyShown = false)
    }

    /** Taps the text in the dialog shown last. */
    fun dialogClick(text: String) = ShadowDialog.getLatestDialog().window!!.decorView.clickText(text)

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Grants what the photo pickers ask for. */
    fun grantCameraAndStorage() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)

    /** A small JPEG on the device's storage, as a photo the gallery would hold. */
    fun devicePhoto(name: String): File {
        val file = File(android.os.Environment.getExternalStorageDirectory(), name)
        file.parentFile!!.mkdirs()
        FileOutputStream(file).use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    /** Chooses "Gallery" in the photo sheet and answers the pick with a photo. */
    fun Activity.pickFromGallery(name: String) {
        dialogClick("Gallery")
        answerGallery(name)
    }

    /** Answers the gallery pick this activity started with a photo. */
    fun Activity.answerGallery(name: String) {
        val pick = shadowOf(this).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(this).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(devicePhoto(name))))
    }

    /** Chooses "Camera" in the photo sheet and answers the capture by writing a photo where it asks. */
    fun Activity.takePhoto() {
        dialogClick("Camera")
        answerCamera()
    }

    /**
     * Answers the camera this activity started by writing a photo where it asks, to this screen or,
     * when it was recreated meanwhile (as a rotation does), to the one in its place, which it gives.
     */
    fun <T : Activity> T.answerCamera(recreated: Boolean = false): T {
        val capture = shadowOf(this).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        val output = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // the provider shares the external storage as "external"
        devicePhoto("shot.jpg").copyTo(File(android.os.Environment.getExternalStorageDirectory(), output.path!!.removePrefix("/external/")))
        if (!recreated) return apply { shadowOf(this).receiveResult(capture.intent, Activity.RESULT_OK, null) }
        return recreate(this).apply { shadowOf(this).callOnActivityResult(capture.requestCode, Activity.RESULT_OK, null) }
    }

    /** Chooses "Camera" in the photo sheet and backs out of the camera without a photo. */
    fun Activity.cancelCamera() {
        dialogClick("Camera")
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
    }

    /** The app's own client, for reading back what the server stored. */
    fun api(): ApiInterface = RestClient.get()

    fun session() = GeneralReq(AppPrefrence.getSocietyId(), AppPrefrence.getUserId(), AppPrefrence.getToken())

    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()
    fun Activity.rows(id: Int): Int = findViewById<RecyclerView>(id).adapter?.itemCount ?: 0
    /** The one shown row of the list whose text view holds this text. */
    fun Activity.row(id: Int, textId: Int, text: String): View = findViewById<RecyclerView>(id).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.single { it.findViewById<TextView>(textId).text.contains(text) }
    }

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
