package com.evlerix.imi24.app.activity;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class RetryCartListener implements View.OnClickListener {
    final CartCallback cartCallback;
    final AppUtils.NoConnectionDialog dialog;

    RetryCartListener(CartCallback cartCallback, AppUtils.NoConnectionDialog dialog) {
        this.cartCallback = cartCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        cartCallback.activity.reorderToCart(cartCallback.context, cartCallback.order);
        dialog.getDialog().dismiss();
    }
}
