/*
 * Static helpers that convert density-independent pixels to whole pixels, read a color attribute
 * from the context's theme, and return the display width in pixels.
 */
package app.util.display;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.WindowManager;

public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel. 16 dp at density 2.0 gives 32, and 1.5 dp at density 1.5
        // gives 2.25, which rounds to 2.
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()
        ));
    }

    public static int getThemeColor(final Context context, final int id) {
        final TypedValue typedValue = new TypedValue();

        final TypedArray a = context.obtainStyledAttributes(typedValue.data, new int[] { id });
        // Returns 0 when the attribute holds no color. recycle releases the array before the value
        // is returned.
        final int color = a.getColor(0, 0);
        a.recycle();

        return color;
    }

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        return size.x;
    }
}
