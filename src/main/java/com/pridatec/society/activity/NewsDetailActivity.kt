/*
 * Shows one news item passed in the launching intent as a serialized LatestNews under "newsModel".
 * It relabels the layout's captions by the item's type and fills in the title, description and
 * image. The types "Notice" and "Event" are matched ignoring case, and "Event" also reveals the
 * block with start and end dates. The image loads through Fresco, and tapping it opens
 * ImageViewActivity with the same image URL under "image".
 */
package com.pridatec.society.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.api.response.LatestNewsResponse
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import kotlinx.android.synthetic.main.activity_news_detail.*

class NewsDetailActivity : BaseActivity() {

    // Set once in onCreate from the intent extra, then read again later inside the image click
    // listener.
    var model: LatestNewsResponse.LatestNews?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_detail)
        model=intent.getSerializableExtra("newsModel") as LatestNewsResponse.LatestNews?
        backPress(object : OnBackClick{
            override fun onBackClick() {
                finish()
            }
        })
        setToolbarTitle("Latest News")

        // The second argument true makes the match ignore case, so "notice" also matches; any
        // other type keeps the layout's default captions.
        if(model!!.type.equals("Notice",true)) {
            newsImage.text = "Notice Image"
            newsDetail_tvDesc.text="Notice Description"
            newsDetail_tvTitle.text="Notice Title"
        }
        else if(model!!.type.equals("Event",true)) {
            llEvent.visibility=View.VISIBLE
            newsImage.text="Event Image"
            newsDetail_tvDesc.text="Event Description"
            newsDetail_tvTitle.text="Event Title"
            // Both dates are shown exactly as the model holds them, with no parsing or formatting.
            ev_startDate.text=model!!.date
            ev_endDate.text=model!!.endDate
        }

        if(model!=null) {
            newsDetail_edTitle.text=model!!.title
            newsDetail_edDesc.text=model!!.description
            var imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(model!!.image))
                .build()
            // Passing the old controller lets Fresco's builder reuse the view's existing
            // controller for the new request.
            newsDetail_ivImage.controller = Fresco.newDraweeControllerBuilder()
                .setOldController(newsDetail_ivImage.controller)
                .setImageRequest(imageRequest)
                .build()

            newsDetail_ivImage.setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    var intent=Intent(this@NewsDetailActivity,ImageViewActivity::class.java)
                    // The viewer receives the image URL string, not the already loaded image.
                    intent.putExtra("image",model!!.image)
                    startActivity(intent)
                }
            })
        }

    }
}
