package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class ItemsRetryListener implements View.OnClickListener {

    final ItemsCallback callback;
    final AppUtils.NoConnectionDialog dialog;

    ItemsRetryListener(ItemsCallback callback, AppUtils.NoConnectionDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        callback.activity.loadOrderItems(callback.context, callback.position);
        dialog.getDialog().dismiss();
    }
}
