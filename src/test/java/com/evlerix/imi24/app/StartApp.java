/*
 * Starts the app the way a device would, from the launcher activity its manifest names, with a
 * local ShopServer answering its requests. It follows each screen the current one starts, up to
 * five hops, and prints the texts the final screen shows. It then checks that the settings and
 * languages from catalogue.json were stored. It checks that the screen reached is the one those
 * stored values choose. For the welcome page it also checks that server text appears, the slider's
 * width and the language names.
 */
package com.evlerix.imi24.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer;

/**
 * The start: the shop-server stand-in on loopback, the app from the launcher its manifest names,
 * followed to the first real screen, whose visible texts are printed. As a test it checks that
 * the screen the stored state picks is reached and that the server's settings are stored.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void launcherOpensTheFirstScreenWithTheServersSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager resolves the manifest's launcher entry; null means the manifest has
        // none.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names no launcher activity", launch);
        // Null when the named class is not in the build, which the assertion below reports.
        Class<? extends Activity> launcher = AppHarness.screenClass(launch);
        assertNotNull("the launcher " + launch.getComponent().getClassName() + " is not in the build", launcher);

        // The same catalogue.json that the server is built around, read here to give the expected
        // values.
        JsonObject catalogue = catalogue();
        ShopServer server = AppHarness.startServer();
        try {
            // open holds the server's replies until the screen is set up, then runs the main
            // thread until requests finish.
            Activity screen = AppHarness.open(server, launcher, launch).get();
            System.out.println("start: " + launcher.getSimpleName() + " (shop server stand-in on port " + server.getPort() + ")");
            // Each screen opens the next at once or after its own load, until one stays
            Intent next = AppHarness.nextStartedScreen();
            // At most five hops, so screens that keep starting one another cannot loop forever.
            // Each hop takes only the newest started screen.
            for (int hop = 0; next != null && hop < 5; hop++) {
                Class<? extends Activity> nextClass = AppHarness.screenClass(next);
                assertNotNull(next.getComponent().getClassName() + " is not in the build", nextClass);
                screen = AppHarness.open(server, nextClass, next).get();
                next = AppHarness.nextStartedScreen();
            }
            List<String> texts = AppHarness.visibleTexts(screen.getWindow().getDecorView());
            System.out.println("first screen: " + screen.getClass().getSimpleName());
            for (String text : texts)
                System.out.println("  " + text);
            // A dialog is printed only while showing; one that was already dismissed is left out.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing())
                System.out.println("dialog: " + AppHarness.visibleTexts(dialog.getWindow().getDecorView()));

            // Fails when the launcher started nothing, or when the hops led back to it.
            assertFalse("the launcher opened no screen", screen.getClass() == launcher);
            SecurePreferences settings = new SecurePreferences(app);
            JsonObject shop = catalogue.getAsJsonObject("settings");
            // Stored values are read under the app's own keys, q27 and q67 here, as they stand.
            assertEquals(shop.get("shop_id").getAsString(), settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q27", ""));
            // The server sends welcome as an int; 1 is stored as the string "true" and any other
            // value as "false".
            boolean welcome = shop.get("welcome").getAsInt() == 1;
            assertEquals(String.valueOf(welcome), settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q67", ""));
            ShoppingCartDatabaseHelper database = new ShoppingCartDatabaseHelper(app);
            database.openWritable();
            List<String> languages = database.getLanguages();
            database.close();
            List<String> served = new ArrayList<>();
            for (JsonElement language : shop.getAsJsonArray("langs")) served.add(language.getAsString());
            // Both order and content must match the served langs array.
            assertEquals(served, languages);

            // An update flag that was never stored reads as false.
            boolean update = Boolean.parseBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q15", "false"));
            // Update wins over welcome. With update false and welcome 1 the screen must be
            // WelcomeActivity; with both off it must be FirstPageActivity.
            String expected = update ? "UpdateActivity" : welcome ? "WelcomeActivity" : "FirstPageActivity";
            assertEquals(expected, screen.getClass().getSimpleName());
            assertFalse("the first screen shows no text", texts.isEmpty());
            // The welcome page loads its content from the server: some of it shows
            if (expected.equals("WelcomeActivity")) {
                assertTrue("no text from the server on " + texts, showsAny(texts, catalogue));
                // its slider spans the screen's width, less its padding on both sides
                int sliderWidth = screen.findViewById(com.evlerix.indiv.hardgees.R.id.aw_ff_slider).getLayoutParams().width;
                // The slider's layout width must exceed half the screen's width: on a 1080 px
                // screen, more than 540.
                assertTrue("slider " + sliderWidth + " px wide", sliderWidth > app.getResources().getDisplayMetrics().widthPixels / 2);
                // the served languages side by side
                assertTrue(texts.toString(), texts.contains("Persian") && texts.contains("English"));
            }
        } finally {
            AppHarness.stopServer(server);
        }
    }

    /**
     * Reads the resource that sits next to the ShopServer class; try-with-resources closes the
     * reader on success and on failure.
     */
    private static JsonObject catalogue() throws Exception {
        try (InputStreamReader reader = new InputStreamReader(
                ShopServer.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /**
     * Walks the whole JSON tree looking for a string value that some shown text contains. Objects
     * and arrays recurse into every child.
     */
    private static boolean showsAny(List<String> texts, JsonElement catalogue) {
        if (catalogue.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : catalogue.getAsJsonObject().entrySet())
                if (showsAny(texts, field.getValue())) return true;
        } else if (catalogue.isJsonArray()) {
            for (JsonElement item : catalogue.getAsJsonArray())
                if (showsAny(texts, item)) return true;
        } else if (catalogue.isJsonPrimitive() && catalogue.getAsJsonPrimitive().isString()) {
            String value = catalogue.getAsString();
            // Strings under 4 characters are skipped so short values cannot match by chance: "tea"
            // is ignored, while "Green tea" matches a shown "Green tea 250g".
            if (value.length() >= 4)
                for (String text : texts)
                    if (text.contains(value)) return true;
        }
        // Numbers, booleans, nulls, short strings and empty containers count as not shown.
        return false;
    }
}
