/*
 * An admin builds an album from one camera photo and two gallery photos, after the title-only
 * submit is refused. The album's grid is then browsed into the swipe pager and the full-size
 * image. The album is deleted and the list empties. Last, a parsed server response whose album has
 * no image list is fed straight to the list to check its photo count.
 */
package com.pridatec.society

import com.pridatec.society.activity.AddGalleryActivity
import com.pridatec.society.activity.GalleryListActivity
import com.pridatec.society.activity.ImageViewActivity
import com.pridatec.society.activity.ShowGalleryActivity
import com.pridatec.society.activity.SwipeGalleryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class GalleryTest : AppTest() {

    @Test
    fun anAdminMakesAnAlbumThatResidentsBrowseAndThenDeletesIt() {
        grantCameraAndStorage()
        val main = signIn("A-101", "Admin@123")
        main.clickText("Gallery")
        val gallery = follow(main, GalleryListActivity::class.java)
        // The list must start empty, so the test needs a server with no albums.
        waitFor { gallery.text(R.id.noDataAvailable) == "No Gallery available" }
        gallery.click(R.id.txtWriteNotice)
        var add = follow(gallery, AddGalleryActivity::class.java)
        add.type(R.id.txtTitle, "Sports day")
        add.click(R.id.txtSubmit)
        assertEquals("Please add photos", toast())
        add.click(R.id.photoCamera)
        // Returning from the camera rebuilds the form, so add is replaced and later steps act on
        // the new instance.
        add = add.answerCamera(recreated = true)
        add.click(R.id.photoGallery)
        // With one camera photo already taken, the gallery intent's limit extra is 19.
        assertEquals(19, shadowOf(add).peekNextStartedActivityForResult().intent.getIntExtra("limit", 0))
        pickPhotos(add, "race.jpg", "prize.jpg")
        // Three rows: the camera photo plus race and prize.
        assertEquals(3, add.rows(R.id.recyclerPhoto))
        add.click(R.id.txtSubmit)
        waitFor { add.isFinishing }
        assertEquals("Album added successfully", toast())
        returnTo(gallery, add)
        waitFor { gallery.rows(R.id.recylerview_notice) == 1 }

        gallery.clickText("Sports day")
        val album = follow(gallery, ShowGalleryActivity::class.java)
        assertEquals(3, album.rows(R.id.recylerview_notice))
        val grid = album.findViewById<android.support.v7.widget.RecyclerView>(R.id.recylerview_notice)
        // Tapping the second tile, index 1, must open the pager at position 1.
        grid.getChildAt(1).findViewById<android.view.View>(R.id.ivImage).performClick()
        val swipe = follow(album, SwipeGalleryActivity::class.java)
        assertEquals(1, swipe.intent.getIntExtra("position", -1))
        val pages = swipe.findViewById<android.support.v7.widget.RecyclerView>(R.id.swipe_recyclerview)
        // The pager's pages are laid out asynchronously, so the first page is clicked only after
        // it exists.
        waitFor { pages.childCount > 0 }
        pages.getChildAt(0).performClick()
        assertTrue(follow(swipe, ImageViewActivity::class.java).intent.getStringExtra("image")!!.contains("/uploads/"))

        // On the album screen this button asks for deletion, which the dialog confirms.
        album.click(R.id.txtWriteNotice)
        dialogClick("Delete")
        waitFor { album.isFinishing }
        returnTo(gallery, album)
        waitFor { gallery.rows(R.id.recylerview_notice) == 0 }

        // an album as it comes when the server sends no image list
        gallery.onResponseSuccess(null, com.google.gson.Gson().fromJson("""{"status":1,"AlbumDetails":[{"AlbumName":"Empty"}]}""",
                com.pridatec.society.api.response.AlbumListResponse::class.java))
        // An album without an image list still shows a count, and that count is 0.
        assertTrue(gallery.shows("Photos 0"))
    }
}
