/*
 * Hosts the main screen: a navigation drawer whose entries depend on the stored user type, and a
 * container into which fragments are swapped, starting with the dashboard. Drawer taps arrive in
 * onClick, which matches the entry's name and then opens another screen, shares text, opens the
 * store, or runs logout through a confirmation dialog and a web call. onCreate must set
 * fragManager before the first pushFragment call, since pushFragment dereferences it with !!.
 */
package com.pridatec.society.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.adapter.NavigationAdapter
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.GeneralReq
import com.pridatec.society.api.response.BaseResponse
import com.pridatec.society.dialog.CommanDialog
import com.pridatec.society.fragment.DashboardFragment
import com.pridatec.society.model.NavigationModel
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants

class MainActivity : BaseActivity(), NavigationAdapter.ItemClickListener {

    /**
     * Drawer entries handed to navAdapter; the list stays empty for security users because
     * initNavData is then skipped.
     */
    private var listItem: MutableList<NavigationModel>? = null
    private var navAdapter: NavigationAdapter? = null
    private var fragManager: FragmentManager? = null
    private var fragmentTransaction: FragmentTransaction? = null
    private var fragId: Int = 0
    /**
     * Looked up at the end of onCreate, so it is null until then.
     */
    var toolbar_ivLogout: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The toolbar's menu icon opens the drawer from the left edge rather than acting as a back
        // action.
        setMenuIcon(object : BaseActivity.OnBackClick {
            override fun onBackClick() {
                findViewById<DrawerLayout>(R.id.drawer).openDrawer(Gravity.LEFT)
            }
        })

        listItem = ArrayList()
        // User type is compared ignoring case, so "Security" and "SECURITY" also match.
        if (AppPrefrence.getUserType().equals("security", true)) {
            hideIcon()
        } else {
            initNavData()
        }

        navAdapter = NavigationAdapter(this@MainActivity, this@MainActivity)
        findViewById<RecyclerView>(R.id.nav_left_recylerview).layoutManager = LinearLayoutManager(this@MainActivity)
        findViewById<RecyclerView>(R.id.nav_left_recylerview).adapter = navAdapter
        navAdapter!!.setData(listItem)
        navAdapter!!.notifyDataSetChanged()
        // Must be assigned before the pushFragment call below, which uses fragManager with !!.
        fragManager = supportFragmentManager
        val strSocietyName = AppPrefrence.getSocietyName()
        setToolbarTitle(strSocietyName)
        // The dashboard is the root screen, so it is not put on the back stack and no transaction
        // exists to pop back to an empty container.
        pushFragment(false, DashboardFragment())
        findViewById<TextView>(R.id.nav_tvHouseNo).setText(AppPrefrence.getFirstName())

        findViewById<TextView>(R.id.txtlogo).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example/"))
            startActivity(intent)
        }

        toolbar_ivLogout = findViewById(R.id.toolbar_ivLogout)
    }

    /**
     * Every tap first closes the drawer, then entries are matched by display name ignoring case;
     * "Dashboard" has no branch, so tapping it only closes the drawer.
     */
    override fun onClick(view: View, model: NavigationModel) {
        findViewById<DrawerLayout>(R.id.drawer).closeDrawer(Gravity.LEFT)
        if (model.strItemName.equals("Logout", true)) {
            val dialog1 = CommanDialog(this@MainActivity, resources.getString(R.string.logout_msg), object : CommanDialog.DialogClick {
                override fun onClick() {

                    // Network is checked before the progress dialog appears, so an offline
                    // confirmation only produces a toast.
                    if (APPUtils.isNetworkAvailable()) {
                        showDia(this@MainActivity)
                        CallWebServices.logOut(GeneralReq(AppPrefrence.getSocietyId(), AppPrefrence.getUserId(), AppPrefrence.getToken()), object : CallWebServices.WsListener {
                            override fun onResponseSuccess(call: Any, response: Any) {
                                if (response is BaseResponse) {
                                    hideProgressDialog()
                                    // On success the server message is shown, logout clears the
                                    // stored session, and SplashActivity starts with NEW_TASK and
                                    // CLEAR_TASK so the old task is dropped; finish also ends this
                                    // instance.
                                    if (response.status == Constants.SUCCESS) {
                                        //for success
                                        showToast(response.message)
                                       logout()
                                        val intent = Intent(this@MainActivity, SplashActivity::class.java)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        startActivity(intent)
                                        finish()
                                    } else if (response.status == -1) {
                                        logout()
                                        val intent = Intent(this@MainActivity, SplashActivity::class.java)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        startActivity(intent)
                                        finish()
                                    } else {
                                        showToast(response.message)
                                    }
                                }
                            }

                            override fun notifyResponseFailed(errorCode: Int, message: String) {
                                hideProgressDialog()
                                // An expired token is handed to sessionExpire; every other error
                                // shows a generic message.
                                if (errorCode == Constants.TOKEN_EXPIRE) {
                                    sessionExpire()
                                } else {
                                    showToast(getString(R.string.something_went_wrong))
                                }
                            }
                        })
                    } else {
                        showToast(resources.getString(R.string.no_internet_connection))
                    }
                }
            })
            if (!dialog1.isShowing()) {
                dialog1.show()
            }
            dialog1.setYesTitle("YES")
            dialog1.setNoTitle("NO")
        } else if (model.strItemName.equals("Edit Profile", true)) {
            val intent = Intent(this@MainActivity, EditProfileActivity::class.java)
            intent.putExtra("isProfile", true)
            startActivity(intent)
        } else if (model.strItemName.equals("Contact Us", true)) {
            startActivity(Intent(this@MainActivity, ContactUsActivity::class.java))
        } else {
            if (model.strItemName.equals("Share App", true)) {
                shareApp()
            } else if (model.strItemName.equals("Share My Address", true)) {
                val share = Intent()
                share.action = Intent.ACTION_SEND
                // Example: society "Rose Court", address "4 Hill St", city "Leeds", pincode "LS1"
                // gives "Rose Court" then a new line and "4 Hill St, Leeds-LS1".
                share.putExtra(Intent.EXTRA_TEXT, AppPrefrence.getSocietyName() + "\n" + AppPrefrence.getSocietyAdd() + ", " + AppPrefrence.getCity() + "-" + AppPrefrence.getPincode())
                share.type = "text/plain"
                startActivity(share)
            } else if (model.strItemName.equals("Rate App", true)) {
                rateApp()
            } else if (model.strItemName.equals("Change Password", true)) {
                startActivity(Intent(this@MainActivity, ChangePasswordActivity::class.java))
            } else if (model.strItemName.equals("More Help", true)) {
                startActivity(Intent(this@MainActivity, CMSListActivity::class.java))
            } else if (model.strItemName.equals("About Society", true)) {
                startActivity(Intent(this@MainActivity, AboutSocietyActivity::class.java))
            }
        }
    }

    /**
     * Add order is the order handed to the adapter; each name must equal a string tested in
     * onClick, or tapping that entry does nothing but close the drawer.
     */
    fun initNavData() {
        listItem!!.add(NavigationModel("Dashboard", false, R.drawable.ic_home))
        listItem!!.add(NavigationModel("About Society", false, R.drawable.ic_about_society))
        listItem!!.add(NavigationModel("Edit Profile", false, R.drawable.ic_profile))
        listItem!!.add(NavigationModel("Change Password", false, R.drawable.ic_change_pwd))
        listItem!!.add(NavigationModel("Contact Us", false, R.drawable.ic_contact_us))
        listItem!!.add(NavigationModel("More Help", false, R.drawable.ic_help))
        listItem!!.add(NavigationModel("Share My Address", false, R.drawable.ic_address_share))
        listItem!!.add(NavigationModel("Rate App", false, R.drawable.ic_rate))
        listItem!!.add(NavigationModel("Share App", false, R.drawable.ic_share))
        listItem!!.add(NavigationModel("Logout", false, R.drawable.ic_logout))
    }

    /**
     * Replaces whatever is in main_container with fragment, tagged by its simple class name so it
     * can be found by tag; with isBackStack true, Back restores the previous fragment.
     */
    fun pushFragment(isBackStack: Boolean, fragment: Fragment) {
        fragmentTransaction = fragManager!!.beginTransaction()
        // Turns on FragmentManager logging on every push.
        FragmentManager.enableDebugLogging(true)
        fragmentTransaction!!.replace(R.id.main_container, fragment, fragment::class.java.simpleName)
        if (isBackStack) {
            fragmentTransaction!!.addToBackStack(fragment::class.java.simpleName)
        }
        // commitAllowingStateLoss permits a commit after the activity state is saved, at the cost
        // that this change may be lost if the activity is recreated.
        fragmentTransaction!!.commitAllowingStateLoss()
    }

    private fun shareApp() {
        val share = Intent()
        share.action = Intent.ACTION_SEND
        // Shares the store listing address built from this app's package name.
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packageName)
        share.type = "text/plain"
        startActivity(share)
    }

    private fun rateApp() {
        // Tries the store app's market scheme first, for the listing of this package.
        val uri = Uri.parse("market://details?id=" + this.getPackageName())
        val gotoMarket = Intent(Intent.ACTION_VIEW, uri)
        // These flags keep the store screen out of this app's task history once the user comes
        // back.
        gotoMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        try {
            startActivity(gotoMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())))
        }
    }
}
