package com.evlerix.imi24.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlerix.imi24.app.model.SelectionRule;
import com.evlerix.imi24.app.model.UserProfile4;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import shopserver.ShopServer;

/**
 * What the tests share: the shop-server stand-in on loopback with the app pointed at it, a screen
 * opened as on a device (its first replies come after it is up), and the main thread run until
 * the app's requests are answered.
 */
public final class AppHarness {
    private static boolean picassoReady;

    private AppHarness() {
    }

    /** Robolectric creates the manifest's providers only when asked: Picasso's is needed at once. */
    public static ShopServer startServer() {
        if (!picassoReady) {
            Robolectric.setupContentProvider(PicassoProvider.class, "com.evlerix.indiv.hardgees.com.squareup.picasso");
            picassoReady = true;
        }
        ShopServer server = new ShopServer(0);
        server.start();
        restoreConnection(server);
        return server;
    }

    public static void stopServer(ShopServer server) {
        server.stop();
        System.clearProperty("imi24.api.url");
    }

    /** Points the app at a port where nothing listens, so its requests fail as with no connection. */
    public static void cutConnection() {
        System.setProperty("imi24.api.url", "http://127.0.0.1:1/");
    }

    /** A screen opened while its first requests are lost with the connection (a stand-in stopped on them); the app is left cut off. */
    public static <T extends Activity> T openAndLoseConnection(Class<T> screen, Intent intent) {
        ShopServer lost = startServer();
        lost.hold();
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        cutConnection();
        lost.stop();
        settle();
        return opened;
    }

    public static void restoreConnection(ShopServer server) {
        System.setProperty("imi24.api.url", "http://127.0.0.1:" + server.getPort() + "/");
    }

    public static <T extends Activity> ActivityController<T> open(ShopServer server, Class<T> screen, Intent intent) {
        server.hold();
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        server.release();
        settle();
        return controller;
    }

    /** Runs the main thread until no request of the app is open and nothing is left to run now. */
    public static void settle() {
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            boolean busy = ApiClient.getHttpClient().dispatcher().runningCallsCount() > 0
                    || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The screen started last, or null; the ones started before it are dropped. */
    public static Intent nextStartedScreen() {
        // Robolectric hands out the newest first
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        return started;
    }

    /** The screen class an intent names, or null where there is no such class. */
    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> screenClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Lays a view out at a phone screen's size, as its window would, so a list makes its rows. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** A signed-in user, stored as the phone login stores it. */
    public static void logIn(Context context, int userId, String mobile) {
        SecurePreferences settings = new SecurePreferences(context);
        settings.putSecureString(SecurePreferences.PrefScope.USER, "q6", "token-" + userId);
        UserProfile4 user = new UserProfile4(settings);
        user.setUserId(userId);
        user.setMobile(mobile);
        settings.saveUserInfo(user);
    }

    /** Product choices as the product screen makes them: radio choice ids, checkbox ids negative. */
    public static ArrayList<SelectionRule> chosen(int productId, int... radioThenCheckbox) {
        ArrayList<SelectionRule> rules = new ArrayList<>();
        for (int id : radioThenCheckbox) {
            SelectionRule rule = new SelectionRule();
            rule.setMaxSelect(productId);
            rule.setSelectionType(Math.abs(id));
            rule.setSelection(id > 0 ? AppUtils.SelectionType.RADIOBUTTON : AppUtils.SelectionType.CHECKBOX);
            rules.add(rule);
        }
        return rules;
    }

    /** A test class whose every test has the stand-in started before it and stopped after it. */
    public abstract static class WithServer {
        protected ShopServer server;
        protected final Application app = RuntimeEnvironment.getApplication();

        @Before
        public void startTheServer() {
            server = startServer();
        }

        @After
        public void stopTheServer() {
            stopServer(server);
        }
    }

    /** The same, with user 7 signed in. */
    public abstract static class WithUser extends WithServer {
        @Before
        public void logInTheUser() {
            logIn(app, 7, "09120000007");
        }
    }

    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
