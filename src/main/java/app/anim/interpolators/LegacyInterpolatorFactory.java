package app.anim.interpolators;

import android.view.animation.Interpolator;

/**
 * Used only below API 21, where PathInterpolator is absent.
 */
class LegacyInterpolatorFactory {

    public static Interpolator createLegacyCubicBezier(float controlX1, float controlY1,
                                                       float controlX2, float controlY2) {
        // For pre-API 21 devices, use a look up table cache of evaluated points
        return new BezierInterpolator(controlX1, controlY1, controlX2, controlY2);
    }
}
