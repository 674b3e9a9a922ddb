/*
 * An `Animation` that moves a `ProgressBar` from a start value to an end value as the interpolated
 * time runs from 0 to 1.
 */
package ui.widgets;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class ProgressAnimation extends Animation {
    private ProgressBar progressBar;
    private float endProgress;
    private float startProgress;

    public ProgressAnimation(ProgressBar progressBar, float startProgress, float endProgress) {
        this.progressBar = progressBar;
        this.startProgress = startProgress;
        this.endProgress = endProgress;

    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation tr) {
        super.applyTransformation(interpolatedTime, tr);
        // Linear blend: start 20, end 80 at time 0.5 gives 50. The result is truncated to an int.
        float progress = startProgress + ((endProgress - startProgress) * interpolatedTime);
        progressBar.setProgress((int) progress);
    }
}
