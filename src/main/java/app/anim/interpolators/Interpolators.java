/*
 * Builds the standard ease-in-out curve with control points (0.42, 0) and (0.58, 1).
 */
package app.anim.interpolators;

import android.view.animation.Interpolator;

public class Interpolators {

    public static Interpolator easeInOut() {
        return InterpolatorFactory.createCubicBezier(0.42f, 0f, 0.58f, 1f);
    }
}
