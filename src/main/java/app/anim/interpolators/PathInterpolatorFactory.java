/*
 * Wraps the platform PathInterpolator, which exists only from API 21. Callers must check the SDK
 * level first, as InterpolatorFactory.createCubicBezier does.
 */
package app.anim.interpolators;

import android.annotation.TargetApi;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

class PathInterpolatorFactory {

    @TargetApi(21)
    public static Interpolator createPathInterpolator(float controlX1, float controlY1,
                                                      float controlX2, float controlY2) {
        return new PathInterpolator(controlX1, controlY1, controlX2, controlY2);
    }
}
