// Stands in for a spinner style of the SpinKit loading-indicator library, which Maven Central does not serve (the callers name it k2.m_2).
package k2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import j2.g_2;

/** A ring with a gap that turns round. */
public class m_2 extends g_2 {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public m_2() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height());
        if (size <= 0) return;
        float stroke = size / 10f;
        paint.setStrokeWidth(stroke);
        paint.setColor(color);
        paint.setAlpha(alpha * (color >>> 24) / 255);
        RectF ring = new RectF(bounds.centerX() - size / 2 + stroke, bounds.centerY() - size / 2 + stroke,
                bounds.centerX() + size / 2 - stroke, bounds.centerY() + size / 2 - stroke);
        canvas.drawArc(ring, 360f * turn, 270f, false, paint);
    }
}
