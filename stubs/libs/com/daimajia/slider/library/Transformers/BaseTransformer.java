// Stands in for BaseTransformer of the AndroidImageSlider library (com.daimajia.slider); its served AAR (1.1.5) is built on Picasso 2.5.2: it calls Picasso.with(Context) and implements Callback.onError(), which the app's Picasso 2.71828 no longer has.
package com.daimajia.slider.library.Transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * How a slide moves while paging: each page starts from its plain place and look, then
 * {@link #onTransform} shifts it by its position (0 shown, -1 one to the left, 1 one to the right).
 */
public abstract class BaseTransformer implements ViewPager.PageTransformer {
    protected abstract void onTransform(View view, float position);

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(0f);
        page.setTranslationY(0f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setRotation(0f);
        page.setAlpha(1f);
        page.setPivotX(page.getWidth() / 2f);
        page.setPivotY(page.getHeight() / 2f);
        onTransform(page, position);
    }
}
