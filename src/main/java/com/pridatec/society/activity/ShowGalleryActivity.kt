/*
 * Shows the images of one album as a three-column grid, lets a tap open SwipeGalleryActivity at
 * that image, and lets the album's creator, when an admin, delete the album. The AlbumModel
 * arrives as the "album" Serializable extra and is kept in model, which onClick and deleteAlbum
 * read later. Deletion goes through a confirmation dialog and then CallWebServices. A success
 * reply finishes the screen with RESULT_OK, while the back button finishes with RESULT_CANCELED,
 * so the caller can tell whether the album was removed.
 */
package com.pridatec.society.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.View

import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.adapter.SingleAlbumAdapter
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.DeleteAlbumReq
import com.pridatec.society.api.response.BaseResponse
import com.pridatec.society.dialog.DialogUtils
import com.pridatec.society.model.AlbumModel
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants

import kotlinx.android.synthetic.main.activity_notice_list.*

import java.io.Serializable

class ShowGalleryActivity : BaseActivity(), CallWebServices.WsListener, SingleAlbumAdapter.ItemClickListener {


    private var albumAdapter: SingleAlbumAdapter? = null
    var model: AlbumModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice_list)

        backPress(object : BaseActivity.OnBackClick {
            override fun onBackClick() {
                val intent = Intent()
                setResult(Activity.RESULT_CANCELED, intent)
                finish()
            }
        })

        // The caller must put an AlbumModel under "album" with a non-null albumName; otherwise the
        // cast or the !! below throws during onCreate.
        model = intent.getSerializableExtra("album") as AlbumModel
        setToolbarTitle(page_title = model!!.albumName!!)
        // Only the admin who created the album may delete it
        if (!TextUtils.isEmpty(AppPrefrence.getUserType())) {
            // Both checks must hold: a user whose id matches createdBy but whose type is not
            // Admin, ignoring case, still gets a hidden button.
            txtWriteNotice.visibility = if (model!!.createdBy.equals(AppPrefrence.getUserId()) && AppPrefrence.getUserType().equals("Admin", ignoreCase = true)) View.VISIBLE else View.GONE
        } else
            txtWriteNotice.visibility = View.GONE

        recylerview_notice!!.layoutManager = GridLayoutManager(this, 3)
        albumAdapter = SingleAlbumAdapter(this, this@ShowGalleryActivity)

        // The adapter is attached with an empty list first and then filled from the album; a null
        // images list shows an empty grid instead of failing.
        albumAdapter!!.setData(ArrayList())
        recylerview_notice!!.adapter = albumAdapter

        setData(model!!.images ?: ArrayList())

        // The write button from the notice list layout is relabelled here in code to act as the
        // delete action.
        txtWriteNotice.text = "DELETE ALBUM"
        txtWriteNotice.setOnClickListener {
            DialogUtils.displayAlertDialog(this, getString(R.string.app_name), "Are you sure want to delete Album?", "Cancel", "Delete",
                DialogInterface.OnClickListener { dialogInterface, i -> dialogInterface!!.dismiss() }, DialogInterface.OnClickListener { dialogInterface, i ->
                dialogInterface!!.dismiss()
                // deleteAlbum runs only from the Delete button; Cancel just dismisses the dialog.
                deleteAlbum()
            })
        }
    }

    /**
     * Only pos is used: the viewer receives every image of the album plus the tapped index.
     */
    override fun onClick(view: View, obj: String, pos: Int) {

        val i =Intent(this,SwipeGalleryActivity::class.java)
        i.putExtra("image",model!!.images as Serializable)
        i.putExtra("position",pos)
        startActivity(i)

    }

    fun deleteAlbum() {
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)

            // The delete request is made of the album id, the stored user id and the token; no
            // society id is sent.
            val albumId = model!!.albumId

            val userId = AppPrefrence.getUserId()
            val token = AppPrefrence.getToken()

            CallWebServices.deleteAlbumReq(DeleteAlbumReq(albumId, userId, token), this)
        } else {
            showToast(getString(R.string.no_internet_connection))
        }
    }

    override fun onResponseSuccess(call: Any?, response: Any?) {
        if (response is BaseResponse) {
            hideProgressDialog()
            showToast(response.message)
            // Only a success status finishes the screen; a failure keeps it open after showing the
            // server message.
            if (response.status == Constants.SUCCESS) {

                showToast(response.message)
                // RESULT_OK tells the caller that the album was removed.
                setResult(Activity.RESULT_OK, Intent())
                finish()

            }
        }
    }

    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        if (errorCode == Constants.TOKEN_EXPIRE) {
            sessionExpire()
        } else {
            showToast(getString(R.string.something_went_wrong))
        }
    }

    private fun setData(data: ArrayList<String>) {
        // notifyDataSetChanged redraws the grid after setData replaces the list.
        albumAdapter!!.setData(data)
        albumAdapter!!.notifyDataSetChanged()

    }


}
