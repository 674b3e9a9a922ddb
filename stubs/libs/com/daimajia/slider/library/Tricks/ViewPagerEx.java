// Stands in for ViewPagerEx of the AndroidImageSlider library (com.daimajia.slider); its served AAR (1.1.5) is built on Picasso 2.5.2: it calls Picasso.with(Context) and implements Callback.onError(), which the app's Picasso 2.71828 no longer has.
package com.daimajia.slider.library.Tricks;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** The pager inside a slider; it ignores touches while they are turned off. */
public class ViewPagerEx extends ViewPager {
    /**
     * This extends ViewPager's listener so it can be added to the pager; the library's interface
     * stands alone.
     */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    boolean touchDisabled;

    public ViewPagerEx(Context context) {
        super(context);
    }

    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchDisabled(boolean disabled) {
        touchDisabled = disabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !touchDisabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !touchDisabled && super.onTouchEvent(ev);
    }
}
