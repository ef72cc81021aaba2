/*
 * Checks property listings from two sides. An admin posts a flat for sale, passing the type and
 * floor checks and a photo limit, and the flat then appears in the sale list, the detail screen
 * and the About Society counter before it is removed. A guard opens the rent list, which has no
 * add button. The sale test also rebuilds the same flat without its image list to check the detail
 * screen's photo count.
 */
package com.pridatec.society

import android.view.View
import com.pridatec.society.activity.AboutSocietyActivity
import com.pridatec.society.activity.AddSellRentActivity
import com.pridatec.society.activity.FlatRentSellListActivity
import com.pridatec.society.activity.PropertyDetailActivity
import com.pridatec.society.activity.SwipeGalleryActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class FlatsTest : AppTest() {

    @Test
    fun anAdminPostsAFlatForSaleThatIsListedCountedAndThenSold() {
        grantCameraAndStorage()
        val main = signIn("A-101", "Admin@123")
        main.drawerItem("About Society")
        val about = follow(main, AboutSocietyActivity::class.java)
        // The sale counter must start at 0, so the test needs a server with no flats for sale.
        waitFor { about.text(R.id.tvFlatOnSell) == "0" }
        about.click(R.id.llFlatOnSell)
        val onSale = follow(about, FlatRentSellListActivity::class.java)
        waitFor { onSale.text(R.id.noDataAvailable) == "Currently no sale details available" }
        onSale.click(R.id.member_list_tvAddMember)
        val add = follow(onSale, AddSellRentActivity::class.java)
        add.click(R.id.txtSubmit)
        // The empty form fails first on property type.
        assertEquals("Please enter property type", toast())

        add.click(R.id.edPropType); pickValue("Flat")
        add.type(R.id.edCoverArea, "1200")
        add.type(R.id.edCarpetArea, "950")
        add.type(R.id.price, "6500000")
        add.type(R.id.tokenAmt, "100000")
        add.click(R.id.edBedroom); pickValue("2 BHK")
        add.click(R.id.edBath); pickValue("2")
        add.click(R.id.balcony); pickValue("1")
        add.click(R.id.Furnishing); pickValue("Semi-Furnished")
        add.click(R.id.floorNo); pickValue("5")
        add.type(R.id.floors, "4")
        add.click(R.id.Directional); pickValue("East")
        add.click(R.id.ownership); pickValue("Freehold")
        add.click(R.id.car); pickValue("1")
        add.click(R.id.PropertyAge); pickValue("2 Year")
        add.click(R.id.txtSubmit)
        // Floor 5 in a building of 4 floors is refused. Raising the total to 12 next lets the same
        // floor pass.
        assertEquals("Something mismatch in floor no and total floor", toast())
        add.type(R.id.floors, "12")
        add.click(R.id.tvUnderConst)
        add.click(R.id.uploadPhoto)
        dialogClick("Gallery")
        // The picker's limit extra is read from the pending start-for-result before pickPhotos
        // answers it.
        assertEquals(10, org.robolectric.Shadows.shadowOf(add).peekNextStartedActivityForResult().intent.getIntExtra("limit", 0))
        pickPhotos(add, "hall.jpg", "kitchen.jpg")
        add.click(R.id.txtSubmit)
        waitFor { add.isFinishing }
        assertEquals("Property added successfully", toast())
        returnTo(onSale, add)
        waitFor { onSale.rows(R.id.member_list_recylerview) == 1 }
        // The new row is found by its price text.
        onSale.clickText("6500000")
        val detail = follow(onSale, PropertyDetailActivity::class.java)
        // The bedroom value "2 BHK" is followed by another "BHK" in the title, and the test pins
        // that exact text.
        assertEquals("6500000 - 2 BHK BHK Flat", detail.text(R.id.price))
        // The detail list has 10 rows for this flat.
        assertEquals(10, detail.rows(R.id.rvDetail))
        detail.click(R.id.imagLength)
        // Both uploaded photos, hall and kitchen, reach the swipe gallery.
        assertEquals(2, follow(detail, SwipeGalleryActivity::class.java).intent.getStringArrayListExtra("image")!!.size)
        // the same flat as it comes when the server sends no image list
        val json = com.google.gson.Gson().toJsonTree(detail.intent.getSerializableExtra("model")).asJsonObject.apply { remove("Images") }
        val flat = com.google.gson.Gson().fromJson(json, com.pridatec.society.model.FlatModel::class.java)
        // With no image list, the count label reads "+0".
        assertEquals("+0", start(PropertyDetailActivity::class.java, android.content.Intent().putExtra("model", flat)).text(R.id.imagLength))

        // The sale list is finished before About Society resumes, so the counter reloads and shows
        // the new flat as 1.
        returnTo(about, onSale.apply { finish() })
        waitFor { about.text(R.id.tvFlatOnSell) == "1" }
        assertEquals("0", about.text(R.id.tvFlatOnRent))

        // The remove action is visible to the admin who posted the flat.
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.tvRemoveProperty).visibility)
        detail.click(R.id.tvRemoveProperty)
        dialogClick("YES")
        waitFor { detail.isFinishing }
        returnTo(onSale, detail)
        waitFor { onSale.rows(R.id.member_list_recylerview) == 0 }
        returnTo(about, onSale)
        // After removal, the sale list and the counter both return to empty.
        waitFor { about.text(R.id.tvFlatOnSell) == "0" }
    }

    @Test
    fun theRentListShowsRentalsAndTheSecurityStaffCannotPost() {
        val main = signIn("GATE-1", "Guard@123")
        main.clickText("About Society")
        val about = follow(main, AboutSocietyActivity::class.java)
        about.click(R.id.llFlatOnRent)
        val onRent = follow(about, FlatRentSellListActivity::class.java)
        assertEquals("On Rent", onRent.text(R.id.toolbar_tv_title))
        // For the guard the add button is GONE, so no rental can be posted from this list.
        assertEquals(View.GONE, onRent.findViewById<View>(R.id.member_list_tvAddMember).visibility)
    }
}
