/*
 * Collects the details of a society income entry, validates them and posts them to the server.
 * onCreate wires the click listeners and calls setRadioButton, whose three radio buttons decide
 * which input groups are visible and what `source` holds. onClick opens date pickers, option
 * pickers or the member list screen, and onActivityResult turns the picked members into visible
 * names plus the JSON id list in selectedMemberList. Save runs validate and then addIncome, which
 * builds an AddIncomeReq and hands it to CallWebServices with this activity as the listener. The
 * outcome arrives in onResponseSuccess or notifyResponseFailed.
 */
package com.pridatec.society.activity

import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.pridatec.society.BaseActivity
import com.pridatec.society.BaseActivity.OnBackClick
import com.pridatec.society.R
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.CallWebServices.WsListener
import com.pridatec.society.api.request.AddIncomeReq
import com.pridatec.society.api.response.BaseResponse
import com.pridatec.society.model.MemberListModel
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_add_soc_income.*
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar

class AddIncomeActivity : BaseActivity(), View.OnClickListener, WsListener {
    /**
     * One Calendar is shared by both date pickers, so whichever date was picked last becomes the
     * starting date of the next picker.
     */
    private var myCalendar = Calendar.getInstance()
    private val dataIncomeType = arrayOf("Monthly", "Yearly", "Occasionally")
    private val dataStatus = arrayOf("Pending", "Received", "Cancel")
    /**
     * Request code that onActivityResult matches to recognise the member list result.
     */
    private val REQUEST_CODE_MEMBER_LIST = 123
    /**
     * JSON array text of picked member ids, such as [{"UserID":"5"}]. It stays empty until members
     * are picked and is always sent with the request.
     */
    private var selectedMemberList = ""
    /**
     * Holds "All Members", "Particular Members" or an empty string for the third-party option, and
     * is sent as the request's source field.
     */
    private var source = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_soc_income)
        backPress(object : OnBackClick {
            override fun onBackClick() {
                finish()
            }
        })
        setToolbarTitle(getString(R.string.add_income))
        tvSave.setOnClickListener(this)
        edtIncomeType.setOnClickListener(this)
        fromDate.setOnClickListener(this)
        toDate.setOnClickListener(this)
        status.setOnClickListener(this)
        llAddSocietyMember.setOnClickListener(this)
        setRadioButton()
    }

    private fun setRadioButton() {
        // The default is checked before any listener is attached, so no listener runs for it and
        // the initial visibility comes from the layout.
        source = "All Members"
        allMem.isChecked = true
        allMem.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Minimum amounts are cleared on every mode switch so values typed under another
                // mode are not submitted.
                edtMinimumAmountForOwner.setText("")
                edtMinimumAmountForTenant.setText("")
                source = "All Members"
                llOrg.visibility = View.GONE
                llAddSocietyMember.visibility = View.GONE
                llMinimum.visibility = View.VISIBLE

            }
        }
        // Also clears the member names field, so a new selection has to be made after switching to
        // this mode.
        perticularMem.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                edtMinimumAmountForOwner.setText("")
                edtMinimumAmountForTenant.setText("")
                edtAddSocietyMember.setText("")
                source = "Particular Members"
                llOrg.visibility = View.GONE
                llMinimum.visibility = View.VISIBLE
                llAddSocietyMember.visibility = View.VISIBLE
            }
        }
        thirdParty.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                orgName.setText("")
                // The third-party mode sends an empty source and relies on the organization name
                // instead.
                source = ""
                // Hiding llMinimum also turns off the two minimum-amount checks in validate,
                // because those checks apply only while the group is visible.
                llMinimum.visibility = View.GONE
                llAddSocietyMember.visibility = View.GONE
                llOrg.visibility = View.VISIBLE
            }
        }


    }

    override fun onClick(v: View?) {
        // The `!!` throws if a null view is ever passed.
        when (v!!.id) {
            R.id.fromDate -> {
                APPUtils.hideSoftKeyboard(this)
                val dateSetListener =
                    OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                        myCalendar[Calendar.YEAR] = year
                        myCalendar[Calendar.MONTH] = monthOfYear
                        myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                        fromDate.setText(APPUtils.getFormatedDate(myCalendar))
                    }
                val datePicker = DatePickerDialog(
                    this,
                    dateSetListener,
                    myCalendar[Calendar.YEAR],
                    myCalendar[Calendar.MONTH],
                    myCalendar[Calendar.DAY_OF_MONTH]
                )
                datePicker.show()
            }
            R.id.toDate -> {
                APPUtils.hideSoftKeyboard(this)
                val dateSetListener =
                    OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                        myCalendar[Calendar.YEAR] = year
                        myCalendar[Calendar.MONTH] = monthOfYear
                        myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                        toDate.setText(APPUtils.getFormatedDate(myCalendar))
                    }
                val datePicker = DatePickerDialog(
                    this,
                    dateSetListener,
                    myCalendar[Calendar.YEAR],
                    myCalendar[Calendar.MONTH],
                    myCalendar[Calendar.DAY_OF_MONTH]
                )
                datePicker.show()
            }
            // Each picker gets its fixed option array and the field that receives the chosen
            // value.
            R.id.edtIncomeType -> pickerDialog(this, dataIncomeType, edtIncomeType)
            R.id.status -> pickerDialog(this, dataStatus, status)
            R.id.tvSave -> {
                if (validate()) {
                    addIncome()
                }
            }
            R.id.llAddSocietyMember -> {
                // The names field is cleared first because onActivityResult appends names rather
                // than replacing them.
                edtAddSocietyMember.setText("")
                val intent = Intent(this, AllMembersActivity::class.java)
                // Asks the member list screen to allow selecting several members.
                intent.putExtra("membersSelectionMode", "multiple")
                startActivityForResult(intent, REQUEST_CODE_MEMBER_LIST)

            }
        }
    }

    /**
     * Checks fields in a fixed order, shows a toast for the first empty one and returns false. The
     * minimum amounts, member names and organization name are checked only while their group is
     * visible. Late fee and remark are never checked and may be sent empty.
     */
    fun validate(): Boolean {
        if (TextUtils.isEmpty(edtIncomeTitle.text.toString().trim())) {
            showToast("Please enter income title")
            return false
        } else if (TextUtils.isEmpty(edtIncomeType.text.toString().trim())) {
            showToast("Please enter income type")
            return false
        } else if (TextUtils.isEmpty(edtTotalAmountToCollect.text.toString().trim())) {
            showToast("Please enter total amount to collect")
            return false
        } else if (TextUtils.isEmpty(edtMinimumAmountForOwner.text.toString().trim()) &&
            llMinimum.visibility == View.VISIBLE
        ) {
            showToast("Please enter minimum amount for owner")
            return false
        } else if (TextUtils.isEmpty(edtMinimumAmountForTenant.text.toString().trim()) &&
            llMinimum.visibility == View.VISIBLE
        ) {
            showToast("Please enter minimum amount for tenant")
            return false
        } else if (TextUtils.isEmpty(edtAddSocietyMember.text.toString().trim()) &&
            llAddSocietyMember.visibility == View.VISIBLE
        ) {
            showToast("Please add society member")
            return false
        } else if (TextUtils.isEmpty(orgName.text.toString().trim()) &&
            llOrg.visibility == View.VISIBLE
        ) {
            showToast("Please enter organization name")
            return false
        }  else if (TextUtils.isEmpty(fromDate.text.toString().trim())) {
            showToast("Please select from date")
            return false
        } else if (TextUtils.isEmpty(toDate.text.toString().trim())) {
            showToast("Please select to date")
            return false
        } else if (TextUtils.isEmpty(status.text.toString().trim())) {
            showToast("Please enter status")
            return false
        }
        return true
    }

    fun addIncome() {
        // Without a network, only a toast is shown; no progress dialog appears and no request is
        // made.
        if (APPUtils.isNetworkAvailable()) {
            // The progress dialog shown here is hidden by both result callbacks.
            showDia(this)
            val token = AppPrefrence.getToken()
            val userId = AppPrefrence.getUserId()
            val societyId = AppPrefrence.getSocietyId()
            val title = edtIncomeTitle.text.toString().trim()
            val incomeType = edtIncomeType.text.toString().trim()
            val sourceStatus = source
            val fromDateString = fromDate.text.toString().trim()
            val toDateString = toDate.text.toString().trim()
            val statusString = status.text.toString().trim()
            val totalAmount = edtTotalAmountToCollect.text.toString().trim()
            // Late fee is optional, so an empty string can be sent here.
            val lateFee = edtLateFee.text.toString().trim()
            val remarkString = remark.text.toString().trim()
            val orgNameString = orgName.text.toString().trim()
            val minAmountForOwner = edtMinimumAmountForOwner.text.toString().trim()
            val minAmountForTenant = edtMinimumAmountForTenant.text.toString().trim()
            // Arguments are positional, so their order must match the AddIncomeReq constructor.
            val addIncomeReq = AddIncomeReq(
                token,
                userId,
                societyId,
                title,
                incomeType,
                sourceStatus,
                fromDateString,
                toDateString,
                statusString,
                totalAmount,
                lateFee,
                remarkString,
                orgNameString,
                minAmountForOwner,
                minAmountForTenant,
                selectedMemberList
            )
            // The result comes back through onResponseSuccess or notifyResponseFailed because this
            // activity is passed as the listener.
            CallWebServices.addIncome(addIncomeReq, this)
        } else {
            showToast(resources.getString(R.string.no_internet_connection))
        }
    }

    override fun onResponseSuccess(call: Any?, response: Any?) {
        hideProgressDialog()
        // A response that is not a BaseResponse changes nothing beyond hiding the dialog.
        if (response is BaseResponse) {
            if (response.status == Constants.SUCCESS) {
                // RESULT_OK tells the calling screen that an income was added.
                setResult(RESULT_OK, Intent())
                finish()
            } else {
                showToast(response.message)
            }
        }
    }

    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        // An expired token ends the session. Any other error shows a generic message, and the
        // server's message is not shown.
        if (errorCode == Constants.TOKEN_EXPIRE) {
            sessionExpire()
        } else {
            showToast(getString(R.string.something_went_wrong))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or any other request code leaves the member fields untouched.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_MEMBER_LIST && data != null) {
            val gson = Gson()
            var selectedMembersString: String? = data.getStringExtra("selectedMembers")
            // A TypeToken is needed so Gson knows the element type of the list it parses.
            val listType: java.lang.reflect.Type =
                object : TypeToken<List<MemberListModel?>?>() {}.type
            val list = gson.fromJson<List<MemberListModel>>(selectedMembersString, listType)
            var previousMemberIds = JSONArray()

            // Show the picked names comma-separated and collect their ids for the request
            list.forEachIndexed { index, s ->
                if (list.size - 1 != index) {
                    // A comma follows every name except the last. For example, picking A and B
                    // gives "A,B" and [{"UserID":"1"},{"UserID":"2"}].
                    edtAddSocietyMember.append(s.userName + ",")
                } else {
                    edtAddSocietyMember.append(s.userName)
                }
                var subJsonObject = JSONObject()

                // The id is stored as a string value under the key UserID.
                subJsonObject.put("UserID", s.userID.toString())
                previousMemberIds.put(subJsonObject)
            }
            // Replaces any earlier selection with the ids from this result alone.
            selectedMemberList = previousMemberIds.toString()
        }
    }
}
