/*
 * Checks AppUtils' number, digit and date helpers on plain values: grouping and digits of prices
 * by the app's language, exact decimal arithmetic, conversion between Persian, Arabic and Latin
 * digits, and reading dates in a given time zone.
 */
package com.evlerix.imi24.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.preference.PreferenceManager;

import com.evlerix.imi24.app.model.IntQuad;

import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    private static Context withLanguage(String language) {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes at once, unlike apply, so the language is already stored before the next
        // AppUtils call.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("q22", language).commit();
        return context;
    }

    @Test
    public void pricesAreGroupedInTheAppsDigitsAndDiscountsAreExact() {
        Context context = withLanguage("en");
        assertEquals("1,234,567.5", AppUtils.formatPrice(1234567.5, context));
        // A whole amount loses its ".0" and gains a thousands separator.
        assertEquals("12,000", AppUtils.formatPriceString("12000.0", context));
        assertEquals("free", AppUtils.formatPriceString("free", context));
        // Under fa the digits become Persian while the comma stays Latin.
        assertEquals("۱,۲۵۰", AppUtils.formatPrice("1250", withLanguage("fa")));

        assertEquals(180.0, AppUtils.applyDiscount(10, 200), 0);
        // called with 100 - percent it gives the discount itself
        assertEquals(20.0, AppUtils.applyDiscount(100 - 25, 80), 0);
        assertEquals(90.0, AppUtils.percentOf(9, 1000), 0);
        // A delta of 0 demands an exact 0.3, which plain double addition misses (it gives
        // 0.30000000000000004).
        assertEquals(0.3, AppUtils.add(0.1, 0.2), 0);
        assertEquals(0.1, AppUtils.subtractPrecise(0.3, 0.2), 0);
        assertEquals(10.01, AppUtils.formatRoundedPrice(10.005, context), 0);
    }

    @Test
    public void digitsGoBetweenPersianArabicAndLatin() {
        // Persian and Arabic-Indic digits in one string both become Latin; the dash is kept.
        assertEquals("0912-345", AppUtils.normalizeDigits("۰۹۱۲-٣٤٥"));
        assertEquals("۱۲ ×", AppUtils.normalizeDigitsWithFormat("12 ×", "fa"));
        assertEquals("١٢", AppUtils.normalizeDigitsWithFormat(12, "ar"));
        assertEquals("12", AppUtils.normalizeDigitsWithFormat("۱۲", "en"));
        // null gives an empty string, not an exception.
        assertEquals("", AppUtils.normalizeDigitsWithFormat(null, "fa"));
    }

    @Test
    public void datesAreReadInTheirZone() {
        Date utc = AppUtils.parseDateInZone("2026-01-02 10:30", TimeZone.getTimeZone("UTC"), "yyyy-MM-dd HH:mm");
        assertEquals(1767349800000L, utc.getTime());
        // Tehran is three and a half hours ahead of UTC, so 14:00 there, written in Persian
        // digits, is the same instant as 10:30 UTC.
        Date tehran = AppUtils.parseDateInZone("۲۰۲۶-۰۱-۰۲ 14:00", TimeZone.getTimeZone("Asia/Tehran"), "yyyy-MM-dd HH:mm");
        assertEquals(utc.getTime(), tehran.getTime());
        assertNull(AppUtils.parseDateInZone("soon", TimeZone.getTimeZone("UTC"), "HH:mm"));

        // 26 h 5 min 9 s after the start splits into 1 day, 2 hours, 5 minutes and 9 seconds;
        // second holds the minutes and third the hours.
        IntQuad left = AppUtils.durationBetween(new Date(utc.getTime() + ((26 * 60 + 5) * 60 + 9) * 1000L), utc);
        assertEquals(1, left.first);
        assertEquals(2, left.third);
        assertEquals(5, left.second);
        assertEquals(9, left.fourth);
        // 20 minutes after the start, with 5 already gone, leaves 15.
        assertEquals(15, AppUtils.minutesUntil(utc, 20, new Date(utc.getTime() + 5 * 60000L)));
    }
}
