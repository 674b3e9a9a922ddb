package app.player;

import android.content.Context;

import com.evlerix.indiv.hardgees.R;

/**
 * Puts the app's theme on an application or a screen before its views are made.
 */
public class ThemeHelper {
    public static void applyTheme(Context context) {
        // This must run before any view is inflated, or those views keep the earlier theme.
        context.setTheme(R.style.AppTheme);
    }
}
