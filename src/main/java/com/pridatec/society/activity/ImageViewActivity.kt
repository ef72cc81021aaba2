/*
 * Opens with an empty toolbar title and a toolbar back button routed to onBackPressed, then passes
 * the "image" extra to updateImage with imageView as its target.
 */
package com.pridatec.society.activity

import android.os.Bundle

import com.pridatec.society.BaseActivity
import com.pridatec.society.R

import kotlinx.android.synthetic.main.activity_image_view.*

/**
 * Shows the picture whose address comes in the extra "image", full screen.
 */
class ImageViewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_view)
        setToolbarTitle("")
        backPress(object : OnBackClick {
            override fun onBackClick() {
                onBackPressed()
            }
        })
        // A missing extra is replaced by "", so updateImage never receives null.
        updateImage(intent.getStringExtra("image") ?: "", imageView)
    }
}
