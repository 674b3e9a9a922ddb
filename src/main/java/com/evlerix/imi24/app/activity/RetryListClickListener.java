package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class RetryListClickListener implements View.OnClickListener {
    final BranchListCallback callback;
    final AppUtils.NoConnectionDialog dialog;

    RetryListClickListener(BranchListCallback callback, AppUtils.NoConnectionDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        callback.host.requestBranches(callback.context);
        dialog.getDialog().dismiss();
    }
}
