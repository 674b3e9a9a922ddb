package com.evlerix.imi24.app.activity;

import android.view.View;

class SubmitRetryListener implements View.OnClickListener {
    final SubmitRequestCallback callback;

    SubmitRetryListener(final SubmitRequestCallback callback) {
        this.callback = callback;
    }

    public void onClick(final View v) {
        callback.activity.submitRequest(callback.context, callback.name, callback.phone, callback.email, callback.description);
    }
}
