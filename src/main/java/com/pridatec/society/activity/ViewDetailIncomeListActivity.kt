/*
 * Shows the details of one income entry, received as a serialized IncomeModel in the "IncomeModel"
 * extra. onCreate reads the model, sets the toolbar title from it, and then calls setDetails,
 * which reveals only the rows whose fields are non-empty. Admin users also see the minimum amounts
 * and the counts of paid and unpaid members. Tapping either count row converts that member list to
 * JSON with Gson and opens PaymentRemainPaidActivity. The model must be loaded before setDetails
 * or onClick runs, since both read it.
 */
package com.pridatec.society.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.model.IncomeModel
import com.pridatec.society.utils.AppPrefrence
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_view_detail_income_list.*

/** This actiivty used for Showing Income Details */
class ViewDetailIncomeListActivity : BaseActivity() , View.OnClickListener {

    var model : IncomeModel?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_detail_income_list)
        backPress(object : OnBackClick {
            override fun onBackClick() {
                finish()
            }
        })

        model = intent.getSerializableExtra("IncomeModel") as IncomeModel

        setToolbarTitle(model!!.title)
        setDetails()

        // Listeners are attached for both count rows here, but the rows become visible only in the
        // Admin branch of setDetails.
        llPaymnetRemain.setOnClickListener(this)
        llPaidMember.setOnClickListener(this)

    }

    // Each row is made visible only when its field is non-empty. For example, an entry without a
    // remark leaves the remark row with whatever visibility the layout gives it.
    @SuppressLint("SetTextI18n")
    private fun setDetails(){


        if (!TextUtils.isEmpty(model!!.type)){
            if (model!!.type != null) {
                llIncomeType.visibility = View.VISIBLE
                tvIncomeType.text = model!!.type
            }
        }

        if (!TextUtils.isEmpty(model!!.status)){
            if (model!!.status != null) {
                llIncomeCurreentStatus.visibility = View.VISIBLE
                tvIncomeCurreentStatus.text = model!!.status
            }
        }

        if (!TextUtils.isEmpty(model!!.amount)){
            if (model!!.amount != null) {
                llTotalIncomeAmount.visibility = View.VISIBLE
                // Amounts get the rupee prefix, so an amount of 500 shows as "₹ 500".
                tvTotalIncomeAmount.text = ("₹ " + model!!.amount)
            }
        }

        if (!TextUtils.isEmpty(model!!.fromDate)){
            if (model!!.fromDate != null) {
                llIncomeDate.visibility = View.VISIBLE
                // Visibility depends on fromDate alone, and toDate is appended after " To ".
                tvIncomeDate.text = model!!.fromDate + (" To " + model!!.toDate)
            }
        }

        if (!TextUtils.isEmpty(model!!.organisationName)){
            if (model!!.organisationName != null) {
                tvOrganisationName.visibility = View.VISIBLE
                tvOrganisationName.setText(model!!.organisationName)
            }
        }

        if (!TextUtils.isEmpty(model!!.remark)){
            if (model!!.remark != null) {
                llIncomeRemark.visibility = View.VISIBLE
                tvIncomeRemark.text = model!!.remark

            }
        }

        // The comparison ignores case, so "admin" also matches. Other user types see no minimum
        // amounts and no member counts.
        if (AppPrefrence.getUserType().equals("Admin", true)) {
            if (!TextUtils.isEmpty(model!!.minAmountOwner)) {
                if (model!!.minAmountOwner != null) {
                    llMinAmtForOwn.visibility = View.VISIBLE
                    tvMinAmtForOwn.text = "₹ " + model!!.minAmountOwner
                }
            }
            if (!TextUtils.isEmpty(model!!.minAmountTenant)) {
                if (model!!.minAmountTenant != null) {
                    llMinAmtForTen.visibility = View.VISIBLE
                    tvMinAmtForTen.text = "₹ " + model!!.minAmountTenant
                }
            }
            llPaymnetRemain.visibility = View.VISIBLE
            llPaidMember.visibility = View.VISIBLE
            tvPaidMember.text = "Paid Members " + model!!.paymentDoneMembers.size
            // With 3 unpaid members this reads "Payment Remain From 3 Members". The paid row
            // likewise shows the size of paymentDoneMembers.
            tvPaymnetRemain.text = "Payment Remain From " + "" + model!!.paymentNotDoneMembers.size + " Members"
        }

    }
    // Each branch opens the next screen only when its list has at least one member. The list goes
    // as a JSON string under "memberModel", and "data" carries a label that matches the tapped
    // row's text.
    override fun onClick(v: View?) {
        val id = v!!.id
        if (id == R.id.llPaymnetRemain){
            val tempIncome = model!!.paymentNotDoneMembers!!

            if (tempIncome.size > 0) {
                val gson = Gson()
                val json = gson.toJson(model!!.paymentNotDoneMembers)
                val intent = Intent(this, PaymentRemainPaidActivity::class.java)
                intent.putExtra("memberModel", json)
                intent.putExtra("data", "Payment Remain From")
                startActivity(intent)
            }
        }else if (id == R.id.llPaidMember){
            val tempIncome = model!!.paymentDoneMembers!!
            if (tempIncome.size > 0) {

                val gson = Gson()
                val json = gson.toJson(model!!.paymentDoneMembers)
                val intent = Intent(this, PaymentRemainPaidActivity::class.java)
                intent.putExtra("memberModel", json)
                intent.putExtra("data", "Paid Members")
                startActivity(intent)
            }
        }
    }
}
