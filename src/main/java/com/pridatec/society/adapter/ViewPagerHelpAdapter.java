/*
 * Pages through slide images. Each page is inflated from row_sliding_started, and Fresco's
 * SimpleDraweeView loads the image from the slide's URL. The page object is the inflated root view
 * itself, and isViewFromObject and destroyItem cast it to LinearLayout, so that layout's root has
 * to be a LinearLayout.
 */
package com.pridatec.society.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pridatec.society.R;
import com.pridatec.society.api.response.SliderResponse;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class ViewPagerHelpAdapter extends PagerAdapter {

    private ArrayList<SliderResponse.SlideObject> infos;
    private Context mContext;

    public ViewPagerHelpAdapter(Context mContext, ArrayList<SliderResponse.SlideObject> infos) {
        this.mContext = mContext;
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Compares by reference, which works because instantiateItem returns the same view it adds
        // to the container.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_sliding_started, container,
                false);
        SimpleDraweeView imgSlider = view
                .findViewById(R.id.imgSlider);
        SliderResponse.SlideObject info = infos.get(position);
        // Spaces are encoded so the string parses as a URI. For example, "a b.jpg" becomes
        // "a%20b.jpg". No other characters are escaped.
        String imgUrl = info.getImage().replace(" ", "%20");
        imgSlider.setImageURI(imgUrl);
        // The view was inflated without being attached, so it has to be added here for the pager
        // to show it.
        container.addView(view);
        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added, once the pager drops that position.
        container.removeView((LinearLayout) object);
    }

}
