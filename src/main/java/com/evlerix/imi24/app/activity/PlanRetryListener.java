/*
 * Retry handler for PlanCallback's no-connection dialog. A tap calls loadPlans again with the
 * stored context and then dismisses the dialog, since each load creates its own callback and
 * dialog.
 */
package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class PlanRetryListener implements View.OnClickListener {

    final PlanCallback callback;
    final AppUtils.NoConnectionDialog dialog;

    PlanRetryListener(PlanCallback callback, AppUtils.NoConnectionDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        PlanCallback planCallback = callback;
        planCallback.activity.loadPlans(planCallback.context);
        dialog.getDialog().dismiss();
    }
}
