package app.anim.interpolators;

import android.os.Build;
import android.view.animation.Interpolator;

/**
 * Picks the cubic bezier implementation for the running API level; both take the start point as
 * (0,0) and the end point as (1,1).
 */
public class InterpolatorFactory {

    public static Interpolator createCubicBezier(float controlX1, float controlY1,
                                                 float controlX2, float controlY2) {
        // PathInterpolator exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            // Use the Android native PathInterpolator on API 21 and above
            return PathInterpolatorFactory.createPathInterpolator(controlX1, controlY1,
                    controlX2, controlY2);
        } else {
            // Fall back to a lookup-table bezier approximation before API 21
            return LegacyInterpolatorFactory.createLegacyCubicBezier(controlX1, controlY1,
                    controlX2, controlY2);
        }
    }
}
