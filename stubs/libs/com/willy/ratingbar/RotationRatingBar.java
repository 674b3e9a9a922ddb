// Stands in for RotationRatingBar of the SimpleRatingBar library (com.willy.ratingbar), which Maven Central does not serve.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of stars that keeps a rating: a tap on a star rates up to it, and with clearing enabled
 * a tap on the star of the current rating clears it. Setting a rating turns each newly lit star
 * once round.
 */
public class RotationRatingBar extends LinearLayout {
    /**
     * Always five whole stars, with attrs ignored; the library reads srb_numStars and srb_stepSize
     * from XML and can draw part-filled stars.
     */
    private final ImageView[] stars = new ImageView[5];
    private float rating;
    private boolean clearRatingEnabled = true;

    public RotationRatingBar(Context context) {
        this(context, null);
    }

    public RotationRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < stars.length; i++) {
            final int starRating = i + 1;
            ImageView star = new ImageView(context);
            star.setImageResource(android.R.drawable.btn_star_big_off);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(clearRatingEnabled && rating == starRating ? 0 : starRating);
                }
            });
            stars[i] = star;
            addView(star, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setRating(float rating) {
        float old = this.rating;
        this.rating = Math.max(0, Math.min(stars.length, rating));
        for (int i = 0; i < stars.length; i++) {
            boolean on = i < Math.round(this.rating);
            stars[i].setImageResource(on ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
            if (on && i >= Math.round(old)) stars[i].animate().rotationBy(360f).setDuration(400).start();
        }
    }

    public void setClearRatingEnabled(boolean enabled) {
        clearRatingEnabled = enabled;
    }
}
