/*
 * Retry handler for InfoCallback's no-connection dialog. Each tap calls fetchProductById again
 * with the stored context and product id.
 */
package com.evlerix.imi24.app.activity;

import android.view.View;

class InfoRetryListener implements View.OnClickListener {

    final InfoCallback callback;

    InfoRetryListener(InfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        InfoCallback infoCallback = callback;
        infoCallback.activity.fetchProductById(infoCallback.context, infoCallback.productId);
    }
}
