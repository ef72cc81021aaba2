package com.pridatec.society

import android.view.View
import com.pridatec.society.activity.AddExpenseActivity
import com.pridatec.society.activity.ExpenseDetailActivity
import com.pridatec.society.activity.ExpenseListActivity
import com.pridatec.society.activity.ImageViewActivity
import com.pridatec.society.activity.MainActivity
import com.pridatec.society.activity.SocietyBillingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BillingTest : AppTest() {

    private fun billing(main: MainActivity): SocietyBillingActivity {
        main.clickText("Billing")
        val billing = follow(main, SocietyBillingActivity::class.java)
        waitFor { billing.text(R.id.socexp).isNotEmpty() }
        return billing
    }

    @Test
    fun anExpenseWithProofAndSignatureIsListedCountedAndApproved() {
        grantCameraAndStorage()
        val main = signIn("A-101", "Admin@123")
        val billing = billing(main)
        assertEquals("₹ 0", billing.text(R.id.socexp))
        billing.click(R.id.llSocExp)
        val list = follow(billing, ExpenseListActivity::class.java)
        list.click(R.id.member_list_tvAddMember)
        val add = follow(list, AddExpenseActivity::class.java)
        add.click(R.id.txtSubmit)
        assertEquals("Please enter title", toast())
        add.type(R.id.tvTitle, "Garden pump repair")
        add.click(R.id.statement); pickValue("Occasionally")
        add.type(R.id.expense_amount, "1500")
        add.click(R.id.paidvia); pickValue("Cheque")
        add.type(R.id.paidby, "Ravi Shah")
        add.click(R.id.paidOn)
        pickDate(2026, 11, 1)
        add.click(R.id.status); pickValue("Pending")
        add.type(R.id.remark, "Motor rewound")
        add.click(R.id.txtSubmit)
        assertEquals("Please add sign", toast())
        add.click(R.id.uploadPhoto)
        add.pickFromGallery("bill.jpg")
        add.click(R.id.txtSignIn)
        signAndSubmit()
        add.click(R.id.txtSubmit)
        waitFor { add.isFinishing }
        returnTo(list, add)
        waitFor { list.rows(R.id.member_list_recylerview) == 1 }

        list.clickText("Garden pump repair")
        val detail = follow(list, ExpenseDetailActivity::class.java)
        assertEquals("Cheque", detail.text(R.id.paidvia))
        detail.click(R.id.img)
        assertTrue(follow(detail, ImageViewActivity::class.java).intent.getStringExtra("image")!!.contains("/uploads/"))
        detail.click(R.id.tvSave)
        assertEquals("Please select expense status", toast())
        detail.click(R.id.edtChangeStatusTo); pickValue("Paid")
        detail.type(R.id.edtAnyRemark, "Checked the bill")
        detail.click(R.id.tvSave)
        waitFor { detail.isFinishing }
        returnTo(list, detail)
        waitFor { list.shows("Status: Paid") }
        list.clickText("Garden pump repair")
        val paid = follow(list, ExpenseDetailActivity::class.java)
        assertEquals("Paid", paid.text(R.id.currentstatus))
        assertEquals(View.GONE, paid.findViewById<View>(R.id.tvSave).visibility)
        returnTo(billing, list)
        waitFor { billing.text(R.id.socexp) == "₹ 1500" }
    }
}
