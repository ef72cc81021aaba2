/*
 * Shows the image strings passed in the "image" extra as a swipeable carousel that opens at the
 * index from the "position" extra. The adapter is built with this activity as its click listener.
 * A tapped item therefore comes back through onClick, which opens ImageViewActivity with that one
 * image string. The layout must be set before the synthetic view swipe_recyclerview is used.
 */
package com.pridatec.society.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.adapter.SwipeGalleryListAdapter
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import kotlinx.android.synthetic.main.activity_swipe_gallery.*

/** Images Swipe Gallery */

class SwipeGalleryActivity : BaseActivity() ,SwipeGalleryListAdapter.ItemClickListener{

    var adapter : SwipeGalleryListAdapter? = null
    var imageList : ArrayList<String>? = null
    var position : Int? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_swipe_gallery)
        imageList = ArrayList()
        imageList = intent.getStringArrayListExtra("image")
        position = intent.getIntExtra("position",0)
        Log.e("size",""+imageList!!.size)

        adapter = SwipeGalleryListAdapter(this)
        adapter!!.setData(imageList)
        swipe_recyclerview.adapter = adapter
        // Items away from the centre are scaled down, to no less than 0.8 of full size.
        swipe_recyclerview.itemTransformer = ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build()
        // This runs after the adapter is attached. A missing "position" extra defaults to 0, the
        // first image.
        swipe_recyclerview.scrollToPosition(position!!)
        backPress(object : BaseActivity.OnBackClick{
            override fun onBackClick() {
                finish()
            }

        })
        setToolbarTitle("Gallery")
    }

    override fun onClick(view: View, model: String) {

        Log.e("click","item click")

        val intent = Intent(this, ImageViewActivity::class.java)
        intent.putExtra("image",model)
        startActivity(intent)

    }
}
