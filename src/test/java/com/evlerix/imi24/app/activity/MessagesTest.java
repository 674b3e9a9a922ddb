/*
 * Checks the messages screen and the push service against a local ShopServer. The first test lists
 * the server's messages, then feeds a RemoteMessage to FireBaseMessagingService and expects an
 * in-app notice on top of the screen. Tapping that notice opens a dialog whose confirm button
 * starts the page named by go_to_page. The second test follows the push token through a logout and
 * a phone-code login to the server. The third starts the launcher with a notice's fields as extras
 * and expects the first screen to show the dialog.
 */
package com.evlerix.imi24.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.AppHarness;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.FireBaseMessagingService;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void theServersMessagesAreListedAndAPushShowsAsANoticeThatOpensItsPage() {
        // The user keys are written before the screen opens, so MessageActivity starts with a user
        // already stored.
        SecurePreferences settings = new SecurePreferences(RuntimeEnvironment.getApplication());
        settings.putSecureString(SecurePreferences.PrefScope.USER, "q5", "77");
        settings.putSecureString(SecurePreferences.PrefScope.USER, "q6", "signed-in");
        ShopServer server = AppHarness.startServer();
        try {
            MessageActivity screen = AppHarness.open(server, MessageActivity.class, null).get();
            RecyclerView list = screen.pullToLoadView.getRecyclerView();
            // Measuring and laying out the list gives it a size, so its rows are created and their
            // texts can be read.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 4000);
            String texts = AppHarness.visibleTexts(list).toString();
            assertTrue(texts, texts.contains("New opening hours") && texts.contains("We are open from 8:00 to 23:30 every day."));

            // The push stand-in hands a message to the app's push service
            FireBaseMessagingService push = Robolectric.buildService(FireBaseMessagingService.class).create().get();
            push.onMessageReceived(new RemoteMessage(Collections.singletonMap("go_to_page", "Blog"),
                    new RemoteMessage.Notification("Lunch deal", "Two pizzas for one today")));
            AppHarness.settle();
            ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
            // The notice is expected as the newest child of the window's decor view, drawn above
            // the screen's content.
            View notice = decor.getChildAt(decor.getChildCount() - 1);
            List<String> shown = AppHarness.visibleTexts(notice);
            assertEquals(java.util.Arrays.asList("Lunch deal", "Two pizzas for one today"), shown);

            notice.performClick();
            // Tapping the notice opens a dialog that repeats the body, and its confirm button
            // starts the page named by go_to_page.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(AppHarness.visibleTexts(dialog.getWindow().getDecorView()).contains("Two pizzas for one today"));
            dialog.findViewById(R.id.dtb_dialog_btn_confirm).performClick();
            assertEquals(BlogActivity.class.getName(), AppHarness.nextStartedScreen().getComponent().getClassName());
        } finally {
            AppHarness.stopServer(server);
        }
    }

    @Test
    public void aPushTokenOutlivesALogoutAndReachesTheShopWhileSignedIn() {
        Application app = RuntimeEnvironment.getApplication();
        SecurePreferences settings = new SecurePreferences(app);
        FireBaseMessagingService push = Robolectric.buildService(FireBaseMessagingService.class).create().get();
        // A token that arrives before any sign-in is still stored, as the next two checks show.
        push.onNewToken("push-token-1");
        assertFalse(AppUtils.isLoggedIn(settings));
        assertEquals("push-token-1", AppUtils.getFirebaseToken(settings));
        ShopServer server = AppHarness.startServer();
        try {
            AppHarness.logIn(app, 7, "09120000007");
            push.onNewToken("push-token-2");
            // settle lets the token upload run, after which the server holds the token under user
            // 7.
            AppHarness.settle();
            assertEquals("push-token-2", server.firebaseToken(7));

            // logged out and in again, the kept token goes to the shop for the new sign-in
            AppUtils.logoutUser(app, settings, () -> { });
            assertEquals("push-token-2", AppUtils.getFirebaseToken(settings));
            // The login runs through the screen itself: the phone number, then the code the server
            // recorded for it, then verify.
            LoginOrRegisterActivity login = AppHarness.open(server, LoginOrRegisterActivity.class, new Intent(app, LoginOrRegisterActivity.class)).get();
            ((EditText) login.findViewById(R.id.alr_et_phone)).setText("09121234567");
            login.findViewById(R.id.alr_btn_send_phone).performClick();
            AppHarness.settle();
            ((EditText) login.findViewById(R.id.alr_et_code)).setText(server.sentCode("09121234567"));
            login.findViewById(R.id.alr_btn_verify).performClick();
            AppHarness.settle();
            // The user id stored by the new sign-in selects which server record must now carry the
            // kept token.
            assertEquals("push-token-2", server.firebaseToken(Integer.parseInt(AppUtils.getUserIdentifier(settings))));
        } finally {
            AppHarness.stopServer(server);
        }
    }

    @Test
    public void aNoticeTappedWhileTheAppIsClosedShowsOnTheFirstScreenAndOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The user is signed in before the launcher runs.
        AppHarness.logIn(app, 7, "09120000007");
        ShopServer server = AppHarness.startServer();
        try {
            // the system starts the launcher with the notice's data fields as extras
            Intent launch = new Intent(app, SplashScreenActivity.class).putExtra("title", "Lunch deal")
                    .putExtra("body", "Two pizzas for one today").putExtra("go_to_page", "Blog");
            // The splash screen is opened but not checked; the screen it starts is opened in turn
            // with its own class, found by screenClass.
            AppHarness.open(server, SplashScreenActivity.class, launch);
            Intent first = AppHarness.nextStartedScreen();
            AppHarness.open(server, AppHarness.screenClass(first), first);
            // The dialog must already be showing once the first screen opens, without any tap on a
            // notice.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            List<String> shown = AppHarness.visibleTexts(dialog.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains("Lunch deal") && shown.contains("Two pizzas for one today"));
            dialog.findViewById(R.id.dtb_dialog_btn_confirm).performClick();
            assertEquals(BlogActivity.class.getName(), AppHarness.nextStartedScreen().getComponent().getClassName());
        } finally {
            AppHarness.stopServer(server);
        }
    }
}
