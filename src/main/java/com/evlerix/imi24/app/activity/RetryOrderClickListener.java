package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class RetryOrderClickListener implements View.OnClickListener {
    final BranchOrderCallback callback;
    final AppUtils.NoConnectionDialog dialog;

    RetryOrderClickListener(BranchOrderCallback callback, AppUtils.NoConnectionDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        callback.host.requestWaiterBranches(callback.context);
        dialog.getDialog().dismiss();
    }
}
