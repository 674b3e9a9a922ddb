// Stands in for SliderLayout of the AndroidImageSlider library (com.daimajia.slider); its served AAR (1.1.5) is built on Picasso 2.5.2: it calls Picasso.with(Context) and implements Callback.onError(), which the app's Picasso 2.71828 no longer has.
package com.daimajia.slider.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Transformers.BaseTransformer;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of slides with a dot indicator over it. Auto cycling turns to the next slide after
 * each duration, from the last back to the first.
 */
public class SliderLayout extends RelativeLayout {
    /**
     * This stub has only three preset transformers; the library's enum offers more, such as Fade
     * and ZoomOut.
     */
    public enum Transformer {Default, Accordion, Stack}

    /**
     * Only bottom placements exist in this stub, whereas the library also offers top ones such as
     * Center_Top.
     */
    public enum PresetIndicators {Center_Bottom, Right_Bottom, Left_Bottom}

    private final ViewPagerEx pager;
    private final PagerIndicator indicator;
    private final List<BaseSliderView> slides = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long duration = 4000;
    private boolean cycling;

    /**
     * The page count equals the number of slides, so swiping stops at the first and last slide,
     * while the library wraps its adapter in an infinite one; here only auto cycling goes from the
     * last slide back to the first.
     */
    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = slides.get(position).getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    private final Runnable nextSlide = new Runnable() {
        @Override
        public void run() {
            if (!cycling) return;
            if (slides.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % slides.size(), true);
            handler.postDelayed(this, duration);
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPagerEx(context);
        pager.setId(View.generateViewId());
        pager.setAdapter(adapter);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new PagerIndicator(context);
        pager.addOnPageChangeListener(indicator);
        addView(indicator);
        setPresetIndicator(PresetIndicators.Center_Bottom);
    }

    public <T extends BaseSliderView> void addSlider(T slider) {
        slides.add(slider);
        adapter.notifyDataSetChanged();
        indicator.setCount(slides.size());
    }

    public void removeAllSliders() {
        slides.clear();
        adapter.notifyDataSetChanged();
        indicator.setCount(0);
    }

    public void setPresetTransformer(Transformer transformer) {
        switch (transformer) {
            case Accordion:
                setPagerTransformer(true, new BaseTransformer() {
                    @Override
                    protected void onTransform(View view, float position) {
                        // The leaving page folds towards its outer edge, the coming one unfolds.
                        view.setPivotX(position < 0 ? 0 : view.getWidth());
                        view.setScaleX(position < 0 ? 1f + position : 1f - position);
                    }
                });
                break;
            case Stack:
                setPagerTransformer(true, new BaseTransformer() {
                    @Override
                    protected void onTransform(View view, float position) {
                        // Pages to the right stay in place under the current one, which slides off.
                        view.setTranslationX(position < 0 ? 0f : -view.getWidth() * position);
                    }
                });
                break;
            default:
                pager.setPageTransformer(false, null);
        }
    }

    public void setPagerTransformer(boolean reverseDrawingOrder, BaseTransformer transformer) {
        pager.setPageTransformer(reverseDrawingOrder, transformer);
    }

    public void startAutoCycle() {
        handler.removeCallbacks(nextSlide);
        cycling = true;
        handler.postDelayed(nextSlide, duration);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void addOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    public void removeOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
        pager.removeOnPageChangeListener(listener);
    }

    public PagerIndicator getPagerIndicator() {
        return indicator;
    }

    public void setPresetIndicator(PresetIndicators preset) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(preset == PresetIndicators.Left_Bottom ? ALIGN_PARENT_LEFT
                : preset == PresetIndicators.Right_Bottom ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        indicator.setLayoutParams(params);
    }

    public void setIndicatorVisibility(PagerIndicator.IndicatorVisibility visibility) {
        indicator.setVisibility(visibility == PagerIndicator.IndicatorVisibility.Visible ? VISIBLE : INVISIBLE);
    }

    /** With touch turned off the slides can't be swiped; auto cycling still turns them. */
    public void setDisableTouchEvent(boolean disable) {
        pager.setTouchDisabled(disable);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextSlide);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) startAutoCycle();
    }
}
