package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

/**
 * Retry action for the no-connection dialog: resends the current page, then closes the dialog.
 */
class RetryClickListener implements View.OnClickListener {
    final OffersResponseCallback responseCallback;
    final AppUtils.NoConnectionDialog noConnectionDialog;

    RetryClickListener(OffersResponseCallback offersResponseCallback, AppUtils.NoConnectionDialog noConnectionDialog) {
        responseCallback=offersResponseCallback;
        this.noConnectionDialog=noConnectionDialog;
    }


    @Override
    public void onClick(View v) {
        // Reuses the callback's context and activity, so the retry requests the same page as the
        // failed call.
        responseCallback.offersActivity.loadOffers(responseCallback.context);
        noConnectionDialog.getDialog().dismiss();
    }
}
