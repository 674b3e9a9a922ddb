/*
 * Handles the asynchronous reply to the gateway-list request sent by
 * IncreaseCreditActivity.loadGateways. It hides the progress views, decrypts the body with the
 * per-request key, parses it into a PaymentList stored on the activity, and shows a dialog listing
 * the gateways. The activity's gatewayData field is shared state that PaymentDialogDismissListener
 * and PaymentCallback read later. A gateway picked in the dialog goes to GatewaySelectListener,
 * and a network failure offers a retry through GatewayRetryClickListener, which calls loadGateways
 * again.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evlerix.imi24.app.model.PaymentList;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.AutoFitGridLayout;
import com.evlerix.indiv.hardgees.R;

import app.adapter.GatewayAdapter;
import crypto.CipherSession;

class GatewayListCallback implements Callback<String> {
    final IncreaseCreditActivity increaseCreditActivity;
    final Context context;
    final CipherSession cipher;
    /**
     * Per-request key made by loadGateways; the reply is decrypted with the same key the payload
     * was encrypted with, so it travels with the callback.
     */
    final String key;

    GatewayListCallback(IncreaseCreditActivity increaseCreditActivity, Context context, CipherSession cipher, String key) {
        this.increaseCreditActivity = increaseCreditActivity;
        this.context = context;
        this.cipher = cipher;
        this.key = key;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Replies that arrive after the layout has left the window, or when frameProgress is null,
        // are ignored, so no toast or dialog is attached to a screen that is gone.
        if (increaseCreditActivity.frameProgress != null && ViewCompat.isAttachedToWindow(increaseCreditActivity.frameProgress)) {
            AppUtils.hideViews(context, increaseCreditActivity.frameProgress, increaseCreditActivity.progressBar);
            if (response.isSuccessful()) {
                String result = response.body();
                // The session was left holding the fixed key that wraps the request key, so it is
                // switched back to the per-request key before decrypting.
                cipher.setKey(key);
                try {
                    // If decryption throws, result keeps the raw body and the parse below runs on
                    // it unchanged.
                    result = new String(cipher.decrypt(result), "utf-8");
                } catch (Exception ignore) {
                }
                try {
                    // A parse exception shows a generic error toast and stops; a null result from
                    // Gson, such as for an empty body, falls through and nothing is shown.
                    increaseCreditActivity.gatewayData = AppUtils.createGson().fromJson(result, PaymentList.class);
                } catch (Exception e) {
                    AppUtils.showErrorToast(context);
                    return;
                }
                if (increaseCreditActivity.gatewayData != null) {
                    // A null status counts as false, so the server message, or an error chosen
                    // from the HTTP code, is shown instead of the dialog.
                    if (increaseCreditActivity.gatewayData.getStatus() != null && increaseCreditActivity.gatewayData.getStatus()) {
                        final AppUtils.GatewayDialog dialog = new AppUtils.GatewayDialog(increaseCreditActivity, increaseCreditActivity.getString(R.string.Which_payment_gateway_do_you_use));
                        dialog.gatewayList.setLayoutManager(new LinearLayoutManager(increaseCreditActivity, LinearLayoutManager.VERTICAL, false));
                        dialog.gatewayList.setAdapter(new GatewayAdapter(increaseCreditActivity, increaseCreditActivity.gatewayData.getGateways(), new GatewaySelectListener(this, dialog)));
                        AutoFitGridLayout autoFitGridLayout = new AutoFitGridLayout(increaseCreditActivity, 1);
                        dialog.gatewayList.setLayoutManager(autoFitGridLayout);
                        dialog.gatewayList.setHasFixedSize(false);
                        dialog.gatewayList.setItemAnimator(null);
                        dialog.dialog.show();
                        // The dismiss listener reads gatewayData, which this callback has just
                        // assigned.
                        dialog.dialog.setOnDismissListener(new PaymentDialogDismissListener(this));
                    } else if (AppUtils.isNotBlank(increaseCreditActivity.gatewayData.getMessage()))
                        Toast.makeText(context, increaseCreditActivity.gatewayData.getMessage(), Toast.LENGTH_SHORT).show();
                    else
                        AppUtils.handleApiError(context, response.code(), true);
                }
            } else
                AppUtils.handleApiError(context, response.code(), false);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Uses the same attachment guard as onResponse, so a failure after the screen is gone
        // shows nothing.
        if (increaseCreditActivity.frameProgress != null && ViewCompat.isAttachedToWindow(increaseCreditActivity.frameProgress)) {
            AppUtils.hideViews(context, increaseCreditActivity.frameProgress, increaseCreditActivity.progressBar);
            final AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context, increaseCreditActivity.getString(R.string.no_connection_to_net), true, false, true);
            dialog.setRetryClick(new GatewayRetryClickListener(this, dialog));
            dialog.getDialog().show();
        }
    }
}
