package com.evlerix.imi24.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer;

/**
 * The start: the shop-server stand-in on loopback, the app from the launcher its manifest names,
 * followed to the first real screen, whose visible texts are printed. As a test it checks that
 * the screen the stored state picks is reached and that the server's settings are stored.
 * The screens are looked up by name, so the test is skipped while the launcher is not built.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void launcherOpensTheFirstScreenWithTheServersSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names no launcher activity", launch);
        Class<? extends Activity> launcher = screenClass(launch);
        assumeTrue("the launcher " + launch.getComponent().getClassName() + " is not in the build yet", launcher != null);

        JsonObject catalogue = catalogue();
        ShopServer server = new ShopServer(0);
        server.start();
        System.setProperty("imi24.api.url", "http://127.0.0.1:" + server.getPort() + "/");
        try {
            Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
            System.out.println("start: " + launcher.getSimpleName() + " (shop server stand-in on port " + server.getPort() + ")");
            // The launcher waits for the server; each next screen opens at once or after its own load
            Intent next = waitForNextScreen(20000);
            for (int hop = 0; next != null && hop < 5; hop++) {
                Class<? extends Activity> nextClass = screenClass(next);
                assertNotNull(next.getComponent().getClassName() + " is not in the build", nextClass);
                screen = Robolectric.buildActivity(nextClass, next).setup().get();
                next = waitForNextScreen(5000);
            }
            List<String> texts = visibleTexts(screen.getWindow().getDecorView(), new ArrayList<>());
            System.out.println("first screen: " + screen.getClass().getSimpleName());
            for (String text : texts)
                System.out.println("  " + text);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing())
                System.out.println("dialog: " + visibleTexts(dialog.getWindow().getDecorView(), new ArrayList<>()));

            assertFalse("the launcher opened no screen", screen.getClass() == launcher);
            SecurePreferences settings = new SecurePreferences(app);
            JsonObject shop = catalogue.getAsJsonObject("settings");
            assertEquals(shop.get("shop_id").getAsString(), settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q27", ""));
            boolean welcome = shop.get("welcome").getAsInt() == 1;
            assertEquals(String.valueOf(welcome), settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q67", ""));
            ShoppingCartDatabaseHelper database = new ShoppingCartDatabaseHelper(app);
            database.openWritable();
            List<String> languages = database.getLanguages();
            database.close();
            List<String> served = new ArrayList<>();
            for (JsonElement language : shop.getAsJsonArray("langs")) served.add(language.getAsString());
            assertEquals(served, languages);

            boolean update = Boolean.parseBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q15", "false"));
            String expected = update ? "UpdateActivity" : welcome ? "WelcomeActivity" : "FirstPageActivity";
            assertEquals(expected, screen.getClass().getSimpleName());
            assertFalse("the first screen shows no text", texts.isEmpty());
            // The welcome page loads its content from the server: some of it shows
            if (expected.equals("WelcomeActivity"))
                assertTrue("no text from the server on " + texts, showsAny(texts, catalogue));
        } finally {
            server.stop();
            System.clearProperty("imi24.api.url");
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screenClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Lets the main thread run (replies, posted and delayed work) until a screen is started. */
    private static Intent waitForNextScreen(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                // The last one started is on top; the ones under it are left behind
                Intent under = started;
                while (under != null)
                    under = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                shadowOf(Looper.getMainLooper()).idle();
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static List<String> visibleTexts(View view, List<String> texts) {
        if (!view.isShown()) return texts;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
        return texts;
    }

    private static JsonObject catalogue() throws Exception {
        try (InputStreamReader reader = new InputStreamReader(
                ShopServer.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static boolean showsAny(List<String> texts, JsonElement catalogue) {
        if (catalogue.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : catalogue.getAsJsonObject().entrySet())
                if (showsAny(texts, field.getValue())) return true;
        } else if (catalogue.isJsonArray()) {
            for (JsonElement item : catalogue.getAsJsonArray())
                if (showsAny(texts, item)) return true;
        } else if (catalogue.isJsonPrimitive() && catalogue.getAsJsonPrimitive().isString()) {
            String value = catalogue.getAsString();
            if (value.length() >= 4)
                for (String text : texts)
                    if (text.contains(value)) return true;
        }
        return false;
    }
}
