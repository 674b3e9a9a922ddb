package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class SaveRetryListener implements View.OnClickListener
{
    final ProfileSaveCallback callback;
    final AppUtils.NoConnectionDialog dialog;

    SaveRetryListener(ProfileSaveCallback callback, AppUtils.NoConnectionDialog dialog)
    {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        callback.activity.saveProfile(callback.context, callback.profile);
        dialog.getDialog().dismiss();
    }
}
