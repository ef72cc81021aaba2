/*
 * Lists the user's current dues, and each row offers a detail view and a pay-now action.
 * getDuesList runs from onCreate and again after either child screen returns. It shows a progress
 * dialog and sends a MyDuesReq built from the stored token, user id, society id and user type
 * through getMyDuesDetails. onResponseSuccess routes the returned MyDuesModel list, or an empty
 * list on a non-success status, into setListData. notifyResponseFailed ends the session on an
 * expired token or shows a generic error. Request codes 111 and 222 tie the two child screens back
 * to onActivityResult.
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
import com.pridatec.society.adapter.MyDuesListAdapter
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.MyDuesReq
import com.pridatec.society.api.response.MyDuesDetailsResponse
import com.pridatec.society.model.MyDuesModel
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants

import java.util.ArrayList

class MyDuesListActivity : BaseActivity(), CallWebServices.WsListener,
    MyDuesListAdapter.ItemClickListener {
    /**
     * The detail screen uses request code 111 and receives the model under the "MyDuesModel" key.
     */
    override fun onViewDetailClick(model: MyDuesModel) {
        val intent = Intent(this, ViewDetailMyDuesListActivity::class.java)
        intent.putExtra("MyDuesModel", model)
        startActivityForResult(intent, 111)
    }

    /**
     * The payment screen uses request code 222 and the same "MyDuesModel" key, so both child
     * screens read the model the same way.
     */
    override fun onPayNowClick(model: MyDuesModel) {
        val intent = Intent(this, MakePaymentActivity::class.java)
        intent.putExtra("MyDuesModel", model)
        startActivityForResult(intent, 222)

    }

    var adapter: MyDuesListAdapter? = null
    var duesList: ArrayList<MyDuesModel>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_dues_list)
        backPress(object : BaseActivity.OnBackClick {
            override fun onBackClick() {
                finish()
            }

        })
        setToolbarTitle("My Dues")

        // Gives the RecyclerView an adapter with an empty list before any response, and
        // setListData later replaces it.
        adapter = MyDuesListAdapter(this@MyDuesListActivity, this)
        adapter!!.setData(ArrayList<MyDuesModel>())
        findViewById<RecyclerView>(R.id.rcvMyDuesList)!!.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcvMyDuesList).adapter = adapter
        getDuesList()
    }

    private fun getDuesList() {
        // With no network, only a toast is shown and the current rows stay.
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            CallWebServices.getMyDuesDetails(
                MyDuesReq(
                    AppPrefrence.getToken(), AppPrefrence.getUserId(), AppPrefrence.getSocietyId(),AppPrefrence.getUserType()
                ), this
            )
        } else {
            showToast(resources.getString(R.string.no_internet_connection))
        }
    }

    override fun onResponseSuccess(call: Any?, response: Any?) {
        hideProgressDialog()
        if (response is MyDuesDetailsResponse) {
            if (response.getStatus() == Constants.SUCCESS) {
                val myDueListModel = response.getMyDuesModels()
                setListData(myDueListModel)
            } else {
                showToast(response.getMessage())
                setListData(ArrayList())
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


    /**
     * Builds and attaches a new adapter for each response instead of updating the old one, and
     * keeps the layout manager set in onCreate.
     */
    fun setListData(list: ArrayList<MyDuesModel>) {
        adapter = MyDuesListAdapter(this@MyDuesListActivity, this)
        adapter!!.setData(list)
        findViewById<RecyclerView>(R.id.rcvMyDuesList).adapter = adapter
        // The no-data text appears only when the received list is empty, for example 0 dues, and
        // is hidden for any positive count.
        if (list.size > 0) {
            findViewById<TextView>(R.id.noDataAvailable).visibility = View.GONE
        } else
            findViewById<TextView>(R.id.noDataAvailable).visibility = View.VISIBLE

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads after the detail or payment screen closes, whatever its result code, so the list
        // reflects any payment made there.
        if (requestCode == 111 || requestCode == 222)
            getDuesList()
    }
}
