/*
 * Robolectric tests that run the app's request code against a local ShopServer. The first test
 * builds the encrypted request by hand, posts it through ApiClient and reads the reply back into
 * the app's LoginResponse model. The second test stops the server before opening the splash screen
 * and expects a dialog and no next screen.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.util.Base64;

import com.evlerix.imi24.app.AppHarness;
import com.evlerix.imi24.app.activity.SplashScreenActivity;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.DeviceInfoRequest;
import com.evlerix.imi24.app.model.LoginResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import crypto.AesCipher;
import crypto.CipherSession;
import retrofit2.Response;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /** The app's encrypted request reaches the stand-in; its reply decrypts and parses into the app's model. */
    @Test
    public void encryptedRequestIsAnsweredInTheAppsModel() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShopServer server = AppHarness.startServer();
        try {
            // One session encrypts with whichever key is set last, so the order of setKey calls
            // below decides what each entry is encrypted with.
            CipherSession session = new CipherSession(new AesCipher());
            String key = AppUtils.generateKey(context);
            session.setKey(key);
            ArrayList<String> data = new ArrayList<>();
            // First entry: the device info as JSON, encrypted with the freshly generated key and
            // Base64 encoded on one line.
            data.add(Base64.encodeToString(session.encrypt(AppUtils.createGson().toJson(
                    new DeviceInfoRequest(new SecurePreferences(context)))), Base64.NO_WRAP));
            session.setKey("XDdQ5PeHI1JXhMkPPLyPcTrEhVa4ceme");
            // Second entry: the generated key itself, encrypted under the fixed key set just
            // above.
            data.add(Base64.encodeToString(session.encrypt(key), Base64.NO_WRAP));
            ApiRequest request = new ApiRequest(context);
            request.setData(data);

            // An empty path posts to the API base URL itself; execute runs the call on this
            // thread.
            Response<String> response = new ApiClient(AppUtils.getApiUrl()).getService().post("", request).execute();
            assertTrue(response.isSuccessful());
            // The reply is read back with the generated key sent in the second entry.
            session.setKey(key);
            LoginResponse reply = AppUtils.createGson().fromJson(
                    new String(session.decrypt(response.body()), StandardCharsets.UTF_8), LoginResponse.class);
            assertTrue(reply.getStatus());
            assertEquals(1, reply.getAppInfo().getShopId());
        } finally {
            AppHarness.stopServer(server);
        }
    }

    /** With the server gone the app's failure path runs: the launcher offers a retry and opens nothing. */
    @Test
    public void unreachableServerShowsTheRetryDialog() {
        ShopServer server = AppHarness.startServer();
        // Stopped right away, so the app's URL still points at a port where nothing now listens.
        server.stop();
        AppHarness.open(server, SplashScreenActivity.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // Also drains the started-screen queue.
        assertNull(AppHarness.nextStartedScreen());
        // stopServer was not used, so the URL property set by startServer is cleared here.
        System.clearProperty("imi24.api.url");
    }
}
