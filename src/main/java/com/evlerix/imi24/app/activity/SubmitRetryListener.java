package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class SubmitRetryListener implements View.OnClickListener {
    SubmitRequestCallback callback;
    SubmitCallback commentCallback;
    AppUtils.NoConnectionDialog dialog;

    SubmitRetryListener(final SubmitRequestCallback callback) {
        this.callback = callback;
    }

    SubmitRetryListener(SubmitCallback callback, AppUtils.NoConnectionDialog dialog) {
        this.commentCallback = callback;
        this.dialog = dialog;
    }

    public void onClick(final View v) {
        if (commentCallback != null) {
            retryComment(commentCallback);
            return;
        }
        callback.activity.submitRequest(callback.context, callback.name, callback.phone, callback.email, callback.description);
    }

    private void retryComment(SubmitCallback callback) {
        callback.activity.submitComment(callback.context);
        dialog.getDialog().dismiss();
    }
}
