/*
 * Shows the signed-in user's visitor history in a list and lets them view a visitor's details or
 * check a visitor out. On creation it attaches an empty adapter, then loads the history from the
 * web service. Both the history load and the check-out report back through the same listener
 * callbacks, which tell them apart by response type. A check-out removes the row kept in
 * selectedVisitorModel on success, and returning from the detail screen reloads the whole list.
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
import com.pridatec.society.adapter.VisitorHistoryAdapter
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.SocietyRequest
import com.pridatec.society.api.request.VisitorReq
import com.pridatec.society.api.response.VisitorHistoryResponse
import com.pridatec.society.api.response.VisitorOutTimeResponse
import com.pridatec.society.model.VisitorModel
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants
import java.util.ArrayList
import java.util.Date

class VisitorHistoryActivity : BaseActivity(), CallWebServices.WsListener, VisitorHistoryAdapter.ItemClickListener {


    /**
     * Request code for the detail screen; onActivityResult reloads on it whatever resultCode comes
     * back.
     */
    private val REQUEST_VISITOR_HISTORY: Int = 123
    private var visitorHistoryAdapter: VisitorHistoryAdapter? = null
    /**
     * Remembers the row being checked out so the success callback knows which item to remove from
     * the adapter.
     */
    private var selectedVisitorModel: VisitorModel? = null

    override fun onClickViewDetail(view: View, visitorModel: VisitorModel) {
        val intent = Intent(this, VisitorDetailActivity::class.java)
        intent.putExtra("VisitorModel", visitorModel)
        startActivityForResult(intent, REQUEST_VISITOR_HISTORY)
    }

    override fun onClickCheckOut(view: View, visitorModel: VisitorModel) {
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            selectedVisitorModel = visitorModel
            // The out time sent is the device's current time, formatted with
            // Constants.timeFormater, together with the visitor's visitorID and vdid.
            CallWebServices.visitorOutTime(
                    VisitorReq(
                            AppPrefrence.getToken(),
                            AppPrefrence.getUserId(),
                            visitorModel.visitorID,
                            Constants.timeFormater.format(Date()),
                            visitorModel.vdid),
                    this)
        } else {
            showToast(getString(R.string.no_internet_connection))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_visitor_history)
        backPress(object : BaseActivity.OnBackClick {
            override fun onBackClick() {
                finish()
            }
        })
        setToolbarTitle("Visitor History")
        val rcvVisitorHistory = findViewById<RecyclerView>(R.id.rcvVisitorHistory)
        rcvVisitorHistory.layoutManager = LinearLayoutManager(this)
        visitorHistoryAdapter = VisitorHistoryAdapter(this, this)
        // An empty list is set first so the adapter already holds data before the history response
        // arrives.
        visitorHistoryAdapter!!.setData(ArrayList<VisitorModel>())
        rcvVisitorHistory.adapter = visitorHistoryAdapter

        getVisitorHistory()
    }

    private fun getVisitorHistory() {
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            val request = SocietyRequest()
            request.socId = AppPrefrence.getSocietyId()
            request.token = AppPrefrence.getToken()
            // The stored user id is converted with toInt(), so a stored value that is not a whole
            // number throws here.
            request.userid = AppPrefrence.getUserId().toInt()

            CallWebServices.visitorHistory(request, this)
        } else {
            showToast(getString(R.string.no_internet_connection))
        }
    }

    override fun onResponseSuccess(call: Any?, response: Any?) {
        hideProgressDialog()
        // One callback serves both requests; the response's runtime type decides which branch
        // runs, and other types are ignored.
        if (response is VisitorHistoryResponse) {
            if (response.status == Constants.SUCCESS) {
                val visitorList = response.visitorList
                setListData(visitorList)
            } else {
                showToast(response.message)
                // A non-success history response shows the server message and clears the list,
                // which also brings up the no-data label.
                setListData(ArrayList())
            }
        } else if (response is VisitorOutTimeResponse) {
            if (response.status == Constants.SUCCESS) {
                // On a successful check-out the row is dropped locally rather than the history
                // being fetched again.
                visitorHistoryAdapter?.removeItem(selectedVisitorModel)
                visitorHistoryAdapter!!.notifyDataSetChanged()
            } else {
                showToast(response.message)
            }
        }
    }

    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        // Only the token-expired code ends the session; every other failure shows a generic
        // message, and the server's message is not used.
        if (errorCode == Constants.TOKEN_EXPIRE) {
            sessionExpire()
        } else {
            showToast(getString(R.string.something_went_wrong))
        }

    }

    private fun setListData(list: ArrayList<VisitorModel>?) {
        // A null list is replaced with an empty one for the adapter.
        visitorHistoryAdapter!!.setData(list ?: ArrayList())
        visitorHistoryAdapter!!.notifyDataSetChanged()
        val noDataAvailable = findViewById<TextView>(R.id.noDataAvailable)
        // The no-data label is shown only when the list has no entries.
        if (list!!.size > 0) {
            noDataAvailable.visibility = View.GONE
        } else {
            noDataAvailable.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_VISITOR_HISTORY) {
            getVisitorHistory()
        }
    }
}
