/*
 * Checks that a catalogue demanding a newer app version turns the start into a forced update
 * screen. The test edits the bundled catalogue JSON in memory, setting the latest and minimum
 * versions to 70, and writes it to a temporary file. It names that file in the
 * shopserver.catalogue system property before starting the server. The splash screen must then
 * start UpdateActivity, whose list offers a direct download and an app market. The direct download
 * is queued in DownloadManager, with its id kept in SecurePreferences, and the market button
 * starts a market link. The finally block stops the server, clears the property and deletes the
 * file, so later tests use the default catalogue.
 */
package com.evlerix.imi24.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.AppHarness;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @Test
    public void aForcedUpdateOpensOverTheStartWithTheStoresAndBackLeavesTheApp() throws Exception {
        // A shop whose newest and oldest allowed versions are past the app's (69)
        JsonObject catalogue;
        // The catalogue is read from the server's classpath and changed only in memory, so the
        // bundled resource itself is left as it is.
        try (InputStreamReader reader = new InputStreamReader(ShopServer.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
            catalogue = JsonParser.parseReader(reader).getAsJsonObject();
        }
        catalogue.getAsJsonObject("update").addProperty("latest_version", "70");
        catalogue.getAsJsonObject("update").addProperty("min_version", "70");
        Path file = Files.createTempFile("catalogue", ".json");
        Files.write(file, catalogue.toString().getBytes(StandardCharsets.UTF_8));
        // Set before startServer so that the server started here uses the edited file.
        System.setProperty("shopserver.catalogue", file.toString());
        ShopServer server = AppHarness.startServer();
        try {
            // The splash screen is opened with a null Intent; its next screen is read from the
            // started Intent, not from a created activity.
            AppHarness.open(server, SplashScreenActivity.class, null);
            Intent next = AppHarness.nextStartedScreen();
            assertEquals(UpdateActivity.class.getName(), next.getComponent().getClassName());

            UpdateActivity screen = AppHarness.open(server, UpdateActivity.class, next).get();
            RecyclerView stores = screen.recyclerView;
            // The list is measured and laid out by hand at 1000 by 3000 so that both store rows
            // exist as children.
            stores.measure(0, 0);
            stores.layout(0, 0, 1000, 3000);
            String texts = AppHarness.visibleTexts(screen.getWindow().getDecorView()).toString();
            assertTrue(texts, texts.contains("Direct download") && texts.contains("App market")
                    && texts.contains("adds table reservation"));

            // The direct link downloads the new version, to be installed when its download completes
            stores.getChildAt(0).findViewById(R.id.cu_btn_download_app).performClick();
            // The screen stores the queued download's id as a string under the "dd0" setting; the
            // default "0" only keeps parseLong from failing when nothing was stored.
            long download = Long.parseLong(new SecurePreferences(screen).getSecureString(SecurePreferences.PrefScope.SETTING, "dd0", "0"));
            DownloadManager downloads = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
            // The DownloadManager shadow returns the queued request, and that request's shadow
            // exposes the URI it will download.
            assertEquals("https://example.invalid/app.apk", shadowOf(shadowOf(downloads).getRequest(download)).getUri().toString());
            // A store opens its page
            stores.getChildAt(1).findViewById(R.id.cu_btn_download_app).performClick();
            // A store row starts an Intent whose data is the market details link for the app's
            // package.
            assertEquals("market://details?id=com.evlerix.indiv.hardgees", String.valueOf(AppHarness.nextStartedScreen().getData()));

            // Back on a forced update finishes the screen instead of returning to the start.
            screen.onBackPressed();
            assertTrue("a forced update lets the user go on", screen.isFinishing());
        } finally {
            AppHarness.stopServer(server);
            System.clearProperty("shopserver.catalogue");
            // Deleted last, after the server that read it has stopped.
            Files.delete(file);
        }
    }
}
