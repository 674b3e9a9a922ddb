package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class RetrySubmitClickListener implements View.OnClickListener {
    final OrderSubmitCallback orderCallback;
    final AppUtils.NoConnectionDialog dialog;

    RetrySubmitClickListener(OrderSubmitCallback orderSubmitCallback, AppUtils.NoConnectionDialog dialog) {
        this.orderCallback = orderSubmitCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        orderCallback.activity.sendOrder(orderCallback.context);
        dialog.getDialog().dismiss();
    }
}
