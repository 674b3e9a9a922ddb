package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class ProfileRetryListener implements View.OnClickListener {
    final ProfileLoadCallback callback;
    final AppUtils.NoConnectionDialog dialog;
    ProfileRetryListener(ProfileLoadCallback callback, AppUtils.NoConnectionDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        callback.activity.loadProfile(callback.context);
        dialog.getDialog().dismiss();
    }
}
