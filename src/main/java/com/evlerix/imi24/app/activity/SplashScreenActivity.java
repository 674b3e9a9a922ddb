package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evlerix.imi24.app.model.AppConfig;
import com.evlerix.imi24.app.model.DeviceInfoRequest;
import com.evlerix.imi24.app.model.LoginResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.ApplicationIndividual;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.imi24.app.utils.UiHelper;
import com.evlerix.indiv.hardgees.R;

import crypto.CipherSession;

/**
 * The launcher. Shows the splash, loads the shop's settings from the server (the reply also
 * tells whether an update is needed and who the user is), stores them, then opens the screen the
 * stored state picks: the welcome page or the first page while no branch is chosen, else the
 * chosen branch's menu through the branch screen; the update screen goes on top when needed.
 */
public class SplashScreenActivity extends StatusBarBaseActivity {
    public ImageView splashImage;
    public ProgressBar splashProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashImage = findViewById(R.id.as_img_splash);
        splashProgress = findViewById(R.id.as_progress);
        UiHelper.setSplashImage(this, this);
        // The lists and the welcome slider size their pictures from the screen's width ("width").
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putInt("width", getResources().getDisplayMetrics().widthPixels).apply();
        // A notice tapped while the app was closed: its data fields come as the start extras.
        Bundle extras = getIntent().getExtras();
        // Only extras holding "go_to_page" or "body" count as a notice; a plain launch has
        // neither.
        if (extras != null && (extras.containsKey("go_to_page") || extras.containsKey("body"))) {
            java.util.Map<String, String> data = new java.util.HashMap<>();
            // Every value is turned into a string, so a null value becomes the text "null".
            for (String name : extras.keySet()) data.put(name, String.valueOf(extras.get(name)));
            ApplicationIndividual.pushMessage = AppUtils.mapToBanner(data);
            ApplicationIndividual.hasNewMessage = false;
        }
        loadSettings(this);
    }

    final void loadSettings(final Context context) {
        settings = AppUtils.getOrCreateSettings(context, settings);
        final CipherSession session = AppUtils.newSession();
        final String key = AppUtils.generateKey(context);
        DeviceInfoRequest deviceInfoRequest = new DeviceInfoRequest(settings);
        AppUtils.postRequest(context, session, key, deviceInfoRequest).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The activity may be finishing when the reply comes; then no dialog or screen is
                // opened.
                if (isFinishing()) return;
                if (!response.isSuccessful()) {
                    AppUtils.handleApiError(context, response.code(), false);
                    showRetry(context);
                    return;
                }
                LoginResponse loginResponse;
                try {
                    // The reply is decrypted with the same key the request was sent with.
                    session.setKey(key);
                    String reply = new String(session.decrypt(response.body()), "utf-8");
                    loginResponse = AppUtils.createGson().fromJson(reply, LoginResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showErrorToast(context);
                    showRetry(context);
                    return;
                }
                // Without a true status and app info the shop can't be set up: the server's
                // message shows when it has one, else a general error, then retry.
                if (loginResponse == null || !loginResponse.getStatus() || loginResponse.getAppInfo() == null) {
                    if (loginResponse != null && AppUtils.isNotBlank(loginResponse.getMessage()))
                        Toast.makeText(context, loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    else
                        AppUtils.showErrorToast(context);
                    showRetry(context);
                    return;
                }
                // Stored first because openNextScreen reads "q67", "q15" and the user id from
                // these settings.
                storeSettings(context, loginResponse);
                openNextScreen();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (isFinishing()) return;
                showRetry(context);
            }
        });
    }

    /**
     * Hides the spinner and offers a retry that shows it again and reloads; each failure opens a
     * fresh dialog.
     */
    private void showRetry(final Context context) {
        splashProgress.setVisibility(View.GONE);
        final AppUtils.NoConnectionDialog noConnectionDialog = new AppUtils.NoConnectionDialog(context, getString(R.string.no_connection_to_net), true, false, true);
        noConnectionDialog.setRetryClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                splashProgress.setVisibility(View.VISIBLE);
                loadSettings(context);
                noConnectionDialog.getDialog().dismiss();
            }
        });
    }

    /**
     * The shop's settings go to the secure settings, its languages, country codes and texts to
     * the database, the update state to the settings ("q15" needed, "q16" forced) and a known
     * user's profile to the user settings. The reply holds no contact flags (FlagSettings).
     */
    final void storeSettings(Context context, LoginResponse loginResponse) {
        AppConfig appInfo = loginResponse.getAppInfo();
        settings.saveProfile(appInfo);
        if (loginResponse.getUpdate() != null) {
            settings.saveAccount(loginResponse.getUpdate());
            // Stored as "true" or "false"; a missing force flag counts as false.
            settings.putSecureString(SecurePreferences.PrefScope.SETTING, "q16",
                    String.valueOf(Boolean.TRUE.equals(loginResponse.getUpdate().getForceUpdate())));
        }
        if (Boolean.TRUE.equals(loginResponse.getIsLogin()) && loginResponse.getUserInfo() != null) {
            settings.saveUserInfo(loginResponse.getUserInfo());
            // Any role other than waiter is treated as a plain user.
            ApplicationIndividual.userType = AppUtils.UserRole.waiter.name().equals(loginResponse.getUserInfo().getRole()) ? AppUtils.UserRole.waiter : AppUtils.UserRole.user;
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Written only while no language is stored, so a language already chosen is kept.
        if (!preferences.contains("q22") && AppUtils.isNotBlank(appInfo.getDefLang()))
            preferences.edit().putString("q22", appInfo.getDefLang()).apply();

        ShoppingCartDatabaseHelper database = new ShoppingCartDatabaseHelper(context);
        database.openWritable();
        // Countries and their translations are inserted once; languages, active countries and
        // sentences are replaced on every start.
        if (!database.hasCountries())
            database.insertCountries();
        if (!database.hasCountryTranslations())
            database.insertCountryTranslations();
        // Cleared first so languages the server no longer lists don't remain.
        database.deleteLanguages();
        if (appInfo.getLangs() != null)
            for (String language : appInfo.getLangs())
                database.insertLanguages(language);
        database.deleteActiveCountries();
        if (appInfo.getCountryCodes() != null)
            database.insertActiveCountries(appInfo.getCountryCodes());
        database.deleteSentences();
        if (appInfo.getDynamicTxt() != null)
            database.insertSentences(appInfo.getDynamicTxt());
        database.close();
    }

    /**
     * The welcome page ("q67") or the first page while no branch is chosen; a chosen branch opens
     * its menu through the branch screen. A needed update ("q15") opens on top; back leaves it
     * unless it is forced.
     */
    final void openNextScreen() {
        Intent intent;
        String branchId = AppUtils.getUserId(settings);
        if (AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q67", "false"))) {
            intent = new Intent(this, WelcomeActivity.class);
        } else if (branchId.equals("0")) {
            intent = new Intent(this, FirstPageActivity.class);
        } else {
            intent = new Intent(this, BranchSelectActivity.class);
            // The branch id goes on as an int under "q16", so it must be numeric.
            intent.putExtra("q16", Integer.parseInt(branchId));
        }
        startActivity(intent);
        // Started after the next screen so the update screen lies on top of it.
        if (AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q15", "false")))
            startActivity(new Intent(this, UpdateActivity.class));
        // The splash finishes so back never returns to it.
        finish();
    }
}
