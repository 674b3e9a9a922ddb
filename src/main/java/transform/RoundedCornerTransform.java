package transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * A picasso transformation that rounds an image's corners by the given radius (in pixels), the
 * picture drawn inset by the margin on each side. A radius of 0 leaves the corners square.
 */
public class RoundedCornerTransform implements Transformation {
    private final int radius;
    private final int margin;

    public RoundedCornerTransform(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // getConfig can return null; ARGB_8888 then keeps an alpha channel for the cut corners.
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap output = Bitmap.createBitmap(width, height, config);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The output keeps the source's size. A margin of 4 on a 100x80 image draws the picture in
        // (4,4)-(96,76) and leaves the border unpainted.
        new Canvas(output).drawRoundRect(new RectF(margin, margin, width - margin, height - margin),
                radius, radius, paint);
        if (output != source) source.recycle();
        return output;
    }

    @Override
    public String key() {
        // Picasso caches by key, so the key must change with both radius and margin. Otherwise two
        // different transforms would share a cached image.
        return "RoundedCornerTransform(radius=" + radius + ", margin=" + margin + ")";
    }
}
