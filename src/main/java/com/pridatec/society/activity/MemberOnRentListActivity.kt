/*
 * Shows a searchable list of society members on rent, fetched from the web service when the screen
 * opens. onCreate builds the RecyclerView over an empty memberList, wires the search box to the
 * adapter's filter and calls getTenantList, which shows a progress dialog and sends a TenentReq
 * built from the stored society id, user id and token. The result comes back through the
 * WsListener callbacks. onResponseSuccess hands the member list, or an empty list on a non-success
 * status, to setListData. notifyResponseFailed ends the session on an expired token or shows a
 * generic error. The activity and each adapter it builds share the memberList object.
 */
package com.pridatec.society.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.TextView

import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.adapter.MemberRentListAdapter
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.TenentReq
import com.pridatec.society.api.response.MemberListResponse
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants

import java.util.ArrayList

class MemberOnRentListActivity : BaseActivity(), MemberRentListAdapter.ItemClickListener,CallWebServices.WsListener {

    /**
     * setListData replaces this with a new instance, so the search listener reads the property on
     * every keystroke instead of keeping the first adapter.
     */
    var adapter: MemberRentListAdapter? = null
    /**
     * Starts empty in onCreate and only grows, because setListData appends each received batch to
     * its end.
     */
    var memberList: ArrayList<MemberListResponse.MemberData>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_list)

        backPress(object : BaseActivity.OnBackClick {
            override fun onBackClick() {
                finish()
            }
        })
        setToolbarTitle("Members on rent")

        val llSearch = findViewById<LinearLayout>(R.id.llSearch)
        llSearch.visibility = View.VISIBLE

        memberList = ArrayList()
        // The adapter gets this same list object, so it starts with no rows until setListData adds
        // members.
        adapter = MemberRentListAdapter(this, this, memberList)
        findViewById<RecyclerView>(R.id.member_list_recylerview)!!.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.member_list_recylerview).adapter = adapter
        getTenantList()

        val member_list_tvAddMember = findViewById<TextView>(R.id.member_list_tvAddMember)
        member_list_tvAddMember.visibility = View.GONE

        val noDataTextView = findViewById<TextView>(R.id.noDataAvailable)
        noDataTextView.text ="No Members available"
        // Visible by default; setListData hides it once memberList holds at least one member.
        noDataTextView.visibility = View.VISIBLE


        //Adding listner to searchview....
        val searchView = findViewById<SearchView>(R.id.edtSearch)

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // Each text change re-runs the current adapter's filter, and returning false leaves
            // the SearchView's default handling in place.
            override fun onQueryTextChange(newText: String?): Boolean {
                if (adapter != null)
                    adapter!!.filter.filter(newText.toString())
                return false
            }

        })

        // Tapping the collapsed search view expands it so the user can type straight away.
        searchView.setOnClickListener {
            searchView.isIconified = false
        }

        findViewById<TextView>(R.id.tvSearchCancel).setOnClickListener {
            // Setting an empty query fires onQueryTextChange, so the filter runs again on the
            // cleared text, and clearFocus then takes focus off the search box.
            searchView.setQuery("", false)
            searchView.clearFocus()
        }

    }

    fun getTenantList() {

        // With no network, only a toast is shown and no request is sent, so the list keeps
        // whatever it already holds.
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            CallWebServices.getTenentList(TenentReq(AppPrefrence.getSocietyId(), AppPrefrence.getUserId(), AppPrefrence.getToken(), "0","500"), this)
        } else {
            showToast(resources.getString(R.string.no_internet_connection))
        }
    }

    override fun onClick(view: View, model: MemberListResponse.MemberData) {
    }

    override fun onResponseSuccess(call: Any?, response: Any?) {
        hideProgressDialog()
        // The progress dialog is hidden first in every case, and responses of any other type are
        // then ignored.
        if (response is MemberListResponse) {
             if (response.getStatus() == Constants.SUCCESS) {

                val memberList = response.getMemberList()
                setListData(memberList)
            }
            else {
                 showToast(response.getMessage())
                // A non-success status still goes through setListData with an empty list so the
                // no-data text is updated.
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
     * Appends list to memberList, then attaches a fresh adapter and layout manager over the
     * combined list; for example, 3 members already held plus 2 received gives 5 rows.
     */
    fun setListData(list: ArrayList<MemberListResponse.MemberData>) {
        this.memberList!!.addAll(this.memberList!!.size, list)

        adapter = MemberRentListAdapter(this, this, this.memberList)
        list.let { findViewById<RecyclerView>(R.id.member_list_recylerview)!!.layoutManager = LinearLayoutManager(this) }
        findViewById<RecyclerView>(R.id.member_list_recylerview).adapter = adapter
        // Visibility follows the size of the combined list, not only the batch just received.
        if(this.memberList!!.size > 0){
            findViewById<TextView>(R.id.noDataAvailable).visibility = View.GONE
        }else
            findViewById<TextView>(R.id.noDataAvailable).visibility = View.VISIBLE

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

          // && binds tighter than ||, so request code 111 reloads for any result, while 101
          // reloads only when the result is RESULT_OK.
          if (requestCode == 111 || requestCode == 101 && resultCode == RESULT_OK) {
            getTenantList()
        }
    }

}
