package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class SaveRetryListener implements View.OnClickListener {
    private final SaveCallback saveCallback;
    private final AppUtils.NoConnectionDialog dialog;

    SaveRetryListener(SaveCallback act, AppUtils.NoConnectionDialog btn) {
        saveCallback = act;
        dialog = btn;
    }

    @Override
    public void onClick(View view) {
        ChangeAddressActivity.submitAddress(saveCallback.activity, saveCallback.address, saveCallback.prefs, saveCallback.layout, saveCallback.progressBar, saveCallback.scope);
        dialog.getDialog().dismiss();
    }
}
