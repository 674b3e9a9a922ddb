package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class ConfirmRetryListener implements View.OnClickListener {
    final FeedbackLoadCallback callback;
    final AppUtils.NoConnectionDialog dialog;

    ConfirmRetryListener(FeedbackLoadCallback callback, AppUtils.NoConnectionDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        callback.activity.loadFeedbacks(callback.context);
        dialog.getDialog().dismiss();
    }
}
