/*
 * Shows one dues entry passed in through the launching Intent, revealing only the rows whose
 * values are present. onCreate reads the serialized model and titles the toolbar before setDetails
 * runs, because setDetails dereferences the model. Each row's container is made visible only when
 * its field is non-empty, so absent fields stay out of the layout.
 */
package com.pridatec.society.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.model.MyDuesModel
import com.pridatec.society.utils.AppPrefrence
import kotlinx.android.synthetic.main.activity_view_detail_my_dues_list.*

class ViewDetailMyDuesListActivity : BaseActivity() {
    var model: MyDuesModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_detail_my_dues_list)
        backPress(object : OnBackClick {
            override fun onBackClick() {
                finish()
            }
        })
        // Throws on a missing or mistyped extra, since the result is cast to a non-null type.
        model = intent.getSerializableExtra("MyDuesModel") as MyDuesModel
        setToolbarTitle(model!!.title)
        setDetails()
    }

    @SuppressLint("SetTextI18n")
    private fun setDetails() {
        if (!TextUtils.isEmpty(model!!.type) && model!!.type != null) {
            llDuesType.visibility = View.VISIBLE
            tvDuesType.text = model!!.type
        }
        if (!TextUtils.isEmpty(model!!.amount) && model!!.amount != null) {
            llTotalAmount.visibility = View.VISIBLE
            tvTotalAmount.text = "\u20B9 " + model!!.amount
        }
        // Because && binds tighter than ||, the row appears when either the owner or the tenant
        // amount is non-empty. The text is then picked by the stored option, so an owner amount of
        // "500" with the option "self" gives "₹ 500".
        if (!TextUtils.isEmpty(model!!.minAmountOwner) && model!!.minAmountOwner != null || !TextUtils.isEmpty(model!!.minAmountTenant) && model!!.minAmountTenant != null) {
            llMyAmount.visibility = View.VISIBLE
            if (AppPrefrence.getOptionsRadios() == "self") {
                tvMyAmount.text = "\u20B9 " + model!!.minAmountOwner
            } else if (AppPrefrence.getOptionsRadios() == "tenant") {
                tvMyAmount.text = "\u20B9 " + model!!.minAmountTenant
            }
        }
        if (!TextUtils.isEmpty(model!!.status) && model!!.status != null) {
            llDuesStatus.visibility = View.VISIBLE
            tvDuesStatus.text = model!!.status
        }
        if (!TextUtils.isEmpty(model!!.remark) && model!!.remark != null) {
            llDuesRemark.visibility = View.VISIBLE
            tvDuesRemark.text = model!!.remark
        }
    }
}
