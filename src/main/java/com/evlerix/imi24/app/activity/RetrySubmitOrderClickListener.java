package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class RetrySubmitOrderClickListener implements View.OnClickListener {
    final SubmitOrderCallback orderCallback;
    final AppUtils.NoConnectionDialog dialog;

    RetrySubmitOrderClickListener(SubmitOrderCallback orderSubmitCallback, AppUtils.NoConnectionDialog dialog) {
        this.orderCallback = orderSubmitCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        orderCallback.activity.sendOrderWithProgress(orderCallback.context, orderCallback.layout, orderCallback.bar);
        dialog.getDialog().dismiss();
    }
}
