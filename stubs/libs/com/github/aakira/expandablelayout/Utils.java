// Stands in for Utils of the expandable-layout library (com.github.aakira), which Maven Central does not serve.
package com.github.aakira.expandablelayout;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

public class Utils {
    /**
     * The interpolator of a numbered kind: 0 accelerate-decelerate, 1 accelerate, 2 bounce,
     * 3 decelerate, 5 overshoot; any other number (4 among them) gives linear.
     */
    public static TimeInterpolator createInterpolator(int interpolatorType) {
        switch (interpolatorType) {
            case 0:
                return new AccelerateDecelerateInterpolator();
            case 1:
                return new AccelerateInterpolator();
            case 2:
                return new BounceInterpolator();
            case 3:
                return new DecelerateInterpolator();
            case 5:
                return new OvershootInterpolator();
            default:
                return new LinearInterpolator();
        }
    }
}
