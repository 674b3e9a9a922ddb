package com.evlerix.imi24.app.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view for the full-screen picture: the image first fits the view whole and centred;
 * two fingers zoom it (up to four times) around the point between them, one finger moves the
 * zoomed image, never past its edges.
 */
public class ZoomableImageView extends AppCompatImageView {
    private static final float MAX_ZOOM = 4f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float zoom = 1f;
    private float lastX, lastY;
    private boolean dragging;

    public ZoomableImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the pinch so zoom stays between 1 and MAX_ZOOM. At zoom 3 a pinch factor
                // of 2 is cut to 4/3, giving zoom 4. At zoom 1 a shrinking pinch is raised to
                // factor 1.
                float factor = Math.max(1f / zoom, Math.min(detector.getScaleFactor(), MAX_ZOOM / zoom));
                zoom *= factor;
                // Scaling about the focus keeps the point between the fingers fixed on screen.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInView();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** The whole image, centred, as large as the view allows. */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // An image set while the superclass is being built comes before this class has its fields.
        if (matrix == null) return;
        matrix.reset();
        // Zoom is reset with the matrix, so the 1 to 4 limits are relative to the fitted size.
        zoom = 1f;
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && getWidth() > 0 && getHeight() > 0) {
            matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress() is current for the move check
        // below.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only one finger outside a pinch moves the image. After a second finger, dragging
                // stays false until the next ACTION_DOWN, so lifting one finger does not make the
                // image jump.
                if (dragging && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepInView();
                }
                // Updated on every move, even when not dragging, so the next delta starts from the
                // latest point.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                dragging = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /** Moves the image back so that it covers the view where it can and stays centred where not. */
    private void keepInView() {
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(bounds);
        float dx = shift(bounds.left, bounds.right, getWidth());
        float dy = shift(bounds.top, bounds.bottom, getHeight());
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    private static float shift(float start, float end, int size) {
        // Image 200 wide in a 300 view with left 20: the shift is 30, centring it. A wider image
        // with left 10 shifts -10. One ending at 280 shifts +20.
        if (end - start <= size) return (size - (end - start)) / 2f - start;
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0;
    }
}
