/*
 * Shows the society's expense list fetched from the server and refreshes it when the add or detail
 * screens return. onCreate attaches an empty adapter and calls getExpenseList, which sends the
 * society id, user id and token from AppPrefrence to CallWebServices with this activity as
 * listener. The reply arrives in onResponseSuccess or notifyResponseFailed, and setListData puts
 * the rows on screen and toggles the empty-state text. The add button and a row tap both use
 * request code 111, so a return from either screen triggers a fresh fetch.
 */
package com.pridatec.society.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.adapter.ExpenseListAdapter
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.GeneralReq
import com.pridatec.society.api.response.ExpenseDetailsResponse
import com.pridatec.society.model.ExpenseModel
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants

import kotlinx.android.synthetic.main.activity_member_list.*

import java.util.ArrayList

class ExpenseListActivity : BaseActivity(),CallWebServices.WsListener, ExpenseListAdapter.ItemClickListener {
    var expenseList: ArrayList<ExpenseModel>? = null
    var adapter: ExpenseListAdapter?= null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_list)
        backPress(object : OnBackClick{
            override fun onBackClick() {
                finish()
            }
        })
        setToolbarTitle("Society Expense")
        // An empty adapter is attached first so the list has an adapter before the network reply
        // arrives.
        adapter= ExpenseListAdapter(this,this)
        adapter!!.setData(ArrayList())
        member_list_recylerview.layoutManager = LinearLayoutManager(this)
        member_list_recylerview.adapter = adapter
        getExpenseList()
        member_list_tvAddMember.text="Add Expense"
        noDataAvailable.text="No data available"
        // Hidden at start, so the empty-state text only appears once a reply produces an empty
        // list.
        noDataAvailable.visibility=View.GONE
        member_list_tvAddMember.setOnClickListener {
            val intent = Intent(this,AddExpenseActivity::class.java)
            startActivityForResult(intent,111)
        }
    }

    override fun onClick(view: View, model: ExpenseModel) {
        val intent = Intent(this,ExpenseDetailActivity::class.java)
        intent.putExtra("model",model)
        startActivityForResult(intent,111)
    }
    fun getExpenseList(){
        if (APPUtils.isNetworkAvailable()){
            showDia(this)
            // The activity itself is the listener, so the result comes back through
            // onResponseSuccess or notifyResponseFailed.
            CallWebServices.getExpenseDetails(GeneralReq(AppPrefrence.getSocietyId(),AppPrefrence.getUserId(),AppPrefrence.getToken()),this)
        }else{
            showToast(resources.getString(R.string.no_internet_connection))
        }
    }


    override fun onResponseSuccess(call: Any?, response: Any?) {
        hideProgressDialog()
        if (response is ExpenseDetailsResponse) {
            if (response.status == Constants.SUCCESS) {
                val expenseList = response.expenseModels
                setListData(expenseList)
            } else {
                var msg = response.message
                showToast(msg)
                // A non-success status clears the list and shows the empty-state text, rather than
                // keeping rows from an earlier load.
                setListData(ArrayList())
            }
        }
    }

    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        // Token expiry goes to sessionExpire; any other failure shows a generic message and leaves
        // the current rows as they are.
        if (errorCode.equals(Constants.TOKEN_EXPIRE)){
            sessionExpire()
        }else{
            showToast(getString(R.string.something_went_wrong))
        }
    }
    fun setListData(list: ArrayList<ExpenseModel>) {
        // Each load builds a new adapter instead of updating the existing one; for example, 3 rows
        // hide the empty text and 0 rows show it.
        adapter= ExpenseListAdapter(this,this)
        adapter!!.setData(list)
        member_list_recylerview.adapter = adapter
        noDataAvailable.visibility = if (list.size > 0) View.GONE else View.VISIBLE
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refetches for request code 111 whatever the result code, so even a cancelled add or
        // detail screen causes a reload.
        if(requestCode==111){
            getExpenseList()
        }
    }

}
