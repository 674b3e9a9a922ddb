/*
 * Retry handler for PlanOrderCallback's no-connection dialog. A tap reloads the stored plan id
 * through loadPlanOrderProducts and then dismisses this dialog; a further failure opens a new
 * dialog from the new callback.
 */
package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class PlanOrderRetryListener implements View.OnClickListener {

    final PlanOrderCallback callback;
    final AppUtils.NoConnectionDialog dialog;

    PlanOrderRetryListener(PlanOrderCallback callback, AppUtils.NoConnectionDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        PlanOrderCallback planOrderCallback = callback;
        planOrderCallback.activity.loadPlanOrderProducts(planOrderCallback.context, planOrderCallback.planId);
        dialog.getDialog().dismiss();
    }
}
