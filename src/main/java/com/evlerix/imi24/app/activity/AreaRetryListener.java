package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class AreaRetryListener implements View.OnClickListener {
    private final AreaCallback areaCallback;
    private final AppUtils.NoConnectionDialog dialog;

    AreaRetryListener(AreaCallback act, AppUtils.NoConnectionDialog btn) {
        areaCallback = act;
        dialog = btn;
    }

    @Override
    public void onClick(View view) {
        areaCallback.activity.showAreaPicker(areaCallback.context);
        dialog.getDialog().dismiss();
        areaCallback.activity.progressSpinner.setPadding(0, 0, 0, 0);
        AppUtils.showLoading(areaCallback.context, areaCallback.activity.frameProgress, areaCallback.activity.progressSpinner);
    }
}
