package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class ViewOrderClickListener implements View.OnClickListener {
    final OrderSubmitCallback orderCallback;
    final AppUtils.MessageDialog dialog;

    ViewOrderClickListener(OrderSubmitCallback orderSubmitCallback, AppUtils.MessageDialog dialog) {
        this.orderCallback = orderSubmitCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppUtils.resetCartCounts(v.getContext());
        AppUtils.handleNavigation(orderCallback.activity, null, AppUtils.ClickAction.Delivery, null, orderCallback.activity, orderCallback.activity.progressFrame);
        dialog.dialog.dismiss();
        MainActivity.historyChanged = true;
        orderCallback.activity.finish();
    }
}
