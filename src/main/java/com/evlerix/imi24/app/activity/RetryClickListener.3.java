package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class RetryClickListener implements View.OnClickListener {
    final CreditCallback creditCallback;
    final AppUtils.NoConnectionDialog dialog;
    RetryClickListener(CreditCallback creditCallback, AppUtils.NoConnectionDialog dialog) {
        this.creditCallback = creditCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        creditCallback.activity.loadCredit(creditCallback.context);
        dialog.getDialog().dismiss();
    }
}
