/*
 * An admin finds the board empty, is refused a notice without a title, and posts one. A resident
 * then reads it and sees neither a write button nor any Delete text. The admin signs back in and
 * deletes it. Each role signs out before the next one signs in.
 */
package com.pridatec.society

import android.view.View
import com.pridatec.society.activity.MainActivity
import com.pridatec.society.activity.NoticeListActivity
import com.pridatec.society.activity.WriteNoticeActivity
import com.pridatec.society.utils.APPUtils
import org.junit.Assert.assertEquals
import org.junit.Test

class NoticesTest : AppTest() {

    private fun notices(main: MainActivity): NoticeListActivity {
        main.clickText("Notice Board")
        return follow(main, NoticeListActivity::class.java)
    }

    @Test
    fun anAdminWritesANoticeThatResidentsReadAndThenDeletesIt() {
        val main = signIn("A-101", "Admin@123")
        val board = notices(main)
        // The board must start empty, so the test needs a server with no notices.
        waitFor { board.text(R.id.noDataAvailable) == "Currently there is no active notice" }
        board.click(R.id.txtWriteNotice)
        val write = follow(board, WriteNoticeActivity::class.java)
        write.type(R.id.edtNotice, "The lift is serviced on Monday")
        write.click(R.id.txtSubmit)
        // Notice text alone is refused, because the title is required too.
        assertEquals("Please enter notice title", toast())
        write.type(R.id.edtTitle, "Lift service")
        write.click(R.id.txtSubmit)
        waitFor { write.isFinishing }
        returnTo(board, write)
        waitFor { board.rows(R.id.recylerview_notice) == 1 }
        main.logout()

        val resident = signIn("B-202", "User@1234")
        val reader = notices(resident)
        waitFor { reader.rows(R.id.recylerview_notice) == 1 }
        assertEquals(View.GONE, reader.findViewById<View>(R.id.txtWriteNotice).visibility)
        reader.clickText("The lift is serviced on Monday")
        reader.clickText(APPUtils.getCurrentDate())
        // After the resident taps the notice's text and date, no visible "Delete" text may appear
        // anywhere on the screen.
        assertEquals(0, reader.window.decorView.let { countShown(it, "Delete") })
        reader.onBackPressed()
        // Back leads to the main screen, which must be reached before logout.
        follow(reader, MainActivity::class.java)
        resident.logout()

        val admin = signIn("A-101", "Admin@123").let { notices(it) }
        waitFor { admin.rows(R.id.recylerview_notice) == 1 }
        // The admin taps the row's Delete text and then confirms in the dialog.
        admin.clickText("Delete")
        dialogClick("Delete")
        waitFor { admin.rows(R.id.recylerview_notice) == 0 }
        assertEquals("Notice deleted successfully", toast())
    }

    /**
     * Walks the view tree and counts visible TextViews, buttons included, whose text matches
     * exactly. isShown also needs every ancestor to be visible.
     */
    private fun countShown(view: View, text: String): Int = when {
        view is android.widget.TextView && view.isShown && view.text.toString() == text -> 1
        view is android.view.ViewGroup -> (0 until view.childCount).sumOf { countShown(view.getChildAt(it), text) }
        else -> 0
    }
}
