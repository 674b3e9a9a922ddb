package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class FirstPageRetryClickListener implements View.OnClickListener {
    final FirstPageLoadCallback firstPageLoadCallback;
    final AppUtils.NoConnectionDialog dialog;

    FirstPageRetryClickListener(FirstPageLoadCallback firstPageLoadCallback, AppUtils.NoConnectionDialog dialog) {
        this.firstPageLoadCallback = firstPageLoadCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        firstPageLoadCallback.activity.loadFirstPage(firstPageLoadCallback.context);
        dialog.getDialog().dismiss();
    }
}
