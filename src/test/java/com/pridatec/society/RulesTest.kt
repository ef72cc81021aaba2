/*
 * Plain unit checks on APPUtils. Empty parts are trimmed from comma lists, null or blank values
 * fall back, dates are named by month and day, and a bitmap survives its base64 form. The
 * Robolectric runner supplies Android classes such as Bitmap.
 */
package com.pridatec.society

import android.graphics.Bitmap
import com.pridatec.society.utils.APPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The helpers' rules that the forms and lists rest on. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {

    @Test
    fun addressesAndListsLoseTheirEmptyParts() {
        // Leading, doubled and trailing commas are removed, while spaces inside the parts are
        // kept.
        assertEquals("Pune,India", APPUtils.removeChars(",Pune,,India,"))
        assertEquals("Puja Room,Study", APPUtils.removeChars("Puja Room,Study,"))
        assertEquals("Town Hall, Ellis Bridge", APPUtils.removeChars("Town Hall, Ellis Bridge"))
        assertEquals("", APPUtils.removeChars(null))
    }

    @Test
    fun missingValuesShowAsEmptyOrZero() {
        assertEquals("", APPUtils.checkforNull(null))
        assertEquals("0", APPUtils.checkforNullShowZERO(null))
        // A blank value counts as missing and shows "0".
        assertEquals("0", APPUtils.checkforNullShowZERO(" "))
        assertEquals("7", APPUtils.checkforNullShowZERO("7"))
    }

    @Test
    fun eventDatesGiveMonthAndDayNames() {
        val date = APPUtils.convertDate("05-Mar-2024 09:05:00", "dd-MMM-yyyy hh:mm:ss")
        // 5 March 2024 falls on a Tuesday.
        assertEquals("Mar", APPUtils.getMonthName(date))
        assertEquals("Tue", APPUtils.getDayName(date))
        // an unreadable date still gives a date, so the list can show its row
        APPUtils.convertDate("soon", "dd-MMM-yyyy hh:mm:ss").time
    }

    @Test
    fun aSignatureSurvivesItsTextForm() {
        val sign = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888)
        val back = APPUtils.getBitmap(APPUtils.getEncoded64ImageStringFromBitmap(sign))
        // A 30 by 20 bitmap keeps its width of 30 after the round trip.
        assertEquals(30, back.width)
        assertNull(APPUtils.getBitmap(null))
    }
}
