package locale;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Gives each screen a context in the language the user chose ("q22", Persian unless chosen):
 * its texts, number formats and layout direction follow that language. The context also goes
 * through ViewPump, so the fonts the application sets up (calligraphy) reach the screen's views.
 */
public final class LocaleContextHelper {
    private LocaleContextHelper() {
    }

    public static Context wrap(Context base) {
        // "q22" holds a language code; it is Persian until the user picks another.
        Locale locale = new Locale(PreferenceManager.getDefaultSharedPreferences(base).getString("q22", "fa"));
        // Changes the process-wide default, so formatting that uses Locale.getDefault() follows
        // the choice too.
        Locale.setDefault(locale);
        // Copies the configuration, so the base context's own one is left unchanged.
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        // The localised context is made first, so views inflated through ViewPump get the chosen
        // language's resources.
        return ViewPumpContextWrapper.wrap(base.createConfigurationContext(config));
    }
}
