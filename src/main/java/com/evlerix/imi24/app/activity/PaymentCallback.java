package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.view.x_2;

import ca.b_2;
import ca.d_2;
import ca.r_2;

import com.evlerix.imi24.app.model.CreditResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import crypto.CipherSession;

class PaymentCallback implements d_2<String> {
    final IncreaseCreditActivity increaseCreditActivity;
    final Context context;
    final CipherSession cipher;
    final String key;
    final int gatewayTypeId;

    PaymentCallback(IncreaseCreditActivity increaseCreditActivity, Context context, CipherSession cipher, String key, int gatewayTypeId) {
        this.increaseCreditActivity = increaseCreditActivity;
        this.context = context;
        this.cipher = cipher;
        this.key = key;
        this.gatewayTypeId = gatewayTypeId;
    }

    @Override
    public void a(b_2<String> call, r_2<String> response) {
        if (increaseCreditActivity.progressFrame10 != null && x_2.V(increaseCreditActivity.progressFrame10)) {
            AppUtils.hideViews(context, increaseCreditActivity.progressFrame10, increaseCreditActivity.progressBar);
            if (response.d()) {
                String result = response.a();
                cipher.setKey(key);
                try {
                    result = new String(cipher.decrypt(result), "utf-8");
                } catch (Exception ignore) {
                }
                CreditResponse creditResponse = null;
                try {
                    creditResponse = AppUtils.createGson().h(result, CreditResponse.class);
                } catch (Exception e) {
                    AppUtils.showErrorToast(context);
                    return;
                }
                if (creditResponse != null) {
                    if (creditResponse.getStatus() != null && creditResponse.getStatus()) {
                        Intent intent = new Intent(context, CreditActivity.class);
                        increaseCreditActivity.startActivity(intent);
                        increaseCreditActivity.finish();
                        AppUtils.handleNavigation(context, creditResponse.getCredit().getUrl(), AppUtils.ClickAction.DirectWebView, null, null, increaseCreditActivity.progressFrame10);
                    } else if (AppUtils.isNotBlank(increaseCreditActivity.gatewayData.getMessage()))
                        Toast.makeText(context, increaseCreditActivity.gatewayData.getMessage(), Toast.LENGTH_SHORT).show();
                    else
                        AppUtils.handleApiError(context, response.b(), true);
                }
            } else
                AppUtils.handleApiError(context, response.b(), false);
        }
    }

    @Override
    public void b(b_2<String> call, Throwable t) {
        if (increaseCreditActivity.progressFrame10 != null && x_2.V(increaseCreditActivity.progressFrame10)) {
            AppUtils.hideViews(context, increaseCreditActivity.progressFrame10, increaseCreditActivity.progressBar);
            final AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context, increaseCreditActivity.getString(R.string.no_connection_to_net), true, false, true);
            dialog.setRetryClick(new PaymentRetryClickListener(this, dialog));
            dialog.getDialog().show();
        }
    }
}
