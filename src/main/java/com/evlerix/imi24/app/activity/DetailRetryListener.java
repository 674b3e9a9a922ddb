/*
 * Retry handler for the no-connection dialog. It resends the DetailCallback's original request
 * through the activity's sendRequest with the same four stored values.
 */
package com.evlerix.imi24.app.activity;

import android.view.View;

class DetailRetryListener implements View.OnClickListener {

    final DetailCallback callback;

    DetailRetryListener(DetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        DetailCallback detailCallback = callback;
        detailCallback.activity.sendRequest(detailCallback.context, detailCallback.firstRow, detailCallback.secondRow, detailCallback.forth, detailCallback.third);
    }
}
