/*
 * Receives the gateway the user taps in the gateway dialog and starts the payment request with
 * that gateway's id.
 */
package com.evlerix.imi24.app.activity;

import com.evlerix.imi24.app.model.PaymentGateway;
import com.evlerix.imi24.app.utils.AppUtils;

import app.adapter.GatewayAdapter;

class GatewaySelectListener implements GatewayAdapter.GatewayListener {
    final GatewayListCallback gatewayListCallback;
    final AppUtils.GatewayDialog dialog;

    GatewaySelectListener(GatewayListCallback gatewayListCallback, AppUtils.GatewayDialog dialog) {
        this.gatewayListCallback = gatewayListCallback;
        this.dialog = dialog;
    }

    @Override
    public void onGatewaySelected(PaymentGateway gateway, int pos) {
        // The spinner used is the dialog's own progress frame because the dialog covers the
        // activity; the dialog stays open while the request runs.
        AppUtils.showLoading(gatewayListCallback.increaseCreditActivity, dialog.progressFrame, dialog.progressBar);
        gatewayListCallback.increaseCreditActivity.submitPayment(gatewayListCallback.increaseCreditActivity, gateway.getId());
    }
}
