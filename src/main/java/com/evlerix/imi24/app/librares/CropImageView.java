/*
 * Draws a bitmap scaled to fit the view, shades everything outside a crop window, and cuts the
 * window's area out of the bitmap at full resolution. layoutWindow places imageRect (the fitted
 * picture) and a centred window whenever the bitmap, ratio or view size changes. onTouchEvent then
 * moves or resizes the window inside imageRect, and onDraw paints the result. getCroppedImage maps
 * the window back to bitmap pixels through imageRect, so it relies on layoutWindow having run with
 * a measured view.
 */
package com.evlerix.imi24.app.librares;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture with a crop window over it. The window keeps its aspect ratio; a finger inside
 * it moves it, a finger at a corner resizes it, and it never leaves the picture. The cropped
 * part comes back from {@link #getCroppedImage()} in the picture's own pixels.
 */
public class CropImageView extends View {

    /** The shape of the crop window. */
    public enum CropShape {RECTANGLE, OVAL}

    /** When the crop window shows its thirds: never, while touched, or always. */
    public enum Guidelines {OFF, ON_TOUCH, ON}

    /** What the crop screen gives back: the cropped picture's address. */
    public static class CropResult {
        private final Uri uri;

        CropResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    /**
     * Where the picture is drawn, in view pixels; window uses the same coordinates and moveBy and
     * resizeTo keep it inside this rectangle.
     */
    private final RectF imageRect = new RectF();
    private final RectF window = new RectF();
    /**
     * How close to a corner a touch must land to grab it; minSize is the smallest width resizeTo
     * allows.
     */
    private final float touchSlop;
    private final float minSize;
    private Bitmap bitmap;
    private CropShape cropShape = CropShape.RECTANGLE;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private int aspectX = 1;
    private int aspectY = 1;
    private boolean touching;
    /**
     * Index of the corner being dragged (see cornerAt), or -1 when the gesture moves the window or
     * does nothing.
     */
    private int corner = -1;
    /**
     * Previous touch point, kept after every event so each move applies only the distance since
     * the last event.
     */
    private float lastX, lastY;

    public CropImageView(Context context) {
        super(context);
        // Converts dp to pixels: at density 2 the slop is 48 px and the minimum width 96 px.
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        minSize = 48 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3 * density);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setColor(0xAAFFFFFF);
        guidePaint.setStrokeWidth(density);
        shadePaint.setColor(0x99000000);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutWindow();
        invalidate();
    }

    public void setAspectRatio(int x, int y) {
        // Ratio parts below 1 become 1, so layoutWindow and resizeTo never divide by zero.
        aspectX = Math.max(1, x);
        aspectY = Math.max(1, y);
        layoutWindow();
        invalidate();
    }

    public void setCropShape(CropShape shape) {
        cropShape = shape;
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setBorderThickness(float pixels) {
        borderPaint.setStrokeWidth(pixels);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view's size, so the window is placed again, back in the middle.
        layoutWindow();
    }

    /** Fits the picture into the view and puts the window, at most 80 % of it, in its middle. */
    private void layoutWindow() {
        // Until a bitmap and a measured size both exist nothing is placed; the next setter or
        // onSizeChanged call does it.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        // Example: a 1000x500 bitmap in a 500x500 view gives scale 0.5 and a 500x250 picture from
        // y 125; at 1:1 the window starts 400 wide, 400 is more than 200, so it becomes 200x200.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        float ww = w * 0.8f, wh = ww * aspectY / aspectX;
        if (wh > h * 0.8f) {
            wh = h * 0.8f;
            ww = wh * aspectX / aspectY;
        }
        window.set(imageRect.centerX() - ww / 2, imageRect.centerY() - wh / 2,
                imageRect.centerX() + ww / 2, imageRect.centerY() + wh / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, null, imageRect, null);
        // Above and below span the full width, left and right only the window's height, so the
        // four tile the picture outside the window without overlap.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, window.top, shadePaint);
        canvas.drawRect(imageRect.left, window.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, window.top, window.left, window.bottom, shadePaint);
        canvas.drawRect(window.right, window.top, imageRect.right, window.bottom, shadePaint);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && touching)) {
            for (int i = 1; i < 3; i++) {
                // i = 1 and 2 put lines at one and two thirds of the window.
                float x = window.left + window.width() * i / 3, y = window.top + window.height() * i / 3;
                canvas.drawLine(x, window.top, x, window.bottom, guidePaint);
                canvas.drawLine(window.left, y, window.right, y, guidePaint);
            }
        }
        if (cropShape == CropShape.OVAL) canvas.drawOval(window, borderPaint);
        else canvas.drawRect(window, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The corner test comes first, so a touch near a corner resizes even where it is
                // also inside the window.
                corner = cornerAt(x, y);
                touching = corner >= 0 || window.contains(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (corner >= 0) resizeTo(x, y);
                else if (touching) moveBy(x - lastX, y - lastY);
                break;
            // Up, cancel and any other action end the gesture, which also hides ON_TOUCH guides.
            default:
                touching = false;
                corner = -1;
        }
        // Set after the switch, so a down event records the starting point for the first move.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /** 0 top left, 1 top right, 2 bottom right, 3 bottom left, -1 none. */
    private int cornerAt(float x, float y) {
        float[][] corners = {{window.left, window.top}, {window.right, window.top},
                {window.right, window.bottom}, {window.left, window.bottom}};
        for (int i = 0; i < 4; i++) {
            // Corners are tried in order 0 to 3; if two lie within the slop of the touch, the
            // lower index wins.
            if (Math.abs(x - corners[i][0]) < touchSlop && Math.abs(y - corners[i][1]) < touchSlop) return i;
        }
        return -1;
    }

    private void moveBy(float dx, float dy) {
        // Clamps the step so no edge leaves the picture: with window.left 10 px right of
        // imageRect.left, a dx of -30 becomes -10.
        dx = Math.max(imageRect.left - window.left, Math.min(dx, imageRect.right - window.right));
        dy = Math.max(imageRect.top - window.top, Math.min(dy, imageRect.bottom - window.bottom));
        window.offset(dx, dy);
    }

    /** Drags the touched corner; the opposite one stays, the ratio holds, the picture bounds. */
    private void resizeTo(float x, float y) {
        // The anchor is the corner opposite the dragged one and does not move.
        float ax = corner == 0 || corner == 3 ? window.right : window.left;
        float ay = corner == 0 || corner == 1 ? window.bottom : window.top;
        // Room from the anchor to the picture's edge on the dragged side.
        float maxW = corner == 0 || corner == 3 ? ax - imageRect.left : imageRect.right - ax;
        float maxH = corner == 0 || corner == 1 ? ay - imageRect.top : imageRect.bottom - ay;
        float w = Math.abs(x - ax);
        // Width is capped by the finger, the sideways room and the vertical room turned into
        // width, then raised to minSize. With ratio 4:3, finger 300 away, maxW 400, maxH 150: the
        // cap is 150*4/3=200, so the window is 200x150.
        w = Math.max(minSize, Math.min(w, Math.min(maxW, maxH * aspectX / aspectY)));
        float h = w * aspectY / aspectX;
        // For a left or top corner the window extends left of or above the anchor.
        float left = corner == 0 || corner == 3 ? ax - w : ax;
        float top = corner == 0 || corner == 1 ? ay - h : ay;
        window.set(left, top, left + w, top + h);
    }

    /** The picture inside the window, in the picture's pixels; outside an oval window clear. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        // Bitmap pixels per view pixel: 1000 px drawn 500 wide gives 2, so a window 50 px inside
        // the picture starts at bitmap x 100.
        float scale = bitmap.getWidth() / imageRect.width();
        // Rounding can pass the bitmap's bounds; these clamps keep the region inside it.
        int left = Math.max(0, Math.round((window.left - imageRect.left) * scale));
        int top = Math.max(0, Math.round((window.top - imageRect.top) * scale));
        int width = Math.min(bitmap.getWidth() - left, Math.round(window.width() * scale));
        int height = Math.min(bitmap.getHeight() - top, Math.round(window.height() * scale));
        // createBitmap needs a positive size, hence at least 1 by 1.
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, Math.max(1, width), Math.max(1, height));
        if (cropShape != CropShape.OVAL) return cropped;
        Bitmap oval = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(oval);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The oval is drawn as an opaque mask; SRC_IN then keeps the bitmap only where the mask
        // is, leaving the corners transparent in the ARGB_8888 result.
        canvas.drawOval(new RectF(0, 0, oval.getWidth(), oval.getHeight()), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, paint);
        return oval;
    }
}
