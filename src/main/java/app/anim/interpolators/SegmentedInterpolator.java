package app.anim.interpolators;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

/**
 * Runs the base curve separately inside each range between consecutive segment points, so each
 * boundary maps to itself; input outside all ranges uses the base curve over the whole range.
 */
public class SegmentedInterpolator implements Interpolator {
    private TimeInterpolator baseInterpolator;
    private float[] segments;

    public SegmentedInterpolator(TimeInterpolator baseInterpolator, float... segments) {
        this.baseInterpolator = baseInterpolator;
        this.segments = segments;
    }

    public static SegmentedInterpolator withBaseEase(float... segments) {
        // Apply ease in-out as the base interpolator with specified segment points

        SegmentedInterpolator interp = new SegmentedInterpolator(Interpolators.easeInOut());
        interp.setSegments(segments);
        return interp;
    }

    public static SegmentedInterpolator withCurve(float x1, float y1, float x2, float y2, float... segments) {
        // Apply the given cubic bezier curve to the base

        SegmentedInterpolator interp = new SegmentedInterpolator(InterpolatorFactory.createCubicBezier(x1, y1, x2, y2));
        interp.setSegments(segments);
        return interp;
    }

    public void setSegments(float... segments) {
        this.segments = segments;
    }

    @Override
    public float getInterpolation(float input) {
        // Fewer than two points give no range, so the base curve applies directly.
        if (segments.length > 1) {
            for (int i = 0; i < segments.length - 1; i++) {
                float start = segments[i];
                float end = segments[i + 1];
                // Equal neighbouring points make length 0 and the division below gives NaN.
                float length = end - start;

                // If within this segment range
                if (input >= start && input <= end) {
                    // Get the base interpolator value for this interval.

                    // ease timing as if it existed entirely in the interval [0, 1.0].
                    float baseTime = (input - start) / length;
                    float baseInterpolation = baseInterpolator.getInterpolation(baseTime);

                    // Scale and shift the interpolation value back to the correct range
                    // for this segment
                    return start + (baseInterpolation * length);
                }
            }
        }

        return baseInterpolator.getInterpolation(input);
    }
}
