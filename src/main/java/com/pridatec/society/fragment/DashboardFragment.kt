/*
 * Runs the home screen of the society app: a grid of shortcuts chosen by the user's type, a latest
 * news list, a vehicle number search, and a background image that can be replaced from the camera
 * or the gallery. initViews builds the grid and shows the stored image, and onResume wires the
 * toolbar icon and fetches news. News and vehicle search replies both come back through this
 * fragment's own onResponseSuccess, which tells them apart by response type. A new image goes from
 * openDialog through onActivityResult and CompressTask to updateImage. updateImage uploads the
 * image and, on success, stores and reloads the server copy. strFilePathProfile is the shared
 * state that carries the image path across these steps, and it is kept in the saved-instance
 * bundle so the camera result can still find it.
 */
package com.pridatec.society.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.support.design.widget.BottomSheetDialog
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.pridatec.society.R
import com.pridatec.society.SocietyApplication
import com.pridatec.society.activity.AboutSocietyActivity
import com.pridatec.society.activity.AddVisitorsActivity
import com.pridatec.society.activity.ComplaintListActivity
import com.pridatec.society.activity.ContactSupportListActivity
import com.pridatec.society.activity.EventListActivity
import com.pridatec.society.activity.GalleryListActivity
import com.pridatec.society.activity.MainActivity
import com.pridatec.society.activity.MemberListActivity
import com.pridatec.society.activity.NewsDetailActivity
import com.pridatec.society.activity.NoticeListActivity
import com.pridatec.society.activity.ReportActivity
import com.pridatec.society.activity.SocietyBillingActivity
import com.pridatec.society.activity.SplashActivity
import com.pridatec.society.activity.VehicleListActivity
import com.pridatec.society.activity.VisitorHistoryActivity
import com.pridatec.society.adapter.CategoryAdapter
import com.pridatec.society.adapter.LatestNewsAdapter
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.GeneralReq
import com.pridatec.society.api.request.VehicleSearchReq
import com.pridatec.society.api.response.BaseResponse
import com.pridatec.society.api.response.LatestNewsResponse
import com.pridatec.society.api.response.SocietyImageResponse
import com.pridatec.society.api.response.VehicleSearchResponse
import com.pridatec.society.dialog.CommanDialog
import com.pridatec.society.model.CategoryModel
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.CompressCompleteListener
import com.pridatec.society.utils.CompressPack
import com.pridatec.society.utils.CompressTask
import com.pridatec.society.utils.Constants
import com.facebook.drawee.view.SimpleDraweeView

import java.io.File
import java.util.ArrayList
import java.util.Calendar

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Acts as the listener for three roles: taps on category tiles, taps on news rows, and web-service
 * replies for both the news list and the vehicle search. The image upload and logout calls use
 * their own anonymous listeners instead.
 */
class DashboardFragment : BaseFragment(), CategoryAdapter.ItemClickListener, CallWebServices.WsListener, LatestNewsAdapter.ItemClickListener {
    private var catAdapter: CategoryAdapter? = null
    /**
     * Filled once in initViews with either the security set or the default set, then handed to
     * catAdapter. Its order is the order of the tiles in the grid.
     */
    private var listItem: MutableList<CategoryModel>? = null
    var catRecyclerView: RecyclerView? = null
    var newsRecyclerView: RecyclerView? = null
    var news_tvTitle: TextView? = null
    private var newsAdapter: LatestNewsAdapter? = null
    var edtSearch: EditText? = null
    var btnDone: TextView? = null
    var ivBackground: SimpleDraweeView? = null
    override fun getContentView(): Int = R.layout.fragment_dashboard

    override fun getTitle(): String = AppPrefrence.getSocietyName()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh start has no bundle, so the path falls back to an empty string.
        strFilePathProfile = savedInstanceState?.getString("strFilePathProfile") ?: ""
    }

    // The camera may outlive this fragment, so the path it writes to is kept for its result.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("strFilePathProfile", strFilePathProfile)
    }

    /**
     * These request codes route results back to the right branch: REQUEST_CAMERA for the
     * permission request, TAKE_PICTURE for the camera, and ACTION_PICK_IMAGE for the gallery
     * picker and onActivityResult.
     */
    private val REQUEST_CAMERA = 1001
    private val TAKE_PICTURE = 1111
    private var ACTION_PICK_IMAGE = 2125
    /**
     * First holds the file path the camera writes to or the path resolved from the gallery, then
     * the compressed copy that gets uploaded. Inside updateImage, a parameter of the same name
     * hides this field.
     */
    private var strFilePathProfile = ""
    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Each cast below assumes the host is MainActivity. The check skips the toolbar wiring
        // while the activity is detached or finishing.
        if (activity != null && !activity!!.isFinishing) {
            // Only "Admin" (any case) sees the icon. INVISIBLE rather than GONE keeps its space in
            // the toolbar. The click listener below is attached for every user type.
            if (AppPrefrence.getUserType().equals("Admin", ignoreCase = true)) {
                (activity as MainActivity).toolbar_ivLogout!!.visibility = View.VISIBLE
            } else {
                (activity as MainActivity).toolbar_ivLogout!!.visibility = View.INVISIBLE
            }
            (activity as MainActivity).toolbar_ivLogout!!.isClickable = false
            (activity as MainActivity).toolbar_ivLogout!!.setOnClickListener {
                // Both storage and camera permission must already be held to open the photo source
                // sheet; otherwise they are requested instead.
                if (checkPermissionCamera()) {
                    openDialog()
                } else {
                    requestPermissionCamera()
                }

            }
        }
        // Runs on every resume, so the news list is fetched again each time the user comes back to
        // the dashboard.
        getLatestNews()
    }

    private fun openDialog() {
        val dialog = BottomSheetDialog(activity!!)
        dialog.setContentView(R.layout.dialog_select_photo)
        val txtCamera = dialog.findViewById<TextView>(R.id.txtCamera)
        val txtGallery = dialog.findViewById<TextView>(R.id.txtGallery)
        txtCamera!!.setOnClickListener {
            dialog.dismiss()
            // The name is the current time in milliseconds followed by "photo.jpeg", for example
            // 1500000000000photo.jpeg under the app folder. Two captures in the same millisecond
            // would share a name.
            strFilePathProfile = SocietyApplication.getFolderPath() + "/" + Calendar.getInstance().timeInMillis.toString() + "photo" + ".jpeg"
            // FileProvider throws IllegalArgumentException unless a provider with the authority
            // packageName + ".provider" is declared and covers this folder.
            val uri: Uri = FileProvider.getUriForFile(activity!!, activity!!.packageName + ".provider", File(strFilePathProfile))
            val intentCamera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // With EXTRA_OUTPUT set, the camera writes the full image to this URI rather than
            // returning it in the result Intent, so the TAKE_PICTURE branch reads the file from
            // strFilePathProfile.
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            Log.e("getpath",strFilePathProfile)
            startActivityForResult(intentCamera, TAKE_PICTURE)
        }
        txtGallery!!.setOnClickListener {
            dialog.dismiss()
            // photoPickerIntent is given ACTION_PICK_IMAGE, and onActivityResult matches on that
            // same code.
            photoPickerIntent(ACTION_PICK_IMAGE)
        }
        dialog.show()
    }

    override fun initViews(rootView: View?) {
        // rootView must be non-null. Each cast throws if the layout lacks the id or it has another
        // view type.
        catRecyclerView = rootView!!.findViewById<View>(R.id.recylerview_category) as RecyclerView
        newsRecyclerView = rootView.findViewById<View>(R.id.recylerview_news) as RecyclerView
        news_tvTitle = rootView.findViewById<View>(R.id.news_tvTitle) as TextView
        edtSearch = rootView.findViewById<View>(R.id.edtSearch) as EditText
        btnDone = rootView.findViewById<View>(R.id.btnDone) as TextView
        ivBackground = rootView.findViewById<View>(R.id.ivBackground) as SimpleDraweeView

        listItem = ArrayList()
        // Only "security" (any case) gets the security set. Every other type, Admin included, gets
        // the default set.
        if (AppPrefrence.getUserType().equals("security", ignoreCase = true)) {
            initNavDataForSecurity()
        } else {
            initNavData()
        }
        catAdapter = CategoryAdapter(context!!, this)
        // Four columns: the eight default tiles fill two rows, while the six security tiles give
        // one full row and a row of two.
        catRecyclerView!!.layoutManager = GridLayoutManager(context, 4)
        catRecyclerView!!.adapter = catAdapter
        catAdapter!!.setData(listItem)
        catAdapter!!.notifyDataSetChanged()

        newsRecyclerView!!.layoutManager = LinearLayoutManager(context)
        // Only the IME search action starts a search. Returning false in both branches leaves the
        // event unconsumed, so the keyboard's own handling still runs.
        edtSearch!!.setOnEditorActionListener(TextView.OnEditorActionListener { textView, i, keyEvent ->

            if (i == EditorInfo.IME_ACTION_SEARCH) {
                // trim { it <= ' ' } drops spaces and control characters, so blank input is
                // rejected, but the untrimmed text is what gets sent.
                if (!TextUtils.isEmpty(edtSearch!!.text.toString().trim { it <= ' ' })) {
                    getVehSearch(edtSearch!!.text.toString())
                } else {
                    showToast("Please type vehicle number")
                }
                return@OnEditorActionListener false
            }
            false

        });
        btnDone!!.setOnClickListener {
            if (!TextUtils.isEmpty(edtSearch!!.text.toString().trim { it <= ' ' })) {
                // The button hides the soft keyboard before searching; the IME path does not.
                APPUtils.hideSoftKeyboard(activity)
                getVehSearch(edtSearch!!.text.toString())
            } else {
                showToast("Please type vehicle number")
            }
        }
        // The stored value is treated as a server address: it is parsed with Uri.parse and shown,
        // with no upload.
        updateImage(AppPrefrence.getSocietyImage(), isServer = true, doServiceCall = false)
    }

    private fun requestPermissionCamera() {
        val permissions = arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        ActivityCompat.requestPermissions(activity!!, permissions,
                REQUEST_CAMERA)
    }

    /**
     * Returns true only when both storage and camera permission are granted.
     */
    fun checkPermissionCamera(): Boolean {
        val writeStorage = ContextCompat.checkSelfPermission(activity!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val camera = ContextCompat.checkSelfPermission(activity!!,
                Manifest.permission.CAMERA)
        return if (writeStorage == PackageManager.PERMISSION_GRANTED && camera == PackageManager.PERMISSION_GRANTED) {
            true
        } else {
            false
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CAMERA && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
            if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The gallery result needs a non-null Intent carrying a data URI; without one, nothing
        // happens.
        if (requestCode == ACTION_PICK_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            try {
                if (data!!.data != null) {
                    // APPUtils resolves the content URI to a file path. A null result ends the
                    // flow with no message.
                    val selectedFile = APPUtils.getRealPathFromURI(activity!!, data.data)
                    if (selectedFile != null) {
                        strFilePathProfile = selectedFile
                        val photos = ArrayList<String>()
                        photos.add(strFilePathProfile)
                        // The callback takes the first compressed path, stores it and uploads it.
                        // An empty result list leaves the image unchanged.
                        val pack = CompressPack(photos, object : CompressCompleteListener {
                            override fun onCompressComplete(photos: ArrayList<String>) {
                                if (photos.size > 0) {
                                    strFilePathProfile = photos[0]
                                    updateImage(strFilePathProfile, false, true)
                                }

                            }
                        })
                        // The compressed path arrives later in the listener, so this catch only
                        // covers errors thrown while setting up the task.
                        CompressTask().execute(pack)
                    }
                }
            } catch (e: Exception) {
                showToast("Image not available")
            }

        } else if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
            try {
                val photos = ArrayList<String>()
                photos.add(strFilePathProfile)
                val pack = CompressPack(photos, object : CompressCompleteListener {
                    override fun onCompressComplete(photos: ArrayList<String>) {
                        if (photos.size > 0) {
                            strFilePathProfile = photos[0]
                            updateImage(strFilePathProfile, false, true)
                        }
                    }
                })
                CompressTask().execute(pack)
            } catch (e: Exception) {
                showToast("Image not available")
            }
        }
    }

    /**
     * isServer chooses how the string becomes a URI: a remote address is parsed, a local path is
     * wrapped as a file URI. Glide shows the image at once, before any upload. After a successful
     * upload, the stored address is shown again with doServiceCall false, which stops the call
     * from repeating.
     */
    private fun updateImage(strFilePathProfile: String, isServer: Boolean, doServiceCall: Boolean) {
        val uri: Uri
        if (isServer) {
            uri = Uri.parse(strFilePathProfile)
        } else {
            uri = Uri.fromFile(File(strFilePathProfile))
        }
        // Glide replaces the current picture right away, so a failed upload still leaves the local
        // image on screen, while the stored preference keeps the old address.
        Glide.with(context).load(uri).into(ivBackground)
        if (doServiceCall) {
            if (APPUtils.isNetworkAvailable()) {
                showProgressDialog(context)
                var image: MultipartBody.Part? = null
                // An empty path leaves the part null, and addSocietyImage is still called with no
                // image.
                if (!TextUtils.isEmpty(strFilePathProfile)) {
                    image = MultipartBody.Part.createFormData("SocietyImage", strFilePathProfile, RequestBody.create(MediaType.parse("*/*"), File(strFilePathProfile)))
                }
                // Society id, token and user id go as separate text/plain parts beside the image.
                CallWebServices.addSocietyImage(image,
                        RequestBody.create(MediaType.parse("text/plain"), AppPrefrence.getSocietyId()),
                        RequestBody.create(MediaType.parse("text/plain"), AppPrefrence.getToken()),
                        RequestBody.create(MediaType.parse("text/plain"), AppPrefrence.getUserId()), object : CallWebServices.WsListener {
                    override fun onResponseSuccess(call: Any?, response: Any?) {
                        hideProgressDialog()
                        if (response is SocietyImageResponse) {
                            if (response.status == Constants.SUCCESS) {
                                // Saving the returned address means the next initViews shows the
                                // server copy.
                                AppPrefrence.setSocietyImage(response.image)
                                updateImage(AppPrefrence.getSocietyImage(), true, false)
                            } else {
                                showToast(response.message)
                            }
                        }
                    }

                    // A failed upload only hides the progress dialog, with no message shown.
                    override fun notifyResponseFailed(errorCode: Int, message: String?) {
                        hideProgressDialog()
                    }
                })
            } else {
                showToast(resources.getString(R.string.no_internet_connection))
            }
        }
    }

    /**
     * Branches match the tile's display name (any case), so every name added in initNavData or
     * initNavDataForSecurity must match one of these strings. The first matching branch wins, and
     * a name matching none does nothing.
     */
    override fun onClick(view: View, model: CategoryModel) {
        if (model.catName.equals("About Society", ignoreCase = true)) {
            startActivity(Intent(activity, AboutSocietyActivity::class.java))
        } else if (model.catName.equals("Notice Board", ignoreCase = true)) {
            startActivity(Intent(activity, NoticeListActivity::class.java))
        } else if (model.catName.equals("Contact Support", ignoreCase = true)) {
            startActivity(Intent(activity, ContactSupportListActivity::class.java))
        } else if (model.catName.equals("Members", ignoreCase = true)) {
            startActivity(Intent(activity, MemberListActivity::class.java))
        } else if (model.catName.equals("Complaint", ignoreCase = true)) {
            // ComplaintListActivity gets an empty "Type" and "IsNext" set to true.
            val intent = Intent(activity, ComplaintListActivity::class.java)
            intent.putExtra("Type", "")
            intent.putExtra("IsNext", true)
            startActivity(intent)
        } else if (model.catName.equals("Gallery", ignoreCase = true)) {
            startActivity(Intent(activity, GalleryListActivity::class.java))
        } else if (model.catName.equals("Notice Board", ignoreCase = true)) {
            startActivity(Intent(activity, NoticeListActivity::class.java))
        } else if (model.catName.equals("Events", ignoreCase = true)) {
            startActivity(Intent(activity, EventListActivity::class.java))
        } else if (model.catName.equals("Report", ignoreCase = true)) {
            startActivity(Intent(activity, ReportActivity::class.java))
        } else if (model.catName.equals("Billing", ignoreCase = true)) {
            startActivity(Intent(activity, SocietyBillingActivity::class.java))
        } else if (model.catName.equals("New Visitor", ignoreCase = true)) {
            startActivity(Intent(activity, AddVisitorsActivity::class.java))
        } else if (model.catName.equals("History", ignoreCase = true)) {
            startActivity(Intent(activity, VisitorHistoryActivity::class.java))
        } else if (model.catName.equals("Logout", ignoreCase = true)) {
            // Logout appears only in the security set. The server call starts only after the user
            // confirms in the dialog.
            CommanDialog(context!!, resources.getString(R.string.logout_msg), object : CommanDialog.DialogClick {
                override fun onClick() {
                    if (APPUtils.isNetworkAvailable()) {
                        showProgressDialog(context)
                        CallWebServices.logOut(GeneralReq(AppPrefrence.getSocietyId(), AppPrefrence.getUserId(),
                                AppPrefrence.getToken()),object : CallWebServices.WsListener {
                            override fun onResponseSuccess(call: Any, response: Any) {
                                if (response is BaseResponse) {
                                    // hideProgressDialog is called only when the reply is a
                                    // BaseResponse.
                                    hideProgressDialog()
                                    if (response.status == Constants.SUCCESS) {
                                        showToast(response.message)
                                        logout()

                                        val intent = Intent(context!!, SplashActivity::class.java)
                                        // CLEAR_TASK with NEW_TASK makes the splash screen the
                                        // only activity left, so Back cannot return to the
                                        // dashboard.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        startActivity(intent)
                                        (activity as MainActivity).finish()
                                    } else if (response.status == -1) {
                                        // Status -1 also clears the local session and restarts at
                                        // the splash screen, just without the server's message.
                                        logout()

                                        val intent = Intent(context!!, SplashActivity::class.java)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        startActivity(intent)
                                        (activity as MainActivity).finish()
                                    } else {
                                        showToast(response.message)
                                    }
                                }
                            }

                            override fun notifyResponseFailed(errorCode: Int, message: String) {
                                hideProgressDialog()
                                // An expired token goes to sessionExpire; any other failure shows
                                // a generic message.
                                if (errorCode == Constants.TOKEN_EXPIRE) {
                                    sessionExpire(context)
                                } else {
                                    showToast(getString(R.string.something_went_wrong))
                                }
                            }
                        })
                    } else {
                        showToast(resources.getString(R.string.no_internet_connection))
                    }
                }
            }).apply {
                // The dialog is shown first; the YES and NO labels are set right after.
                if (!isShowing) show()
                setYesTitle("YES")
                setNoTitle("NO")
            }
        }
    }

    /**
     * Order here is the order of tiles in the grid, eight in all for non-security users.
     */
    fun initNavData() {
        listItem!!.add(CategoryModel("Members", R.drawable.ic_members))//members
        listItem!!.add(CategoryModel("Notice Board", R.drawable.ic_notice_board))//notice board
        listItem!!.add(CategoryModel("Events", R.drawable.ic_events))//events
        listItem!!.add(CategoryModel("Gallery", R.drawable.ic_gallery))//Gallery
        listItem!!.add(CategoryModel("Report", R.drawable.ic_report))//report
        listItem!!.add(CategoryModel("Complaint", R.drawable.ic_complaint))//complaint
        listItem!!.add(CategoryModel("Contact Support", R.drawable.ic_contact_support))//contact support
        listItem!!.add(CategoryModel("Billing", R.drawable.ic_billing))//billing
    }

    /**
     * Six tiles for security users, including About Society, visitor handling and Logout.
     */
    private fun initNavDataForSecurity() {
        listItem!!.add(CategoryModel("About Society", R.drawable.ic_about))//about society
        listItem!!.add(CategoryModel("New Visitor", R.drawable.ic_new_visitor))//New Visitor
        listItem!!.add(CategoryModel("History", R.drawable.ic_history))//History
        listItem!!.add(CategoryModel("Complaint", R.drawable.ic_complaint))//complaint
        listItem!!.add(CategoryModel("Contact Support", R.drawable.ic_contact_support))//contact support
        listItem!!.add(CategoryModel("Logout", R.drawable.ic_logout_black))//logout
    }

    /**
     * A progress dialog is shown before the call; both the success and failure callbacks of this
     * fragment hide it.
     */
    fun getLatestNews() {
        if (APPUtils.isNetworkAvailable()) {
            showProgressDialog(context)
            CallWebServices.latestNewsList(GeneralReq(AppPrefrence.getSocietyId(), AppPrefrence.getUserId()
                    , AppPrefrence.getToken()), this)
        } else {
            showToast(resources.getString(R.string.no_internet_connection))
        }
    }

    /**
     * Sends the raw vehicle number with the society id, user id and token; the reply comes through
     * onResponseSuccess as a VehicleSearchResponse.
     */
    fun getVehSearch(vehNum: kotlin.String) {
        if (APPUtils.isNetworkAvailable()) {
            showProgressDialog(context)
            CallWebServices.getVehicleSearch(VehicleSearchReq(AppPrefrence.getSocietyId(), AppPrefrence.getUserId()
                    , AppPrefrence.getToken(), vehNum), this)
        } else {
            showToast(resources.getString(R.string.no_internet_connection))
        }
    }

    override fun onClick(view: View, model: LatestNewsResponse.LatestNews) {
        val intent = Intent(context, NewsDetailActivity::class.java)
        // putExtra accepts the news item only because LatestNews is Serializable or Parcelable;
        // NewsDetailActivity reads it under "newsModel".
        intent.putExtra("newsModel", model)
        startActivity(intent)
    }

    override fun onResponseSuccess(call: Any?, response: Any?) {
        // The progress dialog is hidden before the view check, so it closes even when the result
        // is dropped.
        hideProgressDialog()
        // An answer that arrives after the dashboard's view is gone has nothing left to show.
        if (view == null) return
        if (response is LatestNewsResponse) {
            if (response.status == Constants.SUCCESS) {
                // On success the news block is shown even when the list is empty; only the title
                // is hidden then. With an empty list, the adapter from an earlier load stays in
                // place.
                view!!.findViewById<LinearLayout>(R.id.llnews).visibility = View.VISIBLE
                if (response.latestNewsList.size>0) {
                    setListData(response.latestNewsList)
                    news_tvTitle!!.visibility= View.VISIBLE
                }else{
                    news_tvTitle!!.visibility= View.GONE
                }
            } else {
                showToast(response.message)
            }
        } else if (response is VehicleSearchResponse) {
            if (response.status == Constants.SUCCESS) {
                val intent = Intent(context, VehicleListActivity::class.java)
                // The matched members go to VehicleListActivity under "searchRes".
                intent.putExtra("searchRes", response.memberList)
                startActivity(intent)
            } else {
                showToast(response.message)
            }
        }
    }

    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        // Failures from the news and vehicle calls only close the progress dialog; the user sees
        // no message.
        hideProgressDialog()
    }

    fun setListData(list: ArrayList<LatestNewsResponse.LatestNews>) {
        // A new adapter is built on each load, replacing the previous one rather than updating it.
        newsAdapter = LatestNewsAdapter(context!!, this)
        newsAdapter!!.setData(list)
        newsRecyclerView!!.adapter = newsAdapter
    }
}
