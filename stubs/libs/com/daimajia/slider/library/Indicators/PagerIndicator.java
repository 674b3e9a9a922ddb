// Stands in for PagerIndicator of the AndroidImageSlider library (com.daimajia.slider); its served AAR (1.1.5) is built on Picasso 2.5.2: it calls Picasso.with(Context) and implements Callback.onError(), which the app's Picasso 2.71828 no longer has.
package com.daimajia.slider.library.Indicators;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/** A row of dots, one for each slide, with the shown slide's dot in the selected colour. */
public class PagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    public enum IndicatorVisibility {Visible, Invisible}

    private int selectedColor = 0xFFFFFFFF;
    private int unselectedColor = 0x88FFFFFF;
    private int selected;

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setDefaultIndicatorColor(int selectedColor, int unselectedColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        paint();
    }

    /** Shows one dot for each of count slides. */
    public void setCount(int count) {
        removeAllViews();
        int size = Math.round(6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            addView(dot, params);
        }
        if (selected >= count) selected = 0;
        paint();
    }

    private void paint() {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? selectedColor : unselectedColor);
            getChildAt(i).setBackground(dot);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        paint();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
