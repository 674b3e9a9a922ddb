/*
 * Writes one value in the USER scope and one in SETTING and reads the first back. It checks that
 * the raw entry in the shared preferences file "q" hides the plain text, then clears USER and
 * checks that only SETTING survives.
 */
package com.evlerix.imi24.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecurePreferencesTest {

    @Test
    public void valuesAreStoredEncryptedAndClearedByScope() {
        Context context = RuntimeEnvironment.getApplication();
        SecurePreferences settings = new SecurePreferences(context);
        assertTrue(settings.putSecureString(SecurePreferences.PrefScope.USER, "q3", "09121234567"));
        assertTrue(settings.putSecureString(SecurePreferences.PrefScope.SETTING, "q37", "Toman"));

        assertEquals("09121234567", settings.getSecureString(SecurePreferences.PrefScope.USER, "q3", ""));
        String stored = context.getSharedPreferences("q", Context.MODE_PRIVATE).getString("q3", "");
        assertFalse(stored.isEmpty());
        // The raw entry under the same key exists but does not contain the plain value, so it is
        // stored transformed.
        assertFalse(stored.contains("09121234567"));

        settings.clearScope(SecurePreferences.PrefScope.USER);
        assertEquals("none", settings.getSecureString(SecurePreferences.PrefScope.USER, "q3", "none"));
        assertEquals("Toman", settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q37", ""));
    }
}
