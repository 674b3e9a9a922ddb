/*
 * Screen where the user enters a credit amount and pays it through a chosen gateway, in two
 * network round trips. The OK button calls loadGateways, whose GatewayListCallback shows a gateway
 * dialog; picking a gateway calls submitPayment with its id, and PaymentCallback handles that
 * reply. Both requests build their body the same way: JSON encrypted with a fresh key, that key
 * encrypted with a fixed key, both Base64 in ApiRequest's data list, with the fresh key handed to
 * the callback. The callbacks check whether frameProgress is still attached to tell whether the
 * screen is still alive.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.MountRequest;
import com.evlerix.imi24.app.model.PaymentList;
import com.evlerix.imi24.app.model.UserInfoRequest;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;

import retrofit2.Call;
import crypto.AesCipher;
import crypto.CipherSession;
import api.ApiClient;

import java.util.ArrayList;

public class IncreaseCreditActivity extends StatusBarBaseActivity {

    String currencyUnit;
    TextView okButton, backButton, unitText;
    View frameProgress;
    MaterialEditText amountEdit;
    /**
     * Set by GatewayListCallback from the latest gateway reply; it is null until the first
     * successful parse, and the dismiss listener and PaymentCallback read it.
     */
    PaymentList gatewayData;

    private void setClickListeners() {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any non-blank trimmed amount starts the request. The amount is not parsed or
                // range-checked here; submitPayment later sends the trimmed text as it is.
                if (AppUtils.isNotBlank(amountEdit.getText().toString().trim()))
                    loadGateways(IncreaseCreditActivity.this);
                else
                    Toast.makeText(IncreaseCreditActivity.this, getString(R.string.enter_amount_of_credit_you_want), Toast.LENGTH_SHORT).show();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void init() {
        // Currency label read from secure settings in the SETTING scope and shown beside the
        // amount field.
        currencyUnit = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q37", "");
        unitText = (TextView) findViewById(R.id.cria_tv_monetary_unit);
        frameProgress = findViewById(R.id.frame_progress);
        okButton = (TextView) findViewById(R.id.cria_btn_ok);
        backButton = (TextView) findViewById(R.id.cria_btn_back);
        amountEdit = (MaterialEditText) findViewById(R.id.cria_met_mount);
        unitText.setText(currencyUnit);
        // The progress overlay starts hidden; showLoading in the request methods reveals it and
        // the callbacks hide it again.
        AppUtils.hideViews(IncreaseCreditActivity.this, frameProgress, progressBar);
    }

    public void submitPayment(final Context context, final int gatewayTypeId) {
        // MountRequest is built from settings, so settings is made available before use.
        settings = AppUtils.getOrCreateSettings(context, settings);
        AppUtils.showLoading(context, frameProgress, progressBar);
        String endpoint = "";
        AesCipher aesCipher = null;
        try {
            aesCipher = new AesCipher();
            aesCipher.setKey("2lQ42K6n6yd7jSK5");
            endpoint = aesCipher.decrypt("");
            aesCipher.decrypt("");
            aesCipher.decrypt("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final CipherSession session = new CipherSession(aesCipher);
        final String key = AppUtils.generateKey(context);
        MountRequest request = new MountRequest(settings);
        request.setGatewayTypeId(gatewayTypeId);
        // The amount is read from the field at submit time, so it includes any edits made while
        // the gateway dialog was open.
        request.setMount(amountEdit.getText().toString().trim());
        String exportStr = AppUtils.createGson().toJson(request);
        // the payload is encrypted with a per-request key, which is itself encrypted with a fixed key
        session.setKey(key);
        // Order matters: the payload is encrypted while the session holds the fresh key, and only
        // then is the key swapped for the fixed one that wraps the fresh key. The callback swaps
        // back before it decrypts.
        exportStr = Base64.encodeToString(session.encrypt(exportStr), Base64.NO_WRAP);

        session.setKey("XDdQ5PeHI1JXhMkPPLyPcTrEhVa4ceme");
        String keyToExport = Base64.encodeToString(session.encrypt(key), Base64.NO_WRAP);

        ArrayList<String> data = new ArrayList<>();
        data.add(exportStr);
        data.add(keyToExport);
        ApiRequest apiRequest = new ApiRequest(context);
        apiRequest.setData(data);
        AppUtils.createGson().toJson(apiRequest);
        ApiClient apiClient = new ApiClient(AppUtils.getApiUrl());
        ApiClient.ApiServiceSansImi apiService = apiClient.getService();
        // The call is queued asynchronously. The callback receives the session, the fresh key and
        // the gateway id, so a retry can resend the same choice.
        final Call<String> call = apiService.post(endpoint, apiRequest);
        call.enqueue(new PaymentCallback(this, context, session, key, gatewayTypeId));
    }

    public void loadGateways(final Context context) {
        // Builds the request the same way as submitPayment, but the body is a UserInfoRequest
        // built from settings alone, so no amount is sent at this stage.
        settings = AppUtils.getOrCreateSettings(context, settings);
        AppUtils.showLoading(context, frameProgress, progressBar);
        String endpoint = "";
        AesCipher aesCipher = null;
        try {
            aesCipher = new AesCipher();
            aesCipher.setKey("2lQ42K6n6yd7jSK5");
            endpoint = aesCipher.decrypt("");
            aesCipher.decrypt("");
            aesCipher.decrypt("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final CipherSession session = new CipherSession(aesCipher);
        final String key = AppUtils.generateKey(context);
        UserInfoRequest userInfoRequest = new UserInfoRequest(settings);
        String exportStr = AppUtils.createGson().toJson(userInfoRequest);
        // the payload is encrypted with a per-request key, which is itself encrypted with a fixed key
        session.setKey(key);
        exportStr = Base64.encodeToString(session.encrypt(exportStr), Base64.NO_WRAP);

        session.setKey("XDdQ5PeHI1JXhMkPPLyPcTrEhVa4ceme");
        String keyToExport = Base64.encodeToString(session.encrypt(key), Base64.NO_WRAP);

        ArrayList<String> data = new ArrayList<>();
        data.add(exportStr);
        data.add(keyToExport);
        ApiRequest apiRequest = new ApiRequest(context);
        apiRequest.setData(data);
        AppUtils.createGson().toJson(apiRequest);
        ApiClient apiClient = new ApiClient(AppUtils.getApiUrl());
        ApiClient.ApiServiceSansImi apiService = apiClient.getService();
        final Call<String> call = apiService.post(endpoint, apiRequest);
        // Each call creates a new key and session, so a retry from the failure dialog never reuses
        // the earlier request's key.
        call.enqueue(new GatewayListCallback(this, context, session, key));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_increase_credit);
        setupHomeToolbar(getString(R.string.app_name), false);
        init();
        setClickListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hidden again on return so that a spinner left showing by an unfinished request does not
        // stay visible when the screen comes back.
        AppUtils.hideViews(IncreaseCreditActivity.this, frameProgress, progressBar);
    }
}
