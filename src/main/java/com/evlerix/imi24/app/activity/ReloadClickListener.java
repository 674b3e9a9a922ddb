/*
 * Retry handler for the no-connection dialog: on click it reruns loadChallenges on the callback's
 * activity with the stored context and challenge id, then dismisses the dialog. Because failures
 * never advance page, the same page is requested again.
 */
package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class ReloadClickListener implements View.OnClickListener {
    final ChallengeListCallback callback;
    final AppUtils.NoConnectionDialog dialog;

    ReloadClickListener(ChallengeListCallback callback, AppUtils.NoConnectionDialog noConnectionDialog) {
        this.callback = callback;
        dialog = noConnectionDialog;
    }

    @Override
    public void onClick(View view) {
        ChallengeListCallback challengeListCallback = this.callback;
        challengeListCallback.activity.loadChallenges(challengeListCallback.context, challengeListCallback.challengeId);
        dialog.getDialog().dismiss();
    }
}
