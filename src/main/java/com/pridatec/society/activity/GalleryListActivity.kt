/*
 * Shows the society's photo albums in a list fetched through CallWebServices.getAlbum. This
 * activity serves as both the web-service listener and the album click listener. onCreate builds
 * an empty adapter and starts the fetch, and onResponseSuccess passes the result to setData, which
 * swaps the adapter's list and toggles the empty label. Returning from the add screen, or from an
 * album screen with RESULT_OK, triggers a fresh fetch.
 */
package com.pridatec.society.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.adapter.AlbumAdapter
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.GeneralReq
import com.pridatec.society.api.response.AlbumListResponse
import com.pridatec.society.api.response.BaseResponse
import com.pridatec.society.model.AlbumModel
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants
import kotlinx.android.synthetic.main.activity_notice_list.*

class GalleryListActivity : BaseActivity(), CallWebServices.WsListener, AlbumAdapter.ItemClickListener {

    // Created once in onCreate and reused; setData replaces its list in place rather than building
    // a new adapter.
    private var albumAdapter: AlbumAdapter? = null

    override fun onClick(view: View, model: AlbumModel) {
        val intent = Intent(this, ShowGalleryActivity::class.java)
        intent.putExtra("album", model)
        // Request code 111 is matched in onActivityResult, where only a RESULT_OK return reloads
        // the albums.
        startActivityForResult(intent, 111)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice_list)
        this.setToolbarTitle("Photo Gallery")

        backPress(object : BaseActivity.OnBackClick {
            override fun onBackClick() {
                onBackPressed()
            }

        })
        // Only a non-empty stored user type equal to Admin in any letter case, such as "admin",
        // shows the add button.
        if(!TextUtils.isEmpty(AppPrefrence.getUserType()) && AppPrefrence.getUserType().equals("Admin",true)) {
            txtWriteNotice.visibility=View.VISIBLE
        }else {
            txtWriteNotice.visibility=View.GONE
        }

        recylerview_notice.layoutManager=LinearLayoutManager(this)
        albumAdapter= AlbumAdapter(this,this)
        // Starting with an empty list lets the RecyclerView be attached before any album data has
        // arrived.
        albumAdapter!!.setData(ArrayList())
        recylerview_notice.adapter=albumAdapter
        txtWriteNotice.text = "ADD GALLERY PHOTOS"
        txtWriteNotice.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(this@GalleryListActivity, AddGalleryActivity::class.java)
                startActivityForResult(intent, 101)
            }

        })
        getAlbums()
        noDataAvailable.text = "No Gallery available"
        // The empty label starts visible and is hidden by setData once a non-empty album list
        // arrives.
        noDataAvailable.visibility=View.VISIBLE

    }

    private fun getAlbums() {
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            // The progress dialog shown here is dismissed in onResponseSuccess or
            // notifyResponseFailed.
            CallWebServices.getAlbum(GeneralReq(AppPrefrence.getSocietyId(), AppPrefrence.getUserId(), AppPrefrence.getToken()), this)
        } else {
            showToast(getString(R.string.no_internet_connection))
        }
    }

    override fun onResponseSuccess(call: Any?, response: Any?) {
        if (response is AlbumListResponse) {
            hideProgressDialog()
            if (response.status == Constants.SUCCESS) {
                val data = response.data
                setData(data)

            } else {
                showToast(response.message)
                setData(ArrayList())
            }
        } else if (response is BaseResponse) {
            hideProgressDialog()
            showToast(response.message)
            if (response.status == Constants.SUCCESS) {
                getAlbums()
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

    private fun setData(data: ArrayList<AlbumModel>?) {
        albumAdapter!!.setData(data)
        albumAdapter!!.notifyDataSetChanged()
        // An empty list (size 0) shows the no-gallery label, while a list of 3 albums hides it.
        if(data!!.size>0) noDataAvailable.visibility=View.GONE else  noDataAvailable.visibility=View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 101 (add screen) reloads whatever the result code; 111 (album screen) reloads only
        // on RESULT_OK.
        if(requestCode==101|| (requestCode==111&&resultCode== Activity.RESULT_OK)) {
            getAlbums()
        }
    }
}
