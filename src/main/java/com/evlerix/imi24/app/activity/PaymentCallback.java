/*
 * Handles the reply to the payment request sent by submitPayment, in the same pattern as
 * GatewayListCallback. It hides the progress views, decrypts the body with the per-request key and
 * parses it into a CreditResponse. When the status is true, it opens CreditActivity, finishes this
 * screen and passes the response's gate URL to AppUtils.handleNavigation as a direct web view. A
 * network failure offers a retry through PaymentRetryClickListener, which resends the same gateway
 * id.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.evlerix.imi24.app.model.CreditResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import crypto.CipherSession;

class PaymentCallback implements Callback<String> {
    final IncreaseCreditActivity increaseCreditActivity;
    final Context context;
    final CipherSession cipher;
    final String key;
    /**
     * Stored so that a retry after a failure resubmits the gateway the user picked.
     */
    final int gatewayTypeId;

    PaymentCallback(IncreaseCreditActivity increaseCreditActivity, Context context, CipherSession cipher, String key, int gatewayTypeId) {
        this.increaseCreditActivity = increaseCreditActivity;
        this.context = context;
        this.cipher = cipher;
        this.key = key;
        this.gatewayTypeId = gatewayTypeId;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (increaseCreditActivity.frameProgress != null && ViewCompat.isAttachedToWindow(increaseCreditActivity.frameProgress)) {
            AppUtils.hideViews(context, increaseCreditActivity.frameProgress, increaseCreditActivity.progressBar);
            if (response.isSuccessful()) {
                String result = response.body();
                // Reset to the per-request key, because the session last held the fixed key that
                // wrapped it.
                cipher.setKey(key);
                try {
                    // If decryption throws, the raw body is kept and parsed unchanged.
                    result = new String(cipher.decrypt(result), "utf-8");
                } catch (Exception ignore) {
                }
                CreditResponse creditResponse = null;
                try {
                    creditResponse = AppUtils.createGson().fromJson(result, CreditResponse.class);
                } catch (Exception e) {
                    AppUtils.showErrorToast(context);
                    return;
                }
                if (creditResponse != null) {
                    // A null status counts as false.
                    if (creditResponse.getStatus() != null && creditResponse.getStatus()) {
                        Intent intent = new Intent(context, CreditActivity.class);
                        increaseCreditActivity.startActivity(intent);
                        increaseCreditActivity.finish();
                        // Navigation to the gate URL is requested after this screen has been told
                        // to finish, using the callback's stored context.
                        AppUtils.handleNavigation(context, creditResponse.getCredit().getGateUrl(), AppUtils.ClickAction.DirectWebView, null, null, increaseCreditActivity.frameProgress);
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
        // Ignored when the screen is no longer attached, as in onResponse.
        if (increaseCreditActivity.frameProgress != null && ViewCompat.isAttachedToWindow(increaseCreditActivity.frameProgress)) {
            AppUtils.hideViews(context, increaseCreditActivity.frameProgress, increaseCreditActivity.progressBar);
            final AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context, increaseCreditActivity.getString(R.string.no_connection_to_net), true, false, true);
            dialog.setRetryClick(new PaymentRetryClickListener(this, dialog));
            dialog.getDialog().show();
        }
    }
}
