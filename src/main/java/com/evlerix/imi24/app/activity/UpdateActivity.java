/*
 * Shows which stores offer a newer build and lets the user open one. init binds views, hides the
 * content area and starts fetchUpdateInfo, which posts an encrypted device description and fills
 * the version text and store list from the decrypted reply, hiding sections it has no data for.
 * Tapping a store row maps the store type to a navigation action passed to
 * AppUtils.handleNavigation. Back handling depends on the "q16" setting, and the toolbar's back
 * button goes through the same path.
 */
package com.evlerix.imi24.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AppDownloadAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.DeviceRequest;
import com.evlerix.imi24.app.model.MarketsResponse;
import com.evlerix.imi24.app.model.StoreLink;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;

import crypto.AesCipher;
import crypto.CipherSession;
import api.ApiClient;

import java.util.ArrayList;

public class UpdateActivity extends StatusBarBaseActivity implements AppDownloadAdapter.AppDownloadClickListener {
    LinearLayout versionInfoLayout;
    LinearLayout marketLayout;
    FrameLayout contentLayout;
    ShimmerRecyclerView recyclerView;
    View frameProgress;
    SecurePreferences preferences;
    String releaseKey;
    TextView versionText, messageText;
    /**
     * Starts empty and is the list handed to the adapter; server results reach the adapter through
     * replaceItems.
     */
    private ArrayList<StoreLink> items = new ArrayList<>();

    /**
     * Each call asks AppUtils.generateKey for a new originIV, so a retry does not carry over the
     * previous request's key. The request body holds two Base64 strings in order: the encrypted
     * device JSON, then originIV encrypted under a fixed key.
     */
    final void fetchUpdateInfo(Context context) {
        AppUtils.showViewWithClick(frameProgress);
        AesCipher aesCipher = null;
        String endPoint = "";
        try {
            aesCipher = new AesCipher();
            aesCipher.setKey("2lQ42K6n6yd7jSK5");
            endPoint = aesCipher.decrypt("veGRbb0Zso9TJyi///YIljU=\n");
            aesCipher.decrypt("p7/ZZaM=\n");
            aesCipher.decrypt("5A==\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
        CipherSession cipherSession = new CipherSession(aesCipher);
        String originIV = AppUtils.generateKey(context);
        DeviceRequest deviceRequest = new DeviceRequest(preferences);
        deviceRequest.setAppStore(AppUtils.appStore.getStringServer());
        deviceRequest.setOperatingSystemAndroid();
        String gsonResult = AppUtils.createGson().toJson(deviceRequest);
        // The shared session key is switched twice in a fixed order: originIV for the payload,
        // then the fixed key for originIV itself.
        cipherSession.setKey(originIV);
        // NO_WRAP keeps each Base64 string on one line, without the line breaks the default flags
        // insert.
        String params = Base64.encodeToString(cipherSession.encrypt(gsonResult), Base64.NO_WRAP);
        cipherSession.setKey("XDdQ5PeHI1JXhMkPPLyPcTrEhVa4ceme");
        String APIkey = Base64.encodeToString(cipherSession.encrypt(originIV), Base64.NO_WRAP);
        ArrayList<String> data = new ArrayList<>();
        data.add(params);
        data.add(APIkey);
        ApiRequest apiRequest = new ApiRequest(context);
        apiRequest.setData(data);
        AppUtils.createGson().toJson(apiRequest);

        ApiClient apiClient = new ApiClient(AppUtils.getApiUrl());
        Call<String> call = apiClient.getService().post(endPoint, apiRequest);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Progress is hidden first; the callback then stops if that view is gone or
                // detached, meaning the screen closed while the request was in flight, so no view
                // below is touched.
                AppUtils.hideAndCheckShown(frameProgress);
                if (frameProgress == null || !ViewCompat.isAttachedToWindow(frameProgress)) return;

                if (response.isSuccessful()) {
                    String result = response.body();
                    // The session still holds the fixed key from the request step, so originIV
                    // must be set again or the reply would be decrypted with the wrong key.
                    cipherSession.setKey(originIV);
                    String decrypted;
                    // A reply that cannot be decrypted or parsed is only logged: progress is
                    // already hidden and the content area stays hidden, with no message.
                    try {
                        decrypted = new String(cipherSession.decrypt(result), "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    MarketsResponse marketResponse = null;
                    try {
                        marketResponse = AppUtils.createGson().fromJson(decrypted, MarketsResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }

                    // With a true status the content area appears, and each section is shown only
                    // when it has data: blank version info hides its block and an empty market
                    // list hides the store block.
                    if (marketResponse.getStatus()) {
                        contentLayout.setVisibility(View.VISIBLE);
                        if (AppUtils.isNotBlank(marketResponse.getTexts().getVersionInfo())) {
                            // The flag-taking Html.fromHtml overload exists from API 24; older
                            // devices use the single-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                versionText.setText(Html.fromHtml(marketResponse.getTexts().getVersionInfo(),
                                        Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                versionText.setText(Html.fromHtml(marketResponse.getTexts().getVersionInfo()));
                            }
                        } else {
                            versionInfoLayout.setVisibility(View.GONE);
                        }
                        if (AppUtils.isNotEmpty(marketResponse.getMarkets())) {
                            ((AppDownloadAdapter) recyclerView.
                                    getActualAdapter()).replaceItems(marketResponse.getMarkets());
                        } else {
                            marketLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // A false status shows the server's message, or the generic problem text
                        // when that message is blank.
                        if (AppUtils.isNotBlank(marketResponse.getMessage())) {
                            Toast.makeText(context, marketResponse.getMessage(),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context,
                                    context.getText(R.string.app_have_problem), Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (response.code() == 404) {
                    // A 404 opens LoginOrRegisterActivity and closes this screen when the context
                    // is an Activity.
                    Intent intent = new Intent(context, LoginOrRegisterActivity.class);
                    context.startActivity(intent);
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                } else if (response.code() == 500) {
                    // A 500 shows the generic problem text; every other unsuccessful code goes to
                    // AppUtils.showErrorToast.
                    Toast.makeText(context,
                            context.getText(R.string.app_have_problem), Toast.LENGTH_LONG).show();
                } else {
                    AppUtils.showErrorToast(context);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Unlike onResponse, the attachment check runs before progress is hidden, so a
                // closed screen gets no dialog.
                if (frameProgress == null || !ViewCompat.isAttachedToWindow(frameProgress)) return;

                AppUtils.hideAndCheckShown(frameProgress);
                AppUtils.NoConnectionDialog noConnectionDialog = new AppUtils.NoConnectionDialog(context,
                        getString(R.string.no_connection_to_net), true, true, false);
                noConnectionDialog.setOnRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry runs the whole fetch again, including the progress view and a new
                        // originIV, then dismisses the dialog.
                        fetchUpdateInfo(context);
                        noConnectionDialog.getDialog().dismiss();
                    }
                });
            }
        });
    }

    private void setupRecycler() {
        AppUtils.setHtmlOrHide(releaseKey, messageText);
        // Item animations and nested scrolling are turned off so the list lays out inside its
        // parent without its own scroll or change animations.
        recyclerView.setItemAnimator(null);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        AppDownloadAdapter adapter = new AppDownloadAdapter(this, items, this);
        recyclerView.setAdapter(adapter);
        // The demo layout gives the shimmer view its placeholder rows while no store data has
        // arrived.
        recyclerView.setDemoLayoutReference(R.layout.layout_shimmer_select_address);
    }

    private void init() {
        releaseKey = AppUtils.getStoredValue(AppUtils.StringKey.RELEASE.getString(), this);
        // preferences is set before fetchUpdateInfo because the DeviceRequest is built from it.
        preferences = AppUtils.getOrCreateSettings(this, preferences);
        recyclerView = findViewById(R.id.cu_shimmer_recycler_view);
        messageText = findViewById(R.id.cu_tv_message);
        frameProgress = findViewById(R.id.frame_progress);
        versionText = findViewById(R.id.cu_info_version);
        versionInfoLayout = findViewById(R.id.cu_ll_all_info_version);
        marketLayout = findViewById(R.id.cu_ll_all_market);
        contentLayout = findViewById(R.id.cu_fl_all_item);
        // Hidden so nothing shows until a reply with a true status arrives.
        contentLayout.setVisibility(View.GONE);
        fetchUpdateInfo(this);
    }

    @Override
    public void onBackPressed() {
        // "q16" is read as text defaulting to "false"; when it converts to true, finishAffinity
        // closes this and the activities below it with the same affinity, otherwise back behaves
        // normally.
        if (AppUtils.toBoolean(preferences.getSecureString(SecurePreferences.PrefScope.SETTING, "q16", "false"))) {
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        // init starts the request before setupRecycler installs the adapter; the enqueued Retrofit
        // callback runs later on the main thread, after onCreate returns, so the adapter exists by
        // then.
        init();
        setupRecycler();
        setupToolbar(getString(R.string.need_to_update), new AppUtils.SimpleCallback() {
            @Override
            public void onDone() {
            }
        }, false, new View.OnClickListener() {
            // Toolbar back clicks go through onBackPressed, so they follow the same "q16" rule as
            // the system back key.
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        View leftIconView = findViewById(R.id.action_bar_click_on_left);
        leftIconView.setVisibility(View.GONE);
    }

    @Override
    public void onDownloadClick(StoreLink item, int position) {
        AppUtils.ClickAction clickAction = null;
        // The type is compared from the constant's side, so a null type falls through every branch
        // to the last one. The first three matched types get their own actions, the next three
        // open a WebView, and any other type opens a WebView tagged with the raw type through
        // setStrType.
        if (AppUtils.StoreType.PlayStore.getStringServer().equals(item.getType())) {
            clickAction = AppUtils.ClickAction.PlayStore;
        } else if (AppUtils.StoreType.Bazar.getStringServer().equals(item.getType())) {
            clickAction = AppUtils.ClickAction.Bazaar;
        } else if (AppUtils.StoreType.DirectLink.getStringServer().equals(item.getType())) {
            clickAction = AppUtils.ClickAction.DownloadNewVersion;
        } else if (AppUtils.StoreType.Myket.getStringServer().equals(item.getType())) {
            clickAction = AppUtils.ClickAction.WebView;
        } else if (AppUtils.StoreType.iranApps.getStringServer().equals(item.getType())) {
            clickAction = AppUtils.ClickAction.WebView;
        } else if (AppUtils.StoreType.rubika.getStringServer().equals(item.getType())) {
            clickAction = AppUtils.ClickAction.WebView;
        } else {
            clickAction = AppUtils.ClickAction.WebView.setStrType(item.getType());
        }

        AppUtils.handleNavigation(this, item.getUrl(), clickAction, null, null, frameProgress);
    }
}
