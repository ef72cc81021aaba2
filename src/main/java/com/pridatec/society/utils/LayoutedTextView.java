/*
 * A TextView that reports each finished layout pass to one optional listener, so callers can read
 * measured values such as line count only after layout has run. Setting a listener replaces the
 * previous one, and passing null stops the callbacks.
 */
package com.pridatec.society.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class LayoutedTextView extends TextView{
    private OnLayoutListener mOnLayoutListener;


    public LayoutedTextView(Context context) {
        super(context);
    }

    public LayoutedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnLayoutListener{
        public void onLayouted(TextView textView);
    }

    public void setOnLayoutListener(OnLayoutListener listener){
        mOnLayoutListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs the normal layout first so the listener sees final sizes; the callback fires on
        // every layout pass, not just the first.
        super.onLayout(changed, left, top, right, bottom);
        if(mOnLayoutListener != null){
            mOnLayoutListener.onLayouted(this);
        }
    }
}
