/*
 * A Picasso `Transformation` that centre-crops a bitmap to a square and draws it as a circle,
 * optionally inside a solid ring.
 */
package ui.widgets;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

public class CircleTransformation implements Transformation {
    private int builtinColor = Color.BLACK;
    private int borderWidth = 0;

    @Override public Bitmap transform(Bitmap source) {
        // Example: a 300x200 source gives size 200, x 50, y 0, which keeps the middle square.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
        // `createBitmap` can return the source itself when no crop is needed, so the source is
        // recycled only when a new bitmap was made.
        if (squaredBitmap != source) {
            source.recycle();
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squaredBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float r = size / 2f;
        // Fills the full circle with `builtinColor`, then draws the image in a circle inset by
        // `borderWidth`, leaving a ring.
        if (borderWidth != 0) {
            Paint builtinPaint = new Paint();
            builtinPaint.setColor(builtinColor);
            builtinPaint.setAntiAlias(true);
            canvas.drawCircle(r, r, r, builtinPaint);
            canvas.drawCircle(r, r, r - borderWidth, paint);
        } else {
            canvas.drawCircle(r, r, r, paint);
        }
        squaredBitmap.recycle();
        return bitmap;
    }

    /**
     * Picasso uses this key for caching. Being a constant, every instance shares cache entries.
     */
    @Override public String key() {
        return "circle";
    }
}
