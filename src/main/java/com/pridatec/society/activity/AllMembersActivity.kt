/*
 * Lets the user pick society members, either several at once or exactly one, depending on the
 * "membersSelectionMode" extra read in onCreate. Each mode has its own RecyclerView and adapter.
 * Only the list for the chosen mode is shown, and only that mode's web request is sent:
 * getSocietyMemberDetails for multiple, getMemberList for single. Replies come back through
 * onResponseSuccess, which tells the modes apart by response class and fills the matching adapter.
 * The search box filters the current adapter, and the select button hands the choice back to the
 * caller with setResult before finishing.
 */
package com.pridatec.society.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.SearchView
import android.widget.TextView

import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.adapter.AllMembersSelMulAdapter
import com.pridatec.society.adapter.AllMembersSelSinAdapter
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.AllMemberReq
import com.pridatec.society.api.request.GeneralReq
import com.pridatec.society.api.response.AllMemberResponse
import com.pridatec.society.api.response.MemberListResponse
import com.pridatec.society.model.IncomeModel
import com.pridatec.society.model.MemberListModel
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants
import com.google.gson.Gson

import java.io.Serializable

@Suppress("DEPRECATION")
class AllMembersActivity : BaseActivity(), CallWebServices.WsListener,View.OnClickListener {
    /**
     * Both adapters are created in onCreate and are non-null from then on, so the `!!` uses in
     * onClick and the setters depend on onCreate having run first.
     */
    private var allMemberSelMulAdapter: AllMembersSelMulAdapter? = null
    private var allMemberSelSinAdapter: AllMembersSelSinAdapter? = null

    var incomeModel: IncomeModel? = null
    /**
     * Holds the raw mode extra. Comparisons use Kotlin's nullable `equals` with ignoreCase, so a
     * missing extra or any value other than multiple or single matches neither branch, and no
     * request is sent.
     */
    var selectionType: String?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_members)
        setToolbarTitle("All Members")
        backPress(object : OnBackClick {
            override fun onBackClick() {
                onBackPressed()
            }
        })

        findViewById<RecyclerView>(R.id.rcvAllMembersListSelectMultiple).setLayoutManager(LinearLayoutManager(this))
        allMemberSelMulAdapter = AllMembersSelMulAdapter(this)
        // Starts the adapter with an empty list so the screen is blank until the server reply
        // replaces the data.
        allMemberSelMulAdapter!!.setData(ArrayList())
        val recyclerViewSelectMultiple = findViewById<RecyclerView>(R.id.rcvAllMembersListSelectMultiple)
        recyclerViewSelectMultiple.adapter = allMemberSelMulAdapter

        findViewById<RecyclerView>(R.id.rcvAllMembersListSelectSingle).setLayoutManager(LinearLayoutManager(this))
        allMemberSelSinAdapter = AllMembersSelSinAdapter(this)
        allMemberSelSinAdapter!!.setData(ArrayList())
        val recyclerViewSelectSingle = findViewById<RecyclerView>(R.id.rcvAllMembersListSelectSingle)
        recyclerViewSelectSingle.adapter = allMemberSelSinAdapter
        findViewById<TextView>(R.id.tvSelectMembers).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSearchCancel).setOnClickListener(this)
        // Tapping the search view itself goes through onClick, which un-iconifies it so the text
        // field opens.
        findViewById<SearchView>(R.id.searchViewAllMember).setOnClickListener(this)

        selectionType=intent.getStringExtra("membersSelectionMode")
        if (selectionType.equals("multiple", ignoreCase = true)){
            findViewById<RecyclerView>(R.id.rcvAllMembersListSelectSingle).visibility=View.GONE
            findViewById<RecyclerView>(R.id.rcvAllMembersListSelectMultiple).visibility=View.VISIBLE
            getSocietyMemberDetails()
        }else if (selectionType.equals("single", ignoreCase = true)){
            findViewById<RecyclerView>(R.id.rcvAllMembersListSelectMultiple).visibility=View.GONE
            findViewById<RecyclerView>(R.id.rcvAllMembersListSelectSingle).visibility=View.VISIBLE
            // The income model is optional; without it, `incomeModel?.incomeID` passes null into
            // AllMemberReq.
            if (intent.hasExtra("memberModel")) {
                incomeModel = intent.getSerializableExtra("memberModel") as IncomeModel
            }
            getMemberList()
        }

        findViewById<SearchView>(R.id.searchViewAllMember).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String?): Boolean {
                // Returning true marks submit as handled. Filtering already happens on each
                // keystroke, so submit does nothing extra.
                return true
            }

            // Only the adapter for the current mode is filtered, using that adapter's own Filter,
            // and null queries are skipped.
            override fun onQueryTextChange(query: String?): Boolean {
                if (selectionType.equals("multiple", ignoreCase = true)){
                    if (query != null) {
                        run {
                            allMemberSelMulAdapter?.filter?.filter(query)
                        }
                    }
                }else if (selectionType.equals("single", ignoreCase = true)){
                    if (query != null) {
                        run {
                            allMemberSelSinAdapter?.filter?.filter(query)
                        }
                    }
                }
                return false
            }

        })
    }
    /**
     * Loads members for multiple selection. The progress dialog opened here is closed in either
     * onResponseSuccess or notifyResponseFailed.
     */
    private fun getSocietyMemberDetails() {
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            val request = GeneralReq(
                AppPrefrence.getSocietyId(),
                AppPrefrence.getUserId(),
                AppPrefrence.getToken()
            )
            CallWebServices.getMemberList(request, this)
        } else {
            showToast(resources.getString(R.string.no_internet_connection))
        }
    }
    /**
     * Loads members for single selection. AllMemberReq takes token, user and society in a
     * different order from GeneralReq, with the optional income id added last.
     */
    private fun getMemberList() {
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            val request = AllMemberReq(
                AppPrefrence.getToken(),
                AppPrefrence.getUserId(),
                AppPrefrence.getSocietyId(),
                incomeModel?.incomeID
            )
            CallWebServices.getMembers(request, this)
        } else {
            showToast(resources.getString(R.string.no_internet_connection))
        }
    }

    override fun onClick(view: View?) {
        when(view!!.id){
            R.id.tvSelectMembers ->{
                // The multiple branch sends the selected members as a JSON string under
                // "selectedMembers". The single branch sends the chosen model as a Serializable
                // under "selecteMember", and callers must read it with that exact key.
                if (!allMemberSelMulAdapter!!.getSelectedMembers().isEmpty()&&selectionType!!.equals("multiple", ignoreCase = true)){
                    val selectedMembersJson = Gson().toJson(allMemberSelMulAdapter!!.getSelectedMembers())
                    val resultIntent = Intent()
                    resultIntent.putExtra("selectedMembers", selectedMembersJson)
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }else if (allMemberSelSinAdapter!!.getSelectedMember()!=null&&selectionType!!.equals("single", ignoreCase = true)){
                    val intent = Intent()
                    intent.putExtra("selecteMember", allMemberSelSinAdapter!!.getSelectedMember() as Serializable)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }else{
                    showToast("Please select member")
                }

            }
            R.id.tvSearchCancel ->{
                // Clearing the text with submit set to false fires onQueryTextChange with an empty
                // query, which resets the adapter filter.
                findViewById<SearchView>(R.id.searchViewAllMember).setQuery("", false)
                findViewById<SearchView>(R.id.searchViewAllMember).clearFocus()
            }
            R.id.searchViewAllMember ->{
                findViewById<SearchView>(R.id.searchViewAllMember).setIconified(false);
            }
        }

    }


    /**
     * The dialog is hidden first for any response. A non-success status shows the server message
     * and then loads an empty list, so the empty-state text appears.
     */
    override fun onResponseSuccess(call: Any?, response: Any?) {
        hideProgressDialog()
        if (response is MemberListResponse) {
            if (response.status == Constants.SUCCESS) {
                setListData(response.memberList ?: ArrayList())
            } else {
                showToast(response.message)
                setListData(ArrayList())
            }
        }else  if (response is AllMemberResponse) {
            if (response.status == Constants.SUCCESS) {
                setMemberListData(response!!.memberListModel)
            } else {
                showToast(response.message)
                setMemberListData(ArrayList())
            }
        }
    }

    /**
     * TOKEN_EXPIRE goes to sessionExpire. Every other code shows a generic message, and the
     * message argument is not used.
     */
    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        when (errorCode) {
            Constants.TOKEN_EXPIRE -> sessionExpire()

            else -> showToast(getString(R.string.something_went_wrong))
        }

    }
    /**
     * Switches between the list and the empty state: a size of 0 hides the select button and shows
     * noDataAvailable, and any larger size does the reverse.
     */
    private fun setListData(model: ArrayList<MemberListResponse.MemberData>) {
        allMemberSelMulAdapter!!.setData(model)
        allMemberSelMulAdapter!!.notifyDataSetChanged()
        if(model.size > 0){
            findViewById<TextView>(R.id.noDataAvailable).visibility = View.GONE
            findViewById<TextView>(R.id.tvSelectMembers).visibility = View.VISIBLE
        }else{
            findViewById<TextView>(R.id.tvSelectMembers).visibility = View.GONE
            findViewById<TextView>(R.id.noDataAvailable).visibility = View.VISIBLE
        }
    }
    /**
     * A null list leaves the adapter's previous data in place but still shows the empty state,
     * because the visibility check treats null like an empty list.
     */
    private fun setMemberListData(memberModel: ArrayList<MemberListModel>?) {
        if (memberModel!=null)allMemberSelSinAdapter!!.setData(memberModel)
        allMemberSelSinAdapter!!.notifyDataSetChanged()
        if(memberModel != null && memberModel.size > 0){
            findViewById<TextView>(R.id.noDataAvailable).visibility = View.GONE
            findViewById<TextView>(R.id.tvSelectMembers).visibility = View.VISIBLE
        }else{
            findViewById<TextView>(R.id.tvSelectMembers).visibility = View.GONE
            findViewById<TextView>(R.id.noDataAvailable).visibility = View.VISIBLE
        }
    }

}
