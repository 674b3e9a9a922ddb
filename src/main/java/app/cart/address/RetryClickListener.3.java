package app.cart.address;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

class RetryClickListener implements View.OnClickListener {
    final ProductFetchCallback callback;
    final AppUtils.NoConnectionDialog dialog;

    RetryClickListener(ProductFetchCallback callback, AppUtils.NoConnectionDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        callback.fragment.initProducts(callback.context);
        dialog.getDialog().dismiss();
    }
}
