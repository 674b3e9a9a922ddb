/*
 * Retry handler for a failed cancellation: a click calls OrderInfoActivity.cancelOrder again with
 * the context kept on CancelOrderCallback, then dismisses the no-connection dialog; no reason is
 * passed, and cancelOrder reads none.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class CancelOrderRetryListener implements View.OnClickListener {
    final CancelOrderCallback callback;
    final AppUtils.NoConnectionDialog dialog;

    CancelOrderRetryListener(CancelOrderCallback callback, AppUtils.NoConnectionDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        final OrderInfoActivity activity = callback.activity;
        final Context context = callback.context;
        activity.cancelOrder(context, true, null);
        dialog.getDialog().dismiss();
    }
}
