/*
 * Serves image rows from a shared list of files, so that code querying the media store sees
 * exactly the photos a test has placed there. A query builds a fresh cursor from that list every
 * time. The provider keeps no other state, and its write methods change nothing.
 */
package com.pridatec.society

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/** The device's media store as the tests fill it: the photos on its storage. */
class DeviceMediaStore : ContentProvider() {
    companion object {
        /**
         * The list lives in the companion so that tests can fill it without holding the provider
         * instance. Nothing here clears it, so entries stay until a test removes them.
         */
        val photos = ArrayList<File>()
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        // A null projection falls back to id, display name and path, so a caller asking for all
        // columns still gets rows.
        val columns = projection ?: arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA)
        val cursor = MatrixCursor(columns)
        photos.forEachIndexed { i, file ->
            cursor.addRow(columns.map {
                when (it) {
                    // Ids follow list order from 1. For example, the second file added gets id 2.
                    MediaStore.Images.Media._ID -> i + 1L
                    MediaStore.Images.Media.DISPLAY_NAME -> file.name
                    else -> file.absolutePath
                }
            })
        }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
