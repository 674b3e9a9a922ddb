package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class RetryOrderListListener implements View.OnClickListener {
    final OrderListCallback callback;
    final AppUtils.NoConnectionDialog dialog;

    RetryOrderListListener(OrderListCallback callback, AppUtils.NoConnectionDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        callback.activity.loadOrders(callback.context);
        dialog.getDialog().dismiss();
    }
}
