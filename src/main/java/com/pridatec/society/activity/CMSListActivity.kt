/*
 * Shows a list of help items fetched from the server and opens CMSViewActivity for the item the
 * user taps. It reuses the notice-list layout and hides that layout's write-notice button.
 * onCreate attaches an empty CmsAdapter and calls getCMS, and the reply arrives in
 * onResponseSuccess, which replaces the adapter's data.
 */
package com.pridatec.society.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.adapter.CmsAdapter
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.response.CMSResponse
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.Constants

import java.io.Serializable

class CMSListActivity : BaseActivity(), CallWebServices.WsListener,CmsAdapter.ItemClickListener {

    private var cmsAdapter: CmsAdapter?= null

    /**
     * The tapped item is passed whole as a Serializable extra under "cmsItem", so CMSViewActivity
     * needs no second request.
     */
    override fun onClick(view: View, model: CMSResponse.CMSITEM) {
        startActivity(Intent(this,CMSViewActivity::class.java).putExtra("cmsItem",model as Serializable))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice_list)
        setToolbarTitle("More Help")
        backPress(object : OnBackClick{
            override fun onBackClick() {
                finish()
            }
        })
        // The shared notice layout's write button is hidden because this screen only reads items.
        findViewById<TextView>(R.id.txtWriteNotice).visibility = View.GONE

        findViewById<RecyclerView>(R.id.recylerview_notice).setLayoutManager(LinearLayoutManager(this))
        cmsAdapter = CmsAdapter(this, this)
        cmsAdapter!!.setData(ArrayList())
        val recyclerView = findViewById<RecyclerView>(R.id.recylerview_notice)
        recyclerView.adapter = cmsAdapter

        findViewById<TextView>(R.id.txtWriteNotice).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                startActivityForResult(Intent(this@CMSListActivity,WriteNoticeActivity::class.java),101)
            }
        })
        getCMS()
    }
    private fun getCMS() {
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            CallWebServices.getCMSList( this)
        } else {
            showToast(getString(R.string.no_internet_connection))
        }
    }

    /**
     * The dialog is hidden only for a CMSResponse. A failed status shows the server message and
     * keeps whatever list is already shown.
     */
    override fun onResponseSuccess(call: Any?, response: Any?) {
        if (response is CMSResponse) {
            hideProgressDialog()
            if (response.status == Constants.SUCCESS) {
                setData(response.data)
            } else {
                showToast(response.message)
            }
        }
    }
    /**
     * An expired token ends the session. Any other error shows a generic message instead of the
     * server's text.
     */
    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        when (errorCode) {
            Constants.TOKEN_EXPIRE -> sessionExpire()

            else -> showToast(getString(R.string.something_went_wrong))
        }
    }

    /**
     * Replaces the adapter contents outright. There is no empty-state view here, so an empty list
     * just leaves the screen blank.
     */
    private fun setData(model: ArrayList<CMSResponse.CMSITEM>) {
        cmsAdapter!!.setData(model)
        cmsAdapter!!.notifyDataSetChanged()
    }

}
