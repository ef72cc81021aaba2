/*
 * NumberPicker that restyles each TextView child as it is attached. It sets a bundled font, a 16sp
 * size, and turns off selection, clicking and focus. The addView overrides load the font into the
 * shared field and then call updateView.
 */
package com.pridatec.society.customeView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

public class CustomNumberPicker extends NumberPicker {

    Typeface type;

    /**
     * Only the XML-inflation constructor exists, so the picker is created from a layout file.
     */
    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ViewGroup's one-argument addView forwards to the three-argument form, so the override below
     * loads the font and styles the child first. This second updateView then reapplies the same
     * style.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        updateView(child);
    }

    @Override
    public void addView(View child, int index,
            ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // The font is loaded from assets on every add, which must happen before updateView reads
        // the field.
        type =  Typeface.createFromAsset(getContext().getAssets(),"fonts/poppins_regular.ttf");
        updateView(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        type =  Typeface.createFromAsset(getContext().getAssets(),"fonts/poppins_regular.ttf");
        updateView(child);
    }

    /**
     * Only TextView children are changed. The picker's input field is an EditText, a TextView
     * subclass, so it becomes unfocusable and can't be selected.
     */
    private void updateView(View view) {
        if(view instanceof TextView){
            ((TextView) view).setTypeface(type);
            ((TextView) view).setTextSize(16);
            ((TextView) view).setTextIsSelectable(false);
            ((TextView) view).setClickable(false);
            view.setFocusable(false);
        }
    }


}
