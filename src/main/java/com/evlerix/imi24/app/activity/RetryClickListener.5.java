package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

/**
 * Retries the same page from the no-connection dialog and then closes the dialog.
 */
class RetryClickListener implements View.OnClickListener {

    private final OrderListApprovalCallback callback;
    private final AppUtils.NoConnectionDialog dialog;

    RetryClickListener(OrderListApprovalCallback callback, AppUtils.NoConnectionDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Reuses the activity's current page, which a failed call never advanced.
        callback.activity.loadApprovals(callback.context);
        dialog.getDialog().dismiss();
    }
}
