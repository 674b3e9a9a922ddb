package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class SubmitRetryListener implements View.OnClickListener {

    final SubmitCallback callback;
    final AppUtils.NoConnectionDialog dialog;

    SubmitRetryListener(SubmitCallback callback, AppUtils.NoConnectionDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        callback.activity.submitComment(callback.context);
        dialog.getDialog().dismiss();
    }
}
