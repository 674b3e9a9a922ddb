/*
 * Retry handler for the no-connection dialog that reloads the order detail through the failed
 * callback's activity and context, then closes the dialog.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class OrderDetailRetryListener implements View.OnClickListener {
    final OrderDetailCallback callback;
    final AppUtils.NoConnectionDialog dialog;

    OrderDetailRetryListener(OrderDetailCallback callback, AppUtils.NoConnectionDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        final OrderInfoActivity activity = callback.activity;
        final Context context = callback.context;
        // The reload starts before the dialog is dismissed.
        activity.loadOrderDetail(context);
        dialog.getDialog().dismiss();
    }
}
