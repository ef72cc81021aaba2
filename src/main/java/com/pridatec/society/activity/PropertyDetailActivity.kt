/*
 * Shows one flat listing passed in the launching intent and lets an admin who posted it mark it
 * sold. onCreate reads the FlatModel, sets whether the remove button is visible, then setDetail
 * fills the header views, builds label/value rows from getData for the recycler list and makes the
 * image counter open a gallery. Tapping remove asks for confirmation, and confirming runs
 * changeStatus, which shows a progress dialog and calls the web service with this activity as
 * listener. A successful reply closes the screen with RESULT_OK; a failure hides the progress
 * dialog and either ends the session on token expiry or shows a generic toast.
 */
package com.pridatec.society.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.adapter.FlatDetailAdapter
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.PropertyStatusReq
import com.pridatec.society.api.response.BaseResponse
import com.pridatec.society.dialog.CommanDialog
import com.pridatec.society.model.FlatModel
import com.pridatec.society.model.SampleModel
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import kotlinx.android.synthetic.main.activity_property_detail.*
import java.io.Serializable
import java.util.ArrayList

class PropertyDetailActivity : BaseActivity(), View.OnClickListener, CallWebServices.WsListener {
    var model: FlatModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_property_detail)
        // The cast is to a non-null type, so the intent must carry a FlatModel under "model" or
        // onCreate throws here; every later model!! relies on this.
        model = intent.getSerializableExtra("model") as FlatModel

        // Only an admin who posted the property may remove it
        if (!TextUtils.isEmpty(AppPrefrence.getUserType()) && (model!!.userID == AppPrefrence.getUserId()) && (AppPrefrence.getUserType().equals("Admin", true))) {
            tvRemoveProperty.visibility = View.VISIBLE
        } else {
            tvRemoveProperty.visibility = View.GONE
        }
        tvRemoveProperty.setOnClickListener(this)
        backPress(object : OnBackClick {
            override fun onBackClick() {
                finish()
            }

        })
        setDetail()
    }

    fun setDetail() {
        // Only the first image URL is loaded into the header view, and passing the old controller
        // lets Fresco reuse the current one.
        if (model!!.images != null && model!!.images!!.size > 0) {
            val imageUri = Uri.parse(model!!.images!![0])
            val request = ImageRequestBuilder.newBuilderWithSource(imageUri).build()
            img.controller = Fresco.newDraweeControllerBuilder().setOldController(img.controller).setImageRequest(request).build()
        }
        // The counter shows the total image count, e.g. three URLs give "+3" and a null list gives
        // "+0".
        imagLength.text = "+" + (model!!.images?.size ?: 0)
        // For example totalPrice 4500000, bedroom 2 and propertyType "Flat" give "4500000 - 2 BHK
        // Flat".
        price.text = model!!.totalPrice.toString() + " - " + model!!.bedroom + " BHK " + model!!.propertyType

        name.text = model!!.memberName
        postDate.text = "posted on " + model!!.createdDate
        phone.text = model!!.memberContactNo

        rvDetail.layoutManager = LinearLayoutManager(this)
        var adaper = FlatDetailAdapter(getData(), this)
        rvDetail.adapter = adaper
        imagLength.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(this@PropertyDetailActivity, SwipeGalleryActivity::class.java)
                // The whole image list goes to the gallery, which opens at position 0.
                intent.putExtra("image", model!!.images as Serializable)
                intent.putExtra("position", 0)
                startActivity(intent)
            }

        })
    }

    /**
     * Builds the detail rows in a fixed display order, adding units to some values, e.g.
     * coveredArea 1200 becomes "1200 Sq.Ft".
     */
    fun getData(): ArrayList<SampleModel> {
        var list = ArrayList<SampleModel>()
        list.add(SampleModel("Property Type", model!!.propertyType))
        list.add(SampleModel("Floor", model!!.floorNo))
        list.add(SampleModel("Facing", model!!.directionalFacing))
        // For example 2 bedrooms, 2 bathrooms and 1 balcony give "2 Bed, 2 Bath, 1 Balcony".
        list.add(SampleModel("Configuration", model!!.bedroom.toString() + " Bed, " + model!!.bathroom + " Bath, " + model!!.balcony + " Balcony"))
        list.add(SampleModel("Type of Ownership", model!!.ownershipType))
        list.add(SampleModel("Covered Area", model!!.coveredArea.toString() + " Sq.Ft"))
        list.add(SampleModel("Maintainance", model!!.maintainance.toString() + " Monthly"))
        list.add(SampleModel("Property Age", model!!.propertyAge.toString() + " Old"))
        list.add(SampleModel("Token Amount", model!!.tokenAmount))
        list.add(SampleModel("Car Parking", model!!.carParking + " Covered"))
        return list
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.tvRemoveProperty -> {
                if (model != null) {
                    // changeStatus runs only from this dialog's confirm callback.
                    var dialog = CommanDialog(this, resources.getString(R.string.delete_msg_property), object : CommanDialog.DialogClick {
                        override fun onClick() {
                            changeStatus()
                        }
                    })
                    if (!dialog.isShowing) {
                        dialog.show()
                    }
                    dialog.setYesTitle("YES")
                    dialog.setNoTitle("NO")

                }
            }
        }
    }

    // Marks the property as sold
    private fun changeStatus() {
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            // The arguments go in this order: status, the listing's srid, user id, token and
            // society id.
            var req = PropertyStatusReq("SOLD", model!!.srid, AppPrefrence.getUserId(), AppPrefrence.getToken(), AppPrefrence.getSocietyId())
            CallWebServices.changePropertyStatus(req, this)
        } else {
            showToast(resources.getString(R.string.no_internet_connection))

        }
    }

    /**
     * Only a BaseResponse is handled, and any other response type is ignored.
     */
    override fun onResponseSuccess(call: Any?, response: Any?) {
        when (response) {
            is BaseResponse -> {
                hideProgressDialog()
                if (response.status == Constants.SUCCESS) {
                    // Returns RESULT_OK with an empty intent to the launching screen before
                    // closing.
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                } else {
                    showToast(response.message)
                }
            }
        }
    }

    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        // A token-expiry code ends the session; any other code gives a generic toast, and the
        // server message is not shown.
        if (errorCode == Constants.TOKEN_EXPIRE) {
            sessionExpire()
        } else {
            showToast(getString(R.string.something_went_wrong))
        }
    }

}
