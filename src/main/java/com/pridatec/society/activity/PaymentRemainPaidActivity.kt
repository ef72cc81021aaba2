/*
 * Shows a list of members passed in as a JSON string under "memberModel", with the toolbar title
 * taken from the "data" extra. Gson turns the JSON back into a list of MemberDetail, using a
 * TypeToken so the generic element type is kept. The list is then handed to a
 * PaymentRemainPaidAdapter that is already attached to a vertical RecyclerView.
 */
package com.pridatec.society.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.adapter.PaymentRemainPaidAdapter
import com.pridatec.society.api.response.AddMemberResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_payment_remain_paid.*

import java.util.ArrayList

class PaymentRemainPaidActivity : BaseActivity(), PaymentRemainPaidAdapter.ItemClickListener {

    override fun onClick(view: View, model: AddMemberResponse.MemberDetail) {
        TODO("not implemented")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_payment_remain_paid)
        backPress(object : OnBackClick {
            override fun onBackClick() {
                finish()
            }
        })
        var data=intent.getStringExtra("data")
        setToolbarTitle(data)
        var memberModel=intent.getStringExtra("memberModel")
        // An anonymous TypeToken subclass records ArrayList<MemberDetail> at runtime; a plain
        // class literal would lose the element type, and Gson would produce maps.
        val type = object : TypeToken<ArrayList<AddMemberResponse.MemberDetail>>() {}.type

        var modelList=Gson().fromJson<ArrayList<AddMemberResponse.MemberDetail>>(memberModel,type)
        adapter= PaymentRemainPaidAdapter(this,this)
        member_list_recylerview.layoutManager= LinearLayoutManager(this)
        member_list_recylerview.adapter=adapter
        adapter!!.setData(modelList)

    }

    /**
     * Assigned in onCreate before any data is set on it.
     */
    var adapter:PaymentRemainPaidAdapter? = null
}
