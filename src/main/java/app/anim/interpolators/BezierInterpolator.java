package app.anim.interpolators;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

class BezierInterpolator implements Interpolator {

    /**
     * Step length along the path between cached points (lower is more precise but uses more memory)
     */
    private static final float RESOLUTION = 0.002f;

    private final float[] xValues;
    private final float[] yValues;

    /**
     * Constructs a Bezier interpolator from the points of a cubic bezier curve.
     * (y component of start point is considered 0, y component of end point is considered 1).
     *
     * @param controlX1 x component of control point 1
     * @param controlY1 y component of control point 1
     * @param controlX2 x component of control point 2
     * @param controlY2 y component of control point 2
     */
    public BezierInterpolator(float controlX1, float controlY1, float controlX2, float controlY2) {
        this(cubicPath(controlX1, controlY1, controlX2, controlY2));
    }

    public BezierInterpolator(Path cubicPath) {
        // Get step count
        PathMeasure pm = new PathMeasure(cubicPath, false);
        float pathLength = pm.getLength();

        // Point count grows with curve length; the +1 adds the end point, so at least one point
        // always exists.
        int numSteps = (int) (pathLength / RESOLUTION) + 1;

        // Pre-compute all values
        xValues = new float[numSteps];
        yValues = new float[numSteps];

        float[] position = new float[2];
        for (int i = 0; i < numSteps; i++) {
            // Points are evenly spaced by distance along the path, not by x, which is why lookup
            // searches x.
            pm.getPosTan((i * pathLength) / (numSteps - 1), position, null);

            xValues[i] = position[0];
            yValues[i] = position[1];
        }
    }

    private static Path cubicPath(float x1, float y1, float x2, float y2) {
        Path path = new Path();
        path.moveTo(0, 0);
        path.cubicTo(x1, y1, x2, y2, 1f, 1f);
        return path;
    }

    @Override
    public float getInterpolation(float input) {
        if (input <= 0f) {
            return 0f;
        } else if (input >= 1f) {
            return 1f;
        }

        // Binary search for approximate t value, based on x value
        int startIndex = 0;
        int endIndex = xValues.length - 1;

        // Assumes xValues rise with the index, which holds while the control x values keep the
        // curve from turning back.
        while (endIndex - startIndex > 1) {
            int midIndex = (startIndex + endIndex) / 2;

            if (input < xValues[midIndex]) {
                endIndex = midIndex;
            } else {
                startIndex = midIndex;
            }

            // Input x value should now be between x value of start index and end index
        }

        // With a single cached point start and end are both 0, so the range is 0 and the guard
        // below applies.
        float totalXRange = xValues[endIndex] - xValues[startIndex];

        // Guard against a zero-width interval between the two cached points
        if (totalXRange == 0) {
            return yValues[startIndex];
        }

        // Calculate percentage of (input - startX) to (endX - startX)
        float t = (input - xValues[startIndex]) / totalXRange;

        // Interpolate y value from y-value range
        float startY = yValues[startIndex];
        float endY = yValues[endIndex];
        return startY + t * (endY - startY);
    }
}
