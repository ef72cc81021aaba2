/*
 * Signs in with each role and counts the dashboard tiles and drawer items, then checks that a
 * wrong password shows the server's message and leaves the login form open.
 */
package com.pridatec.society

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class SignInTest : AppTest() {

    @Test
    fun eachRoleReachesItsDashboard() {
        // The rows mix strings and numbers, so the parts are typed Any and need casts. The guard
        // gets 6 tiles and no drawer items.
        for ((user, password, tiles, drawer) in listOf(
                listOf("A-101", "Admin@123", 8, 10), listOf("B-202", "User@1234", 8, 10), listOf("GATE-1", "Guard@123", 6, 0))) {
            val main = signIn(user as String, password as String)
            assertEquals("Green Park Society", main.text(R.id.toolbar_tv_title))
            assertEquals(tiles, main.rows(R.id.recylerview_category))
            assertEquals(drawer, main.rows(R.id.nav_left_recylerview))
            main.logout()
        }
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndStaysOnTheForm() {
        val login = openLogin()
        login.type(R.id.edtUname, "A-101")
        login.type(R.id.edtPassword, "wrong")
        login.click(R.id.txtLogin)
        // The test waits for any toast and only then compares its text.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
    }
}
