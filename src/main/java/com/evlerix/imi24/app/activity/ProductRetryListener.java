package com.evlerix.imi24.app.activity;

import android.view.View;

class ProductRetryListener implements View.OnClickListener {
    final ProductLoadCallback callback;

    ProductRetryListener(final ProductLoadCallback callback) {
        this.callback = callback;
    }

    public void onClick(final View v) {
        callback.activity.loadProduct(callback.context, callback.productId);
    }
}
