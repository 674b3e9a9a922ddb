/*
 * Retry handler for the no-connection dialog that appears when the gateway-list request fails: it
 * sends the request again through the activity's loadGateways with the callback's context, then
 * dismisses the dialog.
 */
package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class GatewayRetryClickListener implements View.OnClickListener {
    final GatewayListCallback gatewayListCallback;
    final AppUtils.NoConnectionDialog dialog;

    GatewayRetryClickListener(GatewayListCallback gatewayListCallback, AppUtils.NoConnectionDialog dialog) {
        this.gatewayListCallback = gatewayListCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        gatewayListCallback.increaseCreditActivity.loadGateways(gatewayListCallback.context);
        dialog.getDialog().dismiss();
    }
}
