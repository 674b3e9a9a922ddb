package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class RetryClickListener implements View.OnClickListener {
    final PageLoadCallback pageLoadCallback;
    final AppUtils.NoConnectionDialog dialog;

    RetryClickListener(PageLoadCallback pageLoadCallback, AppUtils.NoConnectionDialog dialog) {
        this.pageLoadCallback = pageLoadCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        pageLoadCallback.activity.loadPage(pageLoadCallback.context, pageLoadCallback.id);
        dialog.getDialog().dismiss();
    }
}
