package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class SaveRetryListener implements View.OnClickListener {
    private SaveCallback saveCallback;
    private final AppUtils.NoConnectionDialog dialog;
    ProfileSaveCallback callback;

    SaveRetryListener(SaveCallback act, AppUtils.NoConnectionDialog btn) {
        saveCallback = act;
        dialog = btn;
    }

    SaveRetryListener(ProfileSaveCallback callback, AppUtils.NoConnectionDialog dialog)
    {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (callback != null) {
            retryProfile(view);
            return;
        }
        ChangeAddressActivity.submitAddress(saveCallback.activity, saveCallback.address, saveCallback.prefs, saveCallback.layout, saveCallback.progressBar, saveCallback.scope);
        dialog.getDialog().dismiss();
    }

    private void retryProfile(View v)
    {
        callback.activity.saveProfile(callback.context, callback.profile);
        dialog.getDialog().dismiss();
    }
}
