// Stands in for BaseSliderView of the AndroidImageSlider library (com.daimajia.slider); its served AAR (1.1.5) is built on Picasso 2.5.2: it calls Picasso.with(Context) and implements Callback.onError(), which the app's Picasso 2.71828 no longer has.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * One slide of a {@link com.daimajia.slider.library.SliderLayout}: an image by address, a
 * description, a bundle of extras for the click handler, and the view a subclass builds.
 */
public abstract class BaseSliderView {
    public enum ScaleType {CenterCrop, CenterInside, Fit, FitCenterCrop}

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected Context mContext;
    private String url;
    private String description;
    private Bundle bundle;
    private ScaleType scaleType = ScaleType.Fit;
    private boolean errorDisappear;
    protected OnSliderClickListener onSliderClickListener;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView description(String description) {
        this.description = description;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public BaseSliderView setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /** Whether the slide hides itself when its image fails to load. */
    public BaseSliderView errorDisappear(boolean disappear) {
        errorDisappear = disappear;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        onSliderClickListener = listener;
        return this;
    }

    public BaseSliderView bundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public Context getContext() {
        return mContext;
    }

    /** The slide's view, built by the subclass; it calls {@link #bindEventAndShow}. */
    public abstract View getView();

    /** Makes the slide clickable and loads its image into the given view. */
    protected void bindEventAndShow(View view, ImageView target) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSliderClickListener != null) onSliderClickListener.onSliderClick(BaseSliderView.this);
            }
        });
        if (target == null || url == null || url.isEmpty()) return;
        // The shared Picasso.get() instance loads the image, where the library calls
        // Picasso.with(mContext), so the stored context plays no part in loading.
        RequestCreator request = Picasso.get().load(url);
        switch (scaleType) {
            case Fit:
                request.fit();
                break;
            case CenterCrop:
            case FitCenterCrop:
                request.fit().centerCrop();
                break;
            case CenterInside:
                request.fit().centerInside();
                break;
        }
        request.into(target, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
                if (errorDisappear) view.setVisibility(View.INVISIBLE);
            }
        });
    }
}
