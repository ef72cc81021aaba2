/*
 * Lists the user's past dues payments and opens a detail screen for any row. onCreate gives the
 * adapter an empty list, attaches it to the RecyclerView and calls getDuesHistoryList. That method
 * sends a MyDuesReq with the stored token, user id, society id and user type. onResponseSuccess
 * passes the returned models, or an empty list on a non-success status, to setListData, which
 * updates the single adapter in place. Coming back from the detail screen sends a fresh request.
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
import com.pridatec.society.adapter.MyDuesHistoryListAdapter
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.MyDuesReq
import com.pridatec.society.api.response.MyDuesHistoryResponse
import com.pridatec.society.model.MyDuesHistoryModel
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants

import java.util.ArrayList

class MyDuesHistoryListActivity : BaseActivity(), CallWebServices.WsListener,
    MyDuesHistoryListAdapter.ItemClickListener {
    /**
     * The tapped model travels under the "MyDuesHistoryModel" key, and request code 111 is the one
     * onActivityResult matches to reload.
     */
    override fun onViewDetailClick(model: MyDuesHistoryModel) {
        val intent = Intent(this, ViewDetailMyDuesHistoryListActivity::class.java)
        intent.putExtra("MyDuesHistoryModel", model)
        startActivityForResult(intent, 111)
    }

    /**
     * Created once in onCreate and reused, because setListData only swaps its data.
     */
    var adapter: MyDuesHistoryListAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_dues_hitory_list)
        backPress(object : BaseActivity.OnBackClick {
            override fun onBackClick() {
                finish()
            }

        })
        setToolbarTitle("My Dues History")
        adapter = MyDuesHistoryListAdapter(this@MyDuesHistoryListActivity, this)
        // The adapter starts with an empty list before any response arrives.
        adapter!!.setData(ArrayList<MyDuesHistoryModel>())
        findViewById<RecyclerView>(R.id.rcvMyDuesHistoryList)!!.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcvMyDuesHistoryList).adapter = adapter
        getDuesHistoryList()

    }

    private fun getDuesHistoryList() {
        // With no network, only a toast appears and the list is left unchanged.
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            CallWebServices.getMyDuesHistory(
                MyDuesReq(
                    AppPrefrence.getToken(),
                    AppPrefrence.getUserId(),
                    AppPrefrence.getSocietyId(),AppPrefrence.getUserType()
                ), this
            )
        } else {
            showToast(resources.getString(R.string.no_internet_connection))
        }
    }

    override fun onResponseSuccess(call: Any?, response: Any?) {
        hideProgressDialog()
        // Other response types are ignored once the progress dialog is hidden.
        if (response is MyDuesHistoryResponse) {
            if (response.getStatus() == Constants.SUCCESS) {
                val myDuesHistoryModels = response.getMyDuesHistoryModels()
                setListData(myDuesHistoryModels)
            } else {
                showToast(response.getMessage())
                // Passing an empty list clears the rows and shows the no-data text.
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
     * notifyDataSetChanged redraws the rows from the new data, and the no-data text is shown only
     * when the list is empty.
     */
    fun setListData(list: ArrayList<MyDuesHistoryModel>) {
        adapter!!.setData(list)
        adapter!!.notifyDataSetChanged()
        if(list.size > 0){
            findViewById<TextView>(R.id.noDataAvailable).visibility = View.GONE
        }else
            findViewById<TextView>(R.id.noDataAvailable).visibility = View.VISIBLE

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return from the detail screen reloads the history, including a cancel, because
        // resultCode is not checked.
        if(requestCode== 111){
            getDuesHistoryList()
        }
    }

}
