/*
 * Retry handler for the no-connection dialog after a failed payment request. It resubmits with the
 * stored context and gateway id, so the amount is read again from the field, and then dismisses
 * the dialog.
 */
package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class PaymentRetryClickListener implements View.OnClickListener {
    final PaymentCallback paymentCallback;
    final AppUtils.NoConnectionDialog dialog;

    PaymentRetryClickListener(PaymentCallback paymentCallback, AppUtils.NoConnectionDialog dialog) {
        this.paymentCallback = paymentCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        paymentCallback.increaseCreditActivity.submitPayment(paymentCallback.context, paymentCallback.gatewayTypeId);
        dialog.getDialog().dismiss();
    }
}
