/*
 * Static helpers that read styled attribute values from a TypedArray or TintTypedArray. The color,
 * drawable and text appearance readers first take the attribute's resource id and load it through
 * AppCompatResources or TextAppearance. When that yields nothing, they fall back to the array's
 * own getter, and for colors on API 15 and lower they first try a plain color. The dimension
 * reader also follows theme attribute references, and two checks compare the configuration's font
 * scale with fixed thresholds.
 */
package app.theme.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.resources.TextAppearance;

public class ResourceHelper {
    /**
     * Tries three sources in order: a resource id loaded through AppCompatResources, then (API 15
     * and lower) a plain color, then the array's own getColorStateList. A stored color whose int
     * value equals the -1 sentinel counts as absent and falls through.
     */
    public static ColorStateList readColorStateList(Context appContext, TypedArray a, int index) {
        if (a.hasValue(index)) {
            int resId = a.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(appContext, resId);
                if (value != null) {
                    return value;
                }
            }
        }

        if (Build.VERSION.SDK_INT <= 15) {
            // On API 15 and lower, try reading a plain color first
            final int color = a.getColor(index, -1);
            if (color != -1) {
                return ColorStateList.valueOf(color);
            }
        }

        return a.getColorStateList(index);
    }

    /**
     * Same lookup order as readColorStateList, applied to a TintTypedArray.
     */
    public static ColorStateList readTintColorStateList(Context appContext, TintTypedArray a, int index) {
        if (a.hasValue(index)) {
            int resId = a.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(appContext, resId);
                if (value != null) {
                    return value;
                }
            }
        }

        if (Build.VERSION.SDK_INT <= 15) {
            // On API 15 and lower, try reading a plain color first
            final int color = a.getColor(index, -1);
            if (color != -1) {
                return ColorStateList.valueOf(color);
            }
        }

        return a.getColorStateList(index);
    }

    /**
     * Similar to {@link TypedArray#getDimensionPixelSize(int, int)}, but resolves a theme
     * attribute reference at {@code lookupIndex} against the context's theme.
     *
     * @param lookupIndex The index of the dimension or theme attribute reference.
     * @param attrIndex   The value returned when no dimension is found.
     */
    public static int readDimensionPixelSize(Context context, TypedArray a, int lookupIndex,
                                             int attrIndex) {
        final TypedValue value = new TypedValue();
        // For a theme attribute reference, value.data holds the attribute id, which is resolved
        // against the theme. The temporary array is recycled before returning.
        if (a.getValue(lookupIndex, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
            TypedArray valueA = context.getTheme().obtainStyledAttributes(new int[]{value.data});
            int dimensionPixelSize = valueA.getDimensionPixelSize(0, attrIndex);
            valueA.recycle();
            return dimensionPixelSize;
        }
        return a.getDimensionPixelSize(lookupIndex, attrIndex);
    }

    /**
     * Resource ids go through AppCompatResources; otherwise, or when that returns null, the
     * array's own drawable is used.
     */
    public static Drawable readDrawable(Context appContext, TypedArray a, int index) {
        if (a.hasValue(index)) {
            int resId = a.getResourceId(index, 0);
            if (resId != 0) {
                Drawable value = AppCompatResources.getDrawable(appContext, resId);
                if (value != null) {
                    return value;
                }
            }
        }

        return a.getDrawable(index);
    }

    /**
     * Returns an index, not a value: index itself when the attribute is set, else defaultIndex.
     */
    static int getIndexOrDefault(TypedArray a, int index, int defaultIndex) {
        if (a.hasValue(index)) {
            return index;
        } else {
            return defaultIndex;
        }
    }

    /**
     * Returns null when the attribute is unset or holds no resource id; otherwise builds a
     * TextAppearance from that style id.
     */
    public static TextAppearance readFontFamilyResource(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            int resId = a.getResourceId(index, 0);
            if (resId != 0) {
                TextAppearance value = new TextAppearance(context, resId);
                return value;
            }
        }

        return null;
    }

    /**
     * Thresholds are inclusive: a fontScale of 1.3 counts as large but not extra large, and 2.0
     * counts as both.
     */
    public static boolean isLargeFont(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static boolean isExtraLargeFont(Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.0f;
    }
}
