/*
 * Runs when the gateway dialog closes. If the latest gateway reply held exactly one payment entry,
 * it pops the activity's fragment back stack; otherwise it calls dismiss on the dialog again.
 */
package com.evlerix.imi24.app.activity;

import android.content.DialogInterface;

class PaymentDialogDismissListener implements DialogInterface.OnDismissListener {
    final GatewayListCallback gatewayListCallback;

    PaymentDialogDismissListener(GatewayListCallback gatewayListCallback) {
        this.gatewayListCallback = gatewayListCallback;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        if (gatewayListCallback.increaseCreditActivity.gatewayData.getPayments().size() == 1)
            gatewayListCallback.increaseCreditActivity.getSupportFragmentManager().popBackStack();
        else
            d.dismiss();
    }
}
