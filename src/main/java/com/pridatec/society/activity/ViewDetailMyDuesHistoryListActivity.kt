/*
 * Shows one dues-history entry passed in through the launching Intent. onCreate wires the back
 * action, reads the serialized model and titles the toolbar from it, then setDetails fills the
 * text rows and loads the signature image. The amount shown as the user's share is picked by the
 * stored option: the owner amount for "self" and the tenant amount for "tenant".
 */
package com.pridatec.society.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.model.MyDuesHistoryModel
import com.pridatec.society.utils.AppPrefrence
import kotlinx.android.synthetic.main.activity_view_detail_my_dues_history_list.*

class ViewDetailMyDuesHistoryListActivity : BaseActivity() {
    // Set once in onCreate before setDetails runs, and the later !! dereferences rely on that
    // order.
    var model: MyDuesHistoryModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_detail_my_dues_history_list)
        backPress(object : OnBackClick {
            override fun onBackClick() {
                finish()
            }
        })
        // The extra under this key must be present and of this type, because a missing extra makes
        // the cast to the non-null type throw and the screen cannot open.
        model = intent.getSerializableExtra("MyDuesHistoryModel") as MyDuesHistoryModel
        setToolbarTitle(model!!.title)
        setDetails()
    }

    @SuppressLint("SetTextI18n")
    private fun setDetails() {
        tvDuesType.text = model!!.type
        tvTotalAmount.text = model!!.amount
        // With any other stored value neither branch runs and the row keeps its layout text.
        if (AppPrefrence.getOptionsRadios() == "self") {
            tvMyAmount.text = "\u20b9 " + model!!.minAmountOwner
        } else if (AppPrefrence.getOptionsRadios() == "tenant") {
            tvMyAmount.text = "\u20b9 " + model!!.minAmountTenant
        }
        tvDuesPaidVia.text = model!!.paymentMode
        tvDuesStatus.text = model!!.status
        Glide.with(this)
                .load(model!!.signature)
                .listener(object : RequestListener<String, GlideDrawable> {
                    // Returning false lets Glide still put the drawable into imvSignature, so this
                    // listener only reveals the view.
                    override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                        imvSignature.visibility = View.VISIBLE
                        return false
                    }

                    override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
                        // Signature stays hidden when it cannot be loaded
                        return false
                    }
                })
                .into(imvSignature)


    }
}
