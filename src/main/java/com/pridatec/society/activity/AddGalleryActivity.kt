/*
 * Builds a list of up to 20 image paths from camera captures or an album picker, shows them in a
 * horizontal list where tapping a photo removes it, and uploads them with a title. The photos list
 * is shared by the pick buttons, onActivityResult, onSelect, validate and doSend. currentImage
 * holds the file path the camera is told to write to, from launch until its result, and survives
 * recreation through the saved state. Taking a photo needs storage and camera permission. On
 * submit, the paths are compressed in a background task whose callback builds a multipart request
 * for CallWebServices.addAlbum, and the response callbacks finish the screen on success.
 */
package com.pridatec.society.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.SocietyApplication
import com.pridatec.society.adapter.PhotoAdapter
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.response.BaseResponse
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.CompressCompleteListener
import com.pridatec.society.utils.CompressPack
import com.pridatec.society.utils.CompressTask
import com.pridatec.society.utils.Constants
import `in`.myinnos.awesomeimagepicker.activities.AlbumSelectActivity
import `in`.myinnos.awesomeimagepicker.models.Image
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_add_gallery.*
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class AddGalleryActivity : BaseActivity(), CallWebServices.WsListener, PhotoAdapter.PhotoClick {

    override fun onSelectZoom(data: String?, pos: Int) {

    }

    /**
     * Removing at the same index from photos and from the adapter keeps the two in step; the list
     * is hidden once the last photo is gone.
     */
    override fun onSelect(data: String?, pos: Int) {
        if (photoAdapter != null) {
            photos.removeAt(pos)
            photoAdapter!!.removeData(pos)
            if (photos.size > 0) {
                recyclerPhoto.visibility = View.VISIBLE
            } else {
                recyclerPhoto.visibility = View.GONE
            }
        }
    }

    /**
     * Replaced by setData after each picker or camera result.
     */
    private var photoAdapter: PhotoAdapter? = null
    /**
     * Request code for the permission prompt; TAKE_PICTURE identifies the camera result, and the
     * album picker uses the literal 2000.
     */
    private val REQUEST_CAMERA = 1001
    private val TAKE_PICTURE = 1111
    /**
     * Paths in the order they were added; both add buttons refuse once it holds 20.
     */
    private var photos: ArrayList<String> = ArrayList()
    private var currentImage: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_gallery)
        setToolbarTitle("Photo Gallery")
        // Restores a pending camera path so the capture result can still be matched after
        // recreation.
        currentImage = savedInstanceState?.getString("currentImage")
        backPress(object : BaseActivity.OnBackClick {
            override fun onBackClick() {
                onBackPressed()
            }
        })

        recyclerPhoto.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
        photoAdapter = PhotoAdapter(this, photos, true, this)
        recyclerPhoto.adapter = photoAdapter

        photoCamera.setOnClickListener(View.OnClickListener {
            if (checkPermissionCamera()) {
                // The cap is checked before launching, so a capture can bring the count to exactly
                // 20.
                if (photos.size < 20) {
                    val path = SocietyApplication.getFolderPath()
                    val c = Calendar.getInstance()
                    val seconds = c.timeInMillis
                    // Named from the current time in milliseconds, giving names of the form
                    // "<millis>photo.jpeg" in the app folder.
                    val imagePath = path + "/" + seconds + "photo.jpeg"
                    currentImage = imagePath
                    val myIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // The camera receives a FileProvider content URI with authority packageName +
                    // ".provider", plus the read grant flag, rather than a raw file path.
                    myIntent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        FileProvider
                            .getUriForFile(
                                this@AddGalleryActivity,
                                applicationContext
                                    .packageName + ".provider",
                                File(imagePath)
                            )
                    )
                    startActivityForResult(myIntent, TAKE_PICTURE)
                } else
                    showToast("Can max 20 photos allowed")
            } else {
                requestPermissionCamera()
            }
        })

        photoGallery.setOnClickListener(View.OnClickListener {
            if (photos.size < 20) {
                val intent = Intent(this, AlbumSelectActivity::class.java)
                // The picker limit is the remaining room, so with 15 photos already chosen it
                // allows 5 more.
                intent.putExtra("limit", 20 - photos.size)
                startActivityForResult(intent, 2000)
            } else
                showToast("Can max 20 photos allowed")
        })

        txtSubmit.setOnClickListener(View.OnClickListener {
            if (validate())
                doSend()
        })
    }

    fun validate(): Boolean {
        val title = txtTitle.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(title)) {
            showToast("Please enter title")
            return false
        }

        // A title and at least one photo are required before anything is sent.
        if (photos.size <= 0) {
            showToast("Please add photos")
            return false
        }
        return true
    }


    private fun doSend() {
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            // Compression gets its own copy of the paths instead of the live photos list.
            val images = ArrayList<String>()
            for (x in photos)
                images.add(x)
            val pack = CompressPack(images, object : CompressCompleteListener {
                override fun onCompressComplete(pics: ArrayList<String>) {
                    // One form part per compressed path, in the same order.
                    var part: Array<MultipartBody.Part?> = arrayOfNulls<MultipartBody.Part>(pics.size)
                    for (i in pics.indices) {
                        val file = File(pics[i])
                        var body = RequestBody.create(MediaType.parse("image/jpeg"), file)
                        // The MIME type is image/png if "png" appears anywhere in the path,
                        // otherwise image/jpeg; every part uses the field name "Images[]".
                        if (pics[i].contains("png")) {
                            body = RequestBody.create(MediaType.parse("image/png"), file)
                        }
                        part[i] = MultipartBody.Part.createFormData("Images[]", file.name, body);
                    }
                    // Token, user id, society id and title go as text/plain parts; prefixing ""
                    // turns the ids into strings.
                    val apiKey = RequestBody.create(MediaType.parse("text/plain"), AppPrefrence.getToken())
                    val userId = RequestBody.create(MediaType.parse("text/plain"), "" + AppPrefrence.getUserId())
                    val socId = RequestBody.create(MediaType.parse("text/plain"), "" + AppPrefrence.getSocietyId())
                    val title = RequestBody.create(MediaType.parse("text/plain"), txtTitle.text.toString().trim())
                    // this@AddGalleryActivity is needed because plain this here is the anonymous
                    // listener.
                    CallWebServices.addAlbum(part, apiKey, userId, socId, title, this@AddGalleryActivity)
                }
            })

            // The upload starts only when the task reports completion through onCompressComplete.
            CompressTask().execute(pack)


        } else showToast(getString(R.string.no_internet_connection))
    }

    /**
     * Only a BaseResponse is acted on; success returns RESULT_OK and closes the screen, any other
     * status keeps it open with the server's message.
     */
    override fun onResponseSuccess(call: Any?, response: Any?) {
        if (response is BaseResponse) {
            hideProgressDialog()
            if (response.status == Constants.SUCCESS) {
                showToast(response.message)
                setResult(RESULT_OK, Intent())
                finish()
            } else {
                showToast(response.message)
            }

        }
    }

    /**
     * An expired token ends the session; other failures show a generic message.
     */
    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        if (errorCode == Constants.TOKEN_EXPIRE)
            sessionExpire()
        else
            showToast(getString(R.string.something_went_wrong))
    }

    /**
     * True only when storage write and camera permission are both granted.
     */
    fun checkPermissionCamera(): Boolean {
        val result = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        );
        val result1 = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA)

        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED

    }

    // The camera may outlive this screen, so the path it writes to is kept for its result.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("currentImage", currentImage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Album result: each returned Image path is appended, then the list view is rebuilt.
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK && data != null) {
            val images = data!!.getParcelableArrayListExtra<Image>("images")
            for (x in 0 until images.size)
                photos.add(images!![x].path)
            setData(photos)
        } else if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
            // Camera result: the path saved at launch is appended and then cleared, so the next
            // capture sets a fresh one.
            photos.add(currentImage!!)
            setData(photos)
            currentImage = null
        }
    }

    /**
     * A new adapter is built over the given list, which is photos itself, so later removals in
     * onSelect act on the same list.
     */
    fun setData(data: ArrayList<String>) {
        photoAdapter = PhotoAdapter(this, data, true, this)
        recyclerPhoto.adapter = photoAdapter
        if (data.size > 0) {
            recyclerPhoto.visibility = View.VISIBLE
        } else {
            recyclerPhoto.visibility = View.GONE
        }
    }


    private fun requestPermissionCamera() {
        ActivityCompat.requestPermissions(
            this@AddGalleryActivity, arrayOf<String>(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ), REQUEST_CAMERA
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // An empty result array, as from an interrupted prompt, is ignored.
        if (requestCode == REQUEST_CAMERA && grantResults.size > 0) {
            // Results follow the request order, storage at index 0 and camera at index 1.
            val writeStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED
            val cameraPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED
            if (writeStorage && cameraPermission) {
                // Clicking again reruns the camera listener, which now passes the permission check
                // and opens the camera.
                photoCamera.performClick()
            } else {
                showToast("Please grant permission for access camera")
            }
        }
    }
}
