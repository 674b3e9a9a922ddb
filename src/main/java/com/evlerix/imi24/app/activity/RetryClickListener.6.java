package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class RetryClickListener implements View.OnClickListener {
        final AddressSendCallback callback;
        final AppUtils.NoConnectionDialog dialog;
        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            this.callback.activity.sendAddresses(this.callback.context);
            this.dialog.getDialog().dismiss();
        }
        RetryClickListener(AddressSendCallback callback, AppUtils.NoConnectionDialog dialog) {
            this.callback = callback;
            this.dialog = dialog;
        }
    }
