/*
 * Supplies shared helpers for activities that extend it. These cover toolbar setup on view ids
 * that the subclass layout must contain, a single blocking progress dialog, and a session-expiry
 * prompt that clears stored login data and restarts at the splash screen. They also cover a list
 * picker that writes into an EditText, Fresco image loading and a gallery pick request. The
 * progress dialog is the only shared state: showDia replaces any visible one and
 * hideProgressDialog cancels it, so calls should be paired.
 */
package com.pridatec.society

import android.annotation.TargetApi
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.pridatec.society.activity.SplashActivity
import com.pridatec.society.dialog.CommanDialog
import com.pridatec.society.dialog.DynamicPickerDialog
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder

open class BaseActivity : AppCompatActivity() {
    /**
     * The most recent progress dialog; it stays null until showDia first runs and is not reset to
     * null after being cancelled.
     */
    private var mProgressDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Passes the configuration returned by the application's setLocale straight to this activity's
     * onConfigurationChanged.
     */
    fun changeLanguage() {
        onConfigurationChanged(SocietyApplication.getInstance().setLocale())
    }

    /**
     * The cast throws if the current layout has no view with id toolbar_tv_title.
     */
    fun setToolbarTitle(page_title: String) {
        val tvTitle = findViewById<View>(R.id.toolbar_tv_title) as TextView
        tvTitle.text = page_title
        tvTitle.visibility = View.VISIBLE
    }

    fun hideIcon() {
        val ivBack = findViewById<View>(R.id.toolbar_iv_back) as ImageView
        ivBack.visibility = View.GONE
    }

    /**
     * backPress and setMenuIcon share the toolbar_iv_back view, so whichever runs last decides its
     * icon and click handler.
     */
    fun backPress(backClick: OnBackClick) {
        val ivBack = findViewById<View>(R.id.toolbar_iv_back) as ImageView
        ivBack.setImageResource(R.drawable.ic_left_arrow)
        ivBack.setOnClickListener {
            APPUtils.hideSoftKeyboard(this@BaseActivity)
            backClick.onBackClick()
        }
        ivBack.visibility = View.VISIBLE
    }

    fun setMenuIcon(backClick: OnBackClick) {
        val ivBack = findViewById<View>(R.id.toolbar_iv_back) as ImageView
        ivBack.setImageResource(R.drawable.ic_side_menu)
        ivBack.setOnClickListener {
            APPUtils.hideSoftKeyboard(this@BaseActivity)
            backClick.onBackClick()
        }
        ivBack.visibility = View.VISIBLE
    }

    /**
     * Uses toolbar_ivLogout for any right-hand action; id is the drawable resource to show.
     */
    fun setRightIcon(backClick: OnBackClick, id: Int) {
        val ivLogout = findViewById<View>(R.id.toolbar_ivLogout) as ImageView
        ivLogout.setImageResource(id)
        ivLogout.setOnClickListener {
            APPUtils.hideSoftKeyboard(this@BaseActivity)
            backClick.onBackClick()
        }
        ivLogout.visibility = View.VISIBLE
    }

    fun sessionExpire() {
        // Confirming wipes the session fields and starts SplashActivity in a fresh task, then
        // finishes this activity.
        val dialog = CommanDialog(this@BaseActivity, resources.getString(R.string.session_timeout), object : CommanDialog.DialogClick {
            override fun onClick() {
                logout()
                val intent = Intent(this@BaseActivity, SplashActivity::class.java)
                // NEW_TASK with CLEAR_TASK removes all existing activities in the task, leaving
                // only the splash screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()

            }
        })
        if (!dialog.isShowing) {
            dialog.show()
        }
        dialog.setYesTitle("OK")
        // With the No button gone, the prompt offers a single OK action.
        dialog.hideNoButton()


    }

    /**
     * Overwrites each stored session field with an empty string. Preferences that aren't listed
     * here keep their values.
     */
    fun logout() {
        AppPrefrence.setToken("")
        AppPrefrence.setSocietyId("")
        AppPrefrence.setUserId("")
        AppPrefrence.setSocietyAdd("")
        AppPrefrence.setCity("")
        AppPrefrence.setPincode("")
    }

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    public interface OnBackClick {
        fun onBackClick()
    }

    /**
     * Cancels a visible progress dialog before building a new one on the given context. Any
     * exception during creation or show is caught and ignored.
     */
    internal fun showDia(context: Context) {

        try {
            if (mProgressDialog != null) {
                if (mProgressDialog!!.isShowing)
                    mProgressDialog!!.cancel()
            }

            mProgressDialog = Dialog(context)
            mProgressDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            mProgressDialog!!.setContentView(R.layout.layout_progress_bar)
            // The user can't dismiss it; hideProgressDialog or a later showDia cancels it.
            mProgressDialog!!.setCancelable(false)
            mProgressDialog!!.show()

        } catch (e: Exception) {
        }

    }

    companion object {
        /**
         * Lets the window draw past the screen limits and makes the navigation bar translucent;
         * devices below KitKat are skipped.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        fun setStatusBarGradiant(activity: Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                val window = activity.window
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            }
        }
    }

    /**
     * Does nothing when showDia never ran or the dialog is already hidden; exceptions are caught
     * and ignored.
     */
    open fun hideProgressDialog() {


        try {
            if (mProgressDialog != null) {
                if (mProgressDialog!!.isShowing)
                    mProgressDialog!!.cancel()
            }
        } catch (e: Exception) {
        }

    }

    /**
     * context is cast to Activity, so it must be one. editText is dereferenced with !! when a
     * choice is made, so it must be non-null by then.
     */
    open fun pickerDialog(context: Context, dataList: Array<String>, editText: EditText?) {
        APPUtils.hideSoftKeyboard(context as Activity)
        val dialog = DynamicPickerDialog(context, dataList, object : DynamicPickerDialog.OnClick {
            override fun Click(textSelected: String) {
                editText!!.setText(textSelected)

            }


        })
        dialog.showDialog()
    }

    /**
     * The path is parsed as a URI, and the view's old controller is passed in so Fresco can reuse
     * it for the new request.
     */
    fun updateImage(strFilePathProfile: String, ivBackground: SimpleDraweeView) {
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(strFilePathProfile))
                .build()
        val controller = Fresco.newDraweeControllerBuilder()
                .setOldController(ivBackground.controller)
                .setImageRequest(imageRequest)
                .build()
        ivBackground.controller = controller
    }

    /**
     * Opens the gallery picker; the result returns to onActivityResult with ACTION_PICK_IMAGE as
     * the request code. Any exception while starting it is printed and then ignored.
     */
    open fun photoPickerIntent(ACTION_PICK_IMAGE: Int) {
        try {
            startActivityForResult(Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), ACTION_PICK_IMAGE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
