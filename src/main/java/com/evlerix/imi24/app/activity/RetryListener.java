/*
 * Click handler for the no-connection dialog's retry button: it starts a new gallery request
 * through the callback's activity and context, then dismisses the dialog.
 */
package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils.NoConnectionDialog;

class RetryListener implements View.OnClickListener {
    final  NoConnectionDialog dialog;

    final  GalleryResponseCallback callback;

    RetryListener(  GalleryResponseCallback callback, NoConnectionDialog dialog) {
        this.callback = callback;

        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {


        // A new request is made with a new per-request key and a new callback; it does not resend
        // the failed call.
        callback.activity.loadGalleries( callback.context);
        dialog.getDialog().dismiss();
    }
}
