/*
 * Lists the society's income records fetched by CallWebServices.getIncomeDetails and routes each
 * row action to a detail, payment or add screen. The adapter reports a boolean per click: true
 * opens ViewDetailIncomeListActivity and false opens TakePaymentActivity. Every return from those
 * screens or from AddIncomeActivity fetches the list again. Each response, whether its status is
 * success or failure, installs a new adapter through setListData.
 */
package com.pridatec.society.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.adapter.IncomeListAdapter
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.GeneralReq
import com.pridatec.society.api.response.IncomeDetailsResponse
import com.pridatec.society.model.ExpenseModel
import com.pridatec.society.model.IncomeModel
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants
import kotlinx.android.synthetic.main.activity_member_list.*

class IncomeListActivity : BaseActivity(), CallWebServices.WsListener, IncomeListAdapter.ItemClickListener {
    // Replaced by a new instance on every setListData call, so references to an earlier adapter go
    // stale after a reload.
    var adapter: IncomeListAdapter? = null
    var memberList: ArrayList<ExpenseModel>? = null

    // The two ifs are independent, but they test opposite values, so exactly one branch runs per
    // click.
    override fun onClick(isViewOrder: Boolean, model: IncomeModel) {
        if (isViewOrder) {
            val intent = Intent(this, ViewDetailIncomeListActivity::class.java)
            intent.putExtra("IncomeModel", model)
            startActivityForResult(intent, 222)
        }
        if (!isViewOrder) {
            val intent = Intent(this, TakePaymentActivity::class.java)
            intent.putExtra("IncomeModel", model)
            startActivityForResult(intent, 333)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_member_list)
        backPress(object : BaseActivity.OnBackClick {
            override fun onBackClick() {
                // The back arrow calls finish directly rather than onBackPressed.
                finish()
            }
        })
        setToolbarTitle("Society Income")
        adapter = IncomeListAdapter(this, this)
        adapter!!.setData(ArrayList<IncomeModel>())
        member_list_recylerview.layoutManager = LinearLayoutManager(this)
        member_list_recylerview.adapter = adapter

        getIncomeList()
        member_list_tvAddMember.text = "Add Income"
        noDataAvailable.text = "No data available"
        noDataAvailable.visibility = View.GONE
        member_list_tvAddMember.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(this@IncomeListActivity, AddIncomeActivity::class.java)
                startActivityForResult(intent, 111)
            }
        })
    }

    fun getIncomeList() {
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            // Unlike the gallery request, this one also passes the stored user type and an empty
            // fifth argument.
            CallWebServices.getIncomeDetails(GeneralReq(AppPrefrence.getSocietyId(), AppPrefrence.getUserId(), AppPrefrence.getToken(), AppPrefrence.getUserType(), ""), this)
        } else {
            showToast(resources.getString(R.string.no_internet_connection))
        }
    }

    override fun onResponseSuccess(call: Any?, response: Any?) {

        // Hidden before the type check, so even an unexpected response type closes the dialog.
        hideProgressDialog()

        if (response is IncomeDetailsResponse) {
            if (response.status == Constants.SUCCESS) {
                var data = response.incomeModels
                setListData(data)

            } else {
                showToast(response.message)
                // A failure status shows the server message and then clears the list by installing
                // an empty one.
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

    fun setListData(list: ArrayList<IncomeModel>) {
        // Building a fresh adapter and reattaching it refreshes the RecyclerView without calling
        // notifyDataSetChanged.
        adapter = IncomeListAdapter(this, this)
        adapter!!.setData(list)
        member_list_recylerview.adapter = adapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Reloads on 111 (add), 222 (detail) or 333 (payment) whatever the result code, for
        // example even after the payment screen is cancelled.
        if (requestCode == 111 || requestCode == 222 || requestCode == 333) {
            getIncomeList()
        }
    }
}
