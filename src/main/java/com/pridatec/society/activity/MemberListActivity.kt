/*
 * Lists the society's members fetched from the server and opens a detail or add screen from them.
 * onCreate attaches an adapter over an empty list, then calls getMemberList. That call's response
 * reaches onResponseSuccess or notifyResponseFailed, and setListData swaps the rows and toggles
 * the empty-state text. The child screens are started with request code 111, and their return
 * triggers a fresh fetch, so deletes and additions show up in the list.
 */
package com.pridatec.society.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.adapter.MemberListAdapter
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.GeneralReq
import com.pridatec.society.api.response.MemberListResponse
import com.pridatec.society.api.response.MemberListResponse.MemberData
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants
import kotlinx.android.synthetic.main.activity_member_list.*

class MemberListActivity : BaseActivity(), View.OnClickListener,
    MemberListAdapter.ItemClickListener, CallWebServices.WsListener {
    var adapter: MemberListAdapter? = null
    var memberList: ArrayList<MemberData>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_list)
        backPress(object : OnBackClick {
            override fun onBackClick() {
                finish()
            }
        })
        setToolbarTitle("Members")
        noDataAvailable.text = "No Members available"
        // The adapter gets an empty list before the fetch so the RecyclerView can be attached at
        // once; setListData later swaps in the server data.
        memberList = ArrayList<MemberData>()
        adapter = MemberListAdapter(this, this)
        adapter!!.setData(memberList!!)
        member_list_recylerview.layoutManager = LinearLayoutManager(this)
        member_list_recylerview.adapter = adapter


        getMemberList()

        // The add button is shown only when the stored user type is "Admin", compared ignoring
        // case; a null or empty type hides it.
        if (!AppPrefrence.getUserType()
                .isNullOrEmpty() && AppPrefrence.getUserType().equals("Admin", true)//Admin
        ) {
            member_list_tvAddMember.visibility = View.VISIBLE
        } else {
            member_list_tvAddMember.visibility = View.GONE
        }
        member_list_tvAddMember.setOnClickListener(this)
    }

    override fun onClick(view: View, model: MemberData) {
        // The key "memberModel" must match the one MemberDetailActivity reads with
        // getSerializableExtra. Request code 111 is shared with the add-member screen.
        var inte = Intent(this@MemberListActivity, MemberDetailActivity::class.java)
        inte.putExtra("memberModel", model)
        startActivityForResult(inte, 111)

    }


    // Without a network, only a toast appears and the current rows stay as they are. Otherwise the
    // request carries the society id, user id and token, and the result arrives through this
    // activity's WsListener callbacks.
    fun getMemberList() {
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            var req = GeneralReq(
                AppPrefrence.getSocietyId(),
                AppPrefrence.getUserId(),
                AppPrefrence.getToken()
            )
            CallWebServices.getMemberList(req, this)
        } else {
            showToast(resources.getString(R.string.no_internet_connection))
        }
    }


    override fun onResponseSuccess(call: Any?, response: Any?) {
        hideProgressDialog()

        // A non-SUCCESS status shows the server message and replaces the rows with an empty list,
        // which also brings up the no-data text.
        if (response is MemberListResponse) {
            if (response.status == Constants.SUCCESS) {
                var list = response.memberList
                setListData(list)
            } else {
                showToast(response.message)
                setListData(ArrayList<MemberData>())
            }
        }
    }

    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        if (errorCode == Constants.TOKEN_EXPIRE)
            sessionExpire()
        else
            showToast(getString(R.string.something_went_wrong))

    }

    override fun onClick(p0: View?) {
        when (p0!!.id) {
            R.id.member_list_tvAddMember -> {
                startActivityForResult(Intent(this, AddMemberActivity::class.java), 111)
            }
        }
    }

    // Replaces the adapter's data and redraws it in full. The no-data text appears exactly when
    // the list is empty: 0 members shows it, and 3 members hide it.
    fun setListData(list: ArrayList<MemberData>) {
        adapter!!.setData(list)
        adapter!!.notifyDataSetChanged()
        if (list.size > 0)
            noDataAvailable.visibility = View.GONE
        else
            noDataAvailable.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any return with code 111 or 101 triggers a fresh server fetch, whatever resultCode the
        // child set.
        if (requestCode == 111 || requestCode == 101) {
            getMemberList()
        }
    }
}
