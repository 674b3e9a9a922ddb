/*
 * Retry handler for AuthResponseCallback's no-connection dialog. A click repeats
 * AppUtils.addProductToCart with the failed callback's context, product id, view and callback,
 * then dismisses the dialog.
 */
package com.evlerix.imi24.app.utils;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final AuthResponseCallback outer;
    final AppUtils.NoConnectionDialog dialog;

    RetryClickListener(AuthResponseCallback outer, AppUtils.NoConnectionDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppUtils.addProductToCart(outer.context, outer.productId, outer.view, outer.productCallback);
        dialog.getDialog().dismiss();
    }
}
