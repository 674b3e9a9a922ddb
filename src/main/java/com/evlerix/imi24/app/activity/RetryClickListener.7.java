package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

/**
 * Retries the home request with the original context and closes the no-connection dialog.
 */
class RetryClickListener
        implements android.view.View.OnClickListener
{

    final DataLoadCallback callback;
    final AppUtils.NoConnectionDialog dialog;

    RetryClickListener(DataLoadCallback callback1, AppUtils.NoConnectionDialog dismissDialog)
    {
        callback = callback1;
        dialog = dismissDialog;
    }

    @Override
    public void onClick(View v)
    {
        callback.activity.fetchHomeData(callback.context);
        dialog.getDialog().dismiss();
    }
}
