/*
 * Retry handler for the no-connection dialog raised by ApprovalCallback.onFailure: a click resends
 * the approval through OrderInfoActivity.submitApproval with the callback's original context,
 * approved flag and description, then dismisses that dialog.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class ApprovalRetryListener implements View.OnClickListener {
    final ApprovalCallback callback;
    final AppUtils.NoConnectionDialog dialog;

    ApprovalRetryListener(ApprovalCallback callback, AppUtils.NoConnectionDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        final OrderInfoActivity activity = callback.activity;
        final Context context = callback.context;
        activity.submitApproval(context, callback.approved, callback.description);
        dialog.getDialog().dismiss();
    }
}
