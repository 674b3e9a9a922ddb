package app.cart.address;

import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;

/**
 * Retry button of the no-connection dialog. It requests the current page again, then closes the
 * dialog.
 */
class RetryClickListener implements View.OnClickListener {
    final ProductLoadCallback callback;
    final AppUtils.NoConnectionDialog dialog;

    RetryClickListener(ProductLoadCallback callback, AppUtils.NoConnectionDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.loadProducts(callback.context);
        dialog.getDialog().dismiss();
    }
}
