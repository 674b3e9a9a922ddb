/*
 * Runs once when the app process starts and sets up process-wide services. It installs multidex
 * support, then applies the language fonts and theme, and routes view inflation through a
 * Calligraphy interceptor with a default light font. It also updates the TLS security provider and
 * configures Picasso and toast styling. The static fields are app-wide state that other classes
 * read and write; for example, the push service writes pushMessage and hasNewMessage. appContext
 * is assigned only in onCreate, so it is null until then.
 */
package com.evlerix.imi24.app.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.evlerix.imi24.app.model.Banner;
import com.evlerix.indiv.hardgees.R;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import java.util.HashMap;

import api.ApiClient;
import ui.widgets.FontPaths;
import androidx.multidex.MultiDex;
import app.player.ThemeHelper;
import toast.ToastHelper;
import io.github.inflationx.viewpump.ViewPump;

public class ApplicationIndividual extends Application {
    public static volatile Context appContext = null;
    public static boolean hasNewMessage = true;
    public static Banner pushMessage;
    public static String language;
    public static AppUtils.UserRole userType = AppUtils.UserRole.user;
    public static Boolean enabled = false;
    public static HashMap<Integer, Integer> resourceIdMap = new HashMap<>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // This runs in attachBaseContext, ahead of onCreate, so classes in secondary dex files can
        // be loaded before any other startup code touches them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.applyLanguageFonts(ApplicationIndividual.this);
        ThemeHelper.applyTheme(this);
        CalligraphyConfig calligraphyConfig;
        calligraphyConfig = new CalligraphyConfig.Builder()
                .setDefaultFontPath(FontPaths.lightFontPath)
                .setFontAttrId(R.attr.fontPath)
                .build();


        // ViewPump.init installs a global inflation pipeline. Every inflated view then passes
        // through the Calligraphy interceptor, which falls back to FontPaths.lightFontPath when no
        // fontPath attribute is given.
        ViewPump.init(ViewPump
                .builder()
                .addInterceptor(new CalligraphyInterceptor(calligraphyConfig))
                .build());

        // Update the security provider used for TLS connections
        try {
            // Both failures are only printed, so startup continues with whatever provider the
            // device already has.
            ProviderInstaller.installIfNeeded(ApplicationIndividual.this);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }

        appContext = getApplicationContext();

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // The instance is not kept; only the work done by its constructor matters here.
        new SecurePreferences(this);

        // Only below API 22 does Picasso get an OkHttp downloader built on ApiClient's shared
        // client. Newer versions keep Picasso's default setup.
        if (Build.VERSION.SDK_INT < 22) {
            Picasso.Builder builder = new Picasso.Builder(this);
            //only happen before api 22
            builder.downloader(new OkHttp3Downloader(ApiClient.getHttpClient()));
            try {
                Picasso.setSingletonInstance(builder.build());
            } catch (IllegalStateException e) {
                // The singleton instance was already set.
            }
        }
        // Stored under key "q22"; when nothing is saved, the language defaults to "fa".
        language = PreferenceManager.getDefaultSharedPreferences(this).getString("q22", "fa");

        // All toasts use size 16 text and the light typeface. With queueing off, a new toast does
        // not wait behind earlier ones.
        ToastHelper.Builder
                .getInstance()
                .setTextSize(16)
                .allowQueue(false)

                .setTypeface(AppUtils.loadTypeface(FontPaths.lightFontPath, ApplicationIndividual.this)).apply()
        ;
    }
}
