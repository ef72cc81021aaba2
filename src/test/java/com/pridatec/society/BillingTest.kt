/*
 * Drives the society billing screens end to end, signed in as the admin and then as a resident,
 * using the inherited helpers to click, type, pick values and dates, and move between screens with
 * follow and returnTo. The first test adds an expense, approves it and checks the society expense
 * total. The second creates two incomes and records one payment taken by the admin and one made by
 * the resident. It then checks the totals each of them sees. Every step builds on the server state
 * left by the steps before it, so their order inside a test cannot be changed.
 */
package com.pridatec.society

import android.view.View
import com.pridatec.society.activity.AddExpenseActivity
import com.pridatec.society.activity.ExpenseDetailActivity
import com.pridatec.society.activity.ExpenseListActivity
import com.pridatec.society.activity.ImageViewActivity
import com.pridatec.society.activity.MainActivity
import com.pridatec.society.activity.SocietyBillingActivity
import com.pridatec.society.activity.AddIncomeActivity
import com.pridatec.society.activity.AllMembersActivity
import com.pridatec.society.activity.IncomeListActivity
import com.pridatec.society.activity.MakePaymentActivity
import com.pridatec.society.activity.MyDuesHistoryListActivity
import com.pridatec.society.activity.MyDuesListActivity
import com.pridatec.society.activity.PaymentRemainPaidActivity
import com.pridatec.society.activity.TakePaymentActivity
import com.pridatec.society.activity.ViewDetailIncomeListActivity
import com.pridatec.society.activity.ViewDetailMyDuesHistoryListActivity
import com.pridatec.society.activity.ViewDetailMyDuesListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BillingTest : AppTest() {

    /**
     * Opens Billing from the main screen and waits until the expense total has text, so callers
     * can assert on totals such as the starting "₹ 0" without racing the load.
     */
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
        // The expense total starts at zero, so the single 1500 expense added below is the only
        // amount that can make up the final "₹ 1500".
        assertEquals("₹ 0", billing.text(R.id.socexp))
        billing.click(R.id.llSocExp)
        val list = follow(billing, ExpenseListActivity::class.java)
        list.click(R.id.member_list_tvAddMember)
        val add = follow(list, AddExpenseActivity::class.java)
        add.click(R.id.txtSubmit)
        // Submitting an empty form is refused at the title first, which pins the order in which
        // the form checks its fields.
        assertEquals("Please enter title", toast())
        add.type(R.id.tvTitle, "Garden pump repair")
        add.click(R.id.statement); pickValue("Occasionally")
        add.type(R.id.expense_amount, "1500")
        add.click(R.id.paidvia); pickValue("Cheque")
        add.type(R.id.paidby, "Ravi Shah")
        add.click(R.id.paidOn); pickDate(2026, 10, 20)
        add.click(R.id.paidOn); pickDate(2026, 11, 1)   // a later day can still be picked
        add.click(R.id.status); pickValue("Pending")
        add.type(R.id.remark, "Motor rewound")
        add.click(R.id.txtSubmit)
        // With every text and picker field filled, the form still refuses to submit until a
        // signature exists, so signing is the last precondition.
        assertEquals("Please add sign", toast())
        add.click(R.id.uploadPhoto)
        add.pickFromGallery("bill.jpg")
        // A second tap that cancels the camera must not drop the gallery photo already attached,
        // or the detail screen below would have no uploaded image to open.
        add.click(R.id.uploadPhoto)
        add.cancelCamera()
        add.click(R.id.txtSignIn)
        signAndSubmit()
        add.click(R.id.txtSubmit)
        waitFor { add.isFinishing }
        returnTo(list, add)
        // Exactly one row confirms the expense was saved once and the list reloaded after the add
        // screen closed.
        waitFor { list.rows(R.id.member_list_recylerview) == 1 }

        list.clickText("Garden pump repair")
        val detail = follow(list, ExpenseDetailActivity::class.java)
        assertEquals("Cheque", detail.text(R.id.paidvia))
        detail.click(R.id.img)
        // The image handed to the viewer must point into the server's uploads, proving the proof
        // photo was stored and not only chosen locally.
        assertTrue(follow(detail, ImageViewActivity::class.java).intent.getStringExtra("image")!!.contains("/uploads/"))
        detail.click(R.id.tvSave)
        // Saving without a new status is refused, so approval requires picking a status.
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
        // Once an expense is Paid, the save button is hidden, so its status cannot be changed
        // again from this screen.
        assertEquals(View.GONE, paid.findViewById<View>(R.id.tvSave).visibility)
        returnTo(billing, list)
        // Waits because the billing screen reloads its totals after the list closes; the approved
        // 1500 expense is the whole total.
        waitFor { billing.text(R.id.socexp) == "₹ 1500" }
    }

    @Test
    fun incomesAreCollectedAndMembersPayTheirDues() {
        grantCameraAndStorage()
        val main = signIn("A-101", "Admin@123")
        val billing = billing(main)
        billing.click(R.id.llSocInc)
        val incomes = follow(billing, IncomeListActivity::class.java)
        incomes.click(R.id.member_list_tvAddMember)
        val add = follow(incomes, AddIncomeActivity::class.java)
        // As with expenses, an empty income form is refused at its title first.
        add.click(R.id.tvSave)
        assertEquals("Please enter income title", toast())
        add.type(R.id.edtIncomeTitle, "December maintenance")
        add.click(R.id.edtIncomeType); pickValue("Monthly")
        add.type(R.id.edtTotalAmountToCollect, "2500")
        add.type(R.id.edtMinimumAmountForOwner, "1500")
        add.type(R.id.edtMinimumAmountForTenant, "1000")
        add.click(R.id.fromDate); pickDate(2026, 11, 1)
        add.click(R.id.toDate); pickDate(2026, 11, 31)
        add.click(R.id.status); pickValue("Pending")
        add.click(R.id.tvSave)
        waitFor { add.isFinishing }
        returnTo(incomes, add)
        waitFor { incomes.rows(R.id.member_list_recylerview) == 1 }

        // a second income, from the chosen members only
        incomes.click(R.id.member_list_tvAddMember)
        val chosen = follow(incomes, AddIncomeActivity::class.java)
        chosen.type(R.id.edtIncomeTitle, "Lift repair share")
        chosen.click(R.id.edtIncomeType); pickValue("Occasionally")
        chosen.type(R.id.edtTotalAmountToCollect, "800")
        // Restricts this income to chosen members, which is why a member picker follows and the
        // minimums equal the full 800.
        chosen.click(R.id.perticularMem)
        chosen.type(R.id.edtMinimumAmountForOwner, "800")
        chosen.type(R.id.edtMinimumAmountForTenant, "800")
        chosen.click(R.id.llAddSocietyMember)
        val pick = follow(chosen, AllMembersActivity::class.java)
        // The multiple-selection picker lists three rows here, while the single-selection picker
        // used later for the maintenance payment lists two.
        waitFor { pick.rows(R.id.rcvAllMembersListSelectMultiple) == 3 }
        pick.clickText("Meena Patel")
        pick.click(R.id.tvSelectMembers)
        returnTo(chosen, pick)
        // Picking a member by name fills the field with that member's block, B-202.
        assertEquals("B-202", chosen.text(R.id.edtAddSocietyMember))
        chosen.click(R.id.fromDate); pickDate(2026, 11, 5)
        chosen.click(R.id.toDate); pickDate(2026, 11, 20)
        chosen.click(R.id.status); pickValue("Pending")
        chosen.click(R.id.tvSave)
        waitFor { chosen.isFinishing }
        returnTo(incomes, chosen)
        waitFor { incomes.rows(R.id.member_list_recylerview) == 2 }

        // the admin takes Meena's payment for the maintenance: her share is booked, not the income's total
        val maintenance = incomes.row(R.id.member_list_recylerview, R.id.title, "December maintenance")
        maintenance.findViewById<View>(R.id.takepayment).performClick()
        var take = follow(incomes, TakePaymentActivity::class.java)
        take.click(R.id.tvRequest)
        // Requesting a payment before a member is chosen is refused.
        assertEquals("Please select society member", toast())
        // Starting the picker directly without an income must report "Income not found" and leave
        // the screen open instead of closing it.
        val bare = start(AllMembersActivity::class.java, android.content.Intent().putExtra("membersSelectionMode", "single"))
        waitFor { toast() == "Income not found" && !bare.isFinishing }
        take.click(R.id.llAddSocietyMember)
        val single = follow(take, AllMembersActivity::class.java)
        waitFor { single.rows(R.id.rcvAllMembersListSelectSingle) == 2 }
        single.click(R.id.tvSelectMembers)
        // Confirming with nothing selected is refused before any member is clicked.
        assertEquals("Please select member", toast())
        single.clickText("Meena Patel")
        single.findViewById<android.widget.SearchView>(R.id.searchViewAllMember).setQuery("Ravi", false)   // she stays chosen
        // The search narrows the list to one row while the earlier selection stays, so the confirm
        // below still returns the chosen member.
        waitFor { single.rows(R.id.rcvAllMembersListSelectSingle) == 1 }
        single.click(R.id.tvSelectMembers)
        returnTo(take, single)
        // Recreating the screen checks that the chosen member survives a configuration change; the
        // later fields are filled on the new instance only.
        take = recreate(take)   // rotated: the chosen member stays
        take.click(R.id.edtBlockStatus); pickValue("On Rent")
        take.click(R.id.edtPaymentMode); pickValue("Cash")
        take.click(R.id.edtPaymentDate); pickDate(2026, 11, 1)
        take.click(R.id.edtPaymentDate); pickDate(2026, 11, 10)   // a later day can still be picked
        take.click(R.id.edtStatus); pickValue("Paid")
        take.click(R.id.tvProofAttachment)
        take.answerGallery("receipt.jpg")
        take.click(R.id.tvPayerSignaure)
        signAndSubmit()
        take.click(R.id.tvRequest)
        waitFor { take.isFinishing }
        returnTo(incomes, take)
        // Waiting for no dialog to be showing lets the list finish reloading before the income is
        // opened.
        waitFor { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing != true }   // the list has reloaded
        incomes.clickText("December maintenance")
        val detail = follow(incomes, ViewDetailIncomeListActivity::class.java)
        // Of the two members the maintenance applies to, one has paid and one remains, so both
        // counts are 1.
        assertEquals("Paid Members 1", detail.text(R.id.tvPaidMember))
        assertEquals("Payment Remain From 1 Members", detail.text(R.id.tvPaymnetRemain))
        detail.click(R.id.llPaymnetRemain)
        val remain = follow(detail, PaymentRemainPaidActivity::class.java)
        // The remaining-payment list holds only the member who has not paid, the other resident.
        assertEquals(1, remain.rows(R.id.member_list_recylerview))
        assertTrue(remain.shows("Ravi Shah"))
        main.logout()

        // Meena, a tenant, owes the lift share and pays it herself
        val resident = signIn("B-202", "User@1234")
        val mine = billing(resident)
        // The income total is ₹ 1000: the tenant minimum entered for the maintenance, not the 2500
        // total or the 1500 owner minimum, matching the "On Rent" block status chosen when the
        // payment was taken.
        assertEquals("₹ 1000", mine.text(R.id.socInc))
        // Only the 800 lift share is still due, because the maintenance was already paid through
        // the admin.
        assertEquals("₹ 800", mine.text(R.id.MyDue))
        mine.click(R.id.llMyDue)
        val dues = follow(mine, MyDuesListActivity::class.java)
        waitFor { dues.rows(R.id.rcvMyDuesList) == 1 }
        val lift = dues.row(R.id.rcvMyDuesList, R.id.tvTitle, "Lift repair share")
        lift.findViewById<View>(R.id.llViewDetail).performClick()
        val due = follow(dues, ViewDetailMyDuesListActivity::class.java)
        // Keeps only the digits, so the check ignores the currency sign and any formatting around
        // the 800.
        assertEquals("800", due.text(R.id.tvMyAmount).filter { it.isDigit() })
        lift.findViewById<View>(R.id.llPayNow).performClick()
        val pay = follow(dues, MakePaymentActivity::class.java)
        pay.click(R.id.tvRequest)
        // This screen checks block status first when the form is empty.
        assertEquals("Please select block status", toast())
        pay.click(R.id.edtBlockStatus); dialogClick("On Rent")
        pay.click(R.id.edtPaymentMode); dialogClick("Wire Transfer")
        pay.click(R.id.edtPaymentDate); pickDate(2026, 11, 1)
        pay.click(R.id.edtPaymentDate); pickDate(2026, 11, 12)   // a later day can still be picked
        pay.click(R.id.edtStatus); dialogClick("Paid")
        pay.click(R.id.tvPayerSignaure)
        signAndSubmit()
        pay.click(R.id.tvRequest)
        waitFor { pay.isFinishing }
        returnTo(dues, pay)
        // Once the lift share is paid the dues list empties.
        waitFor { dues.rows(R.id.rcvMyDuesList) == 0 }
        returnTo(mine, dues)
        // Due history adds both payments: 1000 for maintenance plus 800 for the lift share gives ₹
        // 1800.
        waitFor { mine.text(R.id.DueHistory) == "₹ 1800" }
        mine.click(R.id.llDueHistory)
        val history = follow(mine, MyDuesHistoryListActivity::class.java)
        // Two history rows, one per payment; the first "View Detail" opens the wire transfer just
        // made.
        waitFor { history.rows(R.id.rcvMyDuesHistoryList) == 2 }
        history.clickText("View Detail")
        val paid = follow(history, ViewDetailMyDuesHistoryListActivity::class.java)
        assertEquals("Wire Transfer", paid.text(R.id.tvDuesPaidVia))
    }
}
